// Stands in for a Mobile Ads SDK internal object held with a Context and a Uri (role not known).
package com.google.android.gms.internal.ads;

public final class af {
}
