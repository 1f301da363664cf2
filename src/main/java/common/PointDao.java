/*
 * Reads rows of the points table into Point objects by column position.
 */
package common;

import android.content.Context;
import android.database.Cursor;

import db.DatabaseProvider;
import it.fenletec.censimento.model.Point;

public class PointDao {
    /**
     * Indexes follow the column order of the points table in DatabaseProvider, id at 0 through
     * fraction at 6, so a query must select all columns in that order, as a null column list does.
     */
    public static Point fromCursor(Cursor cursor) {
        Point point = new Point();
        point.id = cursor.getInt(0);
        point.connection_subject = cursor.getString(1);
        point.address = cursor.getString(2);
        point.address_number = cursor.getString(3);
        point.locality = cursor.getString(4);
        point.zip_code = cursor.getString(5);
        point.fraction = cursor.getString(6);
        return point;
    }

    public static Point findById(Context context, String id) {
        try (Cursor cursor = DatabaseProvider.getDatabase(context).query("points", null, "id = ?",
                new String[]{id}, null, null, null)) {
            // Returns the first match, or null when no row has that id; try-with-resources closes
            // the cursor either way.
            return cursor.moveToNext() ? fromCursor(cursor) : null;
        }
    }
}
