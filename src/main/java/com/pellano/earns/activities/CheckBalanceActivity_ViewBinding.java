/*
 * Binds the txtCoins view of a CheckBalanceActivity and later clears it. The one-argument
 * constructor searches the window's decor view. findRequiredView fails when the id is missing, and
 * unbind nulls the field, throwing IllegalStateException on a second call.
 */
package com.pellano.earns.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellano.earns.R;

public class CheckBalanceActivity_ViewBinding implements Unbinder {
    public CheckBalanceActivity target;

    public CheckBalanceActivity_ViewBinding(CheckBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckBalanceActivity_ViewBinding(CheckBalanceActivity target, View source) {
        this.target = target;

        target.txtCoins = Utils.castView(Utils.findRequiredView(source, R.id.txtCoins, "field 'txtCoins'"), R.id.txtCoins, "field 'txtCoins'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCoins = null;
    }
}
