// Stand-in for the unidentified library callback that ui.about.NoOpListener implements.
package events;

public interface EventListener {
    void onEvent();
}
