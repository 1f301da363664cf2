/*
 * Keeps the point group screen's list and search field as plain Views for callers to cast.
 */
package common;

import android.view.View;

public class PointGroupBinding {
    public final View recyclerView;
    public final View searchView;

    public PointGroupBinding(View root, View recyclerView, View searchView) {
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }
}
