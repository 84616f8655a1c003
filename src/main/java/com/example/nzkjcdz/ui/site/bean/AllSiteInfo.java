/*
 * Serializable station-list response, with failReason filled only when the request fails.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllSiteInfo implements Serializable {
    public String failReason;//错误原因 失败才有

    public List<SiteInfo> stations = new ArrayList<>();
}
