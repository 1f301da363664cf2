/*
 * Loads point_plants rows into PointPlant objects through one private query helper, which takes a
 * where clause and one bound value. The two public lookups differ only in the column they match.
 */
package dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import db.DatabaseProvider;
import it.fenletec.censimento.model.PointPlant;

public class PointPlantDao {

    /**
     * Takes the first of the matches ordered by id, or null when there are none; id is the primary
     * key, so at most one row matches.
     */
    public static PointPlant findById(Context context, String id) {
        ArrayList<PointPlant> plants = find(context, "id = ?", id);
        return plants.isEmpty() ? null : plants.get(0);
    }

    /**
     * Returns every plant of the point ordered by id, or an empty list when the point has none.
     */
    public static ArrayList<PointPlant> findByPoint(Context context, String pointId) {
        return find(context, "point_id = ?", pointId);
    }

    private static ArrayList<PointPlant> find(Context context, String selection, String value) {
        ArrayList<PointPlant> plants = new ArrayList<>();
        // A null column list selects every column, so the indexes below follow the table's
        // creation order in DatabaseProvider, from id at 0 to notes at 8.
        try (Cursor cursor = DatabaseProvider.getDatabase(context).query("point_plants", null, selection,
                new String[]{value}, null, null, "id")) {
            while (cursor.moveToNext()) {
                PointPlant plant = new PointPlant();
                plant.id = cursor.getInt(0);
                plant.point_id = cursor.getInt(1);
                plant.plant_code = cursor.getString(2);
                plant.customer_name = cursor.getString(3);
                plant.serial_number = cursor.getString(4);
                plant.contract = cursor.getString(5);
                plant.customer_phone = cursor.getString(6);
                plant.customer_phone_2 = cursor.getString(7);
                plant.notes = cursor.getString(8);
                plants.add(plant);
            }
        }
        return plants;
    }
}
