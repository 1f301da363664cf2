/*
 * Shows point groups from the points_group table in pages of ten, highest load_plants first, with
 * a search box. onViewCreated creates the groups list and the adapter and loads the first page. It
 * then attaches a ScrollListener and a FilterTextWatcher, both of which receive this fragment.
 * loadNextPage reads from offset, appends the rows to groups, refreshes the adapter and advances
 * offset. offset and loading are public state shared with those helpers.
 */
package it.fenletec.censimento.view;

import db.DatabaseProvider;

import common.PointGroupBinding;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.BaseActivity;

import adapter.ItemAdapter;
import adapter.PointGroupItem;

import handler.FilterTextWatcher;

import it.fenletec.censimento.model.PointGroup;

import java.util.ArrayList;

import scroll.ScrollListener;

import dao.PointGroupDao;

import views.ViewFinder;

public class PointGroupFragment extends Fragment {

    public PointGroupBinding binding;
    /**
     * Recreated in onViewCreated; the adapter holds this same list, so rows appended by
     * loadNextPage show after notifyDataSetChanged.
     */
    public ArrayList<PointGroupItem> groups;
    public ItemAdapter adapter;
    /**
     * Number of rows already read; it grows by 10 only when a page returns at least one row.
     */
    public int offset = 0;
    /**
     * True only while loadNextPage runs; the method is synchronous, so it is false again when it
     * returns.
     */
    public boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(it.fenletec.censimento.R.layout.fragment_point_group, container, false);
        // id follows each lookup, so the exception at the end names the missing view.
        int id = it.fenletec.censimento.R.id.recyclerViewBoxes;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.recyclerViewBoxes);
        if (recyclerView != null) {
            id = it.fenletec.censimento.R.id.searchViewBox;
            EditText searchView = (EditText) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.searchViewBox);
            if (searchView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new PointGroupBinding(root, recyclerView, searchView);
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {


        try {
            ((BaseActivity) requireActivity()).getBar().hide();
        } catch (Exception e) {

        }


        // The layout manager is set before the adapter, and the first page is loaded before the
        // scroll and text listeners are attached.
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        groups = new ArrayList<>();
        adapter = new ItemAdapter(requireContext(), groups);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        // Carica la prima pagina
        loadNextPage();

        // Listener di scroll
        ((RecyclerView) binding.recyclerView).addOnScrollListener(new ScrollListener(1, this));

        // Filtro di ricerca
        ((EditText) binding.searchView).addTextChangedListener(new FilterTextWatcher(3, this));
    }

    /**
     * Reads the next page of up to ten groups, starting at offset and ordered by load_plants
     * descending, and appends them to groups.
     */
    public void loadNextPage() {
        loading = true;
        ArrayList list = new ArrayList<>();
        SQLiteDatabase db = DatabaseProvider.getDatabase(requireContext());
        // SQLite reads "offset,10" as skip offset rows, then take 10; offset 20 gives "20,10",
        // which returns rows 21 to 30.
        String limit = offset + ",10";
        Cursor cursor = db.query(
                "points_group", // table name
                PointGroupDao.COLUMNS, // columns
                "", // selection
                new String[]{}, // selection args
                null, // group by
                null, // having
                "load_plants DESC",
                limit
        );
        while (cursor.moveToNext()) {
            list.add(PointGroupDao.fromCursor(cursor));
        }
        cursor.close();
        // An empty page changes nothing: offset stays put, so a later call asks for the same rows
        // again.
        if (!list.isEmpty()) {
            for (PointGroup pointGroup : (ArrayList<PointGroup>) list) {
                groups.add(new PointGroupItem(pointGroup.getAddress(), pointGroup.getConnections(), pointGroup.getLoad_plants()));
            }
            adapter.notifyDataSetChanged();
            // Advances by a full 10 even when fewer rows came back; for example, 4 rows at offset
            // 20 still move offset to 30.
            offset += 10;
        }
        loading = false;
    }


}
