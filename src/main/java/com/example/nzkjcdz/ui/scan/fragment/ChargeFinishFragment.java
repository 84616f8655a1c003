/*
 * Shows the bill of a finished charging session and collects a rating, a comment and up to three
 * photos for the station. initData registers for EventBus, sets up the photo grid and reads busId
 * from the host activity's intent. getNetworkRequest then shows a wait dialog and calls getDatas,
 * which posts busId with the token, fills the bill views and retries through mHandler when the
 * request fails. The station id from that reply is sent later by releaseComment when the confirm
 * button is tapped. Upload success, upload failure and a BackEvent all open OrderActivity, post
 * BackScanEvent and finish the activity.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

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
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.ui.scan.bean.BillSendInfo;
import com.example.nzkjcdz.ui.scan.bean.UploadCommentInfo;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the photo grid's delegate, so taps on the plus cell, a delete badge or a photo land in
 * the three onClick*NinePhotoItem callbacks below.
 */
public class ChargeFinishFragment extends BaseFragment implements BGASortableNinePhotoLayout.Delegate{

    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.btn_ok)
    Button mBtnOk;//确认
    @BindView(R.id.tv_convenient)
    TextView tv_convenient;//十分便利
    @BindView(R.id.tv_environment)
    TextView tv_environment;//环境美好
    @BindView(R.id.tv_preference)
    TextView tv_preference;//优惠多多
    @BindView(R.id.tv_service)
    TextView tv_service;//服务很好
    @BindView(R.id.et_release_content)
    EditText et_release_content;
    @BindView(R.id.tv_stationname)
    TextView tv_stationname;
    @BindView(R.id.tv_timeS)
    TextView tv_timeS;//充电时间
    @BindView(R.id.tv_cdfinish_money)
    TextView tv_cdfinish_money;//充电费用
    @BindView(R.id.tv_power)
    TextView tv_power;//消耗电量
    @BindView(R.id.tv_time)
    TextView tv_time;//时长
    @BindView(R.id.tv_amount)
    TextView tv_amount;//预付
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.add_photos)
    BGASortableNinePhotoLayout photoLayout;
    /**
     * Set only by a successful getDatas reply; until then releaseComment sends null as stationId.
     */
    private String stationid;//站点id
    /**
     * 请求相册的RequestCode
     */
    private final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Checked in onActivityResult to append the picked images; the preview uses 2, so its result
     * is handled on a separate branch.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Read from the host activity's intent in initData; getDatas posts it, so it has to be read
     * before the first request.
     */
    private String busId;

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroyView; the two @Subscribe methods receive nothing
        // before this call.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("充电账单");
        // At most three photos, which also caps the picker count computed in
        // onClickAddNinePhotoItem; adding and deleting are on, reordering is off.
        photoLayout.setMaxItemCount(3);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setSortable(false);
        photoLayout.setDelegate(this);
        busId = getActivity().getIntent().getStringExtra("busId");

    }

    @Override
    protected void getNetworkRequest() {
        // The dialog stays up until getDatas either fills the bill or gives up after its retries.
        LoadUtils.showWaitProgress(getActivity(),"");
        //获取账单信息
        getDatas();
    }

    @OnClick({R.id.btn_ok, R.id.tv_convenient,R.id.tv_environment, R.id.tv_preference, R.id.tv_service})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(App.getInstance(), OrderActivity.class));
                EventBus.getDefault().post(new BackScanEvent(true));
                getActivity().finish();
                break;
            case R.id.btn_ok://确认
                LoadUtils.showWaitProgress(getActivity(),"正在上传评论内容，请稍后...");
                // PayMoneyEvent goes out before the upload starts, so listeners are told whatever
                // the comment upload later returns.
                EventBus.getDefault().post(new PayMoneyEvent(true,""));
                releaseComment();
                break;
            case R.id.tv_convenient://十分便利
                input(tv_convenient);
                break;
            case R.id.tv_environment://环境优美
                input(tv_environment);
                break;
            case R.id.tv_preference://优惠多多
                input(tv_preference);
                break;
            case R.id.tv_service://服务很好
                input(tv_service);
                break;
        }
    }

    /**
     * Appends the tapped tag's text to the comment box: an empty box takes the tag alone,
     * otherwise it is joined with a comma, so tapping tags "A" then "B" gives "A, B"; tapping the
     * same tag twice adds it twice, and the cursor is then moved to the end.
     */
    private void input(TextView textView) {
        String content = textView.getText().toString().trim();
        String content2 = et_release_content.getText().toString().trim();
        if (content2.equals("")){
            et_release_content.setText(content);
        }else {
            et_release_content.setText(content2 + ", " + content);
        }
        et_release_content.setSelection(et_release_content.getText().length());
    }

    /**
     * 发布评论
     */
    private void releaseComment() {
        // Builds UploadCommentInfo from the box text, the rating and the grid photos and posts it
        // to RequestURL.comment; the wait dialog was already shown by onClick.
        String content = et_release_content.getText().toString().trim();//评论内容
        float star = rating_bar.getRating();//评论星级
        // An empty box falls back to the text of the first tag view, so a comment goes out blank
        // only if that view is blank too.
        if (content.equals(""))content = tv_convenient.getText().toString().trim();
        UploadCommentInfo uploadCommentInfo = new UploadCommentInfo();
        uploadCommentInfo.content = content;
        uploadCommentInfo.stationId = stationid;
        // The float rating is sent as its string form, e.g. 4.5 stars as "4.5" and 4 stars as
        // "4.0".
        uploadCommentInfo.level = "" + star;
        uploadCommentInfo.token = App.getInstance().getToken();
        uploadCommentInfo.photos = new ArrayList<>();
        // Each grid path is converted to Base64 in grid order; with no photos the list is sent
        // empty, not null.
        List<String> data = photoLayout.getData();
        for (String photo : data) {
            String base64 = Utils.imageToBase64(photo);
            uploadCommentInfo.photos.add(base64);
        }
        HttpSocket socket = new HttpSocket();
        socket.setContentJson(uploadCommentInfo.toJson())
                .setInterfaceName(RequestURL.comment)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    // A failed upload still closes the dialog and leaves for OrderActivity, the
                    // same as a success.
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                        EventBus.getDefault().post(new BackScanEvent(true));
                        getActivity().finish();
                    }
                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("站点评论",response);
                        // The server response is logged but not inspected; the catch shows 评论失败
                        // only if navigating or finishing throws.
                        try {
                            LoadUtils.dissmissWaitProgress();
                            startActivity(new Intent(App.getInstance(), OrderActivity.class));
                            EventBus.getDefault().post(new BackScanEvent(true));
                            getActivity().finish();
                        } catch (Exception e) {
                            showToast("评论失败");
                            e.printStackTrace();
                        }
                    }
                })
                .star(socket);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus rejects registering the same subscriber twice, so this has to pair with the
        // register in initData when the view is recreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the bill for busId; on a network failure or a nonzero failReason it schedules a
     * retry through mHandler after 5000 ms while polling is at most 3. With polling starting at 0
     * that gives the first call plus four retries, five attempts about five seconds apart, before
     * the dialog closes and a toast appears.
     */
    private void getDatas(){
        JsonObject jo = new JsonObject();
        jo.addProperty("token", App.getInstance().getToken());
        jo.addProperty("busId", busId);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryBillDatil)
                .setContentJson(jo.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("获取账单失败", "");
                        if (polling <= 3) {
                            mHandler.sendEmptyMessageDelayed(1,5000);
                        } else {
                            LoadUtils.dissmissWaitProgress();
                            showToast("连接失败,请重试!");
                        }
                    }

                    @Override
                    public void onPostResponse(String result) {
                        try {
                            Utils.out("获取账单成功", result);
                            if (result != null) {
                                Gson gson = new Gson();
                                BillSendInfo sendInfo = gson.fromJson(result, BillSendInfo.class);
                                // failReason 0 means the bill is ready; any other value is retried
                                // the same way as a network failure.
                                if (sendInfo.failReason == 0){
                                    LoadUtils.dissmissWaitProgress();
                                    stationid = sendInfo.stationid;
                                    String pileno = sendInfo.pileno;//充电桩id
                                    String gunno = sendInfo.gunno;//电枪id
                                    // Maps gun numbers "0" to "9" onto letters "A" to "J" for
                                    // display; any other value is shown as received.
                                    if (gunno.equals("0")){
                                        gunno = "A";
                                    }else if (gunno.equals("1")){
                                        gunno = "B";
                                    }else if (gunno.equals("2")){
                                        gunno = "C";
                                    }else if (gunno.equals("3")){
                                        gunno = "D";
                                    }else if (gunno.equals("4")){
                                        gunno = "E";
                                    }else if (gunno.equals("5")){
                                        gunno = "F";
                                    }else if (gunno.equals("6")){
                                        gunno = "G";
                                    }else if (gunno.equals("7")){
                                        gunno = "H";
                                    }else if (gunno.equals("8")){
                                        gunno = "I";
                                    }else if (gunno.equals("9")){
                                        gunno = "J";
                                    }
                                    String stationname = sendInfo.stationname;//充电站名称
                                    // Title reads station-pile-gun, e.g. pile "12" with gun "1"
                                    // gives "<station>-12-B".
                                    tv_stationname.setText(stationname + "-" + pileno + "-" + gunno);
                                    String timeS = sendInfo.timeS;//开始时间
                                    tv_timeS.setText(timeS);
                                    String chargePower = sendInfo.power;//消耗电量
                                    tv_power.setText(chargePower);
                                    String chargeTime = sendInfo.time;//充电时长
                                    tv_time.setText(chargeTime);
                                    String string2 = sendInfo.actualBalance;//实际金额
                                    // A missing amount counts as zero; the value is divided by 100
                                    // before display, so "1250" shows as 12.5 and "100" as 1.0.
                                    if (string2 == null)string2 = "0";
                                    double money1 = Double.parseDouble(string2);
                                    money1 /= 100;
                                    tv_cdfinish_money.setText("" + money1);
                                    String string9 = sendInfo.balance;//预付金额
                                    // Same null default and division by 100 as the actual amount
                                    // above.
                                    if (string9 == null)string9 = "0";
                                    double money = Double.parseDouble(string9);
                                    money /= 100;
                                    tv_amount.setText("" + money);
                                }else {
                                    if (polling <= 3) {
                                        mHandler.sendEmptyMessageDelayed(1,5000);
                                    } else {
                                        LoadUtils.dissmissWaitProgress();
                                        showToast("获取账单失败!");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Errors thrown while parsing or filling the views are only printed.
                            e.printStackTrace();
                        }
                    }
                })
        .star(socket);
    }
    /**
     * Retry counter shared by getDatas and mHandler; it only grows, so the retry budget is spent
     * once per fragment instance.
     */
    private int polling = 0;
    /**
     * Message 1 is the only one handled: it counts one retry and calls getDatas again.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                polling++;
                getDatas();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(BackEvent event) {
        // Leaves for the order list and posts BackScanEvent, so every subscriber, this fragment's
        // onBackScanEvent included, finishes its activity too.
        if (event != null && event.isBack()) {
            startActivity(new Intent(App.getInstance(), OrderActivity.class));
            EventBus.getDefault().post(new BackScanEvent(true));
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // Any BackScanEvent with isBack true finishes the host activity, whichever screen posted
        // it.
        if (event != null && event.isBack()) {
            getActivity().finish();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_charge_finish;
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Storage and camera are both required because the picker can also take new photos into
        // takePhotoDir.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "NZKJ");
            // The picker is limited to the free slots, e.g. with 1 of 3 photos present it allows 2
            // more.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(App.getInstance(), takePhotoDir, photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Without both permissions the picker is not opened; instead the permissions are
            // requested with the rationale text and REQUEST_CODE_PERMISSION_PHOTO_PICKER.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on the tapped photo, passing the current list as both the full and the
        // selected set; its result replaces the grid data in onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(App.getInstance(), photoLayout.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are appended only on RESULT_OK, while the preview result is applied
        // whatever the result code, so the grid takes whatever selection the preview returns.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

}
