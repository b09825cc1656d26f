package com.startapp.common.cookie;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Checks;
import unnamed.JsonUtil;
import unnamed.Owner;

/**
 * This class represents configuration of this type of ad session
 */
public final class AdSessionConfiguration {


    private final Owner impressionOwner;
    private final Owner videoEventsOwner;
    private final boolean isolateVerificationScripts;

    private static CookieManager cookieManager;

    private AdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner) {
        this.impressionOwner = impressionOwner;
        // A null owner is stored as Owner.NONE, so toJson never writes null here.
        if (videoEventsOwner == null) {
            this.videoEventsOwner = Owner.NONE;
        } else {
            this.videoEventsOwner = videoEventsOwner;
        }
        // Every instance serializes this as false.
        isolateVerificationScripts = false;
    }

    /**
     * Create a new AdSessionConfiguration for a session
     *
     * @param impressionOwner        Party responsible for the definition of the impression creation point
     * @param videoEventsOwner       Party responsible for sending video events,
     *                               null is stored as Owner.NONE.
     * @return the new AdSessionConfiguration object
     */
    public static AdSessionConfiguration createAdSessionConfiguration(
            Owner impressionOwner, Owner videoEventsOwner )
    {
        // Null is rejected before equals runs, so the NONE check below cannot hit a null owner.
        Checks.checkNotNull(impressionOwner, "Impression owner is null");

        if (impressionOwner.equals(Owner.NONE)) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        return new AdSessionConfiguration(impressionOwner, videoEventsOwner);
    }

    /**
     * This method determines if the impression owner of this session is native
     *
     * @return        Returns true if the impression owner of this session is Owner.NATIVE
     */
    public final boolean isImpressionOwnerNative() {
        return (Owner.NATIVE == impressionOwner);
    }

    public final boolean isVideoEventsOwnerNative() {
        return (Owner.NATIVE == videoEventsOwner);
    }

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        JsonUtil.put(jsonObject, "impressionOwner", impressionOwner);
        JsonUtil.put(jsonObject, "videoEventsOwner", videoEventsOwner);
        JsonUtil.put(jsonObject, "isolateVerificationScripts", isolateVerificationScripts);

        return jsonObject;
    }

    /***
     *
     * @param context    - the context for the persistent cookie store
     */
    public static void initCookieManager(Context context){
        // Each call replaces the shared manager, and ACCEPT_ALL stores cookies from any domain.
        cookieManager = new CookieManager(new PersistentCookieStore(context), CookiePolicy.ACCEPT_ALL);
    }

    /***
     * This function applies the cookies to the HttpURLConnection
     * @param urlConnection - the connection to apply the cookies to
     * @param verificationScriptsUrl - the url the cookies are looked up for
     * @throws IOException if the cookie manager fails to read the cookies
     */
    public static void applyCookies(HttpURLConnection urlConnection, String verificationScriptsUrl) throws IOException{
        // Until initCookieManager has run, no cookies are added and nothing signals it.
        if (cookieManager == null)
            return;
        // URI.create throws an unchecked IllegalArgumentException for a malformed URL, and the
        // lookup uses the connection's current request headers.
        Map<String, List<String>> cookieHeaders = cookieManager.get(URI.create(verificationScriptsUrl), urlConnection.getRequestProperties());
        if (cookieHeaders != null && cookieHeaders.size() > 0) {
            List<String> cookies = cookieHeaders.get("Cookie");
            if (cookies.size() > 0) {
                // All cookies go into one header value, so ["a=1", "b=2"] becomes "a=1; b=2".
                // HttpURLConnection only accepts this before it connects.
                urlConnection.addRequestProperty("Cookie", TextUtils.join("; ", cookies));
            }
        }
    }

    /**
     * Returns null before initCookieManager is called.
     */
    public static CookieManager getCookieManager(){
        return cookieManager;
    }

}
