/*
 * Title bar that inflates its own layout into itself and keeps handles to four inner views.
 * Setters pass text, images, visibility and click listeners to those views, and onMeasure forces a
 * one-row height unless the parent gives an exact height.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;

/**
 * 标题栏: back arrow (hidden until shown), centred title, right menu text and right icon (both
 * hidden until set). Listeners get the inner view, so callers switch on its id.
 */
public class TitleBarLayout extends RelativeLayout {

    private ImageView iv_back;//返回键
    private TextView tv_title;//标题
    private TextView tv_menu;//右侧菜单
    private ImageView iv_notice;//右侧图标

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the inflated views children, which the findViewById calls below
        // depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        setBackgroundResource(R.color.colorPrimary);
        // 48dp in pixels; onMeasure builds the height from this value when the spec is not exact.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_menu = (TextView) findViewById(R.id.tv_menu);
        iv_notice = (ImageView) findViewById(R.id.iv_notice);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不是固定值时只占一行（居中的子 View 会让 RelativeLayout 撑满父布局）
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Suggested minimum height plus vertical padding; on a density-3.0 screen with 8 px
            // padding above and below, that is 144 + 16 = 160 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop()
                    + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitleOnClick(OnClickListener listener) {
        tv_title.setOnClickListener(listener);
    }

    public void setBackVisibility(int visibility) {
        iv_back.setVisibility(visibility);
    }

    public void setBackOnClick(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
    }

    //设置菜单文字并显示
    public void setMenu(String menu) {
        tv_menu.setText(menu);
        tv_menu.setVisibility(View.VISIBLE);
    }

    public void setMenuOnClick(OnClickListener listener) {
        tv_menu.setOnClickListener(listener);
    }

    public void setNoticeDrawable(int resId) {
        // Only sets the image; unlike setMenu, it leaves the icon's visibility as it is.
        iv_notice.setImageResource(resId);
    }

    public void setNoticeOnClick(OnClickListener listener) {
        iv_notice.setOnClickListener(listener);
    }

    public void setNoticeVisibility(int visibility) {
        iv_notice.setVisibility(visibility);
    }
}
