/*
 * Binds each community comment row: user name, like count, time, star rating from the level
 * string, text, a nested ListView of replies, a round avatar and up to three photos. Each photo
 * view is registered for child clicks, so taps on them reach the adapter's child click listener
 * instead of the row.
 */
package com.example.nzkjcdz.ui.mydynamic.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.mydynamic.bean.MyCommentInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态--社区
 */

public class MyCommentAdpter extends BGARecyclerViewAdapter<MyCommentInfo.Comments> {

    public MyCommentAdpter(RecyclerView recyclerView, @LayoutRes int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.iv_comment_pto1);
        helper.setItemChildClickListener(R.id.iv_comment_pto2);
        helper.setItemChildClickListener(R.id.iv_comment_pto3);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MyCommentInfo.Comments model) {
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        ListView lv = helper.getView(R.id.listView);

        // A null memberName shows "匿名" and a null likeSum shows "0".
        helper.setText(R.id.tv_user_name,model.memberName==null?"匿名":model.memberName);
        helper.setText(R.id.tv_likeSum,model.likeSum==null?"0":model.likeSum);
        helper.setText(R.id.tv_time, model.time);

        String level = model.level;
        // An empty or null level gives zero stars. Otherwise the string is parsed, e.g. "4.5"
        // gives 4.5 stars, and a non-numeric value throws NumberFormatException out of fillData.
        if (TextUtils.isEmpty(level)) {
            ratingBar.setRating(0);
        } else {
            ratingBar.setRating(Float.valueOf(level));
        }

        helper.setText(R.id.tv_comment_content,model.content);

        ArrayList<MyCommentInfo.Comments.ReplyList> list = model.replys;
        // With no replies the ListView adapter is cleared so a recycled row does not show stale
        // replies.
        if (list!=null){
            // A new sub-adapter is built on every bind, so a recycled row never keeps another
            // comment's replies.
            MyCommentSubAdapter mAdapter = new MyCommentSubAdapter(App.getInstance(),R.layout.item_sub_comment);
            lv.setAdapter(mAdapter);
            mAdapter.setData(list);
        }else{
            lv.setAdapter(null);
        }

        final ImageView headView = helper.getView(R.id.iv_head);
        String url = "http://"+RequestURL.URL+model.iconUrl;
        ImageLoader.getInstance().displayImage(url, headView, ImageLoadUtils.getRoundnessOptions());

        //群组图片
        LinearLayout ll_pto = helper.getView(R.id.ll_comment_pto);
        ImageView pto1 = helper.getView(R.id.iv_comment_pto1);
        ImageView pto2 = helper.getView(R.id.iv_comment_pto2);
        ImageView pto3 = helper.getView(R.id.iv_comment_pto3);
        // Photos are joined with a trailing comma, e.g. ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg,".
        // A null or empty list leaves the string empty and hides the photo strip.
        String photoUrl = "";
        List<String> list1 = model.photosLst;
        if (list1!=null){
            for (String s : list1){
                photoUrl += s+",";
            }
        }
        if (TextUtils.isEmpty(photoUrl)){
            ll_pto.setVisibility(View.GONE);
        }else{
            ll_pto.setVisibility(View.VISIBLE);

            if (photoUrl.contains(",")){
                // split drops the trailing empty piece, so "a.jpg,b.jpg," yields two paths; a path
                // that itself contains a comma is split into separate entries.
                String[] split = photoUrl.split(",");
                // All three views are hidden first so a recycled row does not keep extra photos
                // from an earlier comment. INVISIBLE keeps their space, so the visible ones stay
                // in place.
                pto1.setVisibility(View.INVISIBLE);
                pto2.setVisibility(View.INVISIBLE);
                pto3.setVisibility(View.INVISIBLE);
                List<String> list2 = new ArrayList<>();
                for (int i=0;i<split.length;i++){
                    list2.add("http://"+RequestURL.URL+split[i]);
                }
                // Only indices 0 to 2 are drawn and any further photos are ignored. With two
                // photos, pto1 and pto2 become visible and pto3 stays invisible.
                for (int i=0;i<list2.size();i++){
                    if (i==0){
                        ImageLoader.getInstance().displayImage(list2.get(i),pto1, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
                        pto1.setVisibility(View.VISIBLE);
                    }else if (i==1){
                        ImageLoader.getInstance().displayImage(list2.get(i),pto2, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
                        pto2.setVisibility(View.VISIBLE);
                    }else if (i==2){
                        ImageLoader.getInstance().displayImage(list2.get(i),pto3, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
                        pto3.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                pto1.setVisibility(View.VISIBLE);
                String groupPto1 = "http://"+RequestURL.URL+photoUrl;
                ImageLoader.getInstance().displayImage(groupPto1,pto1, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
                pto2.setVisibility(View.INVISIBLE);
                pto3.setVisibility(View.INVISIBLE);
            }
        }
    }

}
