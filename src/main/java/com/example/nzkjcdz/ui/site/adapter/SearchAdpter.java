/*
 * Binds search results to a RecyclerView. Results of type 1 show their name in colour through
 * HTML, followed by a fixed suffix; every other type shows the plain name.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.SearchInfo;

public class SearchAdpter extends BGARecyclerViewAdapter<SearchInfo> {

    public SearchAdpter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchInfo model) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // For type 1, the name is placed inside HTML markup and parsed with Html.fromHtml. Because
        // of this, markup characters in the name are read as markup rather than shown as text.
        if (model.type==1) {
            //设置字体颜色
            String string = "<span>" +
                    "<font color=" + "\"" + "#57BFFA" + "\"" + ">" + model.name + "</span>" + "　　附近的站点";
            tv_name.setText(Html.fromHtml(string));
        }else {
            // Setting plain text here replaces any styled text left by an earlier type 1 bind of
            // the same view.
            helper.setText(R.id.tv_name,model.name);
        }
    }
}
