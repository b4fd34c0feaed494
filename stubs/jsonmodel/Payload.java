// Stands in for the datatransport event payload that the JSON encoder writes.
package jsonmodel;

public class Payload {
}
