/*
 * One-shot listener: on the first attach it unregisters itself, then asks ViewHelper to request
 * insets for the now-attached view.
 */
package app.input.compat;

import android.view.View;

import viewcompat.ViewHelper;

public final class AttachInsetsListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View attachedView) {
        attachedView.removeOnAttachStateChangeListener(this);
        ViewHelper.requestInsets(attachedView);
    }

    @Override
    public final void onViewDetachedFromWindow(View detachedView) {
    }
}
