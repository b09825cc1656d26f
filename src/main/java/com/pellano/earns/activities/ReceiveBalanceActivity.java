/*
 * Shows the redeem screen for a gift card: the coin count, the chosen card's image and a timed
 * sending sequence. onCreate loads a banner and an interstitial, binds the views and wires two
 * buttons. Send opens a confirm dialog. Its Ok swaps the form card for the sending card and starts
 * a 20-second timer whose ticks step the progress text. When that timer ends, it starts a 96-hour
 * countdown, calls decCtr and shows a note dialog. The two timer fields are shared with onDestroy,
 * and onResume re-reads getCtr into txtCoins.
 */
package com.pellano.earns.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pellano.earns.R;

import java.util.concurrent.TimeUnit;

import unnamed.AlertController;
import unnamed.AlertDialog;
import unnamed.GiftCardData;

public class ReceiveBalanceActivity extends MainSetActivity {

    /**
     * cardForm and cardSending are swapped by the send flow: Ok hides the form and shows the
     * sending card, and the sending timer's onFinish hides the sending card again.
     */
    @BindView(R.id.cardForm)
    public CardView cardForm;
    @BindView(R.id.cardSending)
    public CardView cardSending;

    public Toolbar toolbar;
    /**
     * Used as the tag for every log line written by the interstitial listener.
     */
    public final String logTag = ReceiveBalanceActivity.class.getSimpleName();
    public ImageView cardImage;

    public Button playAgainButton;
    public Button sendButton;

    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    /**
     * Both timers are created only after the user confirms sending, so they stay null until then,
     * which is why onDestroy checks them.
     */
    public CountDownTimer sendingTimer;
    public CountDownTimer hoursTimer;

    @BindView(R.id.txtCoins)
    public TextView txtCoins;
    @BindView(R.id.txtHoursNumber)
    public TextView txtHoursNumber;
    @BindView(R.id.txtHours)
    public TextView txtHours;
    @BindView(R.id.txtProgress)
    public TextView txtProgress;

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the sending card is visible; once the 20-second timer's
        // onFinish hides it, back works again.
        if (cardSending.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_balance_activity);

        //banner
        bannerAdView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // The banner is attached to the adViewRe3 container and then loaded.
        LinearLayout adContainer = findViewById(R.id.adViewRe3);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();
        //inters

        loadInterstitial();
        // loadInterstitial must run first: it assigns interstitialAd, which is null until then. It
        // has already started the one load, and onAdLoaded shows the ad when it arrives.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        // Runs after setContentView so the ids can be found; the click handlers and onResume read
        // txtCoins, txtProgress and the cards that this call fills.
        ButterKnife.bind(ReceiveBalanceActivity.this);

        cardImage = findViewById(R.id.imgCard);
        playAgainButton = findViewById(R.id.btnPlayAgain);
        sendButton = findViewById(R.id.btnSend);
        EditText editTextFinalP = findViewById(R.id.editText);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Not null here because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setTitle("Coins");

        // Picks the card art from the static value in GiftCardData: "1", "2" and "3" each set a
        // drawable, any other value leaves the image as laid out, and a null value throws
        // NullPointerException, as any string switch does.
        switch (GiftCardData.GiftCardModelView_card_image) {
            case "1":
                cardImage.setBackgroundResource(R.drawable.amazon_pictures);
                break;
            case "2":
                cardImage.setBackgroundResource(R.drawable.paypal_pictures);
                break;
            case "3":
                cardImage.setBackgroundResource(R.drawable.web_play_store);
                break;
        }

