package unnamed;

import android.content.Context;
import android.content.Intent;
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
 * The main screen's folder list: a row per folder with its name and video count. A tap opens the
 * folder; a long press, or any tap while something is selected, toggles the row's selection.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
    static final int SELECTED_COLOR = 0xFFBBDEFB;

    private final Main_Activity activity;
    private final Context context;
    private ArrayList<AlbumFolder> groups;
    private final SparseBooleanArray selected = new SparseBooleanArray();

    public AlbumAdapter(Main_Activity activity) {
        this(activity, activity, new ArrayList<AlbumFolder>());
    }

    public AlbumAdapter(Main_Activity activity, Context context, ArrayList<AlbumFolder> groups) {
        this.activity = activity;
        this.context = context;
        this.groups = groups;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.folder_name);
            count = view.findViewById(R.id.folder_count);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        AlbumFolder folder = groups.get(position);
        holder.name.setText(folder.getName_folder1());
        holder.count.setText(folder.getList_path().size() + " videos");
        holder.itemView.setBackgroundColor(selected.get(position) ? SELECTED_COLOR : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (isMultiSelected()) {
                    selectView(pos, !selected.get(pos));
                    return;
                }
                AlbumFolder folder = groups.get(pos);
                Intent intent = new Intent(activity, Video_Last_Activity.class);
                intent.putExtra("FilesList", folder.getList_path());
                intent.putExtra("group_pos", String.valueOf(pos));
                intent.putExtra("bucket_id", folder.getBucket_id());
                activity.startActivity(intent);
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
        return groups.size();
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

    public void AddAll(ArrayList<AlbumFolder> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
}
