// Stands in for work-runtime's WorkManagerTaskExecutor main-thread executor: posts to the owner's main-thread Handler.
package taskexec;

import android.os.Handler;
import app.adapters.AppHelper;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private final int kind;
    private final AppHelper owner;

    public MainThreadExecutor(int kind, AppHelper owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void execute(Runnable command) {
        ((Handler) owner.secondary).post(command);
    }
}
