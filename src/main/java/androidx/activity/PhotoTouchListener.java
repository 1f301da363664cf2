/*
 * Posted as a Runnable, it sets itself as the photo's touch listener. After that, each finger lift
 * walks the fragment's boxes in order and labels the first plant code not yet in cache at the
 * touch point. The new label view is stored in cache under that code, so the next tap places the
 * next plant.
 */
package androidx.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import it.fenletec.censimento.model.BoxPlant;
import it.fenletec.censimento.view.PhotoFragment;

/** Run once the photo is laid out: each tap on it places the next box plant that has no label yet. */
public class PhotoTouchListener implements Runnable, View.OnTouchListener {
    private final PhotoFragment fragment;

    public PhotoTouchListener(int kind, PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP places a label, so one tap adds one label rather than one for each move
        // event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (Object item : fragment.boxes) {
                String code = ((BoxPlant) item).getPlant_code();
                if (!fragment.cache.containsKey(code)) {
                    PhotoFragment.addLabel(fragment, event.getX(), event.getY(), code);
                    ViewGroup layout = (ViewGroup) fragment.binding.imageLayout;
                    // The last child of imageLayout is taken as the label just added; caching it
                    // marks the plant as placed.
                    fragment.cache.put(code, layout.getChildAt(layout.getChildCount() - 1));
                    break;
                }
            }
        }
        // Returning true keeps the gesture's later events coming, and ACTION_UP needs that.
        return true;
    }
}
