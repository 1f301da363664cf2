/*
 * Holds the point list screen's views as plain Views, which users cast as needed, e.g. searchView
 * to EditText in SpinnerSelectionListener.
 */
package binding;

import android.view.View;

public class PointBinding {
    public final View root;
    public final View recyclerView;
    public final View searchView;
    public final View spinner;

    public PointBinding(View root, View searchLayout, View recyclerView, View searchView, View spinner, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.spinner = spinner;
    }
}
