// Stands in for the UMP SDK's internal consent loader.
package support;

public final class ConsentLoader {
    public final ConsentStore store;
    public final Object module;
    public final RequestManager requestManager;

    public ConsentLoader(ConsentStore store, Object module, RequestManager requestManager) {
        this.store = store;
        this.module = module;
        this.requestManager = requestManager;
    }
}
