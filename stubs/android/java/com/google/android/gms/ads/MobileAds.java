/*
 * A plain stand-in for Google Mobile Ads' MobileAds, written for this project (it is not the
 * original library). There is no ad service to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to start: no ad service is used. */
    public static void initialize(Context context, String applicationCode) {
    }
}
