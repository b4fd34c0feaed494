/*
 * Abstract callback with release, start and stop hooks that subclasses implement.
 */
package audio.offload;

public abstract class OffloadCallback
{
  public abstract void onRelease();
  public abstract void onStart();
  public abstract void onStop();
}
