// Stands in for datatransport's TransportBackend.
package transport;

public interface TransportBackend {
}
