/*
 * Search result point with a name, id, type, coordinates and opening times. It is serializable and
 * ordered by type, so sorting a list groups entries by ascending type.
 */
package com.example.nzkjcdz.ui.site.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class SearchInfo implements Comparable<SearchInfo>, Serializable {
    public String name;//	名称
    public String id;//	点位ID，当元素为站点时可使用此ID进行详情查找
    public int type; //点位类型	1：站点(直流)；2:站点(交流); 3.地名
    public double x;//	坐标x
    public double y;//	坐标y P.S.type不为3的，需使用该坐标进行距离判断。
    public String amOpenTime;//上午开始营业时间
    public String amCloseTime;//上午结束营业时间
    public String pmOpenTime;//下午开始营业时间
    public String pmCloseTime;//下午结束营业时间

    /**
     * Subtracts the types, so type 1 sorts before 2 and 3. Equal types compare as 0, so a stable
     * sort keeps them in their input order.
     */
    @Override
    public int compareTo(@NonNull SearchInfo o) {
        return type - o.type;
    }

    /**
     * The four opening-time fields are not printed.
     */
    @Override
    public String toString() {
        return "SearchInfo{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", x='" + x + '\'' +
                ", y='" + y + '\'' +
                '}';
    }
}
