/*
 * Checks that taps on a box photo place labels for the box's plants, one per tap and in row order,
 * and that tapping a label removes it. Setup clears FileProvider's cached roots and seeds two
 * plants in box 7. It then starts the app, writes a PNG into the external box-files folder, and
 * opens PhotoFragment with that file name and box id.
 */
package it.fenletec.censimento.view;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import activity.BaseActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFragmentTest {
    private PhotoFragment fragment;

    @Before
    public void open() throws Exception {
        // FileProvider caches its roots, and each test has its own files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so reflection must open it before it can be
        // cleared.
        roots.setAccessible(true);
        ((Map) roots.get(null)).clear();
        // Both rows belong to box 7, with P-001 first, which is the order the taps place them in.
        App.row("box_plants", 1, 7, 1, "P-001", "45", "9", 0);
        App.row("box_plants", 2, 7, 2, "P-002", "45", "9", 0);
        BaseActivity activity = App.start();
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir("box-files"), "b.png"))) {
            // A blank 40 by 30 image is enough, because the tests only need a drawable to be set.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle arguments = new Bundle();
        arguments.putString("photo_name", "b.png");
        arguments.putLong("boxId", 7);
        App.nav(activity).navigate(it.fenletec.censimento.R.id.PhotoFragment, arguments);
        App.idle();
        fragment = (PhotoFragment) App.current(activity);
    }

    private void tap(float x, float y) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each tap is a down followed by an up at the same point, with zero times and no meta
            // state.
            fragment.binding.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    private TextView label(int index) {
        // Child 0 of the layout is not a label; the labels follow from index 1 in the order they
        // were placed.
        return (TextView) ((RelativeLayout) fragment.binding.imageLayout).getChildAt(index);
    }

    @Test
    public void tapsPlaceTheBoxPlantsInOrder() {
        assertNotNull(((ImageView) fragment.binding.imageView).getDrawable());
        tap(50, 80);
        tap(10, 10);
        tap(20, 20);
        // Three taps but only two plants, so the third tap adds nothing and the layout holds child
        // 0 plus two labels.
        assertEquals(3, ((RelativeLayout) fragment.binding.imageLayout).getChildCount());
        RelativeLayout.LayoutParams corner = (RelativeLayout.LayoutParams) label(1).getLayoutParams();
        // The label's left and top margins equal the tap point, 50 and 80.
        assertEquals("P-001 50 80", label(1).getText() + " " + corner.leftMargin + " " + corner.topMargin);
        assertEquals("P-002", label(2).getText().toString());
    }

    @Test
    public void tapOnLabelTakesItOff() {
        tap(50, 80);
        tap(10, 10);
        // Removing P-001 shifts P-002 down to index 1, and the next tap places P-001 again, after
        // it.
        label(1).performClick();
        assertEquals("P-002", label(1).getText().toString());
        tap(30, 30);
        assertEquals("P-001", label(2).getText().toString());
    }
}
