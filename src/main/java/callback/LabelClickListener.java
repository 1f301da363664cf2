package callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.fenletec.censimento.view.PhotoFragment;

/** A tap on a label takes it off the photo, so that its plant can be placed again. */
public class LabelClickListener implements View.OnClickListener {
    private final PhotoFragment fragment;
    private final String text;
    private final TextView view;

    public LabelClickListener(PhotoFragment fragment, String text, TextView view, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        ((ViewGroup) view.getParent()).removeView(view);
        fragment.cache.remove(text);
    }
}
