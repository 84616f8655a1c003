package com.example.nzkjcdz.ui.site.adapter;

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
import com.example.nzkjcdz.ui.site.bean.CommentInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentAdpter extends BGARecyclerViewAdapter<CommentInfo.Comments> {


    public CommentAdpter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.iv_comment);
        helper.setItemChildClickListener(R.id.tv_comment);
        helper.setItemChildClickListener(R.id.ll_likeSum);
        helper.setItemChildClickListener(R.id.iv_comment_pto1);
        helper.setItemChildClickListener(R.id.iv_comment_pto2);
        helper.setItemChildClickListener(R.id.iv_comment_pto3);
        helper.setItemChildClickListener(R.id.iv_head);
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommentInfo.Comments model) {
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        ListView subComment = helper.getView(R.id.listView);

        // A null member name shows as "匿名".
        helper.setText(R.id.tv_user_name, model.memberName == null ? "匿名" : model.memberName);
        helper.setText(R.id.tv_likeSum, model.praisenum + "");
        helper.setText(R.id.tv_time, model.time);
        // An empty or null level gives zero stars. Otherwise the level must be a numeric string,
        // such as "4.5", or Float.valueOf throws.
        String comLevel = model.level;
        if (TextUtils.isEmpty(comLevel)) {
            ratingBar.setRating(0);
        } else {
            ratingBar.setRating(Float.valueOf(comLevel));
        }
        helper.setText(R.id.tv_comment_content, model.content);
        /**********回复的评论**********/
        ArrayList<CommentInfo.Comments.ReplyList> replyList = model.replyList;
        // When replyList is null the ListView adapter is cleared so a recycled row shows no replies.
        if (replyList != null) {
            // A new reply adapter is created and filled on each bind, so a recycled row always
            // shows the current comment's replies. It is built with the application context rather
            // than a view context.
            CommentSubAdapter commentSubAdapter = new CommentSubAdapter(App.getInstance(), R.layout.item_sub_comment);
            subComment.setAdapter(commentSubAdapter);
            commentSubAdapter.setData(replyList);
        } else {
            subComment.setAdapter(null);
        }

        // The like icon is set in both branches, so a recycled row does not keep the previous
        // comment's pressed state.
        ImageView ivLikeSum = helper.getView(R.id.iv_likeSum);
        if (model.ispraise) {
            ivLikeSum.setImageResource(R.mipmap.up_press);
        } else {
            ivLikeSum.setImageResource(R.mipmap.community_up);
        }

        ImageView ivHead = helper.getView(R.id.iv_head);
        //获取评论者的头像
        String imgUrl = "http://" + RequestURL.URL + model.iconUrl;
        ImageLoader.getInstance().displayImage(imgUrl, ivHead, ImageLoadUtils.getRoundnessOptions());

        LinearLayout llComment_pto = helper.getView(R.id.ll_comment_pto);
        ImageView ivpho1 = helper.getView(R.id.iv_comment_pto1);
        ImageView ivpho2 = helper.getView(R.id.iv_comment_pto2);
        ImageView ivpho3 = helper.getView(R.id.iv_comment_pto3);

        // The photo paths are joined with a trailing comma. For example, ["a.jpg","b.jpg"] becomes
        // "a.jpg,b.jpg,". A null or empty list leaves str empty, and the photo strip is then
        // hidden.
        String str = "";
        List<String> photosUrl = model.photos;

        if (photosUrl != null) {
            for (String photoUrl : photosUrl) {
                str += photoUrl + ",";
            }
        }

        if (TextUtils.isEmpty(str)) {
            llComment_pto.setVisibility(View.GONE);
        } else {
            llComment_pto.setVisibility(View.VISIBLE);
            if (str.contains(",")) {
                // String.split drops the trailing empty piece, so "a.jpg,b.jpg," yields two paths.
                // A single photo whose path is empty gives ",", which splits to an empty array and
                // leaves the strip visible with all three images hidden.
                String[] split = str.split(",");
                // All three slots start invisible, then only the slots that receive a URL are made
                // visible. INVISIBLE keeps each slot's space in the layout, unlike GONE.
                ivpho1.setVisibility(View.INVISIBLE);
                ivpho2.setVisibility(View.INVISIBLE);
                ivpho3.setVisibility(View.INVISIBLE);
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    String url = "http://" + RequestURL.URL + split[i];
                    urls.add(url);
                }
                // Only the first three URLs are displayed; any further entries are ignored. With
                // two photos, slots one and two show and slot three stays invisible.
                for (int i = 0; i < urls.size(); i++) {
                    if (i == 0) {
                        ImageLoader.getInstance().displayImage(urls.get(i), ivpho1, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
                        ivpho1.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        ImageLoader.getInstance().displayImage(urls.get(i), ivpho2, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
                        ivpho2.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        ImageLoader.getInstance().displayImage(urls.get(i), ivpho3, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
                        ivpho3.setVisibility(View.VISIBLE);
                    }

                }

            } else {
                ivpho1.setVisibility(View.VISIBLE);
                String url = "http://" + RequestURL.URL + str;
                ImageLoader.getInstance().displayImage(url, ivpho1, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
                ivpho2.setVisibility(View.INVISIBLE);
                ivpho3.setVisibility(View.INVISIBLE);
            }

        }
    }


}
