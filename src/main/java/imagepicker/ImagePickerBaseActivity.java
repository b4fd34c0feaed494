package imagepicker;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.adapters.ActivityHost;

import com.milera.colordetector.AppOpenAds.MyApplication;

import listeners.SearchQueryListener;

import java.io.FileNotFoundException;

/**
 * Base for screens that pick an image. Subclasses receive the chosen image through onImagePicked.
 */
public abstract class ImagePickerBaseActivity extends ActivityHost {

    public final ActivityResultLauncher<Intent> pickMultipleImagesLauncher;

    /**
     * The launcher is registered during construction, because result launchers must be registered
     * before the activity starts.
     */
    public ImagePickerBaseActivity() {
        super();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.pickMultipleImagesLauncher = registerForResult(new SearchQueryListener((Object) this), contract);
    }

    /**
     * Opens the system picker for an image from external storage.
     */
    public final void openGallery() {
        MyApplication.isSelectingFile = true;
        final Intent galleryIntent =
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picker's result is delivered to the SearchQueryListener registered in the
        // constructor.
        pickMultipleImagesLauncher.launch(galleryIntent);
    }

    public abstract void onImagePicked(Uri imageUri) throws FileNotFoundException;
}
