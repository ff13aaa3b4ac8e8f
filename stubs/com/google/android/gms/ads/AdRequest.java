// Stand-in for the ad service's request (not served): carries nothing, since no ad server is
// reachable here.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
