/*
 * Fills each message row with its title, date and seller text. The iv_red dot shows only when
 * isRead is true.
 */
package com.example.nzkjcdz.ui.msg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.msg.bean.MessageInfo;

/**
 * 消息列表：标题、时间、内容；isRead 为 true (新消息) 时显示红点
 */
public class MessageAdapter extends BGARecyclerViewAdapter<MessageInfo.MessageReports> {

    public MessageAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MessageInfo.MessageReports model) {
        helper.setText(R.id.tv_title, model.title);
        helper.setText(R.id.tv_time, model.addDate);
        helper.setText(R.id.tv_content, model.sellerMessage);
        // Both branches set visibility every time, because recycled rows would otherwise keep the
        // dot state of an earlier message. GONE also frees the dot's space in the row.
        helper.setVisibility(R.id.iv_red, model.isRead ? View.VISIBLE : View.GONE);
    }
}
