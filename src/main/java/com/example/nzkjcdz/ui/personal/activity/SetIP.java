/*
 * Lets the user override the stored port, IP and seller number. initData reads the three
 * SharedPreferences strings and shows each current value in its field's hint. The save button
 * writes back only the fields that are not empty, then closes the screen. Values are stored
 * through SPUtils under the keys "port", "url" and "sellerno".
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;

public class SetIP extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.et_ip)
    EditText etIp;
    @BindView(R.id.et_sellerno)
    EditText etSellerno;
    @BindView(R.id.btn_save_login_out)
    Button btnSaveLoginOut;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_ip;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("隐藏页");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        String port = SPUtils.getSharedStringData(App.getInstance(), "port");
        String url = SPUtils.getSharedStringData(App.getInstance(), "url");
        String sellerno = SPUtils.getSharedStringData(App.getInstance(), "sellerno");
        // A null stored value leaves the hint untouched.
        if (port != null) {
            etPort.setHint("请输入端口号，当前端口号为：" + port);
        }
        if (url != null) {
            etIp.setHint("请输入IP，当前 IP 为：" + url);
        }
        if (sellerno != null) {
            etSellerno.setHint("请输入商家号，当前商家号为：" + sellerno);
        }
    }

    @Override
    @OnClick({R.id.et_port, R.id.et_ip, R.id.btn_save_login_out})
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached through the title bar's back listener set in initData; clicks on the port
            // and IP fields match no case and do nothing.
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save_login_out:
                if (etPort.getText().toString().length() != 0) {
                    SPUtils.setSharedStringData(App.getInstance(), "port", etPort.getText().toString());
                }
                if (etIp.getText().toString().length() != 0) {
                    SPUtils.setSharedStringData(App.getInstance(), "url", etIp.getText().toString());
                }
                if (etSellerno.getText().toString().length() != 0) {
                    SPUtils.setSharedStringData(App.getInstance(), "sellerno", etSellerno.getText().toString());
                }
                Utils.out("重启app了", "");
                finishActivity();

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's content view.
        ButterKnife.bind(this);
    }
}
