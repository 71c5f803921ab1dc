/*
 * A click listener bound to one list position that opens the coupon detail screen for that row's
 * item.
 */
package app.ticketing.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import app.errors.Errors;
import eu.zensarel.nfcniceticket.ui.coupons.checkcoupon.CheckCouponActivity;
import eu.zensarel.nfcniceticket.ui.coupons.coupondetails.CouponDetailActivity;

/**
 * A discounted tariff of the coupon check list: a click opens its details with the tariff (as
 * JSON) and the coupon code that was checked.
 */
public final class TariffClickListener implements View.OnClickListener {
    public final CheckCouponActivity activity;
    public final BaseAdapter adapter;
    public final int position;

    public TariffClickListener(CheckCouponActivity activity, BaseAdapter adapter, int position) {
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        // The item is fetched from the adapter at click time, so a list that changed since binding
        // gives whatever item is at that position now.
        intent.putExtra("tariffWithDiscount", Errors.serialize(adapter.getItem(position)));
        // Without an input view, the coupon code extra is null; otherwise it is the input's text
        // at the moment of the click.
        intent.putExtra("couponCode", activity.couponInput != null ? String.valueOf(activity.couponInput.getText()) : null);
        activity.startActivity(intent);
    }
}
