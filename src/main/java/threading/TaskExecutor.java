/*
 * Runs Runnables either on a fixed pool of four background threads or on the Android main thread.
 * executeBackground hands work to the pool. postToMainThread builds one Handler on the main looper
 * the first time it is called and then posts through it. That handler is the only state built
 * lazily and shared between threads.
 */
package threading;

import app.adapters.ExecutorBase;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor extends ExecutorBase {

    /**
     * Guards only the one-time creation of mainHandler.
     */
    public final Object lock;
    public final ExecutorService executorService;
    public volatile Handler mainHandler;

    public TaskExecutor() {
        super(2);
        this.lock = new Object();
        // The pool keeps four threads, and tasks submitted while all four are busy wait in the
        // pool's unbounded queue.
        this.executorService = Executors.newFixedThreadPool(4, new ExecutorThreadFactory(this));
    }

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return AsyncHandlerFactory.create(looper);
        } else {
            // Fallback for API < 28
            try {
                // Below API 28 the hidden three-argument constructor is called by reflection with
                // true as its last argument; if that constructor is missing, unreachable or
                // throws, a plain Handler on the same looper is returned instead.
                return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(looper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
                return new Handler(looper);
            } catch (InvocationTargetException unused) {
                return new Handler(looper);
            }
        }

    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        // Double-checked creation: the second null test under the lock lets a thread that lost the
        // race reuse the handler the winner built, and volatile makes that finished handler
        // visible to threads that skip the lock.
        if (this.mainHandler == null) {
            synchronized (this.lock) {
                if (this.mainHandler == null) {
                    this.mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        this.mainHandler.post(runnable);
    }

    public final void executeBackground(Runnable runnable) {
        this.executorService.execute(runnable);
    }
}
