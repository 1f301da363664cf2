package callback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import it.fenletec.censimento.view.PlantFragment;

/** Gives the shown dialog the screen's width, so that the list of boxes fits. */
public class DialogShowListener implements DialogInterface.OnShowListener {
    private final PlantFragment fragment;

    public DialogShowListener(PlantFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ((Dialog) dialog).getWindow().setLayout(fragment.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
