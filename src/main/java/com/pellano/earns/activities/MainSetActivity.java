/*
 * Base of the coin screens. It keeps the total as int "ctr" in the private "coins" preferences,
 * adds REWARD per play, subtracts the chosen card's price on redeem and colors the status bar.
 * Every call rereads the preferences, so all subclasses see one total.
 */
package com.pellano.earns.activities;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pellano.earns.R;

import unnamed.GiftCardData;

/**
 * Base of the coin screens: the coin counter, kept in SharedPreferences, and the window theme.
 */
public class MainSetActivity extends AppCompatActivity {

    /** Coins earned by one play. */
    public static final int REWARD = 5000;

    private SharedPreferences coins() {
        return getSharedPreferences("coins", MODE_PRIVATE);
    }

    public int getCtr() {
        return coins().getInt("ctr", 0);
    }

    public void incCtr() {
        // This is a read-modify-write using apply, so the next getCtr in this process already sees
        // the new value; for example, 29 plays from 0 give 145000.
        coins().edit().putInt("ctr", getCtr() + REWARD).apply();
    }

    /**
     * Deducts the price of the card chosen in GiftCardData.
     */
    public void decCtr() {
        int price;
        // A null card id throws NullPointerException from the string switch, and any other unknown
        // id deducts 0; for example, 25000 with "3" leaves 10000.
        switch (GiftCardData.GiftCardModelView_card_image) {
            case "1":
                price = 150000;
                break;
            case "2":
                price = 220000;
                break;
            case "3":
                price = 15000;
                break;
            default:
                price = 0;
        }
        // Nothing bounds the result at zero, so a price above the balance stores a negative count.
        coins().edit().putInt("ctr", getCtr() - price).apply();
    }

    public void MainSetTheme() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }
}
