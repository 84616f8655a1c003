/*
 * Renders each reply as one text line: the member name, or "匿名" when null, in a blue font, then a
 * colon and the content. The whole string goes through Html.fromHtml, so markup inside the content
 * is rendered rather than shown as text.
 */
package com.example.nzkjcdz.ui.mydynamic.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Html;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.mydynamic.bean.MyCommentInfo;

/**
 * 我的动态--社区--子评论
 */

public class MyCommentSubAdapter extends BGAAdapterViewAdapter<MyCommentInfo.Comments.ReplyList> {

    public MyCommentSubAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MyCommentInfo.Comments.ReplyList model) {
        String content = model.content;
        helper.setText(R.id.tv_sub_comment, Html.fromHtml("<span><font color=\"#368FEB\">"+(model.memberName==null?"匿名":model.memberName)+"</span>: " + content));
    }
}
