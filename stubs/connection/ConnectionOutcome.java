// Stands in for Play services' ConnectionResult.
package connection;

/**
 * Holds no error code or resolution, unlike ConnectionResult.
 */
public class ConnectionOutcome {
}
