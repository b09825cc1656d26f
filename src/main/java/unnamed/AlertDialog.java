/*
 * Thin builder: screens create a Builder, set fields on its public params, then call show. show
 * copies every field into an androidx AlertDialog.Builder in one chain and returns the shown
 * dialog. Changing params after show has no effect on that dialog.
 */
package unnamed;

import android.content.Context;

/**
 * Dialog builder of the screens: they fill params, and show() builds and shows an AppCompat
 * alert dialog from them.
 */
public final class AlertDialog {
    private AlertDialog() {
    }

    public static class Builder {
        public final AlertController.AlertParams params = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public androidx.appcompat.app.AlertDialog show() {
            return new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle(params.mTitle)
                    .setMessage(params.mMessage)
                    .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                    .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                    .setCancelable(params.mCancelable)
                    .show();
        }
    }
}
