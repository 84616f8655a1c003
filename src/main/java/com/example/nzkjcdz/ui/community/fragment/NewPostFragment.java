/*
 * Lets a logged-in user compose a community post with a title, body, topic type and at most one
 * image, then submits it. At setup initData configures the title bar and the photo grid and
 * fetches the topic types into typeList; tapping the type label opens a popup list whose selection
 * sets type and the label text. Photos enter the grid through the photo picker, the preview
 * screen, or a camera capture that is cropped and then compressed on a worker thread, with request
 * codes choosing how onActivityResult handles each result. Publishing checks the fields, converts
 * each grid path with Utils.imageToBase64, posts the JSON, and on success posts a NewPostEvent and
 * closes the activity.
 */
package com.example.nzkjcdz.ui.community.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.example.nzkjcdz.ui.community.adapter.TypeAdapter;
import com.example.nzkjcdz.ui.community.bean.TypeInfo;
import com.example.nzkjcdz.ui.community.bean.UploadNewCommunityInfo;
import com.example.nzkjcdz.ui.community.event.NewPostEvent;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.utils.BitmapUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.PictureTailorUitls;
import com.example.nzkjcdz.utils.PopupWindowUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The grid Delegate supplies the add, delete and tap callbacks; the popup listener receives clicks
 * in the capture-method chooser.
 */
