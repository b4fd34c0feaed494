// Stands in for the Mobile Ads SDK's internal SignalGeneratorImpl: the context and client its signals are reported with.
package signals;

import android.content.Context;

public class SignalGenerator {
    public Context signalContext;
    public Object signalClient;
}
