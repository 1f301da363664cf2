/*
 * Shows the points held in items, which SearchFilter fills. The owner sets the public fields after
 * construction; context is what the filter uses to reach the database and preferences.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import filter.SearchFilter;
import it.fenletec.censimento.model.Point;
import listener.ItemClickListener;

/** A row per point; a tap hands the point's id to the listener. */
public class PointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SearchFilter filter;
    public ArrayList items;
    public ItemClickListener listener;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemAdapter.row(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // SearchFilter.publishResults fills items with Point objects, so the cast holds.
        Point point = (Point) items.get(position);
        ((TextView) holder.itemView).setText(point.getConnection_subject() + "\n" + point.getAddress() + " "
                + point.getAddress_number() + ", " + point.getLocality());
        // The id is passed as text because ItemClickListener takes String ids.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(String.valueOf(point.getId())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
