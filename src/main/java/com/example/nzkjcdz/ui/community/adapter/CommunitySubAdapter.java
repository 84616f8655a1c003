/*
 * Renders each reply as one text line: the author name in blue, then a colon and the reply
 * content, all parsed from an HTML string by Html.fromHtml. A null member name is shown as 匿名
 * instead, the same fallback CommunityAdapter uses for topic authors, so replies without a name
 * still show a readable line.
 */
package com.example.nzkjcdz.ui.community.adapter;

import android.content.Context;
import android.text.Html;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.community.bean.CommunityInfo;

public class CommunitySubAdapter extends BGAAdapterViewAdapter<CommunityInfo.TopicList.Replys> {

    public CommunitySubAdapter(Context context, int itemLayoutId) {
        super(context,itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommunityInfo.TopicList.Replys model) {

        String content= model.content;
        helper.setText(R.id.tv_sub_comment,Html.fromHtml("<span><font color=\"#368FEB\">"+(model.memberName==null?"匿名":model.memberName)+"</span>: "+content));
    }
}
