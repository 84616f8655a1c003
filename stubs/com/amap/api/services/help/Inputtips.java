// Small replacement for AMap search's Inputtips (the search jar can't reach its server here): answers input tips from the place list places.txt beside it.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Inputtips {
    /** Result code of a successful search. */
    private static final int CODE_OK = 1000;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread with the places whose name contains the keyword, in the query's city ("", 全国 or 中国: anywhere). */
    public void requestInputtipsAsyn() {
        final List<Tip> tips = search(query.getKeyword(), query.getCity());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, CODE_OK);
                }
            }
        });
    }

    private static List<Tip> search(String keyword, String city) {
        List<Tip> tips = new ArrayList<>();
        String word = keyword == null ? "" : keyword.trim();
        if (word.isEmpty()) {
            return tips;
        }
        String wanted = cityName(city);
        boolean anywhere = wanted.isEmpty() || wanted.equals("全国") || wanted.equals("中国");
        try (InputStream in = Inputtips.class.getResourceAsStream("places.txt")) {
            if (in == null) {
                throw new IllegalStateException("places.txt is not on the classpath");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] f = line.split("\\|");
                // Only places in the query's city match. AMap's Inputtips, unless
                // setCityLimit(true) is set, favours that city but may also return others.
                if (f.length == 4 && f[0].contains(word) && (anywhere || cityName(f[1]).equals(wanted))) {
                    tips.add(new Tip(f[0], new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3]))));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return tips;
    }

    /** "深圳市" and "深圳" name the same city. */
    private static String cityName(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
