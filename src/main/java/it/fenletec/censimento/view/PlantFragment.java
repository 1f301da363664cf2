/*
 * Shows the details of one plant read by id, and assigns the plant to a box. onViewCreated loads
 * the PointPlant, stores its point id and fills the text fields. It also wires the add-to-box and
 * map buttons, and opens the box dialog when pendingBoxDialog was set beforehand. showBoxDialog
 * lists the open, undeleted boxes of that point and keeps the dialog in a field. onItemClick,
 * reached through the adapter that holds this fragment as listener, adds the plant to the chosen
 * box with the last known location, closes that dialog and navigates up. The calls therefore run
 * in this order: onViewCreated sets pointId, showBoxDialog sets dialog, and onItemClick uses it.
 */
package it.fenletec.censimento.view;

import common.PointDao;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.BoxUtils;

import callback.DialogButtonListener;
import callback.DialogShowListener;

import com.google.android.gms.maps.model.LatLng;

import activity.BaseActivity;
import activity.ButtonClickListener;

import adapter.BoxListItem;
import adapter.ItemAdapter;

import databinding.FragmentPlantBinding;

import db.DatabaseProvider;

import listener.ItemClickListener;

import location.LocationProvider;

import text.StringUtils;

import handler.ActionClickListener;

import it.fenletec.censimento.model.Box;
import it.fenletec.censimento.model.BoxPlant;
import it.fenletec.censimento.model.Point;
import it.fenletec.censimento.model.PointPlant;

import java.util.ArrayList;

import logging.Logger;

import dao.BoxDao;
import dao.PointPlantDao;

import views.ViewFinder;

public class PlantFragment extends Fragment implements ItemClickListener {


