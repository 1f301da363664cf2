/*
 * Backs PointAdapter's search. performFiltering runs on Filter's worker thread, reads the saved
 * search column, queries points with a LIKE pattern and orders by id. publishResults then replaces
 * the adapter's items on the UI thread and refreshes the list. A null or empty text lists every
 * point.
 */
package filter;

import android.database.Cursor;
import android.widget.Filter;

import java.util.ArrayList;

import adapter.PointAdapter;
import common.PointDao;
import db.DatabaseProvider;
import it.fenletec.censimento.model.Point;
import support.Preferences;

/** Lists the points whose column chosen by the saved "searchPointType" holds the text; all for no text. */
public class SearchFilter extends Filter {
    /**
     * Indexed by the saved spinner position: 0 searches subject, locality and address together,
     * and 1 to 3 search one column each. ?1 lets a single bound argument fill every placeholder.
     */
    private static final String[] SELECTIONS = {
            "connection_subject LIKE ?1 OR locality LIKE ?1 OR address LIKE ?1",
            "connection_subject LIKE ?1", "locality LIKE ?1", "address LIKE ?1"};
    private final PointAdapter adapter;

    public SearchFilter(PointAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        String type = new Preferences(adapter.context, 0).get("searchPointType");
        boolean all = text == null || text.length() == 0;
        ArrayList<Point> points = new ArrayList<>();
        try (Cursor cursor = DatabaseProvider.getDatabase(adapter.context).query("points", null,
                all ? null : SELECTIONS[type == null ? 0 : Integer.parseInt(type)],
                all ? null : new String[]{"%" + text + "%"}, null, null, "id")) {
            while (cursor.moveToNext()) {
                points.add(PointDao.fromCursor(cursor));
            }
        }
        FilterResults results = new FilterResults();
        results.values = points;
        results.count = points.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence text, FilterResults results) {
        // Clearing and refilling keeps the same list object that the adapter reads from.
        adapter.items.clear();
        adapter.items.addAll((ArrayList) results.values);
        adapter.notifyDataSetChanged();
    }
}
