/*
 * Feeds a RecyclerView from one list holding either box rows or point group rows. Every bind and
 * every count recomputes the visible list from items and filterText, so a caller changes
 * filterText and calls notifyDataSetChanged to filter again. Box rows forward taps and long
 * presses, with the box code, to the listener; group rows get no click handlers.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listener.ItemClickListener;

/** Rows of boxes (a tap picks the box) or of point groups (shown when their address holds filterText). */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items;
    public ItemClickListener listener;
    /**
     * Matched against a group's address without regard to case; the empty default keeps every row,
     * since every string contains the empty string.
     */
    public String filterText = "";

    public ItemAdapter(ArrayList<BoxListItem> boxes, ItemClickListener listener, int kind) {
        this.items = boxes;
        this.listener = listener;
    }

    public ItemAdapter(Context context, ArrayList<PointGroupItem> groups) {
        this.items = groups;
    }

    /**
     * Boxes always pass, and a group passes when its address contains filterText, e.g. "via"
     * matches "Via A". A null address becomes "null" through String.valueOf.
     */
    private ArrayList<Object> shown() {
        ArrayList<Object> shown = new ArrayList<>();
        for (Object item : items) {
            if (!(item instanceof PointGroupItem) || String.valueOf(((PointGroupItem) item).address).toLowerCase()
                    .contains(filterText.toLowerCase())) {
                shown.add(item);
            }
        }
        return shown;
    }

    /** A plain text row as wide as the list. */
    public static RecyclerView.ViewHolder row(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // setPadding takes pixels and setTextSize takes sp.
        view.setPadding(32, 24, 32, 24);
        view.setTextSize(16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return row(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes the filtered list, which agrees with getItemCount only while filterText
        // stays the same between the two calls.
        Object item = shown().get(position);
        ((TextView) holder.itemView).setText(item.toString());
        if (item instanceof BoxListItem) {
            String code = ((BoxListItem) item).code;
            // The code is captured at each bind, so a recycled view reports the box it currently
            // shows.
            holder.itemView.setOnClickListener(view -> listener.onItemClick(code));
            holder.itemView.setOnLongClickListener(view -> {
                // Returning true consumes the long press, so no click follows it.
                listener.onItemLongClick(code);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }
}
