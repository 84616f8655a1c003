/*
 * Requests coupons with status 3 each time its view is created and lists them, or shows a text
 * message in place of the list. The flow runs getData from onCreateView, gets either a transport
 * failure or a response, checks failReason and flattens every group in couponDtos into quan, then
 * passes the result to BuldData. BuldData swaps between the list and the message and creates the
 * adapter only once. Later refreshes rely on quan being the same list object the adapter holds.
 * Pull refresh and load more are switched off, so recreating the view is the only thing that
 * reloads.
 */
package com.example.nzkjcdz.ui.discount.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.tools.xlistview.XListView;
import com.example.nzkjcdz.ui.discount.adapter.discountAdapter;
import com.example.nzkjcdz.ui.discount.bean.disarrBean;
import com.example.nzkjcdz.ui.discount.bean.discountBean;
import com.example.nzkjcdz.ui.discount.bean.dislistBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 无效券
 */
public class NovalidFragment extends Fragment {

    private Gson gson = new Gson();
    private discountAdapter disadapter;
    /**
     * The adapter keeps this exact list, so it is cleared and refilled in place, never replaced.
     */
    private List<dislistBean> quan = new ArrayList<>();
    private XListView stlist;
    private TextView loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount,container,false);
        stlist = (XListView) view.findViewById(R.id.yhqlist);
        loading = (TextView) view.findViewById(R.id.loading);
        // Both pull gestures are off; the only load is the one started from onCreateView.
        stlist.setPullRefreshEnable(false);
        stlist.setPullLoadEnable(false);
        // Called after stlist and loading are found, because the callbacks write to both.
        getData();//数据请求
        return view;
    }

    //构建适配器
    public void BuldData(List<dislistBean> stlists){

        // An empty result, including one left after merging all the groups, shows the empty text
        // instead of the list.
        if (stlists.size() == 0){
            stlist.setVisibility(View.GONE);
            loading.setText("暂无无效券！");
            loading.setVisibility(View.VISIBLE);
        }else {
            loading.setVisibility(View.GONE);
            stlist.setVisibility(View.VISIBLE);
            // On the first non-empty result the adapter is created around stlists, which is quan.
            // Later calls only notify, relying on quan having been refilled in place.
            if (disadapter == null){
                disadapter = new discountAdapter(stlists,getContext());
                stlist.setAdapter(disadapter);
            }else {
                disadapter.notifyDataSetChanged();
            }
        }
    }

//    网络请求
    private void getData() {
        //优惠卷
        //                {
        //                  "token": "<token>",//会话标识
        //                  "status": 1//1:可用,2:已使用,3:已失效
        //                }
        final JsonObject gsData = new JsonObject();
        // Asks only for status 3 coupons, using the codes listed in the request comment above.
        gsData.addProperty("status", 3);
        gsData.addProperty("token", App.getInstance().getToken());

        // Sets the endpoint, the JSON body and the callback, then calls star(socket).
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.youhuiquan)
                .setContentJson(gsData.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // A transport failure hides the list and shows a retry message.
                        stlist.setVisibility(View.GONE);
                        loading.setText("请求失败,请稍后再试!");
                        loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Log.d("wxc1517","   无效    " + response);//优惠券详情json
                        discountBean dissheng = gson.fromJson(response,discountBean.class);
                        // A non-zero failReason shows the server's message in place of the list.
                        if (dissheng.getFailReason() != 0){
                            stlist.setVisibility(View.GONE);
                            loading.setText(dissheng.getMessage());
                            loading.setVisibility(View.VISIBLE);
                        }else{
                            loading.setVisibility(View.GONE);
                            stlist.setVisibility(View.VISIBLE);
                            // Cleared first so that a repeated response does not add the same
                            // coupons twice.
                            quan.clear();
                            // Requires couponDtos to be present whenever failReason is 0. Example:
                            // {"a":[c1,c2],"b":[c3]} leaves quan as [c1,c2,c3], in the map's
                            // iteration order.
                            Iterator iterators = dissheng.getCouponDtos().entrySet().iterator();
                            while (iterators.hasNext()) {
                                Map.Entry entrys = (Map.Entry) iterators.next();
                                Log.v("abc", String.valueOf(entrys.getValue().toString()));
                                // Each map value is serialized back to JSON and wrapped as
                                // {"dislist": value}. This only parses if that text is accepted as
                                // a JSON array of coupons.
                                disarrBean dis = gson.fromJson("{\"dislist\":"+gson.toJson(entrys.getValue())+"}", disarrBean.class);
                                // Groups are appended in turn, so coupons from every map entry end
                                // up in one list.
                                quan.addAll(dis.getDisList());
                            }
                            // The list was made visible above, but BuldData hides it again if no
                            // group held any coupons.
                            BuldData(quan);
                        }
                    }
                }).star(socket);
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
