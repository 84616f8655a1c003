/*
 * Shows a station's price list, one row per pile, in a pull-to-refresh RecyclerView. initData sets
 * up the title bar, reads the station id from the arguments and attaches the adapter.
 * getNetworkRequest shows a wait dialog and calls getDatas, and the refresh listener calls
 * getDatas too. getDatas posts the station id, plus the token when one exists, and the response
 * callback refills the shared list and passes it to the adapter. getDatas relies on initData
 * having already set stationId and adapter. Both callbacks end the refresh animation and dismiss
 * the wait dialog, so neither stays open after a request.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.adapter.PriceDetailsAdapter;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsInfo;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class PriceDetailsFragment extends BaseFragment {
	
	@BindView(R.id.titleBar)
	TitleBarLayout titleBar;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;
	private PriceDetailsAdapter adapter;
	
	/**
	 * Reused across refreshes: each successful response clears it and refills it, so the adapter
	 * is always given this same instance.
	 */
	ArrayList<PriceDetailsInfo.Pilelist> list = new ArrayList<>();

	private String stationId;
	
	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_price_details;
	}

	@Override
	protected void initData() {
		// On API 20 and later, the status bar height is added to the title bar's existing top
		// margin, which pushes the bar below the status bar. The cast needs the title bar's parent
		// to be a RelativeLayout.
		if(Build.VERSION.SDK_INT>=20){
			int statusBarHeight = getStatusBarHeight(getActivity());
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
			layoutParams.setMargins(0,layoutParams.topMargin+statusBarHeight,0,0);
			titleBar.setLayoutParams(layoutParams);
		}
		titleBar.setTitle("电价详情");
		titleBar.setBackOnClick(this);
		titleBar.setBackVisibility(View.VISIBLE);

		Bundle arguments = getArguments();
		// The station id arrives under the key "id" and is sent on every request as "stationId".
		stationId = arguments.getString("id");
		
		// Load-more is turned off, so a pull-down refresh is the only gesture that re-runs
		// getDatas.
		mRefreshLayout.setEnableLoadMore(false);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				PriceDetailsFragment.this.getDatas();
			}
		});
		adapter = new PriceDetailsAdapter(recyclerView, R.layout.item_price_details);
		recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void getNetworkRequest() {
		LoadUtils.showWaitProgress(getActivity(), "");
		getDatas();
	}
	/**
	 * 查询电费详情
	 */
	private void getDatas() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("stationId",stationId);
		// The token is added only when the app holds one; otherwise the request carries stationId
		// alone.
		if (App.getInstance().getToken()!=null){
			String token = App.getInstance().getToken();
			jsonObject.addProperty("token",token);
		}
		HttpSocket line = new HttpSocket();
		line.setContentJson(jsonObject.toString())
				.setInterfaceName(RequestURL.queryElectPriceDatil)
				.setPostCallback(new HttpSocket.SocketPostCallback() {
					@Override
					public void onPostFailure() {
						LoadUtils.dissmissWaitProgress();
						showToast("请求失败,请稍后再试!");
						Utils.out("查询电价详情失败","");
						// Null check so that finishing the refresh does nothing if the bound field
						// has been cleared by the time the callback runs.
						if (mRefreshLayout!=null){
							mRefreshLayout.finishRefresh();
						}
					}
					@Override
					public void onPostResponse(String response) {
						Utils.out("查询电价详情成功",response);
						try {
							Gson gson = new Gson();
							PriceDetailsInfo info = gson.fromJson(response,PriceDetailsInfo.class);
							// A failReason of 0 means success; any other value shows the error
							// toast and leaves the current list unchanged.
							if (info.failReason==0){
								ArrayList<PriceDetailsInfo.Pilelist> pilelists = info.pilelist;
								list.clear();
								list.addAll(pilelists);
								adapter.setData(list);
							}else {
								showToast("请求失败,请稍后再试!");
							}
						}catch (Exception e){
							e.printStackTrace();
						}finally {
							if (mRefreshLayout!=null){
								mRefreshLayout.finishRefresh();
							}
							LoadUtils.dissmissWaitProgress();
						}
						
					}
				}).star(line);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finishFragment();
				break;
		}

	}
	

}
