/*
 * Requests coupons with status 1 each time its view is created and lists them, or shows a text
 * message in place of the list. getData shows a wait dialog, sends the token and status, and
 * closes the dialog first in both callbacks. It then shows the failure text or the server's
 * message, or flattens each couponDtos group into quan and hands it to BuldData. BuldData makes
 * the adapter around quan on the first non-empty result and only notifies after that, so quan must
 * stay the same list object. Pull gestures are off, so a reload happens only when the view is
 * created again. showToast shows a short toast centred on screen.
 */
package com.example.nzkjcdz.ui.discount.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.tools.xlistview.XListView;
import com.example.nzkjcdz.ui.discount.adapter.discountAdapter;
import com.example.nzkjcdz.ui.discount.bean.disarrBean;
import com.example.nzkjcdz.ui.discount.bean.discountBean;
import com.example.nzkjcdz.ui.discount.bean.dislistBean;
import com.example.nzkjcdz.utils.LoadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ValidFragment extends Fragment {

    /**
     * One Gson instance parses the response and also re-serializes each coupon group.
     */
    private Gson gson = new Gson();
    private discountAdapter disadapter;
    private XListView stlist;
    /**
     * The adapter holds this exact list, so it is refilled in place rather than reassigned.
     */
    private List<dislistBean> quan = new ArrayList<>();
    private TextView loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount,container,false);
        stlist = (XListView) view.findViewById(R.id.yhqlist);
        loading = (TextView) view.findViewById(R.id.loading);
        // Pull refresh and load more are disabled; the only load starts from onCreateView.
        stlist.setPullRefreshEnable(false);
        stlist.setPullLoadEnable(false);

        // Runs after both views are found because the callbacks write to them.
        getData();

        return view;
    }

    //构建适配器
    public void BuldData(List<dislistBean> stlists){
        // No coupons at all shows the "no valid coupons" text instead of an empty list.
        if (stlists.size() == 0){
            stlist.setVisibility(View.GONE);
            loading.setText("暂无有效券！");
            loading.setVisibility(View.VISIBLE);
        }else {
            loading.setVisibility(View.GONE);
            stlist.setVisibility(View.VISIBLE);
            // The adapter wraps the same list each time, so later results only need
            // notifyDataSetChanged.
            if (disadapter == null){
                disadapter = new discountAdapter(stlists,getContext());
                stlist.setAdapter(disadapter);
            }else {
                disadapter.notifyDataSetChanged();
            }
        }
    }

    private void getData() {
        //优惠卷
        //                {
        //                  "token": "<token>",//会话标识
        //                  "status": 1//1:可用,2:已使用,3:已失效
        //                }

        final JsonObject data = new JsonObject();
        // Status 1 selects coupons the request comment above marks as usable.
        data.addProperty("status", 1);
        data.addProperty("token", App.getInstance().getToken());
        // The wait dialog opens before sending; each callback closes it before touching the views.
        LoadUtils.showWaitProgress(getActivity(), "");
        HttpSocket socket = new HttpSocket();
        // Chains the endpoint, body and callback, then calls star(socket).
        socket.setInterfaceName(RequestURL.youhuiquan)
                .setContentJson(data.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        // A transport failure replaces the list with a retry message.
                        stlist.setVisibility(View.GONE);
                        loading.setText("请求失败,请稍后再试!");
                        loading.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onPostResponse(String response) {
                        LoadUtils.dissmissWaitProgress();
                        Log.d("wxc1517","   有效    " + response);//优惠券详情json
                        discountBean dissheng = gson.fromJson(response,discountBean.class);
                        // Any non-zero failReason shows the server's message text instead of
                        // coupons.
                        if (dissheng.getFailReason() != 0){
                            stlist.setVisibility(View.GONE);
                            loading.setText(dissheng.getMessage());
                            loading.setVisibility(View.VISIBLE);
                        }else{
                            loading.setVisibility(View.GONE);
                            stlist.setVisibility(View.VISIBLE);
                            // Clearing first keeps a second response from duplicating the entries
                            // of the first.
                            quan.clear();
                            // Requires couponDtos whenever failReason is 0. Example:
                            // {"x":[c1],"y":[c2,c3]} gives quan [c1,c2,c3], following the map's
                            // iteration order.
                            Iterator iterators = dissheng.getCouponDtos().entrySet().iterator();
                            while (iterators.hasNext()) {
                                Map.Entry entrys = (Map.Entry) iterators.next();
                                Log.v("abc", String.valueOf(entrys.getValue().toString()));
                                // Each value is serialized back to JSON, wrapped as {"dislist": value}
                                // and parsed, and every group is merged into one list.
                                disarrBean dis = gson.fromJson("{\"dislist\":"+gson.toJson(entrys.getValue())+"}", disarrBean.class);
                                // Each group's coupons are appended to the shared list.
                                quan.addAll(dis.getDisList());
                            }
                            // If every group was empty, BuldData hides the list again and shows
                            // the empty text.
                            BuldData(quan);
                        }
                    }
                }).star(socket);
    }

    /**
     * Uses the application context, so the toast can be shown without relying on the fragment's
     * activity.
     */
    protected void showToast(String text) {
        /*****************************
         * 设置Toast显示的位置、 居中，向 X、Y轴偏移量为0, 0
         *****************************/
        Toast toast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Adds nothing to the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
