// Stands in for an unidentified library interface AppHelper implements (no method known).
package support;

public interface ViewModelSource {
}
