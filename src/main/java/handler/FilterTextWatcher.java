/*
 * On every edit of the group search field, it stores the text in the adapter's filterText and
 * redraws. ItemAdapter then filters the groups it already holds in memory, without querying the
 * database again.
 */
package handler;

import android.text.Editable;
import android.text.TextWatcher;

import it.fenletec.censimento.view.PointGroupFragment;

/** Shows just the loaded groups whose address holds the text. */
public class FilterTextWatcher implements TextWatcher {
    private final PointGroupFragment fragment;

    public FilterTextWatcher(int kind, PointGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        fragment.adapter.filterText = text.toString();
        fragment.adapter.notifyDataSetChanged();
    }
}
