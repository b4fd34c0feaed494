/*
 * Supplies the fixed details its i_2 superclass asks for when binding to the telemetry service:
 * the start action, the interface descriptor, a connection bundle with an optional "api" string,
 * and the conversion of the returned binder into a ClientTelemetryServiceProxy.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import t7.r_2;

import w3.h_2;

import x3.f_2;
import x3.i_2;
import x3.o_2;

public final class ClientTelemetryServiceClient extends i_2
{
	public final o_2 cipherHelper;

	public ClientTelemetryServiceClient(Context context, Looper looper, f_2 clientRequest, o_2 cipherHelper, w3.c_2 callback, h_2 listener)
	{
		super(context, looper, 270, clientRequest, callback, listener);
		this.cipherHelper = cipherHelper;
	}

	@Override
	public final Bundle n()
	{
		o_2 helper = cipherHelper;
		// Throws NullPointerException when cipherHelper is null, before any bundle is built.
		helper.getClass();
		Bundle bundle = new Bundle();
		String api = helper.b;

		if (api != null)
			bundle.putString("api", api);

		return bundle;
	}

	@Override
	public final String r()
	{
		return "com.google.android.gms.common.telemetry.service.START";
	}

	@Override
	public final boolean s()
	{
		return true;
	}

	@Override
	public final int h()
	{
		return 203400000;
	}

	@Override
	public final u3.d_2[] l()
	{
		return r_2.v;
	}

	@Override
	public final String q()
	{
		// Must equal the descriptor queried in j and the one passed by
		// ClientTelemetryServiceProxy.
		return "com.google.android.gms.common.internal.service.IClientTelemetryService";
	}

	@Override
	public final IInterface j(IBinder iBinder)
	{
		if (iBinder == null)
			return null;

		IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");

		// A local object already of the proxy type is reused; otherwise a new proxy wraps the
		// remote binder.
		if (iInterface instanceof ClientTelemetryServiceProxy)
			return (ClientTelemetryServiceProxy) iInterface;

		return new ClientTelemetryServiceProxy(iBinder);
	}
}
