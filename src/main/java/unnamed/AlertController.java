/*
 * Field holder with no logic: all AlertParams fields start null and reach the AppCompat builder as
 * they are, except mCancelable, which starts true so dialogs can be dismissed unless a screen
 * clears it.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Holds what the screens set on a dialog before AlertDialog.Builder shows it.
 */
public final class AlertController {
    private AlertController() {
    }

    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable = true;
    }
}
