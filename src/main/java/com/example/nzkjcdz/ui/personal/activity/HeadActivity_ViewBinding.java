/*
 * Binds HeadActivity's three @BindView fields and its two button click handlers to views found
 * under a source view, and unbind undoes all of it. The one-argument constructor uses the window's
 * decor view as the source. Each required lookup fails at once if the id is missing or has the
 * wrong type, naming the field or method in the message.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeadActivity_ViewBinding implements Unbinder {
  private HeadActivity target;

  /**
   * Kept so unbind can detach the listeners it set.
   */
  private View viewBtnCamera;

  private View viewBtnGallery;

  @UiThread
  public HeadActivity_ViewBinding(HeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadActivity_ViewBinding(final HeadActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mIvPhotoHead = Utils.findRequiredViewAsType(source, R.id.iv_photo_head, "field 'mIvPhotoHead'", CircleImageView.class);
    target.iv_photo_head1 = Utils.findRequiredViewAsType(source, R.id.iv_photo_head1, "field 'iv_photo_head1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClick'");
    viewBtnCamera = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // starts one camera or gallery flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'onClick'");
    viewBtnGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvPhotoHead = null;
    target.iv_photo_head1 = null;

    viewBtnCamera.setOnClickListener(null);
    viewBtnCamera = null;
    viewBtnGallery.setOnClickListener(null);
    viewBtnGallery = null;
  }
}
