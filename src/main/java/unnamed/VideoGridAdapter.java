package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.player.audiovideomaster.videoplayer2020.Main_Activity;
import com.video.player.audiovideomaster.videoplayer2020.R;
import com.video.player.audiovideomaster.videoplayer2020.Video_Last_Activity;

import java.util.ArrayList;

/**
 * A folder's video list: a row per video with its title, duration and size. A tap plays the video;
 * a long press, or any tap while something is selected, toggles the row's selection.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.Holder> {
    private final Video_Last_Activity activity;
    private final Context context;
    private final ArrayList<MediaItem> videos;
    private final int groupPos;
    private final SparseBooleanArray selected = new SparseBooleanArray();

    public VideoGridAdapter(Video_Last_Activity activity, Context context, ArrayList<MediaItem> videos, int groupPos) {
        this.activity = activity;
        this.context = context;
        this.videos = videos;
        this.groupPos = groupPos;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView duration;
        final TextView size;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.video_title);
            duration = view.findViewById(R.id.video_duration);
            size = view.findViewById(R.id.video_size);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        MediaItem item = videos.get(position);
        holder.title.setText(item.title);
        holder.duration.setText(TimeFormatKt.stringForTime(item.duration));
        holder.size.setText(Main_Activity.getFileSize(Long.parseLong(item.size)));
        holder.itemView.setBackgroundColor(selected.get(position) ? AlbumAdapter.SELECTED_COLOR : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (isMultiSelected()) {
                    selectView(pos, !selected.get(pos));
                } else {
                    activity.startAct(pos, groupPos, new Bundle());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                selectView(pos, !selected.get(pos));
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void selectView(int position, boolean value) {
        if (value) {
            selected.put(position, true);
        } else {
            selected.delete(position);
        }
        notifyDataSetChanged();
        activity.BottomMenuHandlar(context);
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return selected;
    }

    public boolean isMultiSelected() {
        return selected.size() > 0;
    }

    public void removeSelection() {
        selected.clear();
        notifyDataSetChanged();
        activity.BottomMenuHandlar(context);
    }
}
