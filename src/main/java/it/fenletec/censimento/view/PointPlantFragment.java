/*
 * Lists the plants of one point, whose id arrives in the "id" argument, as a plain ListView of
 * "code - customer" rows. Tapping row n opens the plant screen with the id of plants[n] in a new
 * "id" argument; this works because the rows and the plant list share the same order.
 */
package it.fenletec.censimento.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;

import dao.PointPlantDao;
import it.fenletec.censimento.model.PointPlant;

/** The plants of the point "id"; a tap opens the plant in PlantFragment. */
public class PointPlantFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments, so the caller must pass a
        // bundle with "id".
        ArrayList<PointPlant> plants = PointPlantDao.findByPoint(requireContext(), requireArguments().getString("id"));
        ArrayList<String> rows = new ArrayList<>();
        for (PointPlant plant : plants) {
            rows.add(plant.getPlant_code() + " - " + plant.getCustomer_name());
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        // position indexes plants directly because rows was built from plants one to one, in the
        // same order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Bundle arguments = new Bundle();
            arguments.putString("id", String.valueOf(plants.get(position).getId()));
            NavHostFragment.findNavController(this)
                    .navigate(it.fenletec.censimento.R.id.action_PointPlantFragment_to_PlantFragment, arguments);
        });
        return list;
    }
}
