/*
 * Lets the user replace their avatar by taking a photo or picking one from the gallery, cropping
 * it square, previewing it and uploading it. A button click first checks runtime permissions. Once
 * they are granted, the camera or gallery opens, and onActivityResult chains each result into a
 * crop whose output always lands in fileCropUri. That crop's Uri is kept in cropImageUri, which
 * both the preview and the save menu read. Saving Base64-encodes the cropped file and posts it to
 * the member-update interface. It then fetches the member info again so App holds the new icon URL
 * before the screen closes.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.PhotoUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 修改头像
 */
public class HeadActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.iv_photo_head)
    CircleImageView mIvPhotoHead;
    @BindView(R.id.iv_photo_head1)
    ImageView iv_photo_head1;

    /**
     * Camera output location, handed to the capture call and later used as the crop source; it is
     * a file Uri below API 24 and a FileProvider content Uri from 24 up.
     */
    private Uri imageUri;
    /**
     * Null until a gallery or camera result arrives; the save menu treats null as nothing changed.
     */
    private Uri cropImageUri;

    //创建临时文件(保存拍照的图片)
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Fixed target for every crop, so each new crop overwrites the previous one and the upload
     * always reads this path.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    // 启动拍照与调用相册的标识
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * Request codes that route results in onActivityResult: gallery pick, camera shot and finished
     * crop.
     */
    private static final int CODE_RESULT_REQUEST = 0xa2;
    //最终图片大小
    private static final int OUTPUT_X = 480;
    /**
     * Passed together with aspect values 1 and 1 to both crop calls.
     */
    private static final int OUTPUT_Y = 480;

    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    /**
     * Separate codes let onRequestPermissionsResult tell a camera request from a gallery request.
     */
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            int statusBarHeight = getStatusBarHeight(HeadActivity.this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleBar.getLayoutParams();
            // 标题栏上边距加上状态栏高度，避免被状态栏遮挡
            params.setMargins(params.leftMargin, params.topMargin + statusBarHeight, params.rightMargin, params.bottomMargin);
            mTitleBar.setLayoutParams(params);
        }
        mTitleBar.setTitle("修改头像");
        mTitleBar.setBackVisibility(View.VISIBLE);
        // The title bar's back and menu clicks come back to onClick through these listeners;
        // @OnClick only wires the two buttons.
        mTitleBar.setBackOnClick(this);
        mTitleBar.setMenu("保存");
        mTitleBar.setMenuOnClick(this);
        // Shows the current avatar until a new crop replaces it via showImages; skipped when no
        // profile is cached.
        if (App.getInstance().getPersonInfo() != null) {
            String icon = App.getInstance().getPersonInfo().icon;
            ImageLoader.getInstance().displayImage(icon, iv_photo_head1, ImageLoadUtils.getRoundnessOptions());
        }

    }

    @Override
    @OnClick({R.id.btn_camera, R.id.btn_gallery})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.btn_camera:
                autoObtainCameraPermission();
                break;
            case R.id.btn_gallery:
                autoObtainStoragePermission();
                break;
            case R.id.tv_menu:
                // Null means no camera or gallery result was produced on this screen, so nothing
                // is uploaded and the screen just closes.
                if (cropImageUri == null){
                    showShortToast("头像未修改,无需保存!");
                    finishActivity();
                }else {
                    // The file at cropImageUri's path is read and Base64-encoded before the
                    // upload.
                    saveHead(imageToBase64(cropImageUri.getPath()));
                }
                break;
        }
    }

    /**
     *     保存头像
     * */
    private void saveHead(String s) {
        // The progress stays up through the follow-up getMemberInfo call on success, which
        // dismisses it; the other outcomes here dismiss it directly.
        LoadUtils.showWaitProgress(this, "正在修改头像,请稍后...");
        JsonObject object=new JsonObject();
        // The body carries the session token and the Base64 image as icon.
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("icon", s);
        HttpSocket socket=new HttpSocket();
        socket.setInterfaceName(RequestURL.updateMemberInfo)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostResponse(String responseBody) {
                Utils.out("修改用户头像成功", responseBody);
                try {
                    if (responseBody!=null){
                    JSONObject jsonObject=new JSONObject(responseBody);
                    // failReason 0 is success; 40102 clears the user status and shows the dialog;
                    // any other value is reported with a failure toast.
                    int reason=jsonObject.getInt("failReason");
                    if (reason==0){
                        // Sets App's isHard flag, then refreshes the cached profile before
                        // closing.
                        App.getInstance().isHard=true;
                        getMemberInfo();
                    }else if (jsonObject.getInt("failReason") == 40102) {
                        LoadUtils.dissmissWaitProgress();
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(HeadActivity.this);
                    }else{
                        LoadUtils.dissmissWaitProgress();
                        showShortToast("修改头像失败!");
                    }
                }

                } catch (Exception e) {
                    // A body that is not JSON or lacks failReason ends up here and is reported as
                    // a failed change.
                    e.printStackTrace();
                    LoadUtils.dissmissWaitProgress();
                    showShortToast("修改头像失败!");

                }
            }

            @Override
            public void onPostFailure() {
                // The crop is kept and the screen stays open, so the user can press save again.
                showShortToast("连接失败,请稍后再试!");
                LoadUtils.dissmissWaitProgress();
            }
        })
                .star(socket);
    }

    /**
     *     获取用户信息
     * */
    private void getMemberInfo() {
        // Called only after a successful avatar update; it closes the screen itself.
        JsonObject json=new JsonObject();
        json.addProperty("token", App.getInstance().getToken());
        HttpSocket socket=new HttpSocket();
        socket.setInterfaceName(RequestURL.getMemberInfo)
                .setContentJson(json.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String responseBody) {

                        Utils.out("用户信息成功",responseBody);

                        // Dismissed before parsing so the progress started by saveHead ends on
                        // every response, even one that throws below.
                        LoadUtils.dissmissWaitProgress();

                        try {
                            if (responseBody!=null){
                                JSONObject jsonObject=new JSONObject(responseBody);
                                int reason=jsonObject.getInt("failReason");
                                if (reason==0){
                                    Gson gson=new Gson();
                                    PersonInfo p=gson.fromJson(responseBody,PersonInfo.class);
                                    String pic="http://"+RequestURL.URL+p.icon;
                                    p.icon = pic;
                                    App.getInstance().setPersonInfo(p);
                                }
                                 // Runs for any non-null body, since the upload itself already
                                 // succeeded; only the cached profile depends on reason 0.
                                 showShortToast("修改头像成功");
                                 finishActivity();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostFailure() {
                        Utils.out("用户信息失败","");
                        LoadUtils.dissmissWaitProgress();
                    }
                })
                .star(socket);
    }

    /**
     * 获取相机权限，拍照
     * 拍照返回
     */

    private void autoObtainCameraPermission() {

        // Capture needs both CAMERA and READ_EXTERNAL_STORAGE; if either is missing, both are
        // requested together and the flow resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //有调用相机内存卡权限
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if(Build.VERSION.SDK_INT>=24) {
                    imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", fileUri);
                    PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                }else {
                    PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);

                }
            }
        }else {
            //没有调用相机内存卡权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // grantResults[0] corresponds to CAMERA here; on a grant, the capture steps of
                // autoObtainCameraPermission are repeated.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if(Build.VERSION.SDK_INT>=24) {
                            imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", fileUri);
                            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                        }else {
                            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);

                        }
                    }
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // A grant opens the gallery; a denial does nothing until the button is pressed
                // again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果码不为成功时不处理
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                if (hasSdcard()) {

                    cropImageUri = Uri.fromFile(fileCropUri);
                    // data is not null-checked. The gallery URI is resolved to a file path and
                    // then wrapped in a content URI on API 24 and above; a pick with no file path
                    // is left.
                    String path = PhotoUtils.getPath(this, data.getData());
                    if (path == null) {
                        break;
                    }
                    // The bare path parses to a Uri whose getPath() returns the path again, for
                    // the FileProvider wrap below.
                    Uri newUri = Uri.parse(path);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        newUri = FileProvider.getUriForFile(this, this.getPackageName()+".provider", new File(newUri.getPath()));
                    }
                    // Both crop paths share CODE_RESULT_REQUEST, so the final case below handles
                    // gallery and camera alike.
                    PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                }
                break;

            case CODE_CAMERA_REQUEST:
                cropImageUri = Uri.fromFile(fileCropUri);
                // The camera image at imageUri is cropped into the same fixed crop file.
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                break;

            case CODE_RESULT_REQUEST:
                Utils.out("头像地址",cropImageUri.getPath());
                // Reads the finished crop back from fileCropUri; a null bitmap leaves the old
                // preview in place.
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                if (bitmap != null) {

                    showImages(bitmap);
                }
                break;
            default:
                break;
        }
    }

    private void autoObtainStoragePermission() {
        // Picking from the gallery needs only READ_EXTERNAL_STORAGE. If it is granted the picker
        // opens at once; otherwise the request's result is handled under
        // STORAGE_PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有调用内存卡权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }


    /**
     * 显示图片 bitmap
     */

    private void showImages(Bitmap bitmap) {

        // Hides the round preview of the current icon so only the new crop shows in the circular
        // view.
        iv_photo_head1.setVisibility(View.GONE);
        mIvPhotoHead.setImageBitmap(bitmap);
    }


    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; a read-only mount, removed card or unmounted state returns
        // false and skips the camera capture or gallery crop.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    //    将图片转换Base64位码
    public static String imageToBase64(String path) {
        // A null or empty path returns null before any file is opened.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        // The whole file is encoded with Base64.DEFAULT, which wraps output with line breaks. An
        // IOException is printed and null is returned, and the stream is closed in finally either
        // way.
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }
}
