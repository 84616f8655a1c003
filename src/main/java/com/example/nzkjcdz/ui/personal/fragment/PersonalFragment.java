/*
 * Shows the signed-in member's name, phone and avatar from the App-wide PersonInfo, and lets the
 * user edit the name, password or avatar or switch to another role. Edit controls are hidden and
 * edit clicks ignored when izLeaguer is true, and the switch row appears only when memberCount
 * exceeds 1. Switching is a two-step exchange: roleList() posts the token to fetch the roles,
 * getChargingMode() lists them in a reusable popup below tv_xian, and tapping one calls
 * roleList(RoleInfoList). On success that call stores the new login and token, posts
 * RefreshMyEvent and finishes the host activity.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.personal.activity.HeadActivity;
import com.example.nzkjcdz.ui.personal.adapter.UpdateRoleAdapetr;
import com.example.nzkjcdz.ui.personal.bean.UpdateRoleInfo;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PersonalFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.rl_set_name)
    RelativeLayout rl_set_name;
    @BindView(R.id.rl_set_pwd)
    RelativeLayout rl_set_pwd;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.rl_set_switch)
    RelativeLayout rl_set_switch;
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;
    @BindView(R.id.iv_name)
    ImageView iv_name;
    @BindView(R.id.iv_pass)
    ImageView iv_pass;
    @BindView(R.id.tv_modify)
    TextView tv_modify;
    @BindView(R.id.tv_xian)
    TextView tv_xian;

    /**
     * Built lazily on the first successful role fetch and reused afterwards; ll_main, listView and
     * mAdapter are assigned in the same block, so they stay null until then.
     */
    private PopupWindow mPopupWindow;
    LinearLayout ll_main;
    ListView listView;
    UpdateRoleAdapetr mAdapter;
    /**
     * Holds the roles from the latest successful role-list response; both the popup adapter and
     * the item click handler read this field, so a tapped position maps into the list last shown.
     */
    ArrayList<UpdateRoleInfo.RoleInfoList> roleInfoList;
    /**
     * Captured in initData only; onResume and onHiddenChanged use their own locals, so onClick
     * keeps reading this snapshot even after App's PersonInfo changes.
     */
    PersonInfo personInfo;




    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("个人信息");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);

        personInfo = App.getInstance().getPersonInfo();

        // Without PersonInfo the views keep their layout defaults and neither visibility rule
        // below is applied.
        if (personInfo != null) {
            tv_name.setText(personInfo.name);
            tv_phone.setText(personInfo.telephone);
            String icon = personInfo.icon;
            Utils.out("icon.icon11111",icon);
            ImageLoader.getInstance().displayImage(icon, iv_head, ImageLoadUtils.getRoundnessOptions());

            // A memberCount of 0 or 1 hides the switch row, so the role switch is offered only for
            // two or more members; for example 1 gives GONE and 2 gives VISIBLE.
            if (personInfo.memberCount <= 1) {
                rl_set_switch.setVisibility(View.GONE);
            } else {
                rl_set_switch.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE keeps the rows' layout unchanged; onClick checks the same
            // flag to block the edits themselves.
            if (personInfo.izLeaguer) {
                iv_name.setVisibility(View.INVISIBLE);
                iv_pass.setVisibility(View.INVISIBLE);
                tv_modify.setVisibility(View.INVISIBLE);
            } else {
                iv_name.setVisibility(View.VISIBLE);
                iv_pass.setVisibility(View.VISIBLE);
                tv_modify.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @OnClick({R.id.rl_set_name, R.id.rl_set_pwd, R.id.iv_head, R.id.rl_set_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            // Name, password and avatar edits are skipped silently for izLeaguer accounts,
            // matching the indicators hidden in initData.
            case R.id.rl_set_name:
                if (!personInfo.izLeaguer) {
                    switchContentAndAddToBackStack(new ModifyNameFragment(), "ModifyNameFragment");
                }

                break;

            case R.id.rl_set_pwd:
                if (!personInfo.izLeaguer) {
                    switchContentAndAddToBackStack(new ModifyPwdFragment(), "ModifyPwdFragment");
                }

                break;

            case R.id.iv_head:
                if (!personInfo.izLeaguer) {
                    startActivity(new Intent(App.getInstance(), HeadActivity.class));
                }
                break;

            // The role switch is not gated on izLeaguer; only the row's visibility, set from
            // memberCount, limits it.
            case R.id.rl_set_switch:
                roleList();

                break;
            default:
                break;
        }
    }

    /**
     * Posts the current token to updateRoleList behind a wait dialog, and both callbacks dismiss
     * the dialog first. Only failReason 40799 parses the body as UpdateRoleInfo and opens the
     * picker; each other listed code shows its own toast, any unlisted code a generic one, and a
     * null result or a parse error shows nothing beyond the printed stack trace.
     */
    private void roleList() {// 角色列表

        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());


        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.updateRoleList).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请确保网络正常!");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取身份结果", result);
                LoadUtils.dissmissWaitProgress();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("failReason") == 40799) {
                            Gson gson = new Gson();
                            UpdateRoleInfo entity = gson.fromJson(result, UpdateRoleInfo.class);
                            roleInfoList = entity.roleInfoList;
                            getChargingMode();

                        } else if (jsonObject.getInt("failReason") == 40702) {
                            showToast("该账号不存在,请先注册!");
                        } else if (jsonObject.getInt("failReason") == 40742) {
                            showToast("该账号不存在,请先注册!");
                        } else if (jsonObject.getInt("failReason") == 40741) {
                            showToast("账号或密码有误!");
                        } else if (jsonObject.getInt("failReason") == 50703) {
                            showToast("会员状态异常,请联系客服!");
                        } else if (jsonObject.getInt("failReason") == 40904) {
                            showToast("验证码过期,请重新获取!");
                        } else if (jsonObject.getInt("failReason") == 10) {
                            showToast("会员账号异常,请联系管理员!");
                        } else {
                            showToast("请求失败,请稍后再试!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).star(socket);

    }

    /**
     * Shows the role picker: it fills the adapter with roleInfoList and anchors the popup under
     * tv_xian. The click listeners are set again on every call, replacing the previous ones, so
     * they read the current popup and list.
     */
    private void getChargingMode() {
        if (mPopupWindow == null) {
            LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.popup_bottom_list, null);
            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
            listView = (ListView) view.findViewById(R.id.listView);
            mAdapter = new UpdateRoleAdapetr(getActivity(), R.layout.list_view_item);
            listView.setAdapter(mAdapter);
            // MATCH_PARENT in both directions makes the popup fill the screen from its anchor; the
            // API 24 branch below trims the height to fit.
            mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mPopupWindow.setAnimationStyle(R.style.popDownToTop);
            // PopupWindow dismisses on outside touches only when a background is set, hence the
            // empty ColorDrawable; being focusable lets Back close the popup as well.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setFocusable(true);

            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // A tap on ll_main closes the popup without choosing a role.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        mAdapter.setData(roleInfoList);
        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
                // position indexes roleInfoList, the same list passed to setData above; the popup
                // closes as soon as the login request is sent, and the response arrives later in
                // the socket callback.
                roleList(roleInfoList.get(position));
                mPopupWindow.dismiss();
            }
        });
        // From API 24 on, the height is cut to the space below tv_xian, so a MATCH_PARENT popup is
        // not pushed off-screen. Example: a 1920 px screen with rect.bottom at 600 gives a height
        // of 1320. Both paths anchor the popup directly below tv_xian with no offset.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            tv_xian.getGlobalVisibleRect(rect);
            int h = tv_xian.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            mPopupWindow.setHeight(h);
            mPopupWindow.showAsDropDown(tv_xian, 0, 0);
        } else {
            mPopupWindow.showAsDropDown(tv_xian, 0, 0);
        }
    }

    /**
     * Posts the chosen role's id, izLeaguer, memberNo and teamName with clientFlag "1" to
     * roleList. On failReason 0 the reply becomes the new LoginInfo, its token replaces the App
     * token, isHard is set, RefreshMyEvent(true) is posted and the host activity finishes; other
     * codes map to the same toasts as the role fetch, with a login-specific generic fallback.
     */
    private void roleList(UpdateRoleInfo.RoleInfoList infoList) {// 登录
        LoadUtils.showWaitProgress(getActivity(), "正在登录,请稍后...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", infoList.id);
        jsonObject.addProperty("izLeaguer", infoList.izLeaguer);
        jsonObject.addProperty("memberNo", infoList.memberNo);
        jsonObject.addProperty("teamName", infoList.teamName);
        jsonObject.addProperty("clientFlag", "1");

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.roleList).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请确保网络正常!");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("切换身份结果", result);
                LoadUtils.dissmissWaitProgress();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("failReason") == 0) {

                            Gson gson = new Gson();
                            LoginInfo entity = gson.fromJson(result, LoginInfo.class);
                            App.getInstance().setLoginInfo(entity);
                            App.getInstance().setToken(entity.token);
                            App.getInstance().isHard = true;
                            // The new token is persisted under the key "token" in shared
                            // preferences besides being held in App.
                            SPUtils.setSharedStringData(App.getInstance(), "token", entity.token);
                            EventBus.getDefault().post(new RefreshMyEvent(true));
                            getActivity().finish();

                        } else if (jsonObject.getInt("failReason") == 40702) {
                            showToast("该账号不存在,请先注册!");
                        } else if (jsonObject.getInt("failReason") == 40742) {
                            showToast("该账号不存在,请先注册!");
                        } else if (jsonObject.getInt("failReason") == 40741) {
                            showToast("账号或密码有误!");
                        } else if (jsonObject.getInt("failReason") == 50703) {
                            showToast("会员状态异常,请联系客服!");
                        } else if (jsonObject.getInt("failReason") == 40904) {
                            showToast("验证码过期,请重新获取!");
                        } else if (jsonObject.getInt("failReason") == 10) {
                            showToast("会员账号异常,请联系管理员!");
                        } else {
                            showToast("登录失败,请稍后再试!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).star(socket);
    }


    /**
     * Reloads name, phone and avatar each time the fragment resumes; the local personInfo shadows
     * the field, so the visibility rules and the snapshot used by onClick are not updated here.
     */
    @Override
    public void onResume() {
        super.onResume();
        PersonInfo personInfo = App.getInstance().getPersonInfo();
        if (personInfo != null) {
            tv_name.setText(personInfo.name);
            tv_phone.setText(personInfo.telephone);
            String icon = personInfo.icon;
            ImageLoader.getInstance().displayImage(icon, iv_head, ImageLoadUtils.getRoundnessOptions());
        }
    }

    /**
     * Refreshes only name and phone when the fragment is shown again; the avatar is left as it
     * was.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            PersonInfo personInfo = App.getInstance().getPersonInfo();
            if (personInfo != null) {
                tv_name.setText(personInfo.name);
                tv_phone.setText(personInfo.telephone);
            }
        }
    }
}
