/*
 * Binds reply items into the nested reply list. Each reply becomes one text line of the author
 * name in blue, a colon and the reply content. A name made only of digits is masked with
 * Utils.replaceNum2Star.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.text.Html;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.CommentInfo;
import com.example.nzkjcdz.utils.Utils;

import java.util.regex.Pattern;

public class CommentSubAdapter extends BGAAdapterViewAdapter<CommentInfo.Comments.ReplyList> {


    public CommentSubAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommentInfo.Comments.ReplyList model) {

        String idiom = model.content;
        // memberName must be non-null, because equals is called on it. An empty name becomes "匿名",
        // which the digit check below does not match.
        String name = model.memberName.equals("") ? "匿名" : model.memberName;
        // 纯数字的名字（手机号）打码显示
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(name).matches()) {
            name = Utils.replaceNum2Star(name);
        }
        // The whole string goes through Html.fromHtml, so the content is parsed as HTML as well.
        // Any tags or entities in a reply are interpreted rather than shown literally.
        helper.setText(R.id.tv_sub_comment, Html.fromHtml("<span><font color=\"#368FEB\">" + name + "</span>: " + idiom));


    }
}
