/*
 * Puts ReportStatisticsFragment into the R.id.set container of activity_report_statistics when
 * initData runs. The activity adds no title bar and handles no clicks, so the fragment owns the
 * statistics screen.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.personal.fragment.ReportStatisticsFragment;

//报表统计
public class ReportStatisticsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_statistics;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new ReportStatisticsFragment()).commit();
    }

    @Override
    public void onClick(View v) {

    }

}
