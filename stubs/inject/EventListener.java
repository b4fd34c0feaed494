// Stands in for javax.inject.Provider (as the datatransport Dagger factories use it).
package inject;

public interface EventListener {
    Object get();
}
