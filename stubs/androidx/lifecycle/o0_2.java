// Stands in for lifecycle-service's ServiceLifecycleDispatcher.DispatchRunnable: hands one event to the registry, once.
package androidx.lifecycle;

public final class o0_2 implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean executed;

    public o0_2(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!executed) {
            registry.handleLifecycleEvent(event);
            executed = true;
        }
    }
}
