/*
 * Form for booking a charging pile installation. The user enters a name, phone, space count and
 * address, picks a pile type and a relation to the parking space, and attaches up to four photos.
 * Taps on the two pile-type panels and on the radio group rewrite the pileType and parkingSpace
 * codes. Confirm checks the inputs in order, encodes the photos as Base64 and posts everything
 * through HttpSocket; the reply's failReason selects a success dialog, a re-login dialog or a
 * toast. onActivityResult merges picker and preview results back into the photo grid.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.carrenting.bean.UploadPileBuildingInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.EditFilterUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class PileBuildingFragment extends BaseFragment implements BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_name)
    MaterialEditText tv_name;
    @BindView(R.id.tv_phone)
    MaterialEditText tv_phone;
    @BindView(R.id.iv_wall_hanging)
    ImageView iv_wall_hanging;
    @BindView(R.id.iv_vertical_column)
    ImageView iv_vertical_column;
    @BindView(R.id.tv_number)
    MaterialEditText tv_number;
    @BindView(R.id.tv_address)
    MaterialEditText tv_address;
    @BindView(R.id.rb_owner)
    RadioButton rb_owner;
    @BindView(R.id.rb_tenant)
    RadioButton rb_tenant;
    @BindView(R.id.rb_other)
    RadioButton rb_other;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.add_photos)
    BGASortableNinePhotoLayout photoLayout;
    /**
     * Pile type code sent with the request; the default matches the wall-hanging panel, and clicks
     * on either panel switch it.
     */
    private String pileType = "BiGuaShi";
    /**
     * Parking space code; the default equals the rb_owner choice, and the radio group listener
     * replaces it.
     */
    private String parkingSpace = "YeZhu";

    // 请求访问外部存储
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    // 请求选择照片
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    // 请求预览照片
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pile_building;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("预约建桩");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        EditFilterUtils.onFilter(tv_phone);
        EditFilterUtils.onFilter(tv_number);
        // Allows at most four photos. Editing is on and the plus cell is shown, so add and delete
        // taps reach the delegate methods below; drag sorting is off.
        photoLayout.setMaxItemCount(4);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setSortable(false);
        photoLayout.setDelegate(this);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other checked id leaves parkingSpace unchanged.
                switch (checkedId) {
                    case R.id.rb_owner:
                        parkingSpace = "YeZhu";
                        break;
                    case R.id.rb_tenant:
                        parkingSpace = "ZuHu";
                        break;
                    case R.id.rb_other:
                        parkingSpace = "QiTa";
                        break;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.bt_confirm, R.id.ll_wall_hanging, R.id.ll_vertical_column})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_wall_hanging:
                pileType = "BiGuaShi";
                // The chosen panel gets the blue gradient and the other turns white, so only one
                // panel looks selected.
                iv_wall_hanging.setBackgroundResource(R.drawable.shape_fillet_blue_gradient);
                iv_vertical_column.setBackgroundResource(R.drawable.shape_fillet_white);
                break;
            case R.id.ll_vertical_column:
                pileType = "LiZhuShi";
                iv_wall_hanging.setBackgroundResource(R.drawable.shape_fillet_white);
                iv_vertical_column.setBackgroundResource(R.drawable.shape_fillet_blue_gradient);
                break;
            case R.id.bt_confirm:
                reservationConstruction();
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns before any
     * progress dialog or request. For example, a name, a valid phone and a count of "0" stop at
     * the greater-than-zero check.
     */
    private void reservationConstruction() {
        String name = tv_name.getText().toString().trim();
        String phone = tv_phone.getText().toString().trim();
        String number = tv_number.getText().toString().trim();
        String address = tv_address.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系电话!");
            return;
        }
        if (!Utils.isMobelPhone(phone)) {
            showToast("请输入正确的手机号码!");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            showToast("请输入建桩充电车位数量!");
            return;
        }
        // The count is sent as the trimmed string; this check only uses its integer value, so "3"
        // passes while "0" or "-2" stops here.
        if (Integer.parseInt(number)<=0) {
            showToast("请建桩充电车位数量必须大于0!");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("请输入车位地址!");
            return;
        }

        // Both callbacks dismiss this wait dialog before doing anything else.
        LoadUtils.showWaitProgress(getActivity(), "正在上传,请稍后");
        UploadPileBuildingInfo info = new UploadPileBuildingInfo();
        // The session token comes from the app instance and travels with the form fields.
        info.token = App.getInstance().getToken();
        info.name = name;
        info.telephone = phone;
        info.powerCarNumber = number;
        info.parkingAddress = address;
        info.pileType = pileType;
        info.parkingSpace = parkingSpace;
        // Photos are encoded in grid order; with no photos the list is sent empty, not null.
        info.parkingEnvironmentPicture = new ArrayList<>();
        for (String url : photoLayout.getData()) {
            info.parkingEnvironmentPicture.add(Utils.imageToBase64(url));
        }

        HttpSocket httpSocket = new HttpSocket();
        // The chained star call sends the request and is passed the same HttpSocket that was
        // configured here; replies arrive in the callbacks below.
        httpSocket.setInterfaceName(RequestURL.reservationConstruction)
                .setContentJson(info.toJson())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("上传建桩失败", "");
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("上传建桩成功", response);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // failReason 0 means success: the dialog's confirm button finishes the
                            // host activity, and cancel does nothing.
                            if (jsonObject.getInt("failReason") == 0) {
                                DialogUtils utils = new DialogUtils();
                                utils.showDialog(getActivity(), "预约成功", "恭喜您预约成功,稍后会有客服与你联系,谢谢!", "确认", null);
                                utils.setListener(new DialogUtils.OnDialogClickListener() {
                                    @Override
                                    public void onSave() {
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            } else if (jsonObject.getInt("failReason") == 40102) {
                                // failReason 40102 clears the stored user status and shows the
                                // dialog from DialogUtils.show20Dialog.
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                // Any other failReason gets a generic toast.
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON, or that lacks failReason, ends here with
                            // only a stack trace; the wait dialog is already gone.
                            e.printStackTrace();
                        }
                    }
                })
                .star(httpSocket);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        // The picker opens only if both external storage write and camera access are granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "NZKJ");
            // The picker may fill only the free slots: with a maximum of 4 and 1 photo present, it
            // allows 3. Camera shots are saved to an NZKJ folder in external storage.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(App.getInstance(), takePhotoDir, photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Without both permissions the picker does not open; instead this rationale is shown
            // with REQUEST_CODE_PERMISSION_PHOTO_PICKER.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Removes the tapped photo by its grid position i.
        photoLayout.removeItem(i);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // The preview starts at the tapped photo, with all current photos both listed and
        // selected, capped at the same maximum.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(App.getInstance(), photoLayout.getMaxItemCount(), arrayList, arrayList, i, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the current photos, and only when the user confirmed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }
}
