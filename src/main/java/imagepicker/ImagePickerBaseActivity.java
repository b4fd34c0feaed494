/*
 * Base activity for screens that pick one image from the gallery. openGallery sets
 * MyApplication.isSelectingFile and fires an ACTION_PICK intent, and the launcher registered in
 * the constructor hands the chosen URI to the subclass's onImagePicked. Only RESULT_OK results
 * reach the subclass.
 */
package imagepicker;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import com.milera.colordetector.AppOpenAds.MyApplication;


import java.io.FileNotFoundException;

public abstract class ImagePickerBaseActivity extends AppCompatActivity {

    public final ActivityResultLauncher<Intent> pickMultipleImagesLauncher;

    public ImagePickerBaseActivity() {
        super();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registering in the constructor meets the AndroidX rule that result launchers must be
        // registered before the activity reaches STARTED.
        this.pickMultipleImagesLauncher = registerForActivityResult(contract, result -> {
            if (result.getResultCode() == RESULT_OK) {
                try {
                    onImagePicked(result.getData().getData());
                } catch (FileNotFoundException e) {
                    // A FileNotFoundException from the subclass is only printed, so a failed open
                    // leaves the screen running.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the system picker for an image from external storage.
     */
    public final void openGallery() {
        MyApplication.isSelectingFile = true;
        final Intent galleryIntent =
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picker's result is delivered to the callback registered in the constructor.
        pickMultipleImagesLauncher.launch(galleryIntent);
    }

    public abstract void onImagePicked(Uri imageUri) throws FileNotFoundException;
}
