/*
 * Fills the six @BindView fields of a ReceiveBalanceActivity by looking up each id in a root view
 * and casting the result to TextView or CardView. With no root given, the window's decor view is
 * used. unbind later sets the same fields back to null.
 */
package com.pellano.earns.activities;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellano.earns.R;

public class ReceiveBalanceActivity_ViewBinding implements Unbinder {
  public ReceiveBalanceActivity target;

  public ReceiveBalanceActivity_ViewBinding(ReceiveBalanceActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveBalanceActivity_ViewBinding(ReceiveBalanceActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not under the source view, and castView throws if the
    // view is not the stated class; each names the field in its message.
    target.txtCoins = Utils.castView(Utils.findRequiredView(source, R.id.txtCoins, "field 'txtCoins'"), R.id.txtCoins, "field 'txtCoins'", TextView.class);
    target.txtHoursNumber = Utils.castView(Utils.findRequiredView(source, R.id.txtHoursNumber, "field 'txtHoursNumber'"), R.id.txtHoursNumber, "field 'txtHoursNumber'", TextView.class);
    target.txtHours = Utils.castView(Utils.findRequiredView(source, R.id.txtHours, "field 'txtHours'"), R.id.txtHours, "field 'txtHours'", TextView.class);
    target.txtProgress = Utils.castView(Utils.findRequiredView(source, R.id.txtProgress, "field 'txtProgress'"), R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.cardForm = Utils.castView(Utils.findRequiredView(source, R.id.cardForm, "field 'cardForm'"), R.id.cardForm, "field 'cardForm'", CardView.class);
    target.cardSending = Utils.castView(Utils.findRequiredView(source, R.id.cardSending, "field 'cardSending'"), R.id.cardSending, "field 'cardSending'", CardView.class);
  }

  @Override
  public void unbind() {
    ReceiveBalanceActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCoins = null;
    target.txtHoursNumber = null;
    target.txtHours = null;
    target.txtProgress = null;
    target.cardForm = null;
    target.cardSending = null;
  }
}
