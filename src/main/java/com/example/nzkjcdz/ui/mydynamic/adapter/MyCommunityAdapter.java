/*
 * Binds each of the user's own community posts: the signed-in person's name, time, text, like
 * count, reply count, a nested reply list, at most one photo and a round avatar. Photo taps are
 * registered as child clicks so they reach the adapter's child click listener.
 */
package com.example.nzkjcdz.ui.mydynamic.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.mydynamic.bean.MyCommunityInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：社区
 */
public class MyCommunityAdapter extends BGARecyclerViewAdapter<MyCommunityInfo.CommentsNew> {

    public MyCommunityAdapter(RecyclerView recyclerView, @LayoutRes int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.iv_imageView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MyCommunityInfo.CommentsNew model) {
        // The name comes from App's person info, not the model, so every row shows the current
        // user's name.
        helper.setText(R.id.tv_name, App.getInstance().getPersonInfo().name);
        helper.setText(R.id.tv_time, model.time);
        helper.setText(R.id.tv_comment_content,model.content);
        // Unlike MyCommentAdpter, likeSum is passed as is, with no fallback for null.
        helper.setText(R.id.tv_likeSum,model.likeSum);
        // A null reply list counts as 0 replies, e.g. three replies show "3".
        helper.setText(R.id.tv_replyCount,(model.replys==null?0:model.replys.size())+"");
        // The topic type label is always hidden in this list.
        helper.setVisibility(R.id.tv_topicTypeName,View.GONE);

        //子评论
        ListView lv = helper.getView(R.id.listView);
        ArrayList<MyCommunityInfo.CommentsNew.Replys> list = model.replys;
        // A null reply list clears a recycled row's previous sub-adapter.
        if (list!=null){
            // A fresh sub-adapter per bind keeps a recycled row from showing earlier replies.
            MyCommunitySubAdapter mAdapter = new MyCommunitySubAdapter(App.getInstance(),R.layout.item_sub_comment);
            lv.setAdapter(mAdapter);
            mAdapter.setData(list);
        }else{
            lv.setAdapter(null);
        }

        //图片
        final ImageView pto = helper.getView(R.id.iv_imageView);
        List<String> photoList = model.photosLst;
        // Only the first photo is shown; a null or empty list hides the image view and removes its
        // space.
        if (photoList!=null && photoList.size()>0){
            String photo = "http://"+RequestURL.URL+photoList.get(0);
            ImageLoader.getInstance().displayImage(photo, pto, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
            pto.setVisibility(View.VISIBLE);
        }else{
            pto.setVisibility(View.GONE);
        }

        //头像
        final ImageView headView = helper.getView(R.id.iv_head);
        String url = "http://"+RequestURL.URL+model.iconUrl;
        ImageLoader.getInstance().displayImage(url, headView, ImageLoadUtils.getRoundnessOptions());
    }

}
