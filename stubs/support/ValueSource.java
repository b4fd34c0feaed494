// Stands in for a UMP SDK internal provider.
package support;

public interface ValueSource {
    Object get();
}
