package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * failReason is set only on failure. totalPage bounds paging through comments.
 */
public class CommentInfo {
    public int totalPage;//总页数
    public int failReason;//状态 失败才有：1 图片存放路径不存在，2 图片非本人所传
    public List<Comments> comments;

    /**
     * Static nested classes, so they can be built without an outer CommentInfo.
     */
    public static class Comments {
        public String id;//评论id
        public String stationId;//电站id
        public String stationName;//电站名称
        public String memberNo;//会员no
        public String iconUrl;//头像
        public String memberName;//会员登录名
        public String content;//内容
        public String time;//评论时间
        public String level;//评论级别;
        public boolean ispraise;//是否已点赞true:已点赞false:
        public int praisenum;//点赞总数
        /**
         * Only present when the comment has images; may be null otherwise.
         */
        public List<String> photos;//图片url 只有在image不为0的时候才有
        public ArrayList<ReplyList> replyList;

        public static class ReplyList {
            public String commentId;//评论id
            public String memberName;//会员登录名
            public String memberNo;//子用户编码
            public String content;//内容
            public String replyTime;//评论时间
        }
    }
}
