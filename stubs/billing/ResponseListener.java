// Stands in for the Play Billing internal listener of a service call.
package billing;

public interface ResponseListener {
}
