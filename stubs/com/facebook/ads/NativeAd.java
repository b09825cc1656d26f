// Stand-in for the Audience Network ad SDK, which is not served here: the members the app calls, no ads.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    /**
     * The context and placement id are ignored, and this stub has no loading methods, unlike the
     * SDK's NativeAd.
     */
    public NativeAd(Context context, String placementId) {
    }
}
