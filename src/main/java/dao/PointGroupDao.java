/*
 * Turns a points_group row into a PointGroup. fromCursor reads positions 0 to 2, so the query must
 * select COLUMNS in that order.
 */
package dao;

import android.database.Cursor;

import it.fenletec.censimento.model.PointGroup;

public class PointGroupDao {
    public static final String[] COLUMNS = {"address", "connections", "load_plants"};

    public static PointGroup fromCursor(Cursor cursor) {
        PointGroup group = new PointGroup();
        group.address = cursor.getString(0);
        group.connections = cursor.getInt(1);
        group.load_plants = cursor.getInt(2);
        return group;
    }
}
