// Stands in for dagger's InstanceFactory: hands out the one instance it was built with.
package providers;

public final class InstanceProvider {
    private final Object instance;

    /**
     * No null check, unlike dagger's InstanceFactory.create, which rejects null.
     */
    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    public Object get() {
        return instance;
    }
}
