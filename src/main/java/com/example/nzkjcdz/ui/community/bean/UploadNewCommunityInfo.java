/*
 * Request body for a new post: token, title, content, numeric type id and image strings in icon.
 */
package com.example.nzkjcdz.ui.community.bean;

import com.example.nzkjcdz.base.BaseInfo;

import java.util.List;

public class UploadNewCommunityInfo extends BaseInfo {

    public String token;
    public String title;
    public String content;
    public int typeId;
    public List<String> icon ;

}
