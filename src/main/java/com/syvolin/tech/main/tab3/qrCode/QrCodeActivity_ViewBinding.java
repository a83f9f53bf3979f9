/*
 * Connects the QrCodeActivity fields to views found by id under a source view. The one-argument
 * constructor uses the window's decor view as that source. findRequiredViewAsType throws when an
 * id is missing or has the wrong type, so the layout must contain all six views. unbind nulls the
 * fields and the target, and a second unbind throws IllegalStateException.
 */
package com.syvolin.tech.main.tab3.qrCode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvolin.tech.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvCover = null;
    target.img_head = null;
    target.tv_name = null;
    target.rlPic = null;
  }
}
