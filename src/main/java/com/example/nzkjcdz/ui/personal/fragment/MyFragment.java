/*
 * Builds the member's personal-center screen: profile header, balance, collection count, a paged
 * horizontal carousel of the member's vehicles, and a grid of entries that open other activities.
 * onResume, a RefreshMyEvent and a successful LoginEvent each ask the server for member info
 * through HttpSocket and write the reply into the views and into App's cached PersonInfo. A
 * PayMoneyEvent refreshes only the balance. Nearly every entry, and both adapter callbacks, first
 * check App's token and send a signed-out user to LoginActivity. The EventBus subscription opened
 * in initData is closed in onDestroyView, before ButterKnife unbinds the views the handlers write
 * to.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.bespeak.activity.MyBespeakActivity;
import com.example.nzkjcdz.ui.collect.activity.CollectionActivity;
import com.example.nzkjcdz.ui.discount.activity.discountActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.money.activity.MoneyActivity;
import com.example.nzkjcdz.ui.money.bean.AccountInfo;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.mydynamic.activity.DynamicActivity;
import com.example.nzkjcdz.ui.personal.activity.AddCarActivity;
import com.example.nzkjcdz.ui.personal.activity.PersonalActivity;
import com.example.nzkjcdz.ui.personal.activity.ReportStatisticsActivity;
import com.example.nzkjcdz.ui.personal.activity.SetActivity;
import com.example.nzkjcdz.ui.personal.adapter.CarListAdapter;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.personal.view.LinePagerIndicatorDecoration;
import com.example.nzkjcdz.ui.personal.view.PagingScrollHelper;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as its own page-change listener for the paging helper and as the adapter's add/change-car
 * callback, so carousel taps come back to OnAddCarListener and ChangeCarListener.
 */
public class MyFragment extends BaseFragment implements PagingScrollHelper.onPageChangeListener, CarListAdapter.OnAddCar {


    /**
     * Created in initRecycleView; getMemberInfo and showNoLogin both push vehicle lists into it,
     * so those must not run before initRecycleView.
     */
    CarListAdapter carListAdapter;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_suerName)
    TextView tv_suerName;
    @BindView(R.id.iv_userhard)
    ImageView iv_userhard;
    @BindView(R.id.tv_memberLevel)
    TextView tv_memberLevel;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    TextView tv_title;
    @BindView(R.id.tv_car1)
    TextView tv_car1;
    @BindView(R.id.tv_car2)
    TextView tv_car2;
    @BindView(R.id.tv_car3)
    TextView tv_car3;
    @BindView(R.id.iv_car1)
    ImageView iv_car1;
    @BindView(R.id.iv_car2)
    ImageView iv_car2;
    @BindView(R.id.iv_car3)
    ImageView iv_car3;
    Button btnUpdate;
    TextView tv_page_total;
    @BindView(R.id.tv_recharge_integral)
    TextView tv_recharge_integral;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.iv_signin)
    ImageView iv_signin;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.rl_setting)
    RelativeLayout rlsetting;
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_signinNumber)
    TextView tv_signinNumber;
    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;
    /**
     * Holds the divider decoration built in initRecycleView; the carousel itself is given only the
     * page-indicator decoration.
     */
    private RecyclerView.ItemDecoration lastItemDecoration = null;
    @BindView(R.id.rl_youhq)
    LinearLayout rl_youhq;
    @BindView(R.id.rl_bespeak)
    RelativeLayout rlBespeak;
    @BindView(R.id.rl_statistics)
    RelativeLayout rl_statistics;
    @BindView(R.id.rl_billrecord)
    RelativeLayout rl_billrecord;
    RadioGroup rg_layout;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my;
    }

    /**
     * Adds page-by-page snapping to the horizontal carousel and reports the current page through
     * onPageChange.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber is registered twice, so this must run once per
        // view lifetime; it is matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("我的");
        // The statistics row appears only when RequestURL.isBoss is set; otherwise GONE removes it
        // from the layout entirely.
        if (RequestURL.isBoss) {
            rl_statistics.setVisibility(View.VISIBLE);
        } else {
            rl_statistics.setVisibility(View.GONE);
        }
        // Runs after binding, because it reads the bound recyclerview field.
        initRecycleView();

    }

    /**
     * Configures the vehicle carousel and sizes its height from the screen width.
     */
    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
        carListAdapter = new CarListAdapter();
        // The adapter gets this fragment as its listener, so carousel taps are routed to
        // OnAddCarListener and ChangeCarListener.
        recyclerview.setAdapter(carListAdapter);
        carListAdapter.OnAddCar(this);
        // The helper is attached before the layout manager is set and is told about it with
        // updateLayoutManger only afterwards; keep that order, then reset to the first page.
        scrollHelper.setUpRecycleView(recyclerview);
        scrollHelper.setOnPageChangeListener(this);
        recyclerview.setHorizontalScrollBarEnabled(true);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new LinePagerIndicatorDecoration());
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        lastItemDecoration = decoration;

        //重新设定RecyclerView的高度
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        float screenWidth = dm.widthPixels;
//        获取屏幕密度
        float density = dm.density;
