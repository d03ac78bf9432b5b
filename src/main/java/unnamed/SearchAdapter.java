/*
 * Backs a drop-down of videos that narrows as the user types. The constructor keeps two copies of
 * the list. all stays fixed and is what filtering reads, while data_list is what getCount, getItem
 * and getView show. The Filter computes matches from all, swaps them into data_list and notifies
 * the view, so each search starts from the full list rather than from the last result.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The main screen's search drop-down: the videos whose title contains the typed text.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final ArrayList<MediaItem> all;
    /**
     * Replaced wholesale by publishResults; being public, outside code can read or swap it too.
     */
    public ArrayList<MediaItem> data_list;

    public SearchAdapter(Context context, ArrayList<MediaItem> videos) {
        this.context = context;
        this.all = new ArrayList<>(videos);
        this.data_list = new ArrayList<>(videos);
    }

    public ArrayList<MediaItem> getAll() {
        return all;
    }

    @Override
    public int getCount() {
        return data_list.size();
    }

    @Override
    public MediaItem getItem(int position) {
        return data_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the cast holds because the platform's one-line
        // drop-down layout is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        view.setText(data_list.get(position).title);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<MediaItem> matches = new ArrayList<>();
                // Case is folded in the root locale on both sides, so "CAT" matches "My cat". A
                // null constraint becomes empty text, which every title contains, so it gives back
                // the whole list.
                String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                for (MediaItem item : all) {
                    if (item.title.toLowerCase(Locale.ROOT).contains(typed)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                data_list = (ArrayList<MediaItem>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((MediaItem) resultValue).title;
            }
        };
    }
}
