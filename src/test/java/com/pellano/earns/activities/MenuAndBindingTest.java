/*
 * Checks the options menu of both CheckBalanceActivity and ReceiveBalanceActivity by clicking each
 * item through the shadow and reading the intent it starts. It also checks that a ButterKnife
 * unbind nulls every bound view and refuses a second call. GiftCardData is set first so the redeem
 * screen has a card to open with.
 */
package com.pellano.earns.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pellano.earns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.GiftCardData;

/** The menu and the view binding of both coin screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndBindingTest {

    /**
     * The rate intent must carry all three flags, so the store opens outside the app's task and
     * leaves no history entry.
     */
    private static final int STORE_FLAGS = Intent.FLAG_ACTIVITY_NO_HISTORY
            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;

    private static Intent click(Activity activity, int item) {
        // clickMenuItem runs the activity's item handler; the intent it started, or null, is then
        // popped.
        shadowOf(activity).clickMenuItem(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuSharesRatesWithFallbackAndOpensPrivacyOnBothScreens() {
        GiftCardData.GiftCardModelView_card_image = "1";
        for (Activity screen : new Activity[] {
                Robolectric.setupActivity(CheckBalanceActivity.class),
                Robolectric.setupActivity(ReceiveBalanceActivity.class)}) {
            assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.privacy_menu));

            Intent chooser = click(screen, R.id.share_menu);
            // Share goes through a chooser that wraps a text/plain ACTION_SEND.
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));

            Intent privacy = click(screen, R.id.privacy_menu);
            assertEquals("Set Your Privacy Police Link", ShadowToast.getTextOfLatestToast());
            assertEquals(Intent.ACTION_VIEW, privacy.getAction());
            assertEquals("https", privacy.getData().getScheme());

            Intent market = click(screen, R.id.rate_app);
            assertEquals(Uri.parse("market://details?id=com.pellano.earns"), market.getData());
            // Masking with STORE_FLAGS lets the intent carry other flags too.
            assertEquals(STORE_FLAGS, market.getFlags() & STORE_FLAGS);

            // No activity handles market://: the store's web page opens instead.
            shadowOf(screen.getApplication()).checkActivities(true);
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.pellano.earns"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            // A registered browser lets the web fallback resolve while checking is on.
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);
            assertEquals(web.getData(), click(screen, R.id.rate_app).getData());
            // Checking is turned off again so the next screen's first rate click resolves without
            // any registration.
            shadowOf(screen.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void unbindClearsTheBoundViewsOnceOnly() {
        GiftCardData.GiftCardModelView_card_image = "2";
        // setup already bound the views, so cardSending already carries its id.
        ReceiveBalanceActivity redeem = Robolectric.setupActivity(ReceiveBalanceActivity.class);
        assertEquals(R.id.cardSending, redeem.cardSending.getId());
        // A second bind returns its own Unbinder, and unbinding it nulls every bound field,
        // including those set at setup.
        Unbinder unbinder = ButterKnife.bind(redeem);
        unbinder.unbind();
        assertNull(redeem.txtCoins);
        assertNull(redeem.txtHoursNumber);
        assertNull(redeem.txtHours);
        assertNull(redeem.txtProgress);
        assertNull(redeem.cardForm);
        assertNull(redeem.cardSending);
        // ButterKnife's generated unbinder throws IllegalStateException when unbind is called
        // twice.
        assertThrows(IllegalStateException.class, unbinder::unbind);

        CheckBalanceActivity balance = Robolectric.setupActivity(CheckBalanceActivity.class);
        assertEquals(R.id.txtCoins, balance.txtCoins.getId());
        unbinder = ButterKnife.bind(balance);
        unbinder.unbind();
        assertNull(balance.txtCoins);
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
