/*
 * Handles the box dialog's buttons in two modes chosen by kind. Kind 2 reads each open, undeleted
 * box from boxs, joins it with its point and plant count into BoxListItems, and shows them in a
 * screen-wide dialog whose taps go back to the fragment as ItemClickListener. Any other kind
 * creates a box for the fragment's point, named after the point's subject and box count, and then
 * calls showBoxDialog.
 */
package callback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.BoxListItem;
import adapter.ItemAdapter;
import common.PointDao;
import dao.BoxDao;
import db.DatabaseProvider;
import it.fenletec.censimento.model.Box;
import it.fenletec.censimento.model.Point;
import it.fenletec.censimento.view.PlantFragment;
import logging.Logger;

/** The box dialog's buttons: 2 lists every open box, 3 creates a box at the plant's point. */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    private final PlantFragment fragment;
    private final int kind;

    public DialogButtonListener(PlantFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Context context = fragment.requireContext();
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (kind == 2) {
            ArrayList<BoxListItem> boxes = new ArrayList<>();
            // closed = 0 together with a null delete_date keeps only open boxes; ordering by id
            // lists them in creation order.
            try (Cursor cursor = db.query("boxs", BoxDao.COLUMNS, "closed = 0 AND delete_date IS NULL", null,
                    null, null, "id")) {
                while (cursor.moveToNext()) {
                    Box box = BoxDao.fromCursor(cursor);
                    // Each box costs one point query and one plant query, and its point_id must
                    // exist in points, since findById yields null otherwise.
                    Point point = PointDao.findById(context, String.valueOf(box.getPoint_id()));
                    boxes.add(new BoxListItem(box.getCode(), point.getConnection_subject(), box.getClosed(),
                            point.getAddress(), point.getAddress_number(), point.getLocality(), point.getZip_code(),
                            point.getFraction(), BoxDao.getPlants(context, box.getId()).size()));
                }
            }
            View layout = fragment.getLayoutInflater().inflate(it.fenletec.censimento.R.layout.dialog_box_layout, null);
            RecyclerView list = layout.findViewById(it.fenletec.censimento.R.id.recyclerViewBoxListDialog);
            list.setLayoutManager(new LinearLayoutManager(context));
            // The fragment is the click listener, so tapping a box row hands that box's code to
            // the fragment.
            list.setAdapter(new ItemAdapter(boxes, fragment, 0));
            fragment.dialog = new AlertDialog.Builder(context).setTitle("Tutte le cassette").setView(layout).create();
            // Sets the dialog window to the screen's width when it is shown (see
            // DialogShowListener).
            fragment.dialog.setOnShowListener(new DialogShowListener(fragment, 1));
            fragment.dialog.show();
        } else {
            Point point = PointDao.findById(context, fragment.pointId);
            // Counts every box of the point, closed or deleted included, so the numbering keeps
            // growing: a point with 2 boxes gets suffix 3.
            long count = DatabaseUtils.queryNumEntries(db, "boxs", "point_id = ?", new String[]{fragment.pointId});
            // E.g. subject "S" with two existing boxes gives "S-3".
            String code = point.getConnection_subject() + "-" + (count + 1);
            // Bound arguments carry the code and id; closed starts at 0, so the open-box query
            // lists the new box.
            db.execSQL("INSERT INTO boxs (code, point_id, closed) VALUES (?, ?, 0)", new Object[]{code, fragment.pointId});
            Logger.log("Generic", "Cassetta creata " + code);
            fragment.showBoxDialog();
        }
    }
}
