/*
 * Stores the referrer string from a broadcast's referrer extra under the key referral_id through
 * AppUtils.saveString and logs it as an event. A null or empty referrer is ignored, and any
 * exception is printed and kept from propagating out of onReceive.
 */
package com.bralavex.lovephotoframes.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralavex.lovephotoframes.util.common.AppUtils;

public class ReferralReceiver
        extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.logDebug("ReferralReceiver",
                "onReceive: BroadCastReceviced");
        try {
            String referrer = intent.getStringExtra("referrer");
            if (referrer != null && !referrer.equals("")) {
                AppUtils.saveString(context, "referral_id", referrer);
                AppUtils.logEvent("ReferralReceiver", referrer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
