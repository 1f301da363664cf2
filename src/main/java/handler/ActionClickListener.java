/*
 * Toggles the plant's box membership from the plant screen. If BoxUtils finds the plant's code in
 * a box, it takes the plant out, relabels the button to offer adding again and shows a short
 * toast. Otherwise it asks the fragment for the box dialog, where a box is chosen or created.
 */
package handler;

import android.view.View;
import android.widget.Toast;

import it.fenletec.censimento.model.PointPlant;
import it.fenletec.censimento.view.PlantFragment;
import util.BoxUtils;

/** Takes a plant that is in a box out of it; else opens the box dialog. */
public class ActionClickListener implements View.OnClickListener {
    private final PlantFragment fragment;
    private final PointPlant plant;

    public ActionClickListener(PlantFragment fragment, int kind, PointPlant plant) {
        this.fragment = fragment;
        this.plant = plant;
    }

    @Override
    public void onClick(View view) {
        if (BoxUtils.isPlantInBox(fragment.requireContext(), plant.getPlant_code())) {
            BoxUtils.removePlantFromBox(fragment.requireContext(), plant.getPlant_code());
            fragment.binding.addToBox.setText("Aggiungi a cassetta");
            Toast.makeText(fragment.requireContext(), "Impianto rimosso dalla cassetta", Toast.LENGTH_SHORT).show();
        } else {
            fragment.showBoxDialog();
        }
    }
}