//        获取屏幕宽度和高度
        float dpwidth = (screenWidth / density);
        // The dp conversion cancels out, so height is width × 461 / 1076 (a 1076:461 banner).
        // Example: 1080 px wide at density 3 gives 360 dp, then 360 / 1076 × 461 ≈ 154.24 dp, then
        // 462 px after truncation.
        float dpheight = dpwidth / 1076 * 461;
        int pxheight = (int) (dpheight * density);
        // This edits the params the layout already gave the RecyclerView, so it depends on the
        // view having been inflated inside a parent.
        ViewGroup.LayoutParams layoutParams = recyclerview.getLayoutParams();
        layoutParams.height = pxheight;
        recyclerview.setLayoutParams(layoutParams);


    }

    /**
     * One ButterKnife handler for every clickable entry; each case picks a target activity by view
     * id.
     */
    @Override
    @OnClick({R.id.iv_userhard, R.id.tv_suerName, R.id.rl_order, R.id.rl_add_car1, R.id.rl_add_car2, R.id.rl_add_car3, R.id.ll_balance, R.id.rl_statistics, R.id.rl_youhq, R.id.rl_setting,R.id.ll_collection,R.id.rl_car,R.id.rl_electric,R.id.rl_routePlanning,R.id.rl_bespeak,R.id.rl_integralMall,R.id.rl_billrecord,R.id.rl_dynamic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_userhard:
                // A non-null token in App counts as signed in; without it, the avatar and the name
                // both lead to LoginActivity.
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(getActivity(), PersonalActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_suerName:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(getActivity(), PersonalActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;


            case R.id.rl_order:
                if (App.getInstance().getToken() != null) {
                    // From here on, intents are built with the application context instead of the
                    // activity; startActivity is still called on the fragment.
                    startActivity(new Intent(App.getInstance(), OrderActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            // The three fixed car slots map to vehicle indexes 0, 1 and 2. When the cached list is
            // long enough, AddCarActivity opens in edit mode with that vehicle (extras "modify"
            // and "vehicleDtos"); otherwise it opens empty to add one. Example: with two vehicles,
            // slot 3 opens the add form.
            case R.id.rl_add_car1:
                if (App.getInstance().getToken() != null) {
                    // Reads App's cached PersonInfo, which getMemberInfo stores, so the slot shows
                    // whatever the last successful refresh returned.
                    ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;
                    Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                    if (vehicleDtos != null && vehicleDtos.size() > 0) {
                        intent.putExtra("modify", true);
                        intent.putExtra("vehicleDtos", vehicleDtos.get(0));
                        startActivity(intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_add_car2:
                if (App.getInstance().getToken() != null) {
                    ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;
                    Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                    if (vehicleDtos != null && vehicleDtos.size() > 1) {
                        intent.putExtra("modify", true);
                        intent.putExtra("vehicleDtos", vehicleDtos.get(1));
                        startActivity(intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_add_car3:
                if (App.getInstance().getToken() != null) {
                    ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;
                    Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                    if (vehicleDtos != null && vehicleDtos.size() > 2) {
                        intent.putExtra("modify", true);
                        intent.putExtra("vehicleDtos", vehicleDtos.get(2));
                        startActivity(intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.ll_balance:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), MoneyActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            // Settings is reachable without signing in, unlike the token-gated entries.
            case R.id.rl_setting:
                startActivity(new Intent(App.getInstance(), SetActivity.class));
                break;
            case R.id.rl_statistics:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), ReportStatisticsActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_youhq:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), discountActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.ll_collection:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), CollectionActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            // These four entries open the same UnrealizedActivity with no login check, whatever
            // the user's state.
            case R.id.rl_integralMall:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_car:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_electric:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_routePlanning:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_bespeak:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), MyBespeakActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }

                break;
            case R.id.rl_dynamic:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), DynamicActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            // The invoice-history row can be tapped only while it is visible; getMemberInfo shows
            // it only when personInfo.hasInvoice is true.
            case R.id.rl_billrecord:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(getActivity(), MyInvoiceHistoryActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts the token to the member-info endpoint and, on failReason 0, rebuilds the whole header,
     * the carousel and the invoice row from the reply.
     */
    private void getMemberInfo() {
        JsonObject obj = new JsonObject();
        obj.addProperty("token", App.getInstance().getToken());
        HttpSocket request = new HttpSocket();
        request.setInterfaceName(RequestURL.getMemberInfo)
                .setContentJson(obj.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // On a network failure only a log line is written; the views keep their
                        // previous values.
                        Utils.out("用户信息失败", "");
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("用户信息", result);
                        // Any exception thrown while parsing or applying the reply is caught and
                        // printed here, so a missing field stops the update partway and leaves the
                        // remaining views unchanged.
                        try {
                            if (result != null) {
                                JSONObject json = new JSONObject(result);
                                // failReason 0 means success; 40102 is handled as an expired
                                // session; any other code is ignored.
                                if (json.getInt("failReason") == 0) {
                                    PersonInfo personInfo = new Gson().fromJson(result, PersonInfo.class);
                                    // The server sends a relative icon path; it is turned into an
                                    // absolute http URL on RequestURL.URL before it is cached and
                                    // displayed.
                                    personInfo.icon = "http://" + RequestURL.URL +personInfo.icon ;
                                    // Cached app-wide so the car-slot clicks and ChangeCarListener
                                    // can read the vehicle list without another request.
                                    App.getInstance().setPersonInfo(personInfo);//APP应用中保存个人信息

                                    String leve;
                                    // Once signed in, the sign-in icon is hidden; otherwise the
                                    // sign-in count is hidden.
                                    if (personInfo.signIn){
                                        iv_signin.setVisibility(View.GONE);
                                    }else {
                                        tv_signinNumber.setVisibility(View.GONE);
                                    }

                                    // A null level falls back to "银卡", which also selects the
                                    // first badge background below.
                                    if (personInfo.level == null) {
                                        leve = "银卡";
                                    } else {
                                        leve = personInfo.level;
                                    }
                                    String memberName = personInfo.name;
                                    String collectionnum = personInfo.collectNum;
                                    String accbalance = personInfo.accountBalance;
                                    // An empty balance string becomes "0"; without this, the
                                    // BigDecimal constructor would throw.
                                    if (accbalance.equals("")) {
                                        accbalance = "0";
                                    }
                                    // The balance comes in hundredths and is divided by 100,
                                    // rounded half-up to two places. Example: "12345" gives
                                    // 123.45, "5" gives 0.05, and "0" gives 0.00.
                                    BigDecimal divide = new BigDecimal(accbalance).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                                    tv_balance.setText(divide.toString());
                                    // String concatenation prints the list's toString, or "null"
                                    // when it is absent.
                                    tv_recharge_integral.setText("" + personInfo.couponDtoList);
                                    String consumeIntegralStr = "";
                                    if (personInfo.consumeIntegral != null) {
                                        consumeIntegralStr = personInfo.consumeIntegral;
                                    }
                                    // Four level strings map to four badge backgrounds; any other
                                    // value leaves the current background in place.
                                    if (leve.equals("银卡")) {
                                        ll_image.setBackgroundResource(R.mipmap.me_vip_1);
                                    } else if (leve.equals("金卡")) {
                                        ll_image.setBackgroundResource(R.mipmap.me_vip_2);
                                    } else if (leve.equals("白金")) {
                                        ll_image.setBackgroundResource(R.mipmap.me_vip_3);
                                    } else if (leve.equals("钻石")) {
                                        ll_image.setBackgroundResource(R.mipmap.me_vip_4);
                                    }
                                    String photoPath = personInfo.icon;
                                    Utils.out("personInfo.icon", photoPath);
                                    // The avatar is loaded only while App's isHard flag is set,
                                    // and the flag is cleared at once, so later refreshes skip the
                                    // reload until something sets it again.
                                    if (App.getInstance().isHard) {
                                        ImageLoader.getInstance().displayImage(photoPath, iv_userhard, ImageLoadUtils.getRoundnessOptions());
                                        App.getInstance().isHard = false;
                                    }
                                    String memberno = personInfo.telephone;
                                    // If the member has no name, the phone number is shown
                                    // instead.
                                    tv_suerName.setText(memberName != null ? memberName : memberno);
                                    tv_memberLevel.setText(leve + "会员");
                                    tv_collection.setText(collectionnum);

                                    ArrayList<PersonInfo.VehicleDtos> vehicleDtos = personInfo.vehicleDtos;
                                    System.out.println("vehicleDtos111" + vehicleDtos);
                                    // A null vehicle list shows a single demo vehicle, so the
                                    // carousel is not blank.
                                    if (vehicleDtos != null) {
                                        if (carListAdapter != null) {
                                            carListAdapter.addCar(vehicleDtos);
                                            carListAdapter.notifyDataSetChanged();

                                        } else {
                                            carListAdapter = new CarListAdapter();
                                        }
                                        carListAdapter.addCar(vehicleDtos);
                                        carListAdapter.notifyDataSetChanged();
                                    } else {
                                        // 没有车辆时显示演示车辆
                                        ArrayList<PersonInfo.VehicleDtos> mlist = new ArrayList<>();
                                        PersonInfo.VehicleDtos demo = new PersonInfo.VehicleDtos();
                                        demo.setMember("演示中");
                                        demo.setPlateno("如约爱车");
                                        demo.setCarTypeId("");
                                        mlist.add(demo);

                                        carListAdapter.addCar(mlist);
                                        carListAdapter.notifyDataSetChanged();
                                    }
                                    // Controls whether the invoice-history entry in onClick is
                                    // visible.
                                    if (personInfo.hasInvoice){
                                        rl_billrecord.setVisibility(View.VISIBLE);
                                    }else{
                                        rl_billrecord.setVisibility(View.GONE);

                                    }


                                } else {
                                    // On 40102 the screen drops to its signed-out state, the wait
                                    // spinner is closed, stored user state is cleared and a dialog
                                    // is shown; this matches the handling in getAccount.
                                    if (json.getInt("failReason") == 40102) {
                                        showNoLogin();
                                        LoadUtils.dissmissWaitProgress();
                                        UserUtils.clearUserStatus();
                                        DialogUtils.show20Dialog(getActivity());
                                    }
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(request);

    }

    /**
     * Replaces the image's layout params with MATCH_PARENT RelativeLayout params carrying the same
     * margin on all four sides; showNoLogin passes 0 to remove any margins.
     */
    private void margins(ImageView carImage, int left) {
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(left, left, left, left);
        carImage.setLayoutParams(linearParams);
    }



    /**
     * MAIN thread mode lets these handlers touch views directly. A payment refreshes only the
     * balance through getAccount, not the full profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMoneyEvent(PayMoneyEvent event) {

        getAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyEvent(RefreshMyEvent event) {

        Utils.out("onRefreshMyEvent","收到消息");
        // The refresh happens only when signed in; signed out, the event is ignored and the
        // placeholders stay.
        if (App.getInstance().getToken()!=null){
            getMemberInfo();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Logout events are ignored here; the signed-out view is applied by onResume and by the
        // 40102 handling.
        if (!event.isLogin()) {
            return;
        }
        try {
            //设置用户信息
            getMemberInfo();
            LoginInfo LoginInfo = App.getInstance().getLoginInfo();

            String leve;
            if (LoginInfo.memberLevel == null) {
                leve = "银卡";
            } else {
                leve = LoginInfo.memberLevel;
            }
            String memberName = LoginInfo.memberName;
            String collectionnum = LoginInfo.collectionnum;
            String accbalance = LoginInfo.accbalance;
            if (accbalance.equals("")) {
                accbalance = "0";
            }
            // Same hundredths-to-units conversion as getMemberInfo, but done with double, so the
            // text is Double.toString. Example: "100" shows "1.0" and "12345" shows "123.45".
            double balance = Double.parseDouble(accbalance) / 100;
            tv_balance.setText(balance + "");
            tv_recharge_integral.setText("" + LoginInfo.memberintegral);
            String consumeIntegralStr = "";
            if (LoginInfo.consumeIntegral != null) {
                consumeIntegralStr = LoginInfo.consumeIntegral;
            }
            if (leve.equals("银卡")) {
                ll_image.setBackgroundResource(R.mipmap.me_vip_1);
            } else if (leve.equals("金卡")) {
                ll_image.setBackgroundResource(R.mipmap.me_vip_2);
            } else if (leve.equals("白金")) {
                ll_image.setBackgroundResource(R.mipmap.me_vip_3);
            } else if (leve.equals("钻石")) {
                ll_image.setBackgroundResource(R.mipmap.me_vip_4);
            }
            String photoPath = LoginInfo.photoPath;
            if (App.getInstance().isHard) {
                ImageLoader.getInstance().displayImage(photoPath, iv_userhard, ImageLoadUtils.getRoundnessOptions());
                App.getInstance().isHard = false;
            }
            // Same visibility rule as getMemberInfo: signed in hides the sign-in icon; otherwise
            // the counter is hidden.
            boolean signIn = LoginInfo.signIn;
            if (signIn){
                iv_signin.setVisibility(View.GONE);
            }else {
                tv_signinNumber.setVisibility(View.GONE);

            }
            String memberno = LoginInfo.memberno;
            tv_suerName.setText(memberName != null ? memberName : memberno);
            tv_memberLevel.setText(leve + "会员");
            tv_collection.setText(collectionnum);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    @Override
    public void onPageChange(int index) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the car, wallet or profile screens re-fetches
        // the member data; without a token, the screen resets to placeholders.
        if (App.getInstance().getToken()!=null){
            getMemberInfo();
        }else{
            showNoLogin();
        }

    }

    /**
     * Resets every header field to "--" or "未登录", restores the default avatar and the add-car
     * icons, and shows the demo vehicle in the carousel. It needs carListAdapter, so it may run
     * only after initRecycleView.
     */
    private void showNoLogin() {
        tv_signinNumber.setVisibility(View.GONE);
        tv_suerName.setText("未登录");
        tv_memberLevel.setText("--");
        tv_balance.setText("--");
        tv_collection.setText("--");
        tv_recharge_integral.setText("--");
        iv_userhard.setImageResource(R.mipmap.me_image);

        iv_car1.setImageResource(R.mipmap.me_car_add);
        tv_car1.setText("添加车辆");
        iv_car2.setImageResource(R.mipmap.me_car_add);
        tv_car2.setText("添加车辆");
        iv_car3.setImageResource(R.mipmap.me_car_add);
        tv_car3.setText("添加车辆");
        // A zero margin makes each car icon fill its slot while it shows the add icon.
        margins(iv_car1, 0);
        margins(iv_car2, 0);
        margins(iv_car3, 0);
        // 未登录时显示演示车辆
        ArrayList<PersonInfo.VehicleDtos> mlist = new ArrayList<>();
        PersonInfo.VehicleDtos demo = new PersonInfo.VehicleDtos();
        demo.setMember("演示中");
        demo.setPlateno("如约爱车");
        demo.setCarTypeId("");
        mlist.add(demo);
        carListAdapter.addCar(mlist);
        carListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before unbinding, so no MAIN-thread event can reach a handler after
        // its views are released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Posts the token to the account-query endpoint and refreshes only the balance text.
     */
    private void getAccount() {
        JsonObject obj = new JsonObject();
        obj.addProperty("token", App.getInstance().getToken());

        HttpSocket http = new HttpSocket();
        http.setInterfaceName(RequestURL.queryAccount)
                .setContentJson(obj.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("账号列表失败", "");
                        // On a network failure the wait spinner is closed and the balance is left
                        // unchanged.
                        LoadUtils.dissmissWaitProgress();


                    }

                    @Override
                    public void onPostResponse(String result) {
                        try {

                            Utils.out("账号列表成功", result);

                            if (result != null) {
                                AccountInfo accountInfo = new Gson().fromJson(result, AccountInfo.class);

                                if (accountInfo.failReason == 0) {
                                    // Shows at least one decimal and at most two, with
                                    // DecimalFormat's default half-even rounding. Example: 100
                                    // hundredths gives "1.0", and 12345 gives "123.45".
                                    DecimalFormat df = new DecimalFormat("######0.0#");
                                    String accblance = accountInfo.accblance;
                                    double balance = Double.parseDouble(accblance) / 100;
                                    tv_balance.setText(df.format(balance) + "");
                                    // Writes the raw hundredths value back into the cached
                                    // LoginInfo, so a later onLoginEvent shows the new balance
                                    // too.
                                    App.getInstance().getLoginInfo().accbalance = accblance;
                                } else if (accountInfo.failReason == 40102) {
                                    showNoLogin();
                                    LoadUtils.dissmissWaitProgress();
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    LoadUtils.dissmissWaitProgress();

                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }).star(http);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the result is bound here so every @BindView field is
        // set before the base class or initData reads them.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void OnAddCarListener(PersonInfo.VehicleDtos vehicleDtos) {
        if (App.getInstance().getToken() != null) {
            ArrayList<PersonInfo.VehicleDtos> vehicleDtoss = App.getInstance().getPersonInfo().vehicleDtos;
            Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
            startActivity(intent);

        } else {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }

    }

    @Override
    public void ChangeCarListener(PersonInfo.VehicleDtos vehicleDtos) {
        if (App.getInstance().getToken() != null) {
            ArrayList<PersonInfo.VehicleDtos> list = App.getInstance().getPersonInfo().vehicleDtos;
            Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
            if (list != null && list.size() > 0) {
                intent.putExtra("modify", true);
                intent.putExtra("vehicleDtos", vehicleDtos);
                startActivity(intent);

            } else {
                startActivity(intent);
            }

        } else {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }
    }

}
