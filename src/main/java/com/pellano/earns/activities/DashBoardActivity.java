/*
 * An entry screen with a single text button that opens MainBaseActivity, plus a back-press guard
 * that exits only when BACK is pressed twice within two seconds. onCreate creates a native ad and
 * keeps it in the static BoardnativeAd field, which onDestroy clears; nothing here loads or shows
 * that ad.
 */
package com.pellano.earns.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.pellano.earns.R;

public class DashBoardActivity extends AppCompatActivity {
    public static NativeAd BoardnativeAd;

    @Override
    public void onDestroy() {
        // The static field would otherwise keep this closed screen through its ad.
        BoardnativeAd = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.dash_board_activity);
        AudienceNetworkAds.initialize(this);
        BoardnativeAd = new NativeAd(this, "IMG_16_9_APP_INSTALL#YOUR_NATIVE_PLACEMENT_ID"); // Audience Network ads
        TextView StartFreeGiftCard = findViewById(R.id.StartFreeGiftCardtxt);
        StartFreeGiftCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fin = new Intent(getApplicationContext(), MainBaseActivity.class);
                // CLEAR_TOP finishes any activities above an existing MainBaseActivity in the task
                // rather than stacking another copy.
                fin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(fin);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // For example, BACK at 0 s sets the flag and shows the toast, and BACK again at 1.5 s
        // exits; by 2.5 s the flag has been reset, so the toast appears again.
        if (backPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Reset the exit confirmation after two seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Read and written only on the main thread, by onBackPressed and by the delayed reset it
     * posts.
     */
    public boolean backPressedOnce = false;
}
