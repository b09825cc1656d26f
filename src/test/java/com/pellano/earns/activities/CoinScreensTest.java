/*
 * Robolectric tests that walk the coin screens by clicking real views. Robolectric only records
 * startActivity calls, so follow builds each next activity from the recorded intent. Timed
 * behavior (the double back press, the ad's posted load and the 20-second sending phase) runs by
 * advancing the paused main looper. Each test gets fresh preferences, but GiftCardData's static
 * field carries over, so tests set the card themselves.
 */
package com.pellano.earns.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdView;
import com.pellano.earns.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.GiftCardData;

/** The screens as the app chains them, driven by clicks. */
@RunWith(RobolectricTestRunner.class)
public class CoinScreensTest {

    private static void idle(long seconds) {
        // With the paused looper, posted and delayed work runs only when time is advanced here;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the activity that the given one started last, as the system would. */
    private static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each start can be followed
        // once; if none was started, next is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, as a real launch would.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static AlertDialog latestDialog() {
        // The cast works because the unnamed AlertDialog wrapper builds AppCompat dialogs.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // idle(0) lets the dismissal and listener work posted by the click run before the caller
        // checks.
        dialog.getButton(button).performClick();
        idle(0);
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void startTextOpensMainAndSecondBackWithinTwoSecondsExits() {
        DashBoardActivity dash = Robolectric.setupActivity(DashBoardActivity.class);
        dash.findViewById(R.id.StartFreeGiftCardtxt).performClick();
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(MainBaseActivity.class.getName(), next.getComponent().getClassName());
        // The start text must carry CLEAR_TOP, so an existing MainBaseActivity in the task is
        // reused and the screens above it are closed.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        dash.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(dash.isFinishing());
        idle(2);
        dash.onBackPressed(); // the first press is forgotten after 2 s
        assertFalse(dash.isFinishing());
        // Two presses within the window finish the dashboard.
        dash.onBackPressed();
        assertTrue(dash.isFinishing());
    }

    @Test
    public void playEarnsCoinsAndCardsOpenAtTheirInclusiveThresholds() {
        MainBaseActivity main = Robolectric.setupActivity(MainBaseActivity.class);
        main.findViewById(R.id.btnStart).performClick();
        GetCoinGiftCardActivity game = follow(main, GetCoinGiftCardActivity.class);
        assertEquals(ContextCompat.getColor(game, R.color.colorPrimaryDark), game.getWindow().getStatusBarColor());
        assertEquals("0", game.txtCoins.getText().toString());
        // 29 plays at 5000 each give 145000, one play short of the Amazon price of 150000.
        for (int i = 0; i < 29; i++) {
            game.findViewById(R.id.btnPlay).performClick();
        }
        assertEquals("145000", game.txtCoins.getText().toString());

        game.findViewById(R.id.btnCheckBalance).performClick();
        CheckBalanceActivity balance = follow(game, CheckBalanceActivity.class);
        assertEquals("Coins", balance.getSupportActionBar().getTitle());
        assertEquals("145000", balance.txtCoins.getText().toString());
        LinearLayout banner = balance.findViewById(R.id.banner_container2);
        // The banner container's first child is the ad banner view added by the balance screen.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        idle(0);
        assertFalse(balance.interstitialAd.isAdLoaded()); // loaded, then shown at once

        // At 145000, below 150000, Amazon shows an Error dialog and starts nothing.
        balance.cardAmazon.performClick();
        AlertDialog error = latestDialog();
        assertEquals("Error", title(error));
        press(error, AlertDialog.BUTTON_POSITIVE);
        assertFalse(error.isShowing());
        assertNull(shadowOf(balance).getNextStartedActivity());

        game.incCtr(); // 150000: exactly the Amazon threshold
        balance.cardAmazon.performClick();
        // The click records the chosen card before it starts the redeem screen.
        assertEquals("1", GiftCardData.GiftCardModelView_card_image);
        follow(balance, ReceiveBalanceActivity.class);
        // PayPal costs 220000, still above the 150000 balance, so it errors, while Google Play at
        // 15000 opens.
        balance.cardPaypal.performClick();
        assertEquals("Error", title(latestDialog()));
        balance.cardGplay.performClick();
        assertEquals("3", GiftCardData.GiftCardModelView_card_image);
        follow(balance, ReceiveBalanceActivity.class);
    }

    @Test
    public void redeemDeductsTheCardOnceAfterTwentySecondsOfSending() {
        GetCoinGiftCardActivity game = Robolectric.setupActivity(GetCoinGiftCardActivity.class);
        // 5 × 5000 = 25000 coins, and card "3" costs 15000, so 10000 should remain after
        // redeeming.
        for (int i = 0; i < 5; i++) {
            game.incCtr();
        }
        GiftCardData.GiftCardModelView_card_image = "3";
        ReceiveBalanceActivity redeem = Robolectric.setupActivity(ReceiveBalanceActivity.class);
        idle(0); // the interstitial loads once and is shown as it arrives
        // The log shows the ad loaded then displayed, each exactly once.
        assertEquals(Arrays.asList("Interstitial ad is loaded and ready to be displayed!", "Interstitial ad displayed."),
                ShadowLog.getLogsForTag(redeem.logTag).stream().map(log -> log.msg).collect(Collectors.toList()));
        assertEquals("Coins", redeem.getSupportActionBar().getTitle());
        assertEquals("25000", redeem.txtCoins.getText().toString());
        assertEquals(R.drawable.web_play_store,
                shadowOf(redeem.cardImage.getBackground()).getCreatedFromResId());

        redeem.sendButton.performClick();
        AlertDialog start = latestDialog();
        assertEquals("Redeem wallet card", title(start));
        // The negative button only closes the dialog, and the form stays visible.
        press(start, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(start.isShowing());
        assertEquals(View.VISIBLE, redeem.cardForm.getVisibility());

        redeem.sendButton.performClick();
        // The positive button starts sending: the form hides and the progress card shows.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.GONE, redeem.cardForm.getVisibility());
        assertEquals(View.VISIBLE, redeem.cardSending.getVisibility());
        idle(10);
        assertEquals(redeem.getString(R.string.progress_text_4), redeem.txtProgress.getText().toString());
        // Back is ignored while sending is in progress.
        redeem.onBackPressed();
        assertFalse(redeem.isFinishing());

        // 10 + 11 = 21 s in total, past the 20-second sending phase.
        idle(11);
        assertEquals(View.GONE, redeem.cardSending.getVisibility());
        assertEquals("", redeem.txtHours.getText().toString());
        assertTrue(redeem.txtHoursNumber.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // The card was deducted once: 25000 − 15000 = 10000.
        assertEquals("10000", redeem.txtCoins.getText().toString());
        AlertDialog note = latestDialog();
        assertEquals("We are almost done", title(note));
        press(note, AlertDialog.BUTTON_POSITIVE);
        // Pressing the note's button charges nothing more.
        assertEquals(10000, redeem.getCtr());

        // Play again starts the game with CLEAR_TOP, and back now finishes the screen, unlike
        // during sending.
        redeem.playAgainButton.performClick();
        Intent again = shadowOf(redeem).getNextStartedActivity();
        assertEquals(GetCoinGiftCardActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        redeem.onBackPressed();
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void closingTheScreenWhileSendingStopsTheTimers() {
        GiftCardData.GiftCardModelView_card_image = "3";
        ActivityController<ReceiveBalanceActivity> screen = Robolectric.buildActivity(ReceiveBalanceActivity.class).setup();
        screen.get().sendButton.performClick();
        AlertDialog start = latestDialog();
        press(start, AlertDialog.BUTTON_POSITIVE);
        // Destroying mid-send must cancel the pending timers. No coins were earned here, so a
        // deduction would leave −15000 instead of 0.
        screen.pause().stop().destroy();
        idle(21);
        assertEquals(0, screen.get().getCtr());
        // The latest dialog is still the start dialog, so no completion note was shown.
        assertEquals(start, latestDialog());
    }
}
