/*
 * Serves a contact screen with two actions. The QQ button shows a confirm dialog and then launches
 * WeChat's launcher activity. The call button first checks the CALL_PHONE permission, then shows a
 * custom confirm dialog whose OK button places a call with the dash removed from the number.
 * initData must run before a QQ click, because it builds KFQQ from tv_qq's text for the dialog
 * message. Permission results pass through EasyPermissions to callbacks that only show a toast.
 */
package com.example.nzkjcdz.ui.kf.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.view.TitleBarLayout;

import java.util.List;

public class KfFragment extends BaseFragment implements EasyPermissions.PermissionCallback{

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.btn_kf_call)
    Button mBtnKfCall;

    /**
     * Passed to requestPermissions. The grant and deny callbacks ignore the code they get back.
     */
    private final int RC_PERMISSIONS = 111;

    /**
     * The call dialog that is currently open. It is reset to null on dismiss, so each button acts
     * at most once.
     */
    private Dialog mDialog;

    /**
     * Replaced in initData by the text of tv_qq.
     */
    private String KFQQ="123456789";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_kf;
    }

    @Override
    protected void initData() {
        // onClick handles R.id.iv_back by finishing the host activity.
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("客服");
        // btn_kf_call also gets a listener from @OnClick. A View keeps a single click listener, so
        // whichever setOnClickListener runs last wins.
        mBtnKfCall.setOnClickListener(this);
        // Example: a text of "客服服QQ：12345" leaves "12345". replaceAll takes a regex, but this
        // prefix has no metacharacters, so it matches literally. If the prefix is absent, the
        // whole text is kept.
        KFQQ=tv_qq.getText().toString().trim();
        KFQQ=KFQQ.replaceAll("客服服QQ：","");
    }

    @OnClick({R.id.btn_kf_call, R.id.btn_kf_qq})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_kf_qq:
                showQQ();

                break;
            case R.id.btn_kf_call:
                // When the permission is missing, only a request is made. After a grant,
                // onPermissionsGranted shows a toast, and the user must tap again to get the
                // dialog.
                String[] perms = {Manifest.permission.CALL_PHONE};

                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    //已经打开权限
                    showCallDialog("020-55501234");
                } else {
                    //没有打开相关权限、申请权限
                    EasyPermissions.requestPermissions(this, "应用需拨打电话权限", RC_PERMISSIONS, perms);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions makes it invoke onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showToast("授予权限成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        showToast("权限授予不成功,请前去系统设置授予应用相应的权限！");
    }


    /**
     * KFQQ appears only in the dialog message. onSave opens WeChat's launcher by explicit
     * component and passes no id.
     */
    private void showQQ() {
        DialogUtils dialog = new DialogUtils();
        dialog.showDialog(getActivity(), "联系客服", "是否联系客服微信: "+KFQQ, "确认", "取消");
        dialog.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                // If WeChat is not installed, startActivity throws ActivityNotFoundException,
                // which is caught, so the tap simply does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK starts WeChat in its own task rather than on top of this app's back
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }

            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showCallDialog(final String telnum) {

        // Built from view_dialog_vup, so the ok_btn, tv_vu_title, tv_vu_des and cancle_btn ids
        // below must exist in that layout.
        mDialog = new Dialog(getActivity(),R.style.MyDialogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_vup, null);

        mDialog.setContentView(inflate);
        // Not cancelable, so only the two buttons can close it.
        mDialog.setCancelable(false);
        Button ok = (Button) mDialog.findViewById(R.id.ok_btn);
        TextView title = (TextView) mDialog.findViewById(R.id.tv_vu_title);
        TextView desc = (TextView) mDialog.findViewById(R.id.tv_vu_des);
        title.setText("呼叫电话 ");
        desc.setText("你即将要呼叫客服号码：" + telnum + "，请确认是否立即呼叫。");
        ok.setText("立即呼叫");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap after dismissal finds mDialog null and is ignored.
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                    //处理调用电话的逻辑
                    String num = telnum;
                    Intent intent = new Intent();
                    // ACTION_CALL dials at once without a dialer screen and needs CALL_PHONE.
                    // onClick checks for it before showing this dialog.
                    intent.setAction(Intent.ACTION_CALL);

                    // Example: "020-55501234" splits into "020" and "55501234", giving
                    // "02055501234". Only the first two segments are joined.
                    if (num.contains("-")) {
                        String[] allnum = num.split("-");
                        num = allnum[0] + allnum[1];
                    }
                    Uri data = Uri.parse("tel:" + num);

                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
        Button cancle = (Button) mDialog.findViewById(R.id.cancle_btn);
        cancle.setText("取消");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
