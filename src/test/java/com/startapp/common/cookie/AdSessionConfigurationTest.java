/*
 * Tests the ad session configuration's owner rules and JSON form, and its cookie path. Cookies put
 * into the cookie manager must persist through PersistentCookieStore, so a manager from a second
 * initCookieManager still applies them to a connection. They are filtered by host and joined into
 * one Cookie header.
 */
package com.startapp.common.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Owner;

/** The ad session's configuration and its persistent cookies. */
@RunWith(RobolectricTestRunner.class)
public class AdSessionConfigurationTest {

    @Test
    public void configurationStoresOwnersAndWritesThemToJson() throws Exception {
        // A null video-events owner is accepted and written as NONE, and
        // isolateVerificationScripts defaults to false.
        AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE, null);
        assertTrue(config.isImpressionOwnerNative());
        assertFalse(config.isVideoEventsOwnerNative());
        JSONObject json = config.toJson();
        assertEquals("NATIVE", json.getString("impressionOwner"));
        assertEquals("NONE", json.getString("videoEventsOwner"));
        assertFalse(json.getBoolean("isolateVerificationScripts"));

        config = AdSessionConfiguration.createAdSessionConfiguration(Owner.JAVASCRIPT, Owner.NATIVE);
        assertFalse(config.isImpressionOwnerNative());
        assertTrue(config.isVideoEventsOwnerNative());
    }

    @Test
    public void impressionOwnerMustBeGivenAndNotNone() {
        IllegalArgumentException nullOwner = assertThrows(IllegalArgumentException.class,
                () -> AdSessionConfiguration.createAdSessionConfiguration(null, Owner.NATIVE));
        assertEquals("Impression owner is null", nullOwner.getMessage());
        // NONE as impression owner is refused with the same exception type.
        assertThrows(IllegalArgumentException.class,
                () -> AdSessionConfiguration.createAdSessionConfiguration(Owner.NONE, Owner.NATIVE));
    }

    /** The only test that starts the cookie manager, so it is unset when this one begins. */
    @Test
    public void storedCookiesSurviveANewCookieManagerAndGoIntoOneHeader() throws Exception {
        String url = "http://ads.example/scripts/verify.js";
        // openConnection does not connect, so request properties can be set and read without any
        // network.
        HttpURLConnection before = (HttpURLConnection) new URL(url).openConnection();
        AdSessionConfiguration.applyCookies(before, url);
        // Before initCookieManager, applyCookies sets no Cookie header.
        assertNull(before.getRequestProperty("Cookie"));

        Context context = RuntimeEnvironment.getApplication();
        AdSessionConfiguration.initCookieManager(context);
        // These Set-Cookie headers store a=1 and b=2 for ads.example and c=3 for other.example.
        AdSessionConfiguration.getCookieManager().put(URI.create("http://ads.example/"),
                Collections.singletonMap("Set-Cookie", Arrays.asList("a=1", "b=2")));
        AdSessionConfiguration.getCookieManager().put(URI.create("http://other.example/"),
                Collections.singletonMap("Set-Cookie", Arrays.asList("c=3")));

        // The second init must find the cookies saved in the preferences, as the test name
        // requires.
        AdSessionConfiguration.initCookieManager(context);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        AdSessionConfiguration.applyCookies(connection, url);
        List<String> header = connection.getRequestProperties().get("Cookie");
        // One header value joins both ads.example cookies with "; ", and c=3 is left out because
        // its host differs.
        assertEquals(1, header.size());
        // Comparing as sets ignores cookie order.
        assertEquals(new HashSet<>(Arrays.asList("a=1", "b=2")),
                new HashSet<>(Arrays.asList(header.get(0).split("; "))));
    }
}
