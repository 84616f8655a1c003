/*
 * Settings screen. It shows the app version and the size of the image loader's disk cache, and
 * shows the logout button only while App holds a token. Taps go to onClick, which can confirm and
 * post a logout, clear the image caches and re-measure them, or, once the storage-write permission
 * is held, ask the server for the newest Android version. When the server's version is newer, a
 * dialog leads to downloadAPK, which streams the file to external storage and drives a progress
 * bar. installApk then passes the file to the system installer only if its package name and
 * signatures match the installed app's. Five title taps within three seconds open SetIP.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.personal.activity.SetIP;
import com.example.nzkjcdz.ui.personal.bean.UpdateVersionInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.HorizontalProgressBarWithNumber;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置
 */

public class SetFragment extends BaseFragment {
    @BindView(R.id.btn_set_login_out)
    Button login_out;
    @BindView(R.id.tv_versions)
    TextView tv_versions;
    @BindView(R.id.rl_versions)
    RelativeLayout rl_versions;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_cache)
    TextView tv_cache;


    /**
     * Both are assigned from the dialog view inside downloadAPK; the download callback then writes
     * progress into withNumber.
     */
    private HorizontalProgressBarWithNumber withNumber;
    private Button bt_install;
     private OkHttpClient okHttpClient;
    /**
     * Request code passed to EasyPermissions.requestPermissions so the storage-permission request
     * can be identified.
     */
    private final int RC_WRITE_EXTERNAL_STORAGE = 111;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("设置");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        titleBar.setTitleOnClick(this);

        tv_versions.setText(Utils.getVersionCode(App.getInstance()));
        // The logout button is shown only when a token is present, so a signed-out user never sees
        // it.
        if (App.getInstance().getToken() != null) {
            login_out.setVisibility(View.VISIBLE);
        } else {
            login_out.setVisibility(View.GONE);

        }

        // The disk cache directory is measured recursively and formatted; any exception is only
        // printed, leaving tv_cache as it was.
        File dicDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        try {
            long s = getFolderSize(dicDir);
            tv_cache.setText(getFormatSize(s));

            Utils.out("folderSize", getFormatSize(s) + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * iv_back and tv_title are not listed here; their clicks reach this method through
     * titleBar.setBackOnClick(this) and setTitleOnClick(this) in initData.
     */
    @OnClick({R.id.btn_set_login_out, R.id.rl_versions, R.id.rl_cache})
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();

                break;
            case R.id.btn_set_login_out:
                showDialog();
                break;
            case R.id.rl_versions:
                String[] STORAGE_WRITE =
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The permission is checked against the application context; only when it is
                // already granted does the version check start immediately, otherwise the
                // rationale text is shown with the request.
                if (EasyPermissions.hasPermissions(App.getInstance(), STORAGE_WRITE)) {
                    //应用权限存储到sd卡权限
                    updateVersion();
                } else {
                    EasyPermissions.requestPermissions(this, "应用更新需要读写SDCard的权限", RC_WRITE_EXTERNAL_STORAGE, STORAGE_WRITE);
                }
                break;
            case R.id.rl_cache:
                // Both caches are cleared first and the same directory is then measured again, so
                // the label shows what remains after clearing.
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();

                File dicDirs = ImageLoader.getInstance().getDiskCache().getDirectory();
                try {
                    long s = getFolderSize(dicDirs);
                    tv_cache.setText(getFormatSize(s));

                    Utils.out("folderSize", getFormatSize(s) + "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_title:
                // Each tap starts a HideClick thread that raises the shared counter and lowers it
                // three seconds later, so the counter tracks recent taps; SetIP opens once it
                // reads 5 or more.
                new HideClick().start();
                if (HideClick.sIsAlive >= 5) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SetIP.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sums file lengths, recursing into subdirectories. If listFiles returns null (not a
     * directory, or unreadable), the resulting exception is caught and the total gathered so far,
     * 0 at that level, is returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 根据字节换成响应大小的字符串
     */
    public static String getFormatSize(double size) {
        // Divides by 1024 step by step and uses the first unit whose next quotient is below 1,
        // rounding half-up to two places. Example: 1,572,864 bytes gives 1536 KB, then 1.5 MB,
        // then about 0.0015 GB, which is below 1, so the result is "1.50 MB". Values under 1024
        // are returned unscaled, e.g. 500 gives "500.0 KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + " KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + " TB";
    }

    /**
     * 退出账号确认框
     */
    private void showDialog() {
        // Only the confirm button (onSave) leads to exitLogin; cancelling does nothing.
        DialogUtils dialog = new DialogUtils();
        dialog.showDialog(getActivity(), "退出当前账号", "你的账号已经登录,是否确定退出该账号", "立即退出", "取消");
        dialog.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSave() {
                exitLogin();
            }
        });
    }

    /**
     * 退出
     */
    private void exitLogin() {
        // Sends the current token as JSON to the logout interface. On failure it only shows a
        // toast. On success it clears the stored user status and finishes the hosting activity,
        // falling back to the parent fragment's activity when getActivity() returns null.
        JsonObject json = new JsonObject();
        json.addProperty("token", App.getInstance().getToken());
        HttpSocket exit = new HttpSocket();
        exit.setInterfaceName(RequestURL.logout)
                .setContentJson(json.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("退出失败", "");
                        showToast("退出失败,请稍后再试!");

                    }

                    @Override
                    public void onPostResponse(String json) {
                        Utils.out("退出成功", json);
                        showToast("退出成功");

                        UserUtils.clearUserStatus();
                        if (getActivity() != null){
                            getActivity().finish();}
                        else {
                            getParentFragment().getActivity().finish();
                        }
                    }
                }).star(exit);
    }


    /**
     * 捕获隐藏事件: 3秒内连续点击标题计数
     */
    static class HideClick extends Thread {
        //隐藏记数
        public static volatile int sIsAlive = 0;

        /**
         * Adds one to the shared counter, sleeps three seconds, then removes one without going
         * below zero, so each tap counts for about three seconds.
         */
        @Override
        public void run() {
            //隐藏
            sIsAlive += 1;
            Log.i("wxc", "点了    " + sIsAlive);
            try {
                sleep(3 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (sIsAlive > 0) {
                sIsAlive -= 1;
            }
            super.run();
        }
    }

    /**
     * 检测版本
     */
    private void updateVersion() {

        // Posts appVersionType=Android and parses the reply with Gson. Each nested level (info,
        // versionMap, version) is null-checked, and any exception from parsing, package lookup or
        // version comparison shows the "already latest" toast. A request failure is only logged.
        HttpSocket socket = new HttpSocket();
        JsonObject json = new JsonObject();
        json.addProperty("appVersionType", "Android");
        socket.setContentJson(json.toString())
                .setInterfaceName(RequestURL.getNewAppAppVersion)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("版本更新", "");
                    }

                    @Override
                    public void onPostResponse(String json) {
                        Utils.out("版本更新json", json);
                        if (json != null) {
                            try {

                                Gson gson = new Gson();
                                UpdateVersionInfo updateVersionInfo = gson.fromJson(json, UpdateVersionInfo.class);
                                if (updateVersionInfo != null) {
                                    UpdateVersionInfo.AppVersion versionMap = updateVersionInfo.versionMap;
                                    if (versionMap != null) {
                                        String version = versionMap.version;
                                        if (version != null) {

                                            // The installed versionName is read from the package
                                            // manager and compared with the server's version
                                            // string.
                                            String s = getActivity().getPackageName();
                                            PackageInfo pi = getActivity().getPackageManager().getPackageInfo(s, 0);
                                            // An update is offered only when the server version is
                                            // strictly newer, comparing dot-separated components
                                            // numerically from left to right.
                                            if (compareVersions(version, pi.versionName) > 0) {
                                                showUpdateVersion(versionMap.toupdate, versionMap.depict, versionMap.url);
                                            } else {
                                                showToast("当前已是最新版本!");
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                showToast("当前已是最新版本!");
                                e.printStackTrace();
                            }

                        }

                    }
                }).star(socket);

    }


    /**
     * Splits both strings on dots and compares components numerically from the left, treating
     * missing components as 0. Examples: "1.10" vs "1.9" gives 1 because 10 > 9; "2.0" vs "2"
     * gives 0. A non-numeric component throws NumberFormatException, which the caller catches.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * A null description is replaced with default text. When toupdate is true, null is passed as
     * the cancel label instead of "取消". Only the confirm button starts the download.
     */
    private void showUpdateVersion(boolean toupdate, String depict, final String url) {
        DialogUtils dialog = new DialogUtils();
        String content = depict == null ? "修复已知bug" : depict;
        dialog.showDialog(getActivity(), "版本更新", content, "立即更新", toupdate ? null : "取消");
        dialog.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSave() {
                downloadAPK(url);
            }
        });
    }


    private void downloadAPK(final String url) {

        // A new client is created per download, and the APK always goes to the same name,
        // nzkj.apk, in the external storage root, so each download overwrites the previous file.
        okHttpClient = new OkHttpClient();
        final File file = new File(Environment.getExternalStorageDirectory(), "nzkj.apk");

        DialogUtils dialogUtils = new DialogUtils();
        View dialog = dialogUtils.showUpdateDialog(getActivity());
        withNumber = (HorizontalProgressBarWithNumber) dialog.findViewById(R.id.horizontalProgressBar);
        bt_install = (Button) dialog.findViewById(R.id.bt_install);
        withNumber.setMax(100);

        // The install button reuses the same file, so a manual install also goes through the
        // signature check in installApk.
        bt_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk(file);
            }
        });

        Request request = new Request.Builder().
                url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends message 2 to mHandler.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // contentLength is the size the response declares. Progress is the running
                    // byte count as a percentage of it; for example, 1024 of 4096 bytes gives 25.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        Utils.out("下载进度", progress + "");
                        withNumber.setProgress(progress);

                    }
                    fos.flush();
                    // After the flush, message 3 is sent and installation is attempted on this
                    // same callback thread. Any exception in the read loop or in installApk sends
                    // message 1 instead.
                    mHandler.sendEmptyMessage(3);
                    // 下载完成
                    installApk(file);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(1);
                } finally {
                    // Both streams are closed independently, and close errors are ignored, so a
                    // failure closing one does not stop closing the other.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

        });
    }

    private void installApk(File file) {
        // An archive that fails the signature check is deleted and reported with message 1, the
        // same code used for download errors.
        if (!hasSameSignature(file)) {
            file.delete();
            mHandler.sendEmptyMessage(1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Returns true only if the archive can be parsed, has the app's own package name and has
     * signatures, and those signatures equal the installed app's element by element in the same
     * order (Arrays.equals). Any exception gives false.
     */
    private boolean hasSameSignature(File file) {
        try {
            PackageManager pm = getActivity().getPackageManager();
            String packageName = getActivity().getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !packageName.equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

}
