/*
 * Abstract service-side binder base that implements the same remote interface, with a transaction
 * code constant of 0.
 */
package remote;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteInterface, IInterface {

    public static final int transactionCode = 0;
}
