/*
 * When the column spinner changes, it stores the chosen position as "searchPointType" and reruns
 * the filter with the search field's current text, so the list reflects the new column at once.
 */
package callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import it.fenletec.censimento.view.PointFragment;
import support.Preferences;

/** Saves the chosen column's position as "searchPointType" and filters again with the current text. */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private final PointFragment fragment;
    private final Preferences preferences;

    public SpinnerSelectionListener(PointFragment fragment, Preferences preferences, int kind) {
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This is saved first because SearchFilter reads the column from Preferences, not from the
        // spinner, and uses it as an index into its four SELECTIONS.
        preferences.set("searchPointType", String.valueOf(position));
        fragment.adapter.filter.filter(((EditText) fragment.binding.searchView).getText().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