    public static final int DEFAULT_POINT = 0;
    /**
     * Created in onCreateView and set back to null in onDestroyView; onViewCreated writes every
     * field through it.
     */
    public FragmentPlantBinding binding;
    /**
     * A value set before the view is created takes priority over the "id" argument.
     */
    public String plantId;
    /**
     * Replaced only when the "boxCode" argument is present and non-empty; otherwise any preset
     * value stays.
     */
    public String boxCode;
    /**
     * Filled in onViewCreated from the loaded plant and used by showBoxDialog to build its query,
     * so the dialog needs onViewCreated to have run first.
     */
    public String pointId;
    /**
     * Set by showBoxDialog and dismissed by onItemClick.
     */
    public AlertDialog dialog;
    /**
     * When true, the next onViewCreated call opens the box dialog and then clears the flag.
     */
    public boolean pendingBoxDialog;


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(it.fenletec.censimento.R.layout.fragment_plant, container, false);
        // id follows each lookup in turn, so the exception at the end names the first required
        // view that is missing.
        int id = it.fenletec.censimento.R.id.addToBox;
        Button addToBox = (Button) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.addToBox);
        if (addToBox != null) {
            id = it.fenletec.censimento.R.id.buttonMap;
            ImageView buttonMap = (ImageView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.buttonMap);
            if (buttonMap != null) {
                id = it.fenletec.censimento.R.id.contract;
                TextView contract = (TextView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.contract);
                if (contract != null) {
                    id = it.fenletec.censimento.R.id.labelContract;
                    // The label views are only checked for existence; they are not kept in the
                    // binding.
                    if (ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.labelContract) != null) {
                        id = it.fenletec.censimento.R.id.labelName;
                        if (ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.labelName) != null) {
                            id = it.fenletec.censimento.R.id.labelNotes;
                            if (ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.labelNotes) != null) {
                                id = it.fenletec.censimento.R.id.labelPhone;
                                if (ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.labelPhone) != null) {
                                    id = it.fenletec.censimento.R.id.labelPhone2;
                                    if (ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.labelPhone2) != null) {
                                        id = it.fenletec.censimento.R.id.labelPlantCode;
                                        if (ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.labelPlantCode) != null) {
                                            id = it.fenletec.censimento.R.id.labelSerialNumber;
                                            if (ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.labelSerialNumber) != null) {
                                                id = it.fenletec.censimento.R.id.name;
                                                TextView name = (TextView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.name);
                                                if (name != null) {
                                                    id = it.fenletec.censimento.R.id.notes;
                                                    TextView notes = (TextView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.notes);
                                                    if (notes != null) {
                                                        id = it.fenletec.censimento.R.id.phone;
                                                        TextView phone = (TextView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.phone);
                                                        if (phone != null) {
                                                            id = it.fenletec.censimento.R.id.phone2;
                                                            TextView phone2 = (TextView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.phone2);
                                                            if (phone2 != null) {
                                                                id = it.fenletec.censimento.R.id.plant_code;
                                                                TextView plantCode = (TextView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.plant_code);
                                                                if (plantCode != null) {
                                                                    id = it.fenletec.censimento.R.id.serial_number;
                                                                    TextView serialNumber = (TextView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.serial_number);
                                                                    if (serialNumber != null) {
                                                                        // The layout root must be a NestedScrollView, or
                                                                        // this cast throws ClassCastException.
                                                                        NestedScrollView root = (NestedScrollView) view;
                                                                        binding = new FragmentPlantBinding(root, addToBox, buttonMap, contract,
                                                                                name, notes, phone, phone2, plantCode, serialNumber);
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Hiding the bar is best effort: a ClassCastException when the activity is not a
        // BaseActivity, or a failure inside getBar, is caught and ignored.
        try {
            ((BaseActivity) requireActivity()).getBar().hide();
        } catch (Exception e) {

        }

        if (this.plantId == null || this.plantId.isEmpty()) {
            this.plantId = requireArguments().getString("id");
        }
        // The plant is used below without a null check, so the id must match a stored plant.
        PointPlant plant = PointPlantDao.findById(requireContext(), this.plantId);
        // The numeric point id becomes text for the query in showBoxDialog; for example, 42
        // becomes "42".
        pointId = String.valueOf(plant.getPoint_id());

        // The button keeps the layout's default label unless the plant code is already in a box,
        // in which case it offers removal.
        if (BoxUtils.isPlantInBox(requireContext(), plant.getPlant_code())) {
            binding.addToBox.setText("Rimuovi dalla cassetta");
        }

        // getString is called twice, and only a non-empty value replaces the field.
        if (requireArguments().getString("boxCode") != null && !requireArguments().getString("boxCode").isEmpty()) {
            boxCode = requireArguments().getString("boxCode");
        }

        binding.name.setText(plant.getCustomer_name());
        binding.plantCode.setText(plant.getPlant_code());
        binding.serialNumber.setText(plant.getSerial_number());
        binding.contract.setText(plant.getContract());
        binding.phone.setText(plant.getCustomer_phone());
        binding.phone2.setText(plant.getCustomer_phone_2());
        binding.notes.setText(plant.getNotes());

        // The listener receives the fragment, the code 3 and the loaded plant, so it acts on this
        // plant.
        binding.addToBox.setOnClickListener(new ActionClickListener(this, 3, plant));
        binding.buttonMap.setOnClickListener(new ButtonClickListener(7, this));

        // This check comes after pointId is set, because showBoxDialog needs it; the flag is
        // cleared so that a later onViewCreated does not open the dialog again.
        if (pendingBoxDialog) {
            showBoxDialog();
            pendingBoxDialog = false;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Builds an AlertDialog around dialog_box_layout, fills its RecyclerView with the open boxes
     * of pointId, adds the two buttons and shows it. The dialog is kept in the dialog field so
     * that onItemClick can dismiss it.
     */
    public void showBoxDialog() {
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Aggiungi a cassetta");
        builder.setMessage("Seleziona una cassetta del punto di allacciamento");
        LayoutInflater inflater = getLayoutInflater();
        // With a null parent the inflated root's layout parameters are not applied, and the dialog
        // sizes the view when setView attaches it.
        View customLayout = inflater.inflate(it.fenletec.censimento.R.layout.dialog_box_layout, null);
        builder.setView(customLayout);
        RecyclerView recyclerView = customLayout.findViewById(it.fenletec.censimento.R.id.recyclerViewBoxListDialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Costruisco la lista delle cassette del punto (non chiuse)
        ArrayList boxList = new ArrayList<>();
        {
            SQLiteDatabase db = DatabaseProvider.getDatabase(requireContext());
            // The point id is written into the clause itself, so the selection args are empty; for
            // pointId "42" the clause is "point_id = 42 AND closed = 0 AND delete_date IS NULL ".
            String selection = StringUtils.concat("point_id = ", this.pointId,
                    " AND closed = 0 AND delete_date IS NULL ");
            // With no orderBy, the rows come back in whatever order SQLite returns them.
            Cursor cursor = db.query(
                    "boxs", // table name
                    BoxDao.COLUMNS, // columns
                    selection, // selection
                    new String[]{}, // selection args
                    null, // group by
                    null, // having
                    null
            );
            ArrayList boxes = new ArrayList<>();
            // Each row is mapped through BoxDao.fromCursor, using the BoxDao.COLUMNS projection
            // that the query requested.
            while (cursor.moveToNext()) {
                boxes.add(BoxDao.fromCursor(cursor));
            }
            // The cursor is closed before the loop, which then works on the in-memory list.
            cursor.close();
            // Each box costs one PointDao lookup and one BoxDao.getPlants query, so three boxes
            // cause six extra reads; all of them have the same point, which is therefore read
            // again each time.
            for (Box box : (ArrayList<Box>) boxes) {
                Point point = PointDao.findById(requireContext(), String.valueOf(box.getPoint_id()));
                ArrayList plants = BoxDao.getPlants(requireContext(), box.getId());
                // The item shows how many plants the box already holds, for example 0 for an empty
                // box.
                int plantsCount = plants.size();
                BoxListItem boxListItem = new BoxListItem(
                        box.getCode(),
                        point.getConnection_subject(),
                        box.getClosed(),
                        point.getAddress(),
                        point.getAddress_number(),
                        point.getLocality(),
                        point.getZip_code(),
                        point.getFraction(),
                        plantsCount
                );
                boxList.add(boxListItem);
            }
        }
        // The fragment is passed as the ItemClickListener, which is what links a tap on a box to
        // onItemClick below.
        ItemAdapter adapter = new ItemAdapter(
				boxList,
                this,
        0
        );

        recyclerView.setAdapter(adapter);

        // Both buttons hand control to DialogButtonListener with the fragment and a code, 2 for
        // all boxes and 3 for creating a box.
        builder.setPositiveButton("Tutte le cassette", new DialogButtonListener(this, 2));
        builder.setNegativeButton("Crea una cassetta", new DialogButtonListener(this, 3));

        // Stored before show so that onItemClick, or a listener holding the fragment, can reach
        // it.
        dialog = builder.create();

        dialog.setOnShowListener(new DialogShowListener(this, 1));
        dialog.show();
    }

	/**
	 * Long presses on a box do nothing.
	 */
	@Override
	public void onItemLongClick(String code) {

	}

	/**
	 * The boxCode parameter comes from the tapped item and shadows the boxCode field, which is
	 * left untouched.
	 */
	@Override
	public void onItemClick(String boxCode) {
        LatLng coordinates = LocationProvider.getInstance(requireContext()).getLastLocation();
        // Without a last known location the method logs and returns early: the plant is not added,
        // and the dialog stays open.
        if (coordinates == null) {
            Logger.log("Generic", "PlantFragment no coordinate onItemClick GPS NULL");
            return;
        }
        BoxPlant boxPlantEntity = new BoxPlant();
        // The coordinates are stored as decimal strings; for example, a latitude of 45.07 becomes
        // "45.07".
        boxPlantEntity.setLatitude(String.valueOf(coordinates.latitude));
        boxPlantEntity.setLongitude(String.valueOf(coordinates.longitude));
        boxPlantEntity.setAutogenerate(0);
        // The plant is assigned by its id from the plantId field, with the coordinates carried in
        // boxPlantEntity.
        BoxUtils.addPlantToBox(requireContext(), boxPlantEntity, plantId, boxCode);
        Toast.makeText(requireContext(), "Impianto aggiunto alla cassetta " + boxCode, Toast.LENGTH_SHORT).show();
        // Chiude il dialog prima di navigare
        dialog.dismiss();
        // Goes up one level in the navigation graph, leaving this plant screen once the box has
        // been assigned.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
