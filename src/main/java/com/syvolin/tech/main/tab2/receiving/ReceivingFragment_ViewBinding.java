/*
 * Wires a ReceivingFragment to its layout. The constructor looks up five views and stores them in
 * the fragment's fields, then attaches click listeners to three containers that all forward to the
 * fragment's onViewClicked. The three clickable views are kept in this object so unbind can detach
 * their listeners. Unbind may run only once, and after it the fragment's view fields are null.
 */
package com.syvolin.tech.main.tab2.receiving;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;

public class ReceivingFragment_ViewBinding implements Unbinder {
  private ReceivingFragment target;

  private View view7f0901e2;

  private View view7f0901bb;

  private View view7f0901d2;

  public ReceivingFragment_ViewBinding(final ReceivingFragment target, View source) {
    this.target = target;

    View view;
    // If a view is missing from the layout or has a different type, this lookup throws rather than
    // leaving the field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayTime, "method 'onViewClicked'");
    view7f0901e2 = view;
    // Debouncing drops repeat taps that come in quick succession. The clicked view is passed on,
    // so one handler can serve all three containers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayAddress, "method 'onViewClicked'");
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayMoney, "method 'onViewClicked'");
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReceivingFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvMoney = null;

    // Removing the listeners drops the layout's references to them, and the listeners hold the
    // fragment through their captured target.
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
  }
}
