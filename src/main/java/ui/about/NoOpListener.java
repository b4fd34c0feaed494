/*
 * An EventListener whose constructor ignores its caller id and whose onEvent does nothing.
 */
package ui.about;

import events.EventListener;

public final class NoOpListener
implements EventListener
{
  public NoOpListener(int callerId)
  {
  }

  @Override
  public final void onEvent()
  {
  }
}
