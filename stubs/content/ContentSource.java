// Stands in for androidx.core's InputContentInfoCompat.InputContentInfoCompatImpl (package-private there).
package content;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentSource {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getIconUri();

    void requestPermission();
}
