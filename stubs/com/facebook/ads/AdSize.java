// Stand-in for the Audience Network ad SDK, which is not served here: the members the app calls, no ads.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
