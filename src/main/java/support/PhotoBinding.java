/*
 * Holds two views of a photo screen, the image container and the image view, in final fields.
 */
package support;

import android.view.View;

public class PhotoBinding {
    public final View imageLayout;
    public final View imageView;

    public PhotoBinding(View root, View desc, View imageLayout, View imageView) {
        this.imageLayout = imageLayout;
        this.imageView = imageView;
    }
}
