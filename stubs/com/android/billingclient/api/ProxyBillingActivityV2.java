// Stand-in for Google Play Billing (com.android.billingclient.api.ProxyBillingActivityV2): hands a billing dialog's result to its receiver.
package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

public class ProxyBillingActivityV2 extends ComponentActivity {
    public ResultReceiver resultReceiver;
}
