/*
 * A final subclass of l0_2 whose constructor takes a flag and two ints.
 */
package billing.data;

import com.google.android.gms.internal.play_billing.l0_2;

public final class RefundEvent extends l0_2 {
    public RefundEvent(boolean flag, int first, int second) {
    }
}
