/*
 * Renders one reply per text line: the member name, or "匿名" when it is null, in a blue font, then
 * a colon and the reply content. Html.fromHtml parses the whole string, so any markup inside the
 * content is interpreted rather than displayed literally.
 */
package com.example.nzkjcdz.ui.mydynamic.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Html;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.mydynamic.bean.MyCommunityInfo;

/**
 * 我的动态--社区--子评论
 */

public class MyCommunitySubAdapter extends BGAAdapterViewAdapter<MyCommunityInfo.CommentsNew.Replys> {

    public MyCommunitySubAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MyCommunityInfo.CommentsNew.Replys model) {
        String content = model.content;
        helper.setText(R.id.tv_sub_comment, Html.fromHtml("<span><font color=\"#368FEB\">"+(model.memberName==null?"匿名":model.memberName)+"</span>: " + content));
    }
}
