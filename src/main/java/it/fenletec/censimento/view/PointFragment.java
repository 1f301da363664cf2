/*
 * Shows a searchable list of points and opens a point's plant screen when an item is tapped.
 * onCreateView builds the binding and a PointAdapter that shares the items list. It wraps the
 * layout in a FrameLayout with a centred, initially hidden ProgressBar, and fills the spinner with
 * four search fields. It then restores the last search text and spinner position from Preferences.
 * onViewCreated attaches the adapter to the RecyclerView. The text watcher and spinner listener
 * receive this fragment and the same Preferences object.
 */
package it.fenletec.censimento.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.BoxUtils;

import callback.SearchTextWatcher;
import callback.SpinnerSelectionListener;

import activity.BaseActivity;

import adapter.PointAdapter;

import listener.ItemClickListener;

import binding.PointBinding;

import java.util.ArrayList;
import java.util.List;

import filter.SearchFilter;

import support.Preferences;

import views.ViewFinder;

public class PointFragment extends Fragment implements ItemClickListener {
    public PointBinding binding;
    /**
     * Added over the list by onCreateView and hidden at first.
     */
    public ProgressBar progressBar;

    /**
     * The adapter is given this same list object, so anything added here becomes adapter data.
     */
    public final ArrayList items = new ArrayList<>();
    public PointAdapter adapter;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(it.fenletec.censimento.R.layout.fragment_point, container, false);
        // id follows each lookup, so the exception at the end names the first missing view.
        int id = it.fenletec.censimento.R.id.linearLayoutSearchSpinner;
        LinearLayout searchLayout = (LinearLayout) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.linearLayoutSearchSpinner);
        if (searchLayout != null) {
            id = it.fenletec.censimento.R.id.recyclerViewPoint;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.recyclerViewPoint);
            if (recyclerView != null) {
                id = it.fenletec.censimento.R.id.searchViewPoint;
                EditText searchView = (EditText) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.searchViewPoint);
                if (searchView != null) {
                    id = it.fenletec.censimento.R.id.spinnerSearch;
                    Spinner spinner = (Spinner) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.spinnerSearch);
                    if (spinner != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new PointBinding(root, searchLayout, recyclerView, searchView, spinner, 10);

                        Context context = requireContext();
                        PointAdapter pointAdapter = new PointAdapter();
                        // The filter receives the adapter, so filtering acts on the same adapter
                        // shown in the list.
                        pointAdapter.filter = new SearchFilter(pointAdapter, 2);
                        pointAdapter.items = items;
                        pointAdapter.listener = this;
                        pointAdapter.context = context;
                        adapter = pointAdapter;

                        // A FrameLayout draws its children in the order they were added, so the
                        // progress bar added after the layout appears on top of it.
                        FrameLayout container_ = new FrameLayout(requireContext());
                        container_.addView((ConstraintLayout) binding.root);
                        // The large style is applied through the defStyleAttr argument, with no
                        // AttributeSet.
                        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleLarge);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        params.gravity = Gravity.CENTER;
                        progressBar.setLayoutParams(params);
                        container_.addView(progressBar);
                        progressBar.setVisibility(View.GONE);

                        // Read here to restore the state, and also passed to the watcher and
                        // listener below.
                        Preferences sessionManager = new Preferences(requireContext(), 1);
                        String filterText = sessionManager.get("searchPoint");
                        String filterSelected = sessionManager.get("searchPointType");

                        // The stored spinner value is read back as a position in this list; for
                        // example, "2" selects the third entry.
                        List<String> spinnerOptions = new ArrayList<>();
                        spinnerOptions.add("Tutti i campi");
                        spinnerOptions.add("Codice Allacciamento");
                        spinnerOptions.add("Località");
                        spinnerOptions.add("Indirizzo");

                        ArrayAdapter<String> adapter_ = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, spinnerOptions);
                        adapter_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        ((Spinner) binding.spinner).setAdapter(adapter_);
                        ((Spinner) binding.spinner).setOnItemSelectedListener(new SpinnerSelectionListener(this, sessionManager, 1));
                        ((EditText) binding.searchView).addTextChangedListener(new SearchTextWatcher(this, sessionManager, 1));

                        // The text watcher is already attached, so setText also notifies it; the
                        // filter is still run directly with the saved text.
                        if(filterText != null && !filterText.isEmpty()){
                            ((EditText)binding.searchView).setText(filterText);
                            adapter.filter.filter(filterText);
                        }
                        // Integer.parseInt throws NumberFormatException if the stored value is not
                        // an integer.
                        if(filterSelected != null && !filterSelected.isEmpty()){
                            ((Spinner)binding.spinner).setSelection(Integer.parseInt(filterSelected));
                        }

                        // The wrapper is returned rather than binding.root, so the view passed to
                        // onViewCreated is the FrameLayout.
                        return container_;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Hiding the bar is best effort; any exception, such as a ClassCastException from a
        // different activity type, is ignored.
        try {
            ((BaseActivity) requireActivity()).getBar().hide();
        } catch (Exception e) {

        }

        // Inizializza il RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((RecyclerView) binding.recyclerView).setFocusable(true);
        ((RecyclerView) binding.recyclerView).requestFocus();
        ((RecyclerView) binding.recyclerView).setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Prepares BoxUtils, stores the tapped id in a Bundle, sets that Bundle as this fragment's
     * arguments and navigates with it. Any exception along the way, including one from navigation,
     * only prints a message, and the screen stays as it was.
     */
    @Override
    public void onItemClick(String id) {

        try {

            BoxUtils.prepareNavigation(requireContext());

            Bundle result = new Bundle();
            result.putString("id", id);
            // The same Bundle becomes this fragment's arguments and the destination's arguments.
            setArguments(result);

            NavHostFragment.findNavController(this).navigate(it.fenletec.censimento.R.id.action_PointFragment_to_PointPlantFragment,  result);
        } catch (Exception e) {
            System.out.println("Fragment 'action_PointFragment_to_PointPlantFragment' non pronto ");
        }



    }

    /**
     * Long presses on a point do nothing.
     */
    @Override
    public void onItemLongClick(String id) {

    }



}
