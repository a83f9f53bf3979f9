/*
 * Wires the activity's twelve bound view fields to views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Every lookup is required, so a missing id or a view of the wrong class
 * fails at bind time, with the field name in the message. unbind may run only once: it drops the
 * target reference first, so a second call throws.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class YiActivityDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null.
     */
    private YiActivityDetailsActivity target;

    public YiActivityDetailsActivity_ViewBinding(YiActivityDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YiActivityDetailsActivity_ViewBinding(YiActivityDetailsActivity
                                                                              target,
                                                                      View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(
        source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTopImg = Utils.findRequiredViewAsType(source, R.id.mTopImg, "field 'mTopImg'", ImageView.class);
        target.mTvActivity_title = Utils.findRequiredViewAsType(source, R.id.mTvActivity_title, "field 'mTvActivity_title'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
        target.mTvActivity_time = Utils.findRequiredViewAsType(source, R.id.mTvActivity_time, "field 'mTvActivity_time'", TextView.class);
        target.mTvApply_time = Utils.findRequiredViewAsType(source, R.id.mTvApply_time, "field 'mTvApply_time'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.mTvApply = Utils.findRequiredViewAsType(source, R.id.mTvApply, "field 'mTvApply'", TextView.class);
        // mViewTranslucent is a plain View, so only its presence is checked, with no type cast.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    }

    @Override
    public void unbind() {
        YiActivityDetailsActivity
                target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields means any later unbind call fails the check above.
        this.target = null;

        target.scrollView = null;
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTopImg = null;
        target.mTvActivity_title = null;
        target.mTvStatus = null;
        target.mTvActivity_time = null;
        target.mTvApply_time = null;
        target.mTvAddress = null;
        target.mWebView = null;
        target.mTvApply = null;
        target.mViewTranslucent = null;
    }
}
