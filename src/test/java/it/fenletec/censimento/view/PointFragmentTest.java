/*
 * Tests the start screen, PointFragment. It is the first destination and the bar is hidden.
 * Picking a column and typing text filters the points, and both choices come back after a fresh
 * start. Tapping a point lists its plants, and picking a plant opens its details.
 */
package it.fenletec.censimento.view;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import activity.BaseActivity;
import it.fenletec.censimento.model.Point;

@RunWith(RobolectricTestRunner.class)
public class PointFragmentTest {

    private static String codes(PointFragment fragment) {
        String codes = "";
        // Each item's connection subject is the point code, so codes lists the points on screen,
        // such as "PDR1 PDR3".
        for (Object point : fragment.items) {
            codes += ((Point) point).getConnection_subject() + " ";
        }
        return codes.trim();
    }

    private static void search(PointFragment fragment, int column, String text) {
        ((Spinner) fragment.binding.spinner).setSelection(column);
        ((EditText) fragment.binding.searchView).setText(text);
        // Filtering runs on a Filter's thread, so the looper must idle before the list changes.
        App.idle();
    }

    @Test
    public void startsOnPointSearchWithBarHidden() {
        BaseActivity activity = App.start();
        assertEquals(it.fenletec.censimento.R.id.PointFragment, App.nav(activity).getCurrentDestination().getId());
        assertFalse(activity.getBar().isShowing());
    }

    @Test
    public void searchesByColumnAndRestoresTheSearch() {
        App.points();
        PointFragment fragment = (PointFragment) App.current(App.start());
        assertEquals("PDR1 PDR2 PDR3", codes(fragment));
        search(fragment, 0, "roma");
        // "roma" in column 0 keeps PDR1 (Via Roma) and PDR3 (Corso Roma) and drops PDR2.
        assertEquals("PDR1 PDR3", codes(fragment));
        search(fragment, 2, "torino");
        assertEquals("PDR2 PDR3", codes(fragment));
        search(fragment, 3, "verdi");
        assertEquals("PDR2", codes(fragment));

        // A second start builds a new activity, which must show the last column and text with the
        // filter already applied.
        fragment = (PointFragment) App.current(App.start());
        assertEquals("verdi", ((EditText) fragment.binding.searchView).getText().toString());
        assertEquals(3, ((Spinner) fragment.binding.spinner).getSelectedItemPosition());
        assertEquals("PDR2", codes(fragment));
    }

    @Test
    public void tapOnPointListsItsPlantsAndOpensOne() {
        App.points();
        BaseActivity activity = App.start();
        RecyclerView list = (RecyclerView) ((PointFragment) App.current(activity)).binding.recyclerView;
        // Row 0 is PDR1, the point with two plants.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        App.idle();
        ListView plants = (ListView) App.current(activity).getView();
        assertEquals(2, plants.getCount());
        assertEquals("P-002 - Bianchi", plants.getItemAtPosition(1));
        // Position 1 is P-002, so the plant screen shows its code and second phone, 022.
        plants.performItemClick(null, 1, 1);
        App.idle();
        PlantFragment plant = (PlantFragment) App.current(activity);
        assertEquals("P-002 022", plant.binding.plantCode.getText() + " " + plant.binding.phone2.getText());
    }
}
