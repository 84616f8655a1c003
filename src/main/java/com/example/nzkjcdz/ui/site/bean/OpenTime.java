/*
 * Serializable opening-hours text in whole-day, morning and afternoon strings, with tag choosing
 * which form applies.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.io.Serializable;

public class OpenTime implements Serializable{

    public String allopentime;//全天开放时间
    public String amAlltime;//上午开放时间
    public String pmAlltime;//下午开放时间
    public int tag;//0全天开放，1上下午，2无数据不显示
}
