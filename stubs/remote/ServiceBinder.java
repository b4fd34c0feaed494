// Stands in for the bound billing service interface a service call is made on.
package remote;

public interface ServiceBinder {
}
