/*
 * Runs after every edit of the point search field. It stores the text under "searchPoint" in
 * Preferences, then asks the adapter's SearchFilter to query again. The other two callbacks are
 * left empty.
 */
package callback;

import android.text.Editable;
import android.text.TextWatcher;

import it.fenletec.censimento.view.PointFragment;
import support.Preferences;

/** Saves the search text as "searchPoint" and filters the points with it. */
public class SearchTextWatcher implements TextWatcher {
    private final PointFragment fragment;
    private final Preferences preferences;

    public SearchTextWatcher(PointFragment fragment, Preferences preferences, int kind) {
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        preferences.set("searchPoint", text.toString());
        // Filter.filter runs performFiltering on a worker thread and publishResults on the UI
        // thread.
        fragment.adapter.filter.filter(text.toString());
    }
}
