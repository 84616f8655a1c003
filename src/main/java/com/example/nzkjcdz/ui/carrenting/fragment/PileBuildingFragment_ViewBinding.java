/*
 * Connects a PileBuildingFragment to its inflated layout. The constructor looks up twelve views
 * under source and stores them in the fragment's fields. It then finds three clickable views and
 * sends their clicks to the fragment's onClick. unbind reverses this: it clears the fragment's
 * view fields and detaches the click listeners, so the views no longer reach the fragment. The
 * constructor must run before the fragment uses those fields, and unbind may run only once for
 * each binding.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PileBuildingFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PileBuildingFragment target;

  /**
   * Kept only so unbind can remove the click listener set on ll_wall_hanging. The next two View
   * fields do the same for ll_vertical_column and bt_confirm.
   */
  private View view7f0801e2;

  private View view7f0801d1;

  private View view7f080064;

  @UiThread
  public PileBuildingFragment_ViewBinding(final PileBuildingFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. Butter Knife's Utils throws if the id is not found under source or
    // the view is of another type, and the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb_owner = Utils.findRequiredViewAsType(source, R.id.rb_owner, "field 'rb_owner'", RadioButton.class);
    target.rb_tenant = Utils.findRequiredViewAsType(source, R.id.rb_tenant, "field 'rb_tenant'", RadioButton.class);
    target.rb_other = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rb_other'", RadioButton.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MaterialEditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", MaterialEditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", MaterialEditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", MaterialEditText.class);
    target.iv_vertical_column = Utils.findRequiredViewAsType(source, R.id.iv_vertical_column, "field 'iv_vertical_column'", ImageView.class);
    target.iv_wall_hanging = Utils.findRequiredViewAsType(source, R.id.iv_wall_hanging, "field 'iv_wall_hanging'", ImageView.class);
    // The photo grid's id is add_photos but its field is photoLayout, so renaming either one means
    // changing this line.
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.add_photos, "field 'photoLayout'", BGASortableNinePhotoLayout.class);
    // Views that only take clicks are not stored on the fragment. The local view is reused for
    // each of the three, and each is also kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_wall_hanging, "method 'onClick'");
    view7f0801e2 = view;
    // DebouncingOnClickListener drops further clicks from any such listener until the main thread
    // resets it, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same target.onClick receives the clicks from all three views, with p0 as the clicked
        // view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vertical_column, "method 'onClick'");
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view7f080064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment while this binding is already marked as cleared.
    PileBuildingFragment target = this.target;
    // A second unbind finds target null and fails here, before it would call setOnClickListener on
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rg = null;
    target.rb_owner = null;
    target.rb_tenant = null;
    target.rb_other = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_number = null;
    target.tv_address = null;
    target.iv_vertical_column = null;
    target.iv_wall_hanging = null;
    target.photoLayout = null;

    // Removing each listener drops the anonymous class that captures the fragment, so the views no
    // longer hold a reference to it.
    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
  }
}
