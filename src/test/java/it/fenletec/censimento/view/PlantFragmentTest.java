/*
 * Exercises the plant screen: its button to add a plant to a box or take it out, the box picker
 * dialog and its two buttons, and the map button. Setup seeds three points, five boxes and one
 * boxed plant before starting the app. open navigates to PlantFragment for a plant id and can also
 * open the dialog. rows and query read back what the screen shows and what the database holds.
 */
package it.fenletec.censimento.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import activity.BaseActivity;
import db.DatabaseProvider;
import it.fenletec.censimento.R;

@RunWith(RobolectricTestRunner.class)
public class PlantFragmentTest {
    private BaseActivity activity;
    private PlantFragment fragment;

    @Before
    public void boxes() {
        App.points();
        // Boxes 1, 2 and 5 are plain; box 3 has closed set to 1 and box 4 has a last value set,
        // and the dialog leaves both out.
        App.row("boxs", 1, "PDR1-1", 1, 0, null);
        App.row("boxs", 2, "PDR1-2", 1, 0, null);
        App.row("boxs", 3, "PDR1-3", 1, 1, null);
        App.row("boxs", 4, "PDR1-4", 1, 0, "2026-01-01");
        App.row("boxs", 5, "PDR2-1", 2, 0, null);
        // Puts plant 2 (P-002) in box 2, so PDR1-2 counts one plant and plant 2 opens with the
        // remove label.
        App.row("box_plants", 1, 2, 2, "P-002", "45", "9", 0);
        activity = App.start();
    }

    private void open(String plantId, boolean dialog) {
        Bundle arguments = new Bundle();
        arguments.putString("id", plantId);
        App.nav(activity).navigate(R.id.PlantFragment, arguments);
        App.idle();
        fragment = (PlantFragment) App.current(activity);
        if (dialog) {
            fragment.binding.addToBox.performClick();
            App.idle();
        }
    }

    /** The box dialog's rows, each as its code and its number of plants. */
    private String rows() {
        RecyclerView list = fragment.dialog.findViewById(R.id.recyclerViewBoxListDialog);
        String rows = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            // The regex cuts from the first line break through "Impianti:", so
            // "PDR1-1\nX\nImpianti: 0" becomes "PDR1-1 0"; only rows laid out as children are
            // read.
            rows += ((TextView) list.getChildAt(i)).getText().toString().replaceAll("\n.*\nImpianti:", "") + ",";
        }
        return rows;
    }

    private static String query(String sql) {
        // Returns the first column of the first row as a string.
        return DatabaseUtils.stringForQuery(DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()), sql, null);
    }

    @Test
    public void addsPlantToPickedBoxAtTheGpsFix() {
        open("1", true);
        assertEquals("PDR1-1 0,PDR1-2 1,", rows());
        View box = ((RecyclerView) fragment.dialog.findViewById(R.id.recyclerViewBoxListDialog)).getChildAt(0);
        box.performClick();
        // With no location permission or fix, the click saves nothing and the dialog stays open,
        // so the count stays at the seeded row.
        assertTrue(fragment.dialog.isShowing());
        assertEquals("1", query("SELECT count(*) FROM box_plants"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.4642);
        fix.setLongitude(9.19);
        // Grants permission and feeds a GPS fix, so the next click can record a position.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        box.performClick();
        App.idle();
        // The new row gets id 2 after the seeded row and links box 1 with plant 1 at the simulated
        // fix.
        assertEquals("1 1 P-001 45.4642 9.19", query("SELECT box_id || ' ' || plant_id || ' ' || plant_code || ' ' ||"
                + " latitude || ' ' || longitude FROM box_plants WHERE id = 2"));
        assertEquals("Impianto aggiunto alla cassetta PDR1-1", ShadowToast.getTextOfLatestToast());
        // After a successful add, the app shows a toast naming the box and goes back to the point
        // search.
        assertEquals(R.id.PointFragment, App.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void takesPlantOutOfItsBox() {
        open("2", false);
        assertEquals("Rimuovi dalla cassetta", fragment.binding.addToBox.getText().toString());
        fragment.binding.addToBox.performClick();
        // Plant 2 was the only boxed plant, so taking it out leaves the table empty.
        assertEquals("0", query("SELECT count(*) FROM box_plants"));
        assertEquals("Aggiungi a cassetta", fragment.binding.addToBox.getText().toString());
    }

    @Test
    public void createsBoxAtThePlantsPoint() {
        open("1", true);
        // The negative button creates a box for the plant's point; its code is PDR1-5, past
        // PDR1-4, even though PDR1-3 and PDR1-4 are not listed.
        fragment.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertEquals("1", query("SELECT point_id FROM boxs WHERE code = 'PDR1-5' AND closed = 0"));
        assertEquals("PDR1-1 0,PDR1-2 1,PDR1-5 0,", rows());
    }

    @Test
    public void listsTheOpenBoxesOfEveryPoint() {
        open("1", true);
        // The positive button widens the list to the open boxes of other points, which adds PDR2-1
        // while boxes 3 and 4 stay hidden.
        fragment.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals("PDR1-1 0,PDR1-2 1,PDR2-1 0,", rows());
    }

    @Test
    public void mapOpensThePointsAddress() {
        open("1", false);
        fragment.binding.buttonMap.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The query is point 1's address "Via Roma 1, 20100 Milano", URL-encoded: each space
        // becomes %20 and the comma %2C.
        assertEquals(Intent.ACTION_VIEW + " geo:0,0?q=Via%20Roma%201%2C%2020100%20Milano",
                intent.getAction() + " " + intent.getDataString());
    }
}
