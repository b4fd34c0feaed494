// Stands in for play-services-appset's AppSetIdClient implementation: the client it falls back to when Play services fails.
package appset;

import com.google.android.gms.tasks.Task;

public abstract class AppSetClient {
    public AppSetClient fallback;

    public abstract Task getAppSetIdInfo();
}
