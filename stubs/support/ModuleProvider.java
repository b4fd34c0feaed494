// Stands in for a UMP SDK internal provider.
package support;

public interface ModuleProvider {
    Object get();
}
