// Stand-in for the Audience Network ad SDK, which is not served here: the members the app calls, no ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain, empty banner view. */
public class AdView extends View implements Ad {
    /**
     * Placement id and size are ignored, and loadAd and destroy do nothing, so this stub never
     * requests or shows an ad, unlike the SDK's banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
