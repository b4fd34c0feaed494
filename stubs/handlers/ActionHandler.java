// Stands in for the UMP SDK's JavaScript action handler.
package handlers;

import org.json.JSONObject;

public interface ActionHandler {
    boolean handleAction(String action, JSONObject args);
}
