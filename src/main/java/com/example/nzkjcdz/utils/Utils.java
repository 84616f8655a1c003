/*
 * A collection of independent static helpers. They cover logging, keyboard and cursor control,
 * package and version lookups, and a coordinate conversion. They also cover distance from the last
 * known location, site opening-hours evaluation, regex validation and small formatting routines.
 * getDistance reads App.getInstance().whereLocation, and isAllTimeOpen relies on isIn to compare
 * HH:mm strings.
 */
package com.example.nzkjcdz.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.personal.activity.HeadActivity;
import com.example.nzkjcdz.ui.site.bean.OpenTime;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 位置未知时的距离(km)：按超出范围处理，车位锁只在范围内才能升降
     */
    private static final String UNKNOWN_DISTANCE = "9999.99";

    /**
     * 调试日志，可在任何线程调用
     */
    public static void out(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Same as out; a null message is logged as the text null.
     */
    public static void idd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyBoard(View v, Context context) {
        if (v == null || context == null) {
            return;
        }
        // The view's window token is used, so the view must be attached to a window for this to
        // have any effect.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 光标移到末尾
     */
    public static void setSelection(EditText editText) {
        // Selecting at the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flag 0 fetches only basic info. A missing package is reported by
            // NameNotFoundException, not by a null result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德(GCJ-02)坐标转百度(BD-09)坐标
     *
     * @return {纬度, 经度}
     */
    public static double[] gaoDeToBaidu(double lat, double lng) {
        // The conversion works in polar form: the radius z and angle theta get small sine and
        // cosine corrections, then fixed offsets are added to each axis.
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        // Returns latitude first, matching the parameter order.
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * 当前位置到目标点的直线距离，单位 km，保留两位小数
     */
    public static String getDistance(LatLng target) {
        // A null whereLocation means no position is known yet, so the fallback string is returned.
        NaviLatLng where = App.getInstance().whereLocation;
        if (where == null || target == null) {
            return UNKNOWN_DISTANCE;
        }
        LatLng start = new LatLng(where.getLatitude(), where.getLongitude());
        // calculateLineDistance gives metres. Dividing by 10, rounding, then dividing by 100 gives
        // kilometres to two places; for example, 12345.6 m becomes 1234.56, then 1235, then 12.35.
        float dicS = AMapUtils.calculateLineDistance(start, target) / 10;
        float result = Math.round(dicS) / 100f;
        // Pads to two decimals, so 12.3 prints as 12.30, using the default locale's decimal
        // separator.
        return new DecimalFormat("0.00").format(result);
    }

    /**
     * 站点营业时间判断
     * tag：0全天开放，1全天不开放，2不在营业时间段，3在营业时间段里
     */
    public static OpenTime isAllTimeOpen(SiteInfo info) {
        OpenTime openTime = new OpenTime();
        // A missing time becomes the string 0. It never equals a real HH:mm value but does equal
        // another missing one, so a period with both ends missing counts as empty.
        String amOpenTime = info.amOpenTime == null ? "0" : info.amOpenTime;
        String amCloseTime = info.amCloseTime == null ? "0" : info.amCloseTime;
        String pmOpenTime = info.pmOpenTime == null ? "0" : info.pmOpenTime;
        String pmCloseTime = info.pmCloseTime == null ? "0" : info.pmCloseTime;
        // 11:59 到 12:00 视为中午不休息
        if (amCloseTime.equals("11:59") && pmOpenTime.equals("12:00")) {
            amCloseTime = "12:00";
        }
        // The same join applies when the morning ends at 12:00 and the afternoon starts at 12:01.
        if (amCloseTime.equals("12:00") && pmOpenTime.equals("12:01")) {
            pmOpenTime = "12:00";
        }
        // Rewritten to 24:00 so that 23:59 itself falls inside, because isIn excludes the close
        // time.
        if (pmCloseTime.equals("23:59")) {
            pmCloseTime = "24:00";
        }
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        // Both periods empty means closed all day, for example 00:00-00:00 with 12:00-12:00.
        if (amOpenTime.equals(amCloseTime) && pmOpenTime.equals(pmCloseTime)) {
            openTime.tag = 1;
            openTime.allopentime = "全天不开放";
        } else if (amCloseTime.equals(pmOpenTime)) {
            // 上下午连在一起
            if (amOpenTime.equals(pmCloseTime)) {
                // A joined span that starts and ends at the same time also counts as closed.
                openTime.tag = 1;
                openTime.allopentime = "全天不开放";
            } else if (amOpenTime.equals("00:00") && pmCloseTime.equals("24:00")) {
                // Only exactly 00:00 to 24:00, or 23:59 after the rewrite above, counts as open
                // all day.
                openTime.tag = 0;
                openTime.allopentime = "全天开放";
            } else {
                openTime.allopentime = amOpenTime + "-" + pmCloseTime;
                // One continuous span: for example, 08:00-12:00 and 12:00-20:00 give 08:00-20:00,
                // with tag 3 when now is inside it.
                openTime.tag = isIn(now, amOpenTime, pmCloseTime) ? 3 : 2;
            }
        } else {
            // 上下午分开，空的时间段不算
            boolean amOpen = !amOpenTime.equals(amCloseTime);
            boolean pmOpen = !pmOpenTime.equals(pmCloseTime);
            String am = amOpenTime + "-" + amCloseTime;
            String pm = pmOpenTime + "-" + pmCloseTime;
            // Both periods are shown, joined by a Chinese comma. When only one is non-empty, only
            // that one is shown; two empty periods were already handled above.
            openTime.allopentime = amOpen && pmOpen ? am + "，" + pm : (amOpen ? am : pm);
            // For example, 08:00-11:30 and 14:00-18:00 give tag 2 at 12:30 and tag 3 at 15:00.
            boolean in = (amOpen && isIn(now, amOpenTime, amCloseTime))
                    || (pmOpen && isIn(now, pmOpenTime, pmCloseTime));
            openTime.tag = in ? 3 : 2;
        }
        return openTime;
    }

    /**
     * "HH:mm" 按字符串比较即可
     */
    private static boolean isIn(String now, String open, String close) {
        // The open time is inclusive and the close time exclusive. Zero-padded HH:mm strings sort
        // in time order, for example 09:05 before 10:00. A span whose close sorts before its open
        // matches no time.
        return now.compareTo(open) >= 0 && now.compareTo(close) < 0;
    }

    /**
     * 图片文件转 base64
     */
    public static String imageToBase64(String path) {
        // Delegates to the static method on HeadActivity.
        return HeadActivity.imageToBase64(path);
    }

    /**
     * 当前时间，用作文件名
     */
    public static String getData() {
        // Has millisecond precision, so two calls within the same millisecond give the same name.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    /**
     * 车牌号：省份简称 + 字母 + 5位(普通) 或 6位(新能源)
     */
    public static boolean isCarNo(String carNo) {
        // The input is uppercased first, so lowercase letters pass. The first alternative is seven
        // characters in all: province, letter, four alphanumerics and a final alphanumeric or
        // special character. The second is eight characters: province, letter and six
        // alphanumerics.
        return carNo != null && Pattern.matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4}[A-Z0-9挂学警港澳]$"
                        + "|^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{6}$",
                carNo.toUpperCase(Locale.ROOT));
    }

    /**
     * 手机号
     */
    public static boolean isMobelPhone(String phone) {
        // Exactly eleven digits: 1, then a digit from 3 to 9, then nine more, with no country code
        // or separators.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 手机号中间四位打码：138****5678；太短的原样返回
     */
    public static String replaceNum2Star(String num) {
        // Keeps the first three and last four characters. A 7-character input keeps all seven with
        // **** inserted, so 1234567 becomes 123****4567.
        if (num == null || num.length() < 7) {
            return num;
        }
        return num.substring(0, 3) + "****" + num.substring(num.length() - 4);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 版本名
     */
    public static String getVersionCode(Context context) {
        try {
            // Returns versionName, not the numeric version code. If the package is not found, it
            // returns an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
