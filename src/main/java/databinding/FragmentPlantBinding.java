/*
 * Groups the plant screen's views for the fragment and its listeners. ActionClickListener sets
 * addToBox's label after taking a plant out of a box, buttonMap is the maps button, and the seven
 * text views hold the plant's details.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public class FragmentPlantBinding {
    public final Button addToBox;
    public final ImageView buttonMap;
    public final TextView contract, name, notes, phone, phone2, plantCode, serialNumber;

    public FragmentPlantBinding(NestedScrollView root, Button addToBox, ImageView buttonMap, TextView contract,
                                TextView name, TextView notes, TextView phone, TextView phone2, TextView plantCode,
                                TextView serialNumber) {
        this.addToBox = addToBox;
        this.buttonMap = buttonMap;
        this.contract = contract;
        this.name = name;
        this.notes = notes;
        this.phone = phone;
        this.phone2 = phone2;
        this.plantCode = plantCode;
        this.serialNumber = serialNumber;
    }
}
