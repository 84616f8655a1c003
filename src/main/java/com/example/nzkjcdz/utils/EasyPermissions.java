/*
 * Checks and requests Android runtime permissions, and splits the result into granted and denied
 * lists. A caller checks with hasPermissions and requests with requestPermissions. It then
 * forwards its onRequestPermissionsResult arguments here so each receiver implementing
 * PermissionCallback is notified. No state is kept; the requestCode passes through unchanged so
 * receivers can tell requests apart.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class EasyPermissions {

    /**
     * Implemented by the objects passed as receivers. A method is not called when its list would
     * be empty.
     */
    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * 是否已有全部权限，6.0以下直接返回true
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Returns false on the first missing permission. An empty perms array returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限，结果回到host的onRequestPermissionsResult
     */
    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        // A support Fragment requests through itself so the result returns to that fragment. A
        // host that is neither a support Fragment nor an Activity is ignored.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    /**
     * 把申请结果分发给实现了PermissionCallback的receivers
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Walks permissions and grantResults in parallel and expects equal lengths. For example,
        // two permissions with results GRANTED and DENIED give granted=[first] and
        // denied=[second].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Receivers that do not implement PermissionCallback are skipped. Each receiver gets the
        // granted list first, then the denied list, and the same list objects go to every
        // receiver.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                if (!granted.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
