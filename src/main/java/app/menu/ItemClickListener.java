package app.menu;

import android.net.Uri;

/**
 * Receives the image picked from the gallery that the main menu's Image entry opens.
 */
public interface ItemClickListener {
    /**
     * Called with the uri of the image chosen in the gallery.
     */
    void onImagePicked(Uri uri);
}
