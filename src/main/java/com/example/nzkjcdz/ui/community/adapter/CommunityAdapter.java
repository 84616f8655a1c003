/*
 * Binds each community topic to a RecyclerView row: author, time, text, like and reply counts,
 * type, a nested list of replies, the like icon state, the avatar and the first photo. Taps on the
 * comment, like, photo and avatar child views are registered so whoever owns the adapter can react
 * to them, since the adapter handles none itself.
 */
package com.example.nzkjcdz.ui.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.community.bean.CommunityInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommunityAdapter extends BGARecyclerViewAdapter<CommunityInfo.TopicList>{
    public CommunityAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registering a child here makes the helper pass its taps to the adapter's item-child
        // click listener, so removing one line silences that tap.
        helper.setItemChildClickListener(R.id.iv_comment);
        helper.setItemChildClickListener(R.id.iv_likeSum);
        helper.setItemChildClickListener(R.id.ll_likeSum);
        helper.setItemChildClickListener(R.id.iv_imageView);
        helper.setItemChildClickListener(R.id.iv_head);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommunityInfo.TopicList model) {

        //用户名
        helper.setText(R.id.tv_name,model.memberName==null?"匿名":model.memberName);
        //时间
        helper.setText(R.id.tv_time,model.time);
        //内容
        helper.setText(R.id.tv_comment_content,model.content);
        //点赞
        helper.setText(R.id.tv_likeSum,""+model.likeSum);
        //评论
        helper.setText(R.id.tv_replyCount,""+model.replyCount);
        //类型
        helper.setText(R.id.tv_topicTypeName,model.topicTypeName);

        //回复
        ListView listView = helper.getView(R.id.listView);
        ArrayList<CommunityInfo.TopicList.Replys> replys =model.replys;
        if (replys!=null){
            // A new sub-adapter is built on every bind with the application context, so each
            // reused row shows only its own topic's replies.
            CommunitySubAdapter communitySubAdapter = new CommunitySubAdapter(App.getInstance(),R.layout.item_sub_comment);
             listView.setAdapter(communitySubAdapter);
             communitySubAdapter.setData(replys);
        }else {
            // Clearing the adapter keeps a reused row from still showing the previous topic's
            // replies when this topic has none.
            listView.setAdapter(null);
        }

        //是否点赞
        ImageView iv_likeSum = helper.getView(R.id.iv_likeSum);
        // Both branches set the icon because rows are reused; with only one branch, an unliked
        // topic could keep a stale pressed icon.
        if (model.isCommentLike){
            iv_likeSum.setImageResource(R.mipmap.up_press);
        }else {
            iv_likeSum.setImageResource(R.mipmap.community_up);
        }

        ImageView iv_imageView = helper.getView(R.id.iv_imageView);
        //头像
        ImageView iv_head = helper.getView(R.id.iv_head);
        String urlHead = "http://"+RequestURL.URL+model.icon;
        ImageLoader.getInstance().displayImage(urlHead,iv_head,ImageLoadUtils.getRoundnessOptions());

        ArrayList<String> photos = model.photos;
        // Only the first photo is shown, and a null or empty list hides the view with GONE so it
        // takes no space in the row.
        if (photos!=null&&photos.size()>0) {
            String url = "http://" + RequestURL.URL + photos.get(0);
            ImageLoader.getInstance().displayImage(url, iv_imageView, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
            iv_imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_imageView.setVisibility(View.VISIBLE);
        }else {
            iv_imageView.setVisibility(View.GONE);
        }
    }
}
