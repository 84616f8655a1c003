/*
 * Holds a community topic list response: the topics for one page, a failure code and the total
 * page count. Each topic carries its author, counts, photo paths, type, like state and nested
 * replies. Implementing Serializable lets these objects be put into Intents or Bundles.
 */
package com.example.nzkjcdz.ui.community.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityInfo implements Serializable{

    public ArrayList<TopicList>topicList;

    public int failReason;
    public int totalpage;

    public  static class TopicList implements Serializable{

        public String icon ;//头像
        public int likeSum ;//喜欢数
        public String memberName ;//用户名
        public int replyCount ;//回复数
        public ArrayList<String> photos ;//图片
        public String time ;//时间
        public String topicTypeId ;//类型id
        public String topicTypeName ;//类型
        public String id ;//话题id
        public String content ;//内容
        /**
         * When this is null, CommunityAdapter clears the row's reply list instead of binding one.
         */
        public ArrayList<Replys> replys ; //跟帖
        public String sellerNo;//商户id
        public String title;//标题
        public boolean isCommentLike;//是否点赞
        public String pageView;

        public static class Replys implements Serializable{
            public String id; //回复id
            public String content;
            public String memberName;
            public String memberNo;
        }
    }
}
