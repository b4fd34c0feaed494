// Stands in for the UMP SDK's storage-key resolver: maps a key to the preference file that holds it.
package prefs;

import android.app.Application;
import android.text.TextUtils;

public final class KeyResolver {
    private KeyResolver() {}

    /** Returns null for an empty key; other keys live in the app's default preference file. */
    public static Entry resolve(Application application, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return new Entry(application.getPackageName() + "_preferences", key);
    }

    public static final class Entry {
        public final String fileName;
        public final String key;

        Entry(String fileName, String key) {
            this.fileName = fileName;
            this.key = key;
        }
    }
}
