/*
 * Coin game screen that shows and grows the shared coin total. Each Play click adds
 * MainSetActivity.REWARD through incCtr and shows the new figure. The balance button starts
 * CheckBalanceActivity, and onResume recolors the status bar.
 */
package com.pellano.earns.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pellano.earns.R;

/**
 * Coin game: each Play earns the reward, and the other button opens the balance screen.
 */
public class GetCoinGiftCardActivity extends MainSetActivity {

    public TextView txtCoins;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_coin_gift_card_activity);
        txtCoins = findViewById(R.id.txtCoins);
        findViewById(R.id.btnPlay).setOnClickListener(v -> {
            incCtr();
            txtCoins.setText(getCtr() + "");
        });
        findViewById(R.id.btnCheckBalance).setOnClickListener(
                v -> startActivity(new Intent(this, CheckBalanceActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        MainSetTheme();
        // The total is reread on each resume because it lives in SharedPreferences shared with
        // other coin screens, which may change it while this one is stopped.
        txtCoins.setText(getCtr() + "");
    }
}
