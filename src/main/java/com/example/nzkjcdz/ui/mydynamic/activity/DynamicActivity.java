/*
 * Hosts DynamicFragment: initData replaces the content of the container with id set by a new
 * DynamicFragment, getTitleBar returns null, and clicks are ignored.
 */
package com.example.nzkjcdz.ui.mydynamic.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.mydynamic.fragment.DynamicFragment;

/**
 * 类说明：我的动态
 */

public class DynamicActivity extends BaseActivity {

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_dynamic;
	}

	@Override
	protected View getTitleBar() {
		return null;
	}

	@Override
	protected void initData() {
		getSupportFragmentManager().beginTransaction().replace(R.id.set, new DynamicFragment()).commit();
	}

}
