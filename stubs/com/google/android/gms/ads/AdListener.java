// Stand-in for the ad service's listener (not served). No ad ever loads here, so onAdLoaded is
// never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
