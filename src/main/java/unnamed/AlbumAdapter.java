/*
 * Binds a list of AlbumFolder entries into RecyclerView rows, each showing the folder's name and
 * its item count. Binding of each row ends with SelectableAdapter's bindRow. When the base class
 * calls onOpen, a Video_Last_Activity is started with three extras: the folder's items, its list
 * position as a string and its bucket id. When the base class calls onSelectionChanged, the
 * activity's BottomMenuHandlar runs with the stored context. AddAll swaps the backing list by
 * reference and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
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
 * folder's videos.
 */
public class AlbumAdapter extends SelectableAdapter<AlbumAdapter.Holder> {
    private final Main_Activity activity;
    private final Context context;
    private ArrayList<AlbumFolder> groups;

    public AlbumAdapter(Main_Activity activity) {
        // The activity also serves as the context, and the list starts empty until AddAll supplies
        // folders.
        this(activity, activity, new ArrayList<AlbumFolder>());
    }

    public AlbumAdapter(Main_Activity activity, Context context, ArrayList<AlbumFolder> groups) {
        this.activity = activity;
        this.context = context;
        // The list is kept by reference, not copied, so outside changes to it show up after the
        // next notify.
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
    public void onBindViewHolder(Holder holder, int position) {
        AlbumFolder folder = groups.get(position);
        holder.name.setText(folder.getName_folder1());
        // The count is the size of the MediaItem list, so a folder with 3 items shows "3 videos".
        // There is no singular form, so a folder with 1 item shows "1 videos".
        holder.count.setText(folder.getList_path().size() + " videos");
        bindRow(holder, position);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    protected void onOpen(int position) {
        AlbumFolder folder = groups.get(position);
        Intent intent = new Intent(activity, Video_Last_Activity.class);
        // The ArrayList of Serializable MediaItem goes as a serializable extra. The position
        // travels as a String, so the receiver must parse it.
        intent.putExtra("FilesList", folder.getList_path());
        intent.putExtra("group_pos", String.valueOf(position));
        intent.putExtra("bucket_id", folder.getBucket_id());
        activity.startActivity(intent);
    }

    @Override
    protected void onSelectionChanged() {
        activity.BottomMenuHandlar(context);
    }

    /**
     * Shows the given folders in place of the current ones.
     */
    public void AddAll(ArrayList<AlbumFolder> groups) {
        // Replaces the reference rather than merging lists. notifyDataSetChanged redraws all rows
        // because no per-item difference is computed.
        this.groups = groups;
        notifyDataSetChanged();
    }
}
