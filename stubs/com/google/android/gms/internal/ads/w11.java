// Stands in for the Mobile Ads SDK's internal copy of Guava's FutureCallback: f = onSuccess, G = onFailure.
package com.google.android.gms.internal.ads;

public interface w11 {
    void f(Object result);

    void G(Throwable t);
}
