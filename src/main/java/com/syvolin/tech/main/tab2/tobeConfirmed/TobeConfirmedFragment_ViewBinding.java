/*
 * Connects TobeConfirmedFragment to its layout. The constructor fills five fields with their typed
 * views and routes debounced clicks on three layouts to onViewClicked. The three click views are
 * kept so unbind can detach their listeners and clear the fragment's fields. Calling unbind a
 * second time throws.
 */
package com.syvolin.tech.main.tab2.tobeConfirmed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class TobeConfirmedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as cleared.
   */
  private TobeConfirmedFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewLayTime;

  private View viewLayAddress;

  private View viewLayMoney;

  public TobeConfirmedFragment_ViewBinding(final TobeConfirmedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mLayTime, "method 'onViewClicked'");
    viewLayTime = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayAddress, "method 'onViewClicked'");
    viewLayAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayMoney, "method 'onViewClicked'");
    viewLayMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TobeConfirmedFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvMoney = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // click handlers.
    viewLayTime.setOnClickListener(null);
    viewLayTime = null;
    viewLayAddress.setOnClickListener(null);
    viewLayAddress = null;
    viewLayMoney.setOnClickListener(null);
    viewLayMoney = null;
  }
}
