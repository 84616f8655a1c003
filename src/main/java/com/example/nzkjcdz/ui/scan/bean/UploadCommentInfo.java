package com.example.nzkjcdz.ui.scan.bean;

import com.example.nzkjcdz.base.BaseInfo;

import java.util.List;

/**
 * Extends BaseInfo with stationId, content, level, a list of photo strings and token.
 */
public class UploadCommentInfo extends BaseInfo {
    public String stationId;
    public String content;
    public String level;
    public List<String> photos;
    public String token;
}
