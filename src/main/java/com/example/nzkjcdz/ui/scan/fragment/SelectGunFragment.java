/*
 * Lets the user choose a charging gun at a scanned pile. initData sets up the title bar and list,
 * reads the ScanInfo extra from the host activity's intent, and posts token, gunNo and pileNo to
 * the queryGunListIsFree interface. The response fills the station name and gunNosList, which
 * backs the adapter. A result with one gun opens TerminalDetailsActivity directly and closes this
 * screen, and tapping a row opens the same activity for that gun. Failure code 40102 clears the
 * user status and shows a dialog.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.scan.adapter.SelectAccountAdapter;
import com.example.nzkjcdz.ui.scan.bean.ScanInfo;
import com.example.nzkjcdz.ui.scan.bean.SelectGunInfo;
import com.example.nzkjcdz.ui.site.activity.TerminalDetailsActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SelectGunFragment extends BaseFragment implements  BGAOnRVItemClickListener {


    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SelectAccountAdapter adapter;
    /**
     * The response callback appends to this list and onRVItemClick reads it by row position, so
     * the list order must match the adapter rows.
     */
    private List<SelectGunInfo.Spilelist> gunNosList = new ArrayList<>();

    private ScanInfo scanInfo;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_select_gun;
    }

    @Override
    protected void initData() {


        mTitleBar.setTitle("选择充电枪");
        mTitleBar.setBackVisibility(View.VISIBLE);
        // The fragment handles the back click itself; onClick reacts only to R.id.iv_back, by
        // finishing the host activity.
        mTitleBar.setBackOnClick(this);

        adapter = new SelectAccountAdapter(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        // Row taps come back to onRVItemClick with the tapped adapter position.
        adapter.setOnRVItemClickListener(this);

        // The host activity must put a ScanInfo under the "scanInfo" extra, because
        // queryGunListIsFree reads its gunNo and pileNo to build the request.
        queryGunListIsFree((ScanInfo) getActivity().getIntent().getSerializableExtra("scanInfo"));

    }


    /**
     * 查询该桩下的充电枪列表
     */
    private void queryGunListIsFree(final ScanInfo scanInfo) {

        // Both callbacks dismiss this wait dialog before any other check, so it closes even when
        // the fragment has since been detached.
        LoadUtils.showWaitProgress(getActivity(), "");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("gunNo",scanInfo.gunNo);
        jsonObject.addProperty("pileNo",scanInfo.pileNo);



        // Sends the JSON text to the named interface; the callback gets either onPostFailure or
        // the raw result string.
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryGunListIsFree)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {

                        LoadUtils.dissmissWaitProgress();

                        Utils.out("获取枪失败","");
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String result) {

                        Utils.out("获取枪成功",result);

                        LoadUtils.dissmissWaitProgress();

                        // The response can arrive after the fragment has left its activity;
                        // returning here avoids setting views or starting activities with no host.
                        if (getActivity() == null) {
                            return;
                        }

                        SelectGunInfo selectGunInfo = new Gson().fromJson(result, SelectGunInfo.class);


                        // failReason 0 is treated as success, 40102 clears the user status and
                        // shows a dialog, and any other value only shows a toast.
                        if (selectGunInfo.failReason ==0){


                            tv_site_name.setText(selectGunInfo.stationname);

                            // A null or empty spilelist leaves gunNosList unchanged, so the
                            // adapter then shows whatever the list already held.
                            if ( selectGunInfo.spilelist!=null &&  selectGunInfo.spilelist.size() > 0){
                                gunNosList.addAll(selectGunInfo.spilelist);
                            }

                            // 只有一把枪时直接进入详情
                            if (gunNosList.size() == 1){
                                // Example: a pile that returns one gun skips the chooser. Its
                                // pileid and gunno are passed as extras, and finishing the host
                                // activity removes this screen from the back stack.
                                SelectGunInfo.Spilelist spilelist = gunNosList.get(0);
                                Intent intent = new Intent(App.getInstance(), TerminalDetailsActivity.class);
                                intent.putExtra("pileid", spilelist.pileid);
                                intent.putExtra("gunno", spilelist.gunno);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        }else if (selectGunInfo.failReason ==40102){
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        }else {
                            showToast("请求失败,请稍后再试!");
                        }


                        // Runs for every response that reaches this point, including failure
                        // codes, so the adapter gets the current gunNosList whatever the outcome.
                        adapter.setData(gunNosList);




                    }
                })
                .star(httpSocket);




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {

            // The position comes from the adapter that was fed gunNosList, so it indexes the same
            // list; any exception here, such as a position out of range, is printed and the tap is
            // ignored.
            SelectGunInfo.Spilelist spilelist = gunNosList.get(position);

            Intent intent = new Intent(App.getInstance(), TerminalDetailsActivity.class);
            // Uses the same extras as the single-gun path, but this screen stays open so the user
            // can come back and pick another gun.
            intent.putExtra("pileid", spilelist.pileid);
            intent.putExtra("gunno", spilelist.gunno);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
