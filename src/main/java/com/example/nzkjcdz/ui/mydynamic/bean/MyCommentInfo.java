/*
 * Holds the parsed reply of the my-comments query, which MyCommentFragment fills with Gson and
 * then appends from commentsNew into its list; photosLst holds paths that the fragment turns into
 * image addresses.
 */
package com.example.nzkjcdz.ui.mydynamic.bean;

import java.util.ArrayList;
import java.util.List;

public class MyCommentInfo {

    /**
     * 0 is success, and 40102 makes the fragment clear the user status.
     */
    public int failReason;
    public int totalPage;
    public List<Comments> commentsNew;

    public static class Comments {

        public String memberNo;
        public String name;
        public String content;
        public String stationId;
        public String sellerId;
        public String id;
        public String memberName;
        public String time;
        public String lable;
        public String level;
        public String likeSum;
        public String iconUrl;
        public List<String> photosLst;
        public ArrayList<ReplyList> replys;


        public static class ReplyList{

            public String id;
            public String memberNo;
            public String memberName;
            public String content;
        }
    }
}
