/*
 * Shows the user's coin total and lets them pick one of three reward cards, each gated by a coin
 * threshold checked against getCtr(). onCreate sets up three things: an interstitial ad that shows
 * itself as soon as it loads, a banner ad inside a layout container, and the toolbar and card
 * click handlers. onResume re-reads the coin total each time the screen comes back to the
 * foreground, and onDestroy releases both ads. A card that passes its threshold writes a code into
 * the static GiftCardData field and opens ReceiveBalanceActivity; otherwise an error dialog
 * appears. The options menu handles sharing, store rating and a privacy page.
 */
package com.pellano.earns.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pellano.earns.R;

import unnamed.AlertController;
import unnamed.AlertDialog;
import unnamed.GiftCardData;

public class CheckBalanceActivity extends MainSetActivity {

    public Toolbar toolbar;
    /**
     * Created in onCreate and released in onDestroy, whose null check covers a destroy before
     * creation finished.
     */
    public AdView bannerAdView;

    /**
     * Filled by ButterKnife.bind in onCreate through CheckBalanceActivity_ViewBinding, and read in
     * onResume, which the lifecycle always runs after onCreate.
     */
    @BindView(R.id.txtCoins)
    public TextView txtCoins;


    public CardView cardAmazon, cardPaypal, cardGplay;


    /**
     * Kept as a field rather than a local so that the listener's onAdLoaded can call show() on it
     * and onDestroy can release it.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The Audience Network SDK is initialised before any of the ad objects below are created.
        AudienceNetworkAds.initialize(this);

        setContentView(R.layout.activity_check_balance);

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID"); // Audience Network ads

        //Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                //Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                //Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                //Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // The ad is shown the moment loading finishes, not at a chosen point in the flow; a
            // failed load only reaches onError and is logged.
            @Override
            public void onAdLoaded(Ad ad) {
                //Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                //Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                //Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                //Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        // The listener travels inside the load config, so every outcome of this load arrives
        // through the callbacks above.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // The banner is attached to banner_container2 before loadAd so that it has a parent view
        // to render into.
        bannerAdView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container2);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        // Binding must come after setContentView, because the binding searches the window's decor
        // view for txtCoins and that view exists only once the layout is set.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar installed on the previous line, so it is
        // non-null here.
        getSupportActionBar().setTitle("Coins");


        cardAmazon = findViewById(R.id.cardAmazon);
        cardPaypal = findViewById(R.id.cardPaypal);
        cardGplay = findViewById(R.id.cardGplay);


        // Each card compares the coin total with >=, so an exact match passes; with 20000 coins
        // only cardGplay (15000) opens, while cardAmazon (150000) and cardPaypal (220000) show the
        // error dialog.
        cardAmazon.setOnClickListener(v -> {
            if (getCtr() >= 150000) {
                // The chosen card reaches the next screen only through this static field, since
                // the intent carries no extras; "1", "2" and "3" mark cardAmazon, cardPaypal and
                // cardGplay.
                GiftCardData.GiftCardModelView_card_image = "1";
                Intent fin = new Intent(CheckBalanceActivity.this, ReceiveBalanceActivity.class);
                // With CLEAR_TOP, if ReceiveBalanceActivity is already in the task, the activities
                // above it are finished instead of another copy being stacked on top.
                fin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(fin);

            } else {

                // On the below-threshold path the dialog is built by filling the builder's params
                // directly: one button and no listener. The three handlers differ only in
                // threshold and card code.
                AlertDialog.Builder builder = new AlertDialog.Builder(CheckBalanceActivity.this);
                AlertController.AlertParams params = builder.params;
                params.mTitle = "Error";
                params.mMessage = "You don't have enough coins to redeem the card. Continue playing to earn more coins.";
                params.mPositiveButtonText = "Ok";
                params.mPositiveButtonListener = null;
                builder.show();
            }
        });

        cardPaypal.setOnClickListener(v -> {
            if (getCtr() >= 220000) {
                GiftCardData.GiftCardModelView_card_image = "2";
                Intent fin = new Intent(CheckBalanceActivity.this, ReceiveBalanceActivity.class);
                fin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(fin);
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(CheckBalanceActivity.this);
                AlertController.AlertParams params = builder.params;
                params.mTitle = "Error";
                params.mMessage = "You don't have enough coins to redeem the card. Continue playing to earn more coins.";
                params.mPositiveButtonText = "Ok";
                params.mPositiveButtonListener = null;
                builder.show();
            }
        });

        cardGplay.setOnClickListener(v -> {
            if (getCtr() >= 15000) {
                GiftCardData.GiftCardModelView_card_image = "3";
                Intent fin = new Intent(CheckBalanceActivity.this, ReceiveBalanceActivity.class);
                fin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(fin);
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(CheckBalanceActivity.this);
                AlertController.AlertParams params = builder.params;
                params.mTitle = "Error";
                params.mMessage = "You don't have enough coins to redeem the card. Continue playing to earn more coins.";
                params.mPositiveButtonText = "Ok";
                params.mPositiveButtonListener = null;
                builder.show();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu's share, rate and privacy items are handled in onOptionsItemSelected.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Both ads are released before super.onDestroy, and each is null-checked in case onCreate
        // stopped before creating it.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share_menu:
                // Any exception from building or launching the share chooser is caught and
                // dropped, so a failed share leaves the screen unchanged.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Gifty - Free Gift Cards & Rewards");
                    String appLink = "\nGifty - Free Gift Cards & Rewards \n\nWhy Gifty? " +
                            "Because we have the easiest games that will make you earn a lot of coins ⭐⭐⭐⭐⭐. " +
                            "Just redeem this coins for Gift Cards and Rewards. We have the highest paying offers. \n" +
                            " Let me recommend your friend and family to share this app.\n\n" +
                            "https://play.google.com/store/apps/details?id=" +
                            "com.example.earns" + "\n\n";

                    share.putExtra(Intent.EXTRA_TEXT, appLink);
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }
                break;
            case R.id.rate_app:
                // The store app's market scheme is tried first; if no activity handles it, the
                // ActivityNotFoundException branch opens the same listing as a web address in the
                // browser.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                break;
            case R.id.privacy_menu:
                Toast.makeText(getApplicationContext(), "Set Your Privacy Police Link", Toast.LENGTH_SHORT).show();
                Intent k = new Intent(Intent.ACTION_VIEW);
                k.setData(Uri.parse("https://policy.example/privacy"));
                startActivity(k);

                break;
        }
        // The superclass result is returned for every item, including the three handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainSetTheme is reapplied before the coin text on every resume.
        MainSetTheme();
        // Appending "" turns the count into a String; passing a bare int to setText would be read
        // as a string resource id. Because this runs on every resume, the total is re-read from
        // getCtr() whenever the screen returns.
        txtCoins.setText(getCtr() + "");
    }

    /**
     * Initialised with the instance, before onCreate runs, so the ad listeners can log with it.
     */
    public final String tag = CheckBalanceActivity.class.getSimpleName();

}
