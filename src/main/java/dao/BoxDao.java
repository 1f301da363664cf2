/*
 * Maps boxs rows to Box objects and loads the plant codes of one box from box_plants.
 */
package dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import db.DatabaseProvider;
import it.fenletec.censimento.model.Box;
import it.fenletec.censimento.model.BoxPlant;

public class BoxDao {
    /**
     * Sets the order in which fromCursor reads: id, code, point_id, closed. A query must select
     * exactly these, as DialogButtonListener does.
     */
    public static final String[] COLUMNS = {"id", "code", "point_id", "closed"};

    public static Box fromCursor(Cursor cursor) {
        Box box = new Box();
        box.id = cursor.getInt(0);
        box.code = cursor.getString(1);
        box.point_id = cursor.getInt(2);
        box.closed = cursor.getInt(3);
        return box;
    }

    /** The plants put in one box, in the order they were added. */
    public static ArrayList<BoxPlant> getPlants(Context context, int boxId) {
        ArrayList<BoxPlant> plants = new ArrayList<>();
        // Only plant_code is selected, so the other BoxPlant fields keep their defaults; ordering
        // by id gives insertion order, and a box with no plants yields an empty list.
        try (Cursor cursor = DatabaseProvider.getDatabase(context).query("box_plants", new String[]{"plant_code"},
                "box_id = ?", new String[]{String.valueOf(boxId)}, null, null, "id")) {
            while (cursor.moveToNext()) {
                BoxPlant plant = new BoxPlant();
                plant.plant_code = cursor.getString(0);
                plants.add(plant);
            }
        }
        return plants;
    }
}
