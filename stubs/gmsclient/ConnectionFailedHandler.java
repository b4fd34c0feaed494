// Stands in for Play services' GoogleApiClient.OnConnectionFailedListener.
package gmsclient;

import connection.ConnectionOutcome;

public interface ConnectionFailedHandler {
    void onConnectionFailed(ConnectionOutcome result);
}
