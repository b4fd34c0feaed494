// Stands in for Play services' BaseGmsClient.BaseOnConnectionFailedListener.
package adclient;

import connection.ConnectionOutcome;

public interface AdLoadCallback {
    void dispatch(ConnectionOutcome result);
}
