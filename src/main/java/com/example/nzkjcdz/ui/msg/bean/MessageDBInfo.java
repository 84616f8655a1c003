/*
 * Plain entity with a Long primary key and a message id string. It has an all-argument
 * constructor, an empty one, and a getter and setter for each field.
 */
package com.example.nzkjcdz.ui.msg.bean;

/**
 * 已读消息的 id (greenDAO entity, table MESSAGE_DBINFO).
 */
public class MessageDBInfo {
    private Long id;
    private String msgId;

    public MessageDBInfo(Long id, String msgId) {
        this.id = id;
        this.msgId = msgId;
    }

    public MessageDBInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
