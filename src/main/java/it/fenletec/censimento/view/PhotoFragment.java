/*
 * Shows one stored photo from the app's "box-files" folder and lets labels be laid over it.
 * onCreateView inflates the layout and wraps its description text, image container and image view
 * in a PhotoBinding. onViewCreated then resolves the photo name, box code and ids, and loads the
 * plants of the box through BoxDao. It shows the file through a FileProvider content URI and posts
 * a PhotoTouchListener that receives this fragment. addLabel adds text views into the same
 * container, so like onViewCreated it needs the binding that exists only between onCreateView and
 * onDestroyView.
 */
package it.fenletec.censimento.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.PhotoTouchListener;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import callback.LabelClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import dao.BoxDao;

import support.PhotoBinding;

import views.ViewFinder;

/**
 * Shows one stored photo and lets text labels be placed over it. State lives in public fields; any
 * field still unset is filled from the arguments when onViewCreated runs.
 */
public class PhotoFragment extends Fragment {

    /**
     * Created in onCreateView and set back to null in onDestroyView; addLabel dereferences it, so
     * labels can only be added while the view exists.
     */
    public PhotoBinding binding;
    public String photoName;
    public boolean isDynamic;
    public String boxCode;
    public double latitude;
    public double longitude;
    /**
     * Replaced in onViewCreated by the plant list that BoxDao returns for boxId.
     */
    public ArrayList boxes = new ArrayList<>();
    public int boxId =  0;
    public int measureId =  0;

    public boolean isPlants;

    public final HashMap cache = new HashMap<>();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(it.fenletec.censimento.R.layout.fragment_photo, container, false);
        // id always holds the resource being looked up, so when a lookup returns null the
        // exception below names that view; for example, a missing imageLayout reports the
        // imageLayout resource name.
        int id = it.fenletec.censimento.R.id.desc;
        TextView desc = (TextView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.desc);
        if (desc != null) {
            id = it.fenletec.censimento.R.id.imageLayout;
            RelativeLayout imageLayout = (RelativeLayout) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.imageLayout);
            if (imageLayout != null) {
                id = it.fenletec.censimento.R.id.imageView;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, it.fenletec.censimento.R.id.imageView);
                if (imageView != null) {
                    // The inflated layout's root must itself be a RelativeLayout, or this cast
                    // throws ClassCastException.
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new PhotoBinding(root, desc, imageLayout, imageView);
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Values already set on the fields take priority. The argument values are used only when a field
        // is null, empty or 0, so 0 cannot be passed as a real boxId or measureId this way.
        if(this.photoName == null || this.photoName.isEmpty()){
            // requireArguments throws IllegalStateException when the fragment has no arguments
            // Bundle, so arguments are needed unless every field checked here is already set.
            this.photoName = requireArguments().getString("photo_name");
        }
        if(this.boxCode == null || this.boxCode.isEmpty()){
            this.boxCode = requireArguments().getString("boxCode");
        }
        if(this.boxId == 0){
            // Bundle.getLong returns 0 for a missing key, so the field stays 0; the cast keeps
            // only the low 32 bits of a larger long.
            this.boxId = (int) requireArguments().getLong("boxId");
        }
        if(this.measureId == 0){
            this.measureId = (int) requireArguments().getLong("measureId");
        }
        // Unlike the fields above, these two are always overwritten from the arguments.
        this.isDynamic = requireArguments().getBoolean("isDynamic");
        this.isPlants = requireArguments().getBoolean("isPlants");
        // Runs after the boxId fallback above, so it uses whichever boxId won, the preset field or
        // the argument.
        boxes = BoxDao.getPlants(requireContext(), boxId);


        File photo_dir =  requireContext().getExternalFilesDir("box-files");

        // The path is the external folder's path, a slash and photoName; for example, photoName
        // "a.jpg" gives ".../box-files/a.jpg".
        File photo = new File(photo_dir + "/" + this.photoName);

        // getUriForFile throws IllegalArgumentException unless the file lies under a path
        // configured for this authority in the app's FileProvider declaration; the URI is then
        // shown in the image view, and the touch listener is posted so it runs after the view is
        // laid out.
        Uri photoUri = FileProvider.getUriForFile(requireContext(), "it.fenletec.censimento.fileprovider", photo);

        ((ImageView) binding.imageView).setImageURI(photoUri);

        ((ImageView) binding.imageView).post(new PhotoTouchListener(20, this));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references after the superclass has torn the view down, so the fragment
        // does not keep a destroyed hierarchy alive.
        binding = null;
    }

    /**
     * Static helper that takes the fragment explicitly; x and y are used as pixel offsets from the
     * top left of imageLayout.
     */
    public static void addLabel(PhotoFragment fragment, float x, float y, String text) {

        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The float coordinates are truncated, not rounded; x = 12.7 gives a left margin of 12 px.
        textLayoutParams.leftMargin = (int) x;
        textLayoutParams.topMargin = (int) y;

        TextView textView = new TextView(fragment.requireContext());
        textView.setText(text);
        // setTextSize(float) reads the value as scaled pixels, so the label follows the user's
        // font scale.
        textView.setTextSize(20);
        textView.setTextColor(fragment.requireContext().getColor(it.fenletec.censimento.R.color.black));
        textView.setBackgroundColor(fragment.requireContext().getColor(it.fenletec.censimento.R.color.white)); // Puoi rimuovere questa linea se non vuoi lo sfondo bianco
        textView.setLayoutParams(textLayoutParams);

        // Each label gets its own listener that holds its text and its TextView, so a later click
        // refers to this exact label.
        textView.setOnClickListener(new LabelClickListener(fragment, text, textView, 1));

        ((RelativeLayout) fragment.binding.imageLayout).addView(textView);

    }

}
