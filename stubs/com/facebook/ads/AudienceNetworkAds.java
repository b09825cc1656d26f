// Stand-in for the Audience Network ad SDK, which is not served here: the members the app calls, no ads.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing in this stub, while the SDK's initialize starts the Audience Network SDK.
     */
    public static void initialize(Context context) {
    }
}
