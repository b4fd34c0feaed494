// Stands in for a library listener interface of TaggedWrapper whose role the code does not show (no method is called through it).
package listeners;

public interface TaskListener {
}
