/*
 * Request body for a page of community topics: mode, page number, token and type ids.
 */
package com.example.nzkjcdz.ui.community.bean;

import com.example.nzkjcdz.base.BaseInfo;

import java.util.ArrayList;

public class UploadCommunityInfo extends BaseInfo {

    public int mode;
    public int page;
    public String token;

    public ArrayList<String> typeListId; //类型
}
