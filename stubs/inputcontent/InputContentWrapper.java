// Stands in for androidx.core's InputContentInfoCompat.InputContentInfoCompatApi25Impl (package-private there).
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Only builds the info; there are no accessors and no requestPermission.
 */
public final class InputContentWrapper {
    public final InputContentInfo info;

    public InputContentWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
