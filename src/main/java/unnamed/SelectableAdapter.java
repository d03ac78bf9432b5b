/*
 * Adds tap and long-press selection to a RecyclerView adapter. Subclasses call bindRow from their
 * binding code and supply onOpen and onSelectionChanged. The selection lives in one sparse map
 * keyed by adapter position, and every change redraws all rows before notifying the subclass.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows open on a tap and are selected by a long press, or by any tap while something
 * is selected. Selected rows are highlighted, and the screen hears every change of selection.
 */
abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int SELECTED_COLOR = 0xFFBBDEFB;

    /**
     * Holds only true values, because deselected positions are deleted, so its size equals the
     * number of selected rows; entries follow positions, not items.
     */
    private final SparseBooleanArray selected = new SparseBooleanArray();

    protected abstract void onOpen(int position);

    protected abstract void onSelectionChanged();

    /**
     * Highlights the row when it is selected and gives it its tap and long press.
     */
    protected void bindRow(final VH holder, int position) {
        // Zero clears any highlight that a recycled row may still carry.
        holder.itemView.setBackgroundColor(selected.get(position) ? SELECTED_COLOR : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, since the row
                // may have moved after it was bound.
                int pos = holder.getAdapterPosition();
                if (isMultiSelected()) {
                    selectView(pos, !selected.get(pos));
                } else {
                    onOpen(pos);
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

    public void selectView(int position, boolean value) {
        if (value) {
            selected.put(position, true);
        } else {
            selected.delete(position);
        }
        // Redraws every row, since any of them may change colour, before telling the subclass.
        notifyDataSetChanged();
        onSelectionChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * The selected positions, each mapped to true.
     */
    public SparseBooleanArray getSelectedIds() {
        return selected;
    }

    public boolean isMultiSelected() {
        return selected.size() > 0;
    }

    public void removeSelection() {
        selected.clear();
        notifyDataSetChanged();
        onSelectionChanged();
    }
}
