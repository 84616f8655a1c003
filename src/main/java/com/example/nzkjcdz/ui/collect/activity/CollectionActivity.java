/*
 * Host screen for the favourites list. It inflates activity_collection and puts a new
 * CollectionFragment into the set container. getTitleBar returns null and onClick does nothing;
 * the fragment sets up its own title bar and back button.
 */
package com.example.nzkjcdz.ui.collect.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.collect.fragment.CollectionFragment;

public class CollectionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new CollectionFragment()).commit();
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
