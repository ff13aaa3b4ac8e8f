// Stand-in for the ad service's banner view (not served, and no ad server is reachable here):
// a blank view that takes a request and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, unlike the real AdView, which fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
