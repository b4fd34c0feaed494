// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.MediaContent).
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
