// Stands in for an R8-merged Play Billing lambda (kind 13: posted on disconnect; the stand-in has nothing to notify).
package runnables;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
