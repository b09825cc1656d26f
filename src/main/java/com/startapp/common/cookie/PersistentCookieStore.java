/*
 * Cookie store that answers every lookup from an in-memory JDK store and mirrors each added cookie
 * as a JSON string in the private "cookies" preferences. The constructor refills the in-memory
 * store from those strings, so a new instance built later still holds the earlier cookies. add
 * writes the copy, and remove and removeAll drop copies before changing memory. Expiry is saved as
 * an absolute time in milliseconds and turned back into seconds left on load.
 */
package com.startapp.common.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtil;

/**
 * A cookie store kept in the context's SharedPreferences: lookups go to the JDK's in-memory
 * store, and a copy of each cookie in the preferences loads it back into every new store.
 */
public class PersistentCookieStore implements CookieStore {

    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences preferences;

    public PersistentCookieStore(Context context) {
        preferences = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        // A malformed entry (bad JSON or a missing required field) throws JSONException and is
        // skipped, and the remaining entries still load.
        for (Object saved : preferences.getAll().values()) {
            try {
                JSONObject json = new JSONObject((String) saved);
                HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
                // add leaves out keys whose value is null, so the null fallback of optString
                // brings a missing domain or path back as null.
                cookie.setDomain(json.optString("domain", null));
                cookie.setPath(json.optString("path", null));
                cookie.setVersion(json.getInt("version"));
                cookie.setSecure(json.getBoolean("secure"));
                // A session cookie (-1) stays one; any other keeps the time it had left.
                long expires = json.getLong("expires");
                // For example, an expiry 90 000 ms from now gives a max-age of 90 s, while a time
                // already past clamps to 0, which HttpCookie.hasExpired reports as expired.
                cookie.setMaxAge(expires == -1 ? -1
                        : Math.max(0, (expires - System.currentTimeMillis()) / 1000));
                // An entry saved from an add with a null URI has no "uri" key and is restored
                // under null again.
                store.add(json.has("uri") ? URI.create(json.getString("uri")) : null, cookie);
            } catch (JSONException ignored) {
            }
        }
    }

    /** One copy per cookie: the JDK's store tells cookies apart by name, domain and path. */
    private static String key(HttpCookie cookie) {
        // For example, cookie "SID" with no domain or path gives "sid;null;null", so adding it
        // again overwrites that one saved copy.
        return cookie.getName().toLowerCase() + ";" + cookie.getDomain() + ";" + cookie.getPath();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        JSONObject json = new JSONObject();
        JsonUtil.put(json, "uri", uri == null ? null : uri.toString());
        JsonUtil.put(json, "name", cookie.getName());
        JsonUtil.put(json, "value", cookie.getValue());
        JsonUtil.put(json, "domain", cookie.getDomain());
        JsonUtil.put(json, "path", cookie.getPath());
        JsonUtil.put(json, "version", cookie.getVersion());
        JsonUtil.put(json, "secure", cookie.getSecure());
        // Stored as absolute milliseconds so the time left can be recomputed on load; a max-age of
        // 3600 saved at time t gives t + 3 600 000.
        JsonUtil.put(json, "expires", cookie.getMaxAge() == -1 ? -1
                : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        // apply writes to disk in the background, but the shared in-memory preferences change at
        // once, so a store built right after in this process reads the copy.
        preferences.edit().putString(key(cookie), json.toString()).apply();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The saved copy is removed before the in-memory result is known, so it goes even when the
        // JDK store held no match.
        preferences.edit().remove(key(cookie)).apply();
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // clear wipes every entry of the "cookies" preferences, not only the ones this instance
        // loaded.
        preferences.edit().clear().apply();
        return store.removeAll();
    }
}
