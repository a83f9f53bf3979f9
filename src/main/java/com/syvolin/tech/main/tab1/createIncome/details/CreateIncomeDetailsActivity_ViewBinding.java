/*
 * Looks up the order detail screen's toolbar, text views, call layout and price-detail image in a
 * view tree and stores them in the activity's fields, then clears those same fields when unbound.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one accepts any root view. Binding must run after the activity's layout is set, because every
 * lookup is required. Each binding object may be unbound only once.
 */
package com.syvolin.tech.main.tab1.createIncome.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class CreateIncomeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the binding as already released.
     */
    private CreateIncomeDetailsActivity target;

    @UiThread
    public CreateIncomeDetailsActivity_ViewBinding(CreateIncomeDetailsActivity target) {
        // Uses the window's decor view as the search root, so it finds any view in the activity's
        // content once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateIncomeDetailsActivity_ViewBinding(CreateIncomeDetailsActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is missing from the source tree or the
        // view is not of the given class, and the quoted field name appears in the message. A
        // layout change that drops or retypes one of these views therefore fails here, at bind
        // time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvTotal_price = Utils.findRequiredViewAsType(source, R.id.mTvTotal_price, "field 'mTvTotal_price'", TextView.class);
        target.mTvOrder_no = Utils.findRequiredViewAsType(source, R.id.mTvOrder_no, "field 'mTvOrder_no'", TextView.class);
        target.mTvTarget_area = Utils.findRequiredViewAsType(source, R.id.mTvTarget_area, "field 'mTvTarget_area'", TextView.class);
        target.mTvReceive_area = Utils.findRequiredViewAsType(source, R.id.mTvReceive_area, "field 'mTvReceive_area'", TextView.class);
        target.mTvGet_goods_time = Utils.findRequiredViewAsType(source, R.id.mTvGet_goods_time, "field 'mTvGet_goods_time'", TextView.class);
        target.mTvLast_get_time = Utils.findRequiredViewAsType(source, R.id.mTvLast_get_time, "field 'mTvLast_get_time'", TextView.class);
        target.mTvLink_phone = Utils.findRequiredViewAsType(source, R.id.mTvLink_phone, "field 'mTvLink_phone'", TextView.class);
        target.mTvTimeliness = Utils.findRequiredViewAsType(source, R.id.mTvTimeliness, "field 'mTvTimeliness'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.mTvRemarks, "field 'mTvRemarks'", TextView.class);
        target.mTvLogistic_company = Utils.findRequiredViewAsType(source, R.id.mTvLogistic_company, "field 'mTvLogistic_company'", TextView.class);
        target.mTvUnit_price = Utils.findRequiredViewAsType(source, R.id.mTvUnit_price, "field 'mTvUnit_price'", TextView.class);
        target.mTvGoods_num = Utils.findRequiredViewAsType(source, R.id.mTvGoods_num, "field 'mTvGoods_num'", TextView.class);
        target.mTvReward_price = Utils.findRequiredViewAsType(source, R.id.mTvReward_price, "field 'mTvReward_price'", TextView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
        target.mLayCall = Utils.findRequiredViewAsType(source, R.id.mLayCall, "field 'mLayCall'", LinearLayout.class);

        target.mTvToBeConfirmed = Utils.findRequiredViewAsType(source, R.id.mTvToBeConfirmed, "field 'mTvToBeConfirmed'", TextView.class);

        // The field name and the layout id differ here: mImgPriceDetail is filled from
        // R.id.img_gth, so renaming either side means keeping the other in step.
        target.mImgPriceDetail = Utils.findRequiredViewAsType(source, R.id.img_gth, "field 'mImgPriceDetail'", ImageView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        CreateIncomeDetailsActivity target = this.target;
        // A second unbind on the same object throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The same 19 fields assigned in the constructor are nulled here, so a field added to one
        // list must be added to the other.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvTotal_price = null;
        target.mTvOrder_no = null;
        target.mTvTarget_area = null;
        target.mTvReceive_area = null;
        target.mTvGet_goods_time = null;
        target.mTvLast_get_time = null;
        target.mTvLink_phone = null;
        target.mTvTimeliness = null;
        target.mTvRemarks = null;
        target.mTvLogistic_company = null;
        target.mTvUnit_price = null;
        target.mTvGoods_num = null;
        target.mTvReward_price = null;
        target.mTvSubmit = null;
        target.mLayCall = null;

        target.mTvToBeConfirmed = null;
        target.mImgPriceDetail = null;

    }
}
