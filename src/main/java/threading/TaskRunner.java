/*
 * Holds one lazily created TaskRunner for the whole process and passes each call straight to its
 * own TaskExecutor. Every caller of getInstance therefore shares one background pool and one
 * main-thread handler.
 */
package threading;

import app.adapters.ExecutorBase;

public final class TaskRunner extends ExecutorBase {

    public static volatile TaskRunner instance;
    public final TaskExecutor taskExecutor;
    public static final RunnerConfig defaultConfig = new RunnerConfig(1);

    public TaskRunner() {
        super(2);
        this.taskExecutor = new TaskExecutor();
    }

    //Get Instance of TaskRunner
    public static TaskRunner getInstance() {
        // Fast path without locking once the volatile field is set.
        if (instance != null) {
            return instance;
        } else {
            // Rechecks under the class lock so two first callers cannot each build a runner with
            // its own thread pool.
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner();
                }
            }
        }
        return instance;
    }

    public final void executeBackground(Runnable runnable) {
        this.taskExecutor.executeBackground(runnable);
    }

    public final boolean isMainThread() {
        return this.taskExecutor.isMainThread();
    }

    public final void postToMainThread(Runnable runnable) {
        this.taskExecutor.postToMainThread(runnable);
    }
}
