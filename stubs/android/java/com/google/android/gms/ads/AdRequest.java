/*
 * A plain stand-in for Google Mobile Ads' AdRequest, written for this project (it is not the
 * original library). It only holds the test device ids it was built with.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    /** Test device id of an emulator. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private final List<String> mTestDevices;

    private AdRequest(List<String> testDevices) {
        mTestDevices = testDevices;
    }

    public static class Builder {

        private final List<String> mTestDevices = new ArrayList<String>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<String>(mTestDevices));
        }
    }
}
