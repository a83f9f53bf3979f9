/*
 * Connects MineFragment to its layout. The constructor first fills eighteen typed fields. It then
 * gives each id in the click list a debounced listener that calls onViewClicked, and records the
 * view in clickViews. unbind clears the fields, detaches every recorded listener and empties the
 * list. Some ids, such as rl_vision and rl_clearhc, are both bound to a field and wired for
 * clicks, so the same view is reached both ways.
 */
package com.syvolin.tech.main.tab3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

import java.util.ArrayList;
import java.util.List;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Collects the click views in array order so unbind can detach exactly the listeners the
   * constructor attached.
   */
  private final List<View> clickViews = new ArrayList<>();

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.mLayTitle, "field 'mLayTitle'", LinearLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.mTvComplete, "field 'mTvComplete'", TextView.class);
    target.mTvTotal_profit = Utils.findRequiredViewAsType(source, R.id.mTvTotal_profit, "field 'mTvTotal_profit'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
    target.mIvLever = Utils.findRequiredViewAsType(source, R.id.mIvLever, "field 'mIvLever'", ImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.mIvStatus, "field 'mIvStatus'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.mTvID, "field 'mTvID'", TextView.class);
    target.mTvMessage_num = Utils.findRequiredViewAsType(source, R.id.mTvMessage_num, "field 'mTvMessage_num'", TextView.class);
    // The lookup goes by id (tv_age) while the message names the field (mTvAge), so a missing view
    // is reported under the field's name.
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mRLYjfk = Utils.findRequiredViewAsType(source, R.id.rl_yjfk, "field 'mRLYjfk'", RelativeLayout.class);
    target.mRLYsxy = Utils.findRequiredViewAsType(source, R.id.rl_ysxy, "field 'mRLYsxy'", RelativeLayout.class);
    target.mRLAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'mRLAbout'", RelativeLayout.class);
    target.mRLClearHc = Utils.findRequiredViewAsType(source, R.id.rl_clearhc, "field 'mRLClearHc'", RelativeLayout.class);
    target.mRLVision = Utils.findRequiredViewAsType(source, R.id.rl_vision, "field 'mRLVision'", RelativeLayout.class);
    target.mTvVision = Utils.findRequiredViewAsType(source, R.id.tv_vision, "field 'mTvVision'", TextView.class);
    // The 23 ids of @OnClick, each wired to onViewClicked.
    int[] ids = {R.id.mLayMyAccount, R.id.mIvSetting, R.id.mTvIssue, R.id.mTvMyActivity, R.id.mTvMyFootprint, R.id.mTvMyReply,
        R.id.mLayPerson, R.id.mRlyMessage, R.id.mTvQrCode, R.id.rl_QrCode, R.id.mTvArea, R.id.rl_Area, R.id.rl_Bank, R.id.mTvBank,
        R.id.mTvCultivate, R.id.rl_vision, R.id.rl_clearhc, R.id.rl_ysxy, R.id.rl_about, R.id.rl_yjfk, R.id.rl_sign, R.id.ll_skill, R.id.ll_jf};
    // If any id is missing, findRequiredView throws out of the constructor, and views earlier in
    // the array keep the listeners already set.
    for (int id : ids) {
      View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      clickViews.add(view);
      // Every id gets its own listener instance, but all of them pass the clicked view to the same
      // onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayTitle = null;
    target.mTvBalance = null;
    target.mTvComplete = null;
    target.mTvTotal_profit = null;
    target.mIvHead = null;
    target.mIvLever = null;
    target.mIvStatus = null;
    target.mTvNickname = null;
    target.mTvStatus = null;
    target.mTvID = null;
    target.mTvMessage_num = null;
    target.mTvAge = null;
    target.mRLYjfk = null;
    target.mRLYsxy = null;
    target.mRLAbout = null;
    target.mRLClearHc = null;
    target.mRLVision = null;
    target.mTvVision = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // click handlers.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Emptying the list drops its references to the views once their listeners are gone.
    clickViews.clear();
  }
}
