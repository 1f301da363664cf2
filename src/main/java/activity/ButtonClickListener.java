/*
 * Turns the plant fragment's point into a maps search. A click looks the point up by the
 * fragment's pointId, joins its address parts into one line and hands that line to any app that
 * handles geo URIs.
 */
package activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import common.PointDao;
import it.fenletec.censimento.model.Point;
import it.fenletec.censimento.view.PlantFragment;

/** Opens the plant's point in a maps app. */
public class ButtonClickListener implements View.OnClickListener {
    private final PlantFragment fragment;

    public ButtonClickListener(int kind, PlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // findById returns null when no row has that id, so the point must exist before the button
        // is tapped.
        Point point = PointDao.findById(fragment.requireContext(), fragment.pointId);
        String address = point.getAddress() + " " + point.getAddress_number() + ", " + point.getZip_code() + " "
                + point.getLocality();
        // Coordinates 0,0 with a q parameter make the maps app search by the encoded address text,
        // e.g. "Via A 5, 00100 L".
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }
}
