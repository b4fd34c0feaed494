/*
 * Wraps a service binder, passing its superclass the telemetry service interface descriptor and
 * the value 1.
 */
package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ea;

public final class ClientTelemetryServiceProxy extends ea
{
	public ClientTelemetryServiceProxy(IBinder binder)
	{
		super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
	}
}
