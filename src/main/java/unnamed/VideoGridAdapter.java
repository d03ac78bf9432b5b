/*
 * Binds a folder's videos into rows and routes row taps through the selection logic of its parent
 * adapter. Opening a video and every change of selection are handed back to the owning activity,
 * and groupPos is passed along unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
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
 * A folder's video list: a row per video with its title, duration and size. A tap plays the video.
 */
public class VideoGridAdapter extends SelectableAdapter<VideoGridAdapter.Holder> {
    private final Video_Last_Activity activity;
    private final Context context;
    private final ArrayList<MediaItem> videos;
    private final int groupPos;

    public VideoGridAdapter(Video_Last_Activity activity, Context context, ArrayList<MediaItem> videos, int groupPos) {
        this.activity = activity;
        this.context = context;
        // The caller's list is kept, not copied, so changes to it show after the next notify.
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
    public void onBindViewHolder(Holder holder, int position) {
        MediaItem item = videos.get(position);
        holder.title.setText(item.title);
        holder.duration.setText(TimeFormatKt.stringForTime(item.duration));
        // item.size must parse as a long, or binding throws NumberFormatException.
        holder.size.setText(Main_Activity.getFileSize(Long.parseLong(item.size)));
        // Must run on every bind, so a recycled row gets the current highlight and listeners tied
        // to this holder.
        bindRow(holder, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    protected void onOpen(int position) {
        // Each open sends a fresh empty Bundle, together with the row position and the fixed
        // groupPos.
        activity.startAct(position, groupPos, new Bundle());
    }

    @Override
    protected void onSelectionChanged() {
        activity.BottomMenuHandlar(context);
    }
}
