// Stands in for the UMP SDK's internal request manager.
package support;

public final class RequestManager {
}
