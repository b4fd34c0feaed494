// Stands in for androidx.core's ContentInfoCompat.Compat (package-private there).
package view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipInfo {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
