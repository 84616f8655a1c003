/*
 * Wraps one search keyword, stored and returned unchanged, including null or empty.
 */
package com.example.nzkjcdz.ui.site.event;

/**
 * 按关键字搜索地点（回复 PoiItemEvent）
 */
public class SearchEvent {
    private String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
