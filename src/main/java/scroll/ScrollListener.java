package scroll;

import androidx.recyclerview.widget.RecyclerView;

import it.fenletec.censimento.view.PointGroupFragment;

/** Loads the next page once the list is scrolled to its end. */
public class ScrollListener extends RecyclerView.OnScrollListener {
    private final PointGroupFragment fragment;

    public ScrollListener(int kind, PointGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !fragment.loading) {
            fragment.loadNextPage();
        }
    }
}
