// Stands in for Material's BaseTransientBottomBar dismiss dispatch (protected there), told when a swipe dismissed the bar.
package bars;

public interface DismissCallback {
    void onDismiss(int event);
}
