/*
 * Helpers shared by the view tests. Most tests seed rows with row or points before calling start,
 * so the screens load that data when they open. The helpers current and nav both go through the
 * activity's primary navigation fragment, so they only work after start has set up navigation.
 */
package it.fenletec.censimento.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import activity.BaseActivity;
import db.DatabaseProvider;

/** Starts the app, puts rows in its database, runs what the main looper has queued. */
class App {
    static BaseActivity start() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Drains the work queued during setup, so the first screen is shown before the test looks
        // at it.
        idle();
        return activity;
    }

    static void row(String table, Object... values) {
        // There is no column list, so values must give every column in table order; three values
        // build "VALUES (?,?,?)", and zero values make repeat(-1) throw.
        DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).execSQL("INSERT INTO " + table
                + " VALUES (?" + ",?".repeat(values.length - 1) + ")", values);
    }

    /** Three points, the first with two plants. */
    static void points() {
        // Points 1 and 2 share the street name Roma with point 3, and points 2 and 3 share Torino,
        // so searches can match more than one point.
        row("points", 1, "PDR1", "Via Roma", "1", "Milano", "20100", null);
        row("points", 2, "PDR2", "Via Verdi", "5", "Torino", "10100", null);
        row("points", 3, "PDR3", "Corso Roma", "9", "Torino", "10100", null);
        // The second value links each plant to its point: P-001 and P-002 belong to point 1, P-003
        // to point 2, and point 3 has none.
        row("point_plants", 1, 1, "P-001", "Rossi", "S1", "C1", "011", "012", "n1");
        row("point_plants", 2, 1, "P-002", "Bianchi", "S2", "C2", "021", "022", "n2");
        row("point_plants", 3, 2, "P-003", "Neri", "S3", "C3", "031", "032", "n3");
    }

    /** Also waits for what a Filter's thread hands back. */
    static void idle() {
        // Five steps of 100 ms each advance the looper by 500 ms in all.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Fragment current(BaseActivity activity) {
        // The activity's primary navigation fragment is the NavHostFragment, and the primary
        // fragment of its child manager is the destination on screen.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager()
                .getPrimaryNavigationFragment();
    }

    static NavController nav(BaseActivity activity) {
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().getPrimaryNavigationFragment());
    }
}
