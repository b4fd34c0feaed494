// Stands in for a UMP SDK internal provider with a default value.
package support;

public interface ValueProvider {
    Object get();

    Object getDefault();
}
