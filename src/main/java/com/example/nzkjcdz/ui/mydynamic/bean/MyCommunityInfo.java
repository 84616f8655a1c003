/*
 * Holds a paged list of posts, each with its replies and photo paths, in the same failReason,
 * totalPage and commentsNew shape as MyCommentInfo, plus a themeTypeId for each post.
 */
package com.example.nzkjcdz.ui.mydynamic.bean;

import java.util.ArrayList;

public class MyCommunityInfo {

    public int failReason;
    public int totalPage;
    public ArrayList<CommentsNew> commentsNew;

    /**
     * Not static, so each instance belongs to an enclosing MyCommunityInfo instance.
     */
    public class CommentsNew {

        public String memberNo;
        public String id;
        public String name;
        public String content;
        public String themeTypeId;
        public String sellerId;
        public String lable;
        public String likeSum;
        public String iconUrl;
        public String time;
        public ArrayList<Replys> replys;
        public ArrayList<String> photosLst;

        public class Replys {

            public String memberNo;
            public String id;
            public String content;
            public String memberName;
        }
    }
}
