/*
 * Hosts either the car-editing fragment or the car-adding fragment in the R.id.set container. The
 * choice is made once at setup from the boolean "modify" intent extra, so a plain launch adds a
 * car.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.personal.fragment.AddCarFragment;
import com.example.nzkjcdz.ui.personal.fragment.ModifyCarFragment;

public class AddCarActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
       // A missing extra reads as false.
       boolean isModify= getIntent().getBooleanExtra("modify",false);
       if (isModify){
           getSupportFragmentManager().beginTransaction().replace(R.id.set, new ModifyCarFragment()).commit();
       }else {
           getSupportFragmentManager().beginTransaction().replace(R.id.set, new AddCarFragment()).commit();
       }
    }

    @Override
    public void onClick(View v) {

    }

}
