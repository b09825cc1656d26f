/*
 * Screen that the dashboard's start text opens: it inflates main_base_activity and wires btnStart
 * to start GetCoinGiftCardActivity with a plain intent, without finishing itself.
 */
package com.pellano.earns.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellano.earns.R;

/**
 * Main screen: its one button opens the coin game.
 */
public class MainBaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_base_activity);
        findViewById(R.id.btnStart).setOnClickListener(
                v -> startActivity(new Intent(this, GetCoinGiftCardActivity.class)));
    }
}
