package callbacks;

import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.milera.colordetector.MainActivity;

import app.adapters.TaggedWrapper;

/**
 * Hears the privacy options form close; an error message, if any, is shown to the user on the
 * main screen of the wrapper.
 */
public final class ConsentResultHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final TaggedWrapper wrapper;

    public ConsentResultHandler(int i, TaggedWrapper taggedWrapper) {
        this.kind = i;
        this.wrapper = taggedWrapper;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            // A null formError means the form closed without an error, so nothing is shown.
            // wrapper.target must be the MainActivity, or the cast throws ClassCastException.
            Toast.makeText((MainActivity) this.wrapper.target, formError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
