// Stands in for an unidentified library interface AppHelper implements (no method known).
package tasks;

public interface Completable {
}
