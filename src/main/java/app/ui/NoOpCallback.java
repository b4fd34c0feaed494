package app.ui;

import actions.Action;

/**
 * Holds a target but run does nothing; the int argument is discarded.
 */
public final class NoOpCallback implements Action {
    public final Object target;

    public NoOpCallback(int i, Object obj) {
        this.target = obj;
    }

    @Override // actions.Action
    public final void run() {
    }
}
