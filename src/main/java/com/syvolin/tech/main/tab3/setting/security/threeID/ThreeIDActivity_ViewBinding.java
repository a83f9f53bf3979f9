/*
 * Binds ThreeIDActivity's toolbar, title and status views: the constructor looks each up by id
 * under the given root and assigns it to the activity field. unbind() clears those fields and its
 * own target, so a second call throws.
 */
package com.syvolin.tech.main.tab3.setting.security.threeID;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class ThreeIDActivity_ViewBinding implements Unbinder {
    private ThreeIDActivity target;

    public ThreeIDActivity_ViewBinding(ThreeIDActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ThreeIDActivity_ViewBinding(ThreeIDActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type throws, naming the field in
        // the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvBinding = Utils.findRequiredViewAsType(source, R.id.mTvBinding, "field 'mTvBinding'", TextView.class);
    }

    @Override
    public void unbind() {
        ThreeIDActivity target = this.target;
        // The target is cleared below, so this check rejects repeated unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvBinding = null;
    }
}
