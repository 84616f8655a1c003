/*
 * Gson model for the message list response: failReason holds the result code and messageReports
 * the entries, whose isRead flag MessageFragment overwrites after parsing.
 */
package com.example.nzkjcdz.ui.msg.bean;

import java.util.ArrayList;

public class MessageInfo {

 public ArrayList<MessageReports> messageReports; //id：id类型，即社区所对应的id，消息所对应的id  addDate：时间
 public int failReason;

 public class MessageReports{
    public String id;
    public String title;
    public String addDate;
    public String messagetype;
    public String sellerMessage;
    public String linkUrl;

    public String failureDate;
    public boolean isRead;
 }

}