public class NewPostFragment extends BaseFragment implements BGASortableNinePhotoLayout.Delegate, PopupWindowUtils.OnPopWindowDismissListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_title)
    MaterialEditText et_title;
    @BindView(R.id.et_content)
    MaterialEditText et_content;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.add_photos)
    BGASortableNinePhotoLayout photoLayout;

    private final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Picker images are appended only when the picker returned RESULT_OK.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * A preview result replaces the grid's whole list rather than appending to it.
     */
    private final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private PopupWindowUtils popupWindowUtils;
    private PopupWindow popupWindow;
    /**
     * Id of the chosen topic type; -1 means none has been chosen and makes release refuse.
     */
    private int type = -1;
    /**
     * Filled by getDatas; the popup adapter and the selection loop both use this same list, so
     * isChecked flags persist between popups.
     */
    private ArrayList<TypeInfo.ThemeTypeList> typeList = new ArrayList<>();

    /**
     * Folder for camera captures and compressed copies; getImageFromCamera creates it when
     * missing.
     */
    public String productImageSaveFileDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nzkj/productfile/";


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_post;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("编辑帖子");
        titleBar.setMenu("发布");
        titleBar.setBackOnClick(this);
        titleBar.setMenuOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);

        // With a maximum of one item, the plus cell asks the picker for the remaining count, 1 - 0
        // = 1 when the grid is empty.
        photoLayout.setMaxItemCount(1);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setSortable(false);
        photoLayout.setDelegate(this);
        // Types are requested at setup so the list is ready when the popup opens; until they
        // arrive the popup shows no rows.
        getDatas();
    }

    private void getDatas() {
        HttpSocket socket = new HttpSocket();
        // Sends an empty body to the getThemeType interface; star(socket) starts the request.
        socket.setInterfaceName(RequestURL.getThemeType).setContentJson("").setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    Utils.out("获取类型失败","");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostResponse(String response) {
                Utils.out("获取类型成功",response);
                try {
                    LoadUtils.dissmissWaitProgress();
                    LogUtils.logjson(response);
                    if (response != null) {
                        TypeInfo typeInfo = new Gson().fromJson(response, TypeInfo.class);
                        // Types are appended only when failReason is 0; any other value, a null
                        // response or a parse exception leaves typeList unchanged, so release
                        // keeps refusing with the type prompt.
                        if (typeInfo.failReason== 0){
                            typeList.addAll(typeInfo.themeTypeList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(socket);
    }

    /**
     * Besides the bound tv_type click, this also receives the back and menu clicks, because
     * initData passes this fragment to the title bar.
     */
    @OnClick(R.id.tv_type)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.tv_menu:
                // A null token opens LoginActivity instead of posting; the form stays open
                // underneath.
                if (App.getInstance().getToken() != null) {
                    release();
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.tv_type:
                showSortPopup();
                break;
        }
    }

    /**
     * 发布
     */
    private void release() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        // Each check shows a toast and returns, in order: title, content, loaded types, chosen
        // type.
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题!");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入需要发布的内容!");
            return;
        }
        // An empty typeList means the types never loaded, so no choice could have been made.
        if (typeList.size() == 0) {
            showToast("请选择话题类型!");
            return;
        }
        if (type == -1){
            showToast("请选择话题类型!");
            return;
        }
        UploadNewCommunityInfo info = new UploadNewCommunityInfo();
        info.content = content;
        info.typeId = type;
        info.title = title;
        info.token = App.getInstance().getToken();
        // Images go as a list of strings, one per grid path; with the grid capped at one item the
        // list holds zero or one entry.
        info.icon = new ArrayList<>();
        for (String s : photoLayout.getData()) {
            info.icon.add(Utils.imageToBase64(s));
        }

        // The wait dialog is dismissed in both callbacks so a failed or finished request does not
        // leave it showing.
        LoadUtils.showWaitProgress(getActivity(), "正在发布动态");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.addTopic).setContentJson(info.toJson()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请确保网络正常!");
            }

            @Override
            public void onPostResponse(String response) {
                Utils.out("发布帖子成功",response);
                LoadUtils.dissmissWaitProgress();
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // failReason 0 is success; 40102 clears the stored user status and shows
                        // the dialog from show20Dialog; any other value shows a generic failure
                        // toast. A response that is not JSON or lacks failReason is caught and
                        // only logged.
                        if (object.getInt("failReason") == 0) {
                            // Posted on the default EventBus before the activity finishes, so any
                            // subscriber learns a post was added.
                            EventBus.getDefault().post(new NewPostEvent(true));
                            showToast("发布成功!");
                            getActivity().finish();
                        } else if (object.getInt("failReason") == 40102){
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        }else {
                            showToast("发布失败,请稍后再试!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).star(socket);
    }

    private void showSortPopup() {
        View contentView = View.inflate(getActivity(), R.layout.view_list_sort, null);
        // A focusable full-screen popup; the ColorDrawable background together with outside touch
        // lets taps outside the list dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        LinearLayout ll_main = (LinearLayout) contentView.findViewById(R.id.ll_main);

        final TypeAdapter adapter = new TypeAdapter(getActivity(), typeList);
        listView.setAdapter(adapter);

        //设置ListView点击事件监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Marks the tapped entry checked, copies its name to the label and its id into
                // type, and unchecks the rest so the adapter shows a single choice next time.
                TypeInfo.ThemeTypeList tb = typeList.get(position);

                for (TypeInfo.ThemeTypeList s : typeList) {
                    if (s.equals(tb)) {
                        s.isChecked = true;
                        tv_type.setText(s.name);
                        type = s.id;
                    } else {
                        s.isChecked = false;
                    }
                }
                popupWindow.dismiss();
            }
        });

        //点击空白区域时，隐藏掉pop窗口
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 设置PopupWindow弹窗
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            tv_type.getGlobalVisibleRect(rect);
            int h = tv_type.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(tv_type, 0, 0);
        } else {
            popupWindow.showAsDropDown(tv_type, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // 在相册里面选择照片
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // 预览地址返回
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }else if (requestCode == 101) {
            // Request code 101 is the camera capture: the photo written to sPath goes to a crop
            // whose output is a file in the external cache folder named like
            // yyyy-MM-dd-HH-mm-ss-1-<millis>.jpg.
            Uri uri = null;
            try {
                uri = Uri.parse("file://" + sPath);
                String Create_date = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date()) + "-";
                int partId = 1;
                String imgPath = Create_date + partId + "-" + System.currentTimeMillis() + ".jpg";
                saveUri = Uri.fromFile(new File(getActivity().getExternalCacheDir(), imgPath));
                // The crop result comes back with request code 300.
                PictureTailorUitls.takeCameraCropUri(this,uri,saveUri,300);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 300) {
            // Code 300 resolves saveUri to a file path and compresses that file in the background.
            scaleImage(BitmapUtils.getRealPathFromURI(App.getInstance(), saveUri));
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Both storage-write and camera permission are needed; if either is missing they are
        // requested and the picker is not opened in this call.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "NZKJ");
            // The picker gets the remaining capacity as its maximum, e.g. 1 - 0 = 1, and the NZKJ
            // folder on external storage as its camera folder.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(App.getInstance(), takePhotoDir, photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview opens at the tapped position with the grid's list as both all and selected
        // photos; its result replaces the grid's data.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(App.getInstance(), photoLayout.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }


    /**
     * 选择图片统一请求入口
     */
    private void choicePhotoWrapper() {
        // The chooser popup is created on first use and reused afterwards.
        if (popupWindowUtils == null) {
            popupWindowUtils = new PopupWindowUtils(getActivity());
        }
        popupWindowUtils.showOrDismissPopupWindow(ll_root);
        popupWindowUtils.setListener(this);
    }

    /**
     * popupWindow选择图片方式的点击事件
     */
    @Override
    public void onPopWindowDismiss(View clickView) {
        // Each branch dismisses the chooser first.
        switch (clickView.getId()) {
            case R.id.pictures: //拍照
                popupWindowUtils.dismiss();
                // sPath must be set before getImageFromCamera, which uses it as the capture file;
                // onActivityResult reads it again for code 101.
                sPath = productImageSaveFileDirectory + Utils.getData() + ".png";
                getImageFromCamera();
                break;
            case R.id.photo://从相册中选择
                popupWindowUtils.dismiss();
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    // Unlike the plus-cell path, this passes the full maximum with the current
                    // grid data as already selected and no camera folder.
                    startActivityForResult(BGAPhotoPickerActivity.newIntent(App.getInstance(), null, photoLayout.getMaxItemCount(), photoLayout.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
                }
                break;
            case R.id.btn_cancel:
                popupWindowUtils.dismiss();
                break;
        }
    }

    // 最终显示在界面上的图片
    private void showBitmap(String path) {
        // Appends a path as the grid's last item.
        photoLayout.addLastItem(path);
    }

    /**
     * sPath and saveUri carry state from launching the camera or crop to handling its result in
     * onActivityResult.
     */
    private String sPath;
    private Uri saveUri;
    private String compressionPath;// 图片压缩后的Path

    /**
     * 压缩图片
     */
    private void scaleImage(final String sourcePath) {
        // Compression runs on a new thread so the file work stays off the UI thread; sending
        // message 0 to mHandler is how completion leaves the worker thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // An empty or null source path skips both the compression and the message.
                if (!TextUtils.isEmpty(sourcePath)) {
                    // A fresh name per call, so each compressed copy gets its own file in the
                    // product folder.
                    compressionPath = productImageSaveFileDirectory + Utils.getData() + ".png";
                    BitmapUtils.compressImageWithFixRotaingAndSave(200, sourcePath,
                            compressionPath);
                    mHandler.sendEmptyMessage(0);
                }
            }
        };
        Thread handlePicsThread = new Thread(runnable);
        handlePicsThread.start();
    }

    /**
     * 启动相机
     */
    private void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        // Without mounted external storage no camera intent is launched and the call does nothing.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile = new File(productImageSaveFileDirectory);
            // The folder must exist before the camera app can write sPath into it.
            if (!imageFile.exists()) {
                imageFile.mkdirs();
            }
            Uri imageUri = Uri.fromFile(new File(sPath));
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(getImageByCamera, 101);
        }
    }
}
