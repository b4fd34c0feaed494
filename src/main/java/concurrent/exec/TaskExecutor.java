/*
 * An Executor that forwards each runnable in one of three ways, chosen by the kind fixed at
 * construction.
 */
package concurrent.exec;

import android.os.Handler;

import runnable.RunnableWrapper;

import app.adapters.AppHelper;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    /**
     * 0 posts to the Handler held in AppHelper.secondary, 1 wraps the runnable in
     * RunnableWrapper(12, ...) for another Executor, and any other value posts straight to a
     * Handler.
     */
    public final int kind;
    /**
     * Its runtime type must match kind (AppHelper for 0, Executor for 1, Handler otherwise), or
     * execute throws ClassCastException.
     */
    public final Object target;

    public TaskExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((Handler) ((AppHelper) this.target).secondary).post(runnable);
                return;
            case 1:
                ((Executor) this.target).execute(new RunnableWrapper(12, runnable));
                return;
            default:
                ((Handler) this.target).post(runnable);
                return;
        }
    }
}