        playAgainButton.setOnClickListener(playAgain -> {
            Intent intent = new Intent(ReceiveBalanceActivity.this, GetCoinGiftCardActivity.class);
            // With CLEAR_TOP, if GetCoinGiftCardActivity is already in the back stack, the
            // activities above it, this one included, are finished and it is brought forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        sendButton.setOnClickListener(send -> {
            AlertDialog.Builder startDialog = new AlertDialog.Builder(ReceiveBalanceActivity.this);
            startDialog.params.mTitle = "Redeem wallet card";
            AlertController.AlertParams startParams = startDialog.params;
            startParams.mMessage = getString(R.string.dialogue_start);
            startParams.mPositiveButtonText = "Ok";
            // Confirming swaps the cards first so that back is blocked for the whole sequence,
            // then starts the sending timer.
            startParams.mPositiveButtonListener = (dialog, which) -> {
                cardForm.setVisibility(View.GONE);
                cardSending.setVisibility(View.VISIBLE);

                // Runs for 20 seconds with a tick each second; ticks only change the progress
                // text, and the balance change happens in onFinish.
                sendingTimer = new CountDownTimer(20000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // The text steps every 3 seconds as time runs out, e.g. 16500 ms left
                        // shows progress_text_6 and 2500 ms shows progress_text_1; at 18000 ms or
                        // more no branch matches, so the first ticks keep the existing text.
                        if (millisUntilFinished < 3000) {
                            txtProgress.setText(getString(R.string.progress_text_1));
                        } else if (millisUntilFinished < 6000) {
                            txtProgress.setText(getString(R.string.progress_text_2));
                        } else if (millisUntilFinished < 9000) {
                            txtProgress.setText(getString(R.string.progress_text_3));
                        } else if (millisUntilFinished < 12000) {
                            txtProgress.setText(getString(R.string.progress_text_4));
                        } else if (millisUntilFinished < 15000) {
                            txtProgress.setText(getString(R.string.progress_text_5));
                        } else if (millisUntilFinished < 18000) {
                            txtProgress.setText(getString(R.string.progress_text_6));
                        }
                    }

                    public void onFinish() {

                        cardSending.setVisibility(View.GONE);
                        txtHours.setText("");

                        // Counts down 96 hours, updating the hh:mm:ss display once a second.
                        hoursTimer = new CountDownTimer(TimeUnit.HOURS.toMillis(96), 1000) {
                            @Override
                            public void onTick(long l) {
                                // For l = 3,723,000 ms: sec = 3723 % 60 = 3, min = 62 % 60 = 2,
                                // hrs = 1, shown as "01:02:03".
                                long sec = (l / 1000) % 60;
                                long min = (l / (60 * 1000) % 60);
                                // Hours are not taken modulo 24, so the field can show up to 95.
                                long hrs = (l / (60 * 60 * 1000) % 96);
                                txtHoursNumber.setText(padTimeUnit(hrs) + ":" + padTimeUnit(min) + ":" + padTimeUnit(sec));
                            }

                            @Override
                            public void onFinish() {
                                // The last onTick need not fall on zero, so the finished state is
                                // written here.
                                txtHoursNumber.setText("00:00:00");
                            }
                        }.start();

                        // Show note message
                        txtProgress.setText("");
                        // decCtr runs only here, when sending ends, so one redeem deducts the
                        // card's price once.
                        decCtr();
                        // Shows the balance right after the deduction.
                        txtCoins.setText(getCtr() + "");

                        AlertDialog.Builder noteDialog = new AlertDialog.Builder(ReceiveBalanceActivity.this);
                        noteDialog.params.mTitle = "We are almost done";
                        AlertController.AlertParams noteParams = noteDialog.params;
                        noteParams.mMessage = getString(R.string.dialogue_note);
                        // Not cancelable, so the dialog can only close through Ok.
                        noteParams.mCancelable = false;
                        noteParams.mPositiveButtonText = "Ok";
                        noteParams.mPositiveButtonListener = (dialog1, which1) -> {
                            // Refreshes the count again when the note is closed.
                            txtCoins.setText(getCtr() + "");
                        };
                        noteDialog.show();
                    }
                }.start();
            };
            startParams.mNegativeButtonText = "Cancel";
            // Cancel only closes the dialog; no card is swapped and no timer starts.
            startParams.mNegativeButtonListener = (dialogInterface, i) -> dialogInterface.dismiss();
            startDialog.show();

        });


    }

    /**
     * Pads to two digits: 0 gives "00", 7 gives "07", 42 gives "42"; values of 100 or more are
     * returned unchanged.
     */
    private static String padTimeUnit(long value) {
        return value == 0 ? "00" : (value / 10 == 0 ? "0".concat(String.valueOf(value)) : String.valueOf(value));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Inflates R.menu.menu, the menu whose items onOptionsItemSelected handles.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids without a case fall through to the superclass call at the end.
        switch (item.getItemId()) {

            case R.id.privacy_menu:
                // Shows the toast, then opens the privacy page with a view intent.
                Toast.makeText(getApplicationContext(), "Set Your Privacy Police Link", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy-policy.example/"));
                startActivity(intent);
                break;

            case R.id.rate_app:
                // The market: scheme opens the store app's listing for this package.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK open it in a task of its own.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;

            case R.id.share_menu:

                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "CASH paypal / uc pubg & Rewards");
                    String sAux = "\nGifty - CASH paypal Cards & Rewards \n\nWhy Gifty? Because we have the easiest games that will make you earn a lot of coins ⭐⭐⭐⭐⭐. Just redeem this coins for Gift Cards and Rewards. We have the highest paying offers. \n Let me recommend your friend and family to share this app.\n\n";
                    // The store link for the package is appended after the promotional text.
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.pellano.earns" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception ignored) {
                }
                break;
        }
        // Every case, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The timers would otherwise keep running on the closed screen.
        if (sendingTimer != null) {
            // cancel stops further onTick and onFinish calls, so no view is touched after the
            // screen is gone.
            sendingTimer.cancel();
        }
        if (hoursTimer != null) {
            hoursTimer.cancel();
        }
        if (interstitialAd != null) {
            // Releases the banner and the interstitial views.
            bannerAdView.destroy();
            interstitialAd.destroy();
            super.onDestroy();
        }
    }

    /**
     * Creates a new interstitial each call and replaces the field; the listener logs events and
     * shows the ad once it has loaded.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                // Shows as soon as loading completes, without any user action.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };
        // Loading runs asynchronously; results arrive through the listener passed in the config.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainSetTheme is reapplied each time the screen returns to the front.
        MainSetTheme();
        // Re-reads the count so a change made on another screen shows when returning here.
        txtCoins.setText(getCtr() + "");
    }
}
