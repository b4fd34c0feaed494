// Stands in for the datatransport log-request payload model that AppHelper.encode writes.
package telemetry;

public class Payload {
}
