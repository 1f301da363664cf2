/*
 * Keeps track of which plants sit in which box through rows of the box_plants table, keyed by
 * plant code. isPlantInBox checks whether such a row exists. addPlantToBox looks the plant up by
 * id, then inserts its row with the coordinates carried by the BoxPlant. removePlantFromBox
 * deletes by code. prepareNavigation only fetches the LocationProvider instance.
 */
package util;

import android.content.Context;
import android.database.Cursor;

import dao.PointPlantDao;
import db.DatabaseProvider;
import it.fenletec.censimento.model.BoxPlant;
import it.fenletec.censimento.model.PointPlant;
import location.LocationProvider;

public class BoxUtils {

    /** Starts following the GPS, so that a fix is at hand when a plant is added to a box. */
    public static void prepareNavigation(Context context) {
        LocationProvider.getInstance(context);
    }

    public static boolean isPlantInBox(Context context, String plantCode) {
        try (Cursor cursor = DatabaseProvider.getDatabase(context).query("box_plants", new String[]{"id"},
                "plant_code = ?", new String[]{plantCode}, null, null, null)) {
            // True as soon as one row matches, so a plant counts as boxed whatever box it is in;
            // the try block closes the cursor on every path.
            return cursor.moveToNext();
        }
    }

    public static void addPlantToBox(Context context, BoxPlant boxPlant, String plantId, String boxCode) {
        PointPlant plant = PointPlantDao.findById(context, plantId);
        // The box is found by its code through a subquery, while the plant's id and code come from
        // the row read just above.
        DatabaseProvider.getDatabase(context).execSQL("INSERT INTO box_plants (box_id, plant_id, plant_code,"
                + " latitude, longitude, autogenerate) VALUES ((SELECT id FROM boxs WHERE code = ?), ?, ?, ?, ?, ?)",
                new Object[]{boxCode, plant.getId(), plant.getPlant_code(), boxPlant.latitude, boxPlant.longitude,
                        boxPlant.autogenerate});
    }

    public static void removePlantFromBox(Context context, String plantCode) {
        // Deletes every row with this code at once, so a plant listed in several boxes leaves all
        // of them.
        DatabaseProvider.getDatabase(context).delete("box_plants", "plant_code = ?", new String[]{plantCode});
    }
}
