/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which no registry here serves.
 * It serves no ads and asks no network, so a request carries nothing: test devices change nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
