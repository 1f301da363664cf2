/*
 * Tests PointGroupFragment's paged list. It seeds 25 groups and loads them 10 at a time, newest id
 * first, adding more each time the list is scrolled to its end. The search box filters only the
 * groups already loaded, without fetching more.
 */
package it.fenletec.censimento.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import activity.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class PointGroupFragmentTest {
    private PointGroupFragment fragment;

    @Before
    public void open() {
        for (int i = 1; i <= 25; i++) {
            // Odd i gives "Corso Verdi", even i gives "Via Roma"; group i has counts i and i times
            // 10, so group 25 shows 25 and 250.
            App.row("points_group", i, (i % 2 == 0 ? "Via Roma " : "Corso Verdi ") + i, i, i * 10);
        }
        BaseActivity activity = App.start();
        App.nav(activity).navigate(it.fenletec.censimento.R.id.PointGroupFragment);
        App.idle();
        fragment = (PointGroupFragment) App.current(activity);
    }

    @Test
    public void loadsTenMoreAtEachScrollToTheEnd() {
        assertEquals(10, fragment.adapter.getItemCount());
        assertEquals("Corso Verdi 25\nAllacciamenti: 25 - Impianti: 250", fragment.groups.get(0).toString());
        RecyclerView list = (RecyclerView) fragment.binding.recyclerView;
        // Each large scroll reaches the end and loads the next page: 10 to 20, then 20 to the last
        // 25, and the third scroll finds no more rows.
        for (int count : new int[]{20, 25, 25}) {
            list.scrollBy(0, 100000);
            App.idle();
            assertEquals(count, fragment.adapter.getItemCount());
        }
        // Group 1 comes last, which confirms the order runs from the highest id down.
        assertEquals("Corso Verdi 1", fragment.groups.get(24).address);
    }

    @Test
    public void filtersTheLoadedGroupsByAddress() {
        EditText search = (EditText) fragment.binding.searchView;
        search.setText("VERDI");
        App.idle();
        // The loaded groups are 25 down to 16, and the odd ones, 25, 23, 21, 19 and 17, are the
        // five Corso Verdi matches; the uppercase text still matches them.
        assertEquals(5, fragment.adapter.getItemCount());
        // Filtering leaves the loaded list itself at 10 entries.
        assertEquals(10, fragment.groups.size());
        search.setText("");
        App.idle();
        assertEquals(10, fragment.adapter.getItemCount());
    }
}
