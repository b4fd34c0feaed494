/*
 * Holds three offload flags, copied from an OffloadSupport or set directly on the public fields.
 * build checks that the flags agree with each other and then passes this object to a new kk1.
 */
package audio.offload;

import com.google.android.gms.internal.ads.kk1;

import playback.OffloadSupport;

public final class OffloadAttributes
{
  public boolean formatSupported;
  public boolean offloadGapless;
  public boolean offloadRequested;

  public OffloadAttributes(final OffloadSupport settings)
  {
    this.formatSupported = settings.formatSupported;
    this.offloadRequested = settings.offloadRequested;
    this.offloadGapless = settings.offloadGapless;
  }

  public OffloadAttributes()
  {
  }

  public final kk1 build()
  {
    // The secondary flags are only allowed when the format is supported. For example,
    // formatSupported=false with offloadGapless=true throws here.
    if (!this.formatSupported && (this.offloadRequested || this.offloadGapless))
      throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");

    return new kk1(this);
  }
}
