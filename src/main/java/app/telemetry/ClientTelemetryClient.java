/*
 * Builds one static API descriptor named "ClientTelemetry.API" at class load and passes it to
 * every instance; sendTelemetry packs the given n_2 data into a j_2 request and submits it through
 * c with the value 2.
 */
package app.telemetry;

import android.content.Context;

import m2.x_2;

import n4.m_2;

import t7.r_2;

import v3.e_2;
import v3.f_2;

import w3.j_2;

import x3.n_2;
import x3.o_2;

public final class ClientTelemetryClient extends f_2
{
    public static final g.d_2 API;

    public ClientTelemetryClient(Context context) {
        super(context, API, o_2.c, e_2.b);
    }

    public final m_2 sendTelemetry(n_2 data) {
        j_2 builder = new j_2();
        builder.b = new u3.d_2[]{r_2.u};
        builder.c = false;
        builder.e = new j2.f_2(21, data);
        return c(2, builder.b());
    }

    static
    {
        x_2 clientKey = new x_2();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder(0);
        API = new g.d_2("ClientTelemetry.API", clientBuilder, clientKey);
    }
}
