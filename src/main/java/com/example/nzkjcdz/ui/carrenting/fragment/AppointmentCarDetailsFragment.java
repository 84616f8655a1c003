/*
 * Collects a name, mobile number and date for a test drive of the car passed in by
 * AppointmentCarFragment, and posts them as JSON through HttpSocket. initData reads the car and
 * sets up the agreement text. onClick routes taps on the agreement, date field, confirm button and
 * back. reservationDrive validates the fields, then opens a wait dialog that both server callbacks
 * close before acting on the reply.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.carrenting.bean.AppointmentCarInfo;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EditFilterUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.example.nzkjcdz.view.wheelpicker.picker.DatePicker;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sflin.csstextview.CSSTextView;

import org.json.JSONObject;

public class AppointmentCarDetailsFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_contract)
    CSSTextView tv_contract;
    @BindView(R.id.tv_carType)
    TextView tv_carType;
    @BindView(R.id.tv_name)
    MaterialEditText tv_name;
    @BindView(R.id.tv_phone)
    MaterialEditText tv_phone;
    @BindView(R.id.tv_time)
    MaterialEditText tv_time;

    /**
     * The car chosen on the list page; it is set once in initData and read again by
     * reservationDrive for carType.
     */
    private AppointmentCarInfo appointmentCarInfo;

    @Override
    protected void initData() {
        titleBar.setTitle("预约试驾");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        // Needs arguments holding a Serializable under appointmentCarInfo, as
        // AppointmentCarFragment.onRVItemClick supplies; without them getArguments returns null
        // and this line throws.
        appointmentCarInfo = (AppointmentCarInfo) getArguments().getSerializable("appointmentCarInfo");
        tv_carType.setText("已选车型:" + appointmentCarInfo.name);
        EditFilterUtils.onFilter(tv_phone);
        tv_contract.setText("我已阅读并同意电动未来隐私条款,填写提交后,同意由专业客服安排你到最近试驾点,进行试驾体验服务。");
        // The agreement is drawn black at size 14 with its privacy-terms phrase in blue; tapping
        // the view opens PrivacyTreatiesFragment through onClick.
        tv_contract.setTextSize(14);
        tv_contract.setTextColor(Color.BLACK);
        tv_contract.setTextArrColor("隐私条款",Color.BLUE);
        tv_contract.setTextArrSize("一个",18);
        tv_contract.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_appointment_car_details;
    }

    @OnClick({R.id.tv_time, R.id.bt_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contract:
                //切换页面
                switchContentAndAddToBackStack(new PrivacyTreatiesFragment(), "PrivacyTreatiesFragment");
                break;
            case R.id.tv_time:
                String year1 = DateUtils.getSimpleDate("yyyy");
                String month1 = DateUtils.getSimpleDate("MM");
                String day1 = DateUtils.getSimpleDate("dd");
                DatePicker picker1 = new DatePicker(getActivity(), 0);
                // The picker starts at today's date, parsed to ints from the DateUtils strings, so
                // earlier dates are outside its range; today is also preselected.
                picker1.setRangeStart(Integer.parseInt(year1), Integer.parseInt(month1), Integer.parseInt(day1));
                // With current year Y and month M, the last pickable date is year Y+10, month M,
                // day 12.
                picker1.setRangeEnd(Integer.parseInt(year1) + 10, Integer.parseInt(month1), 12);
                picker1.setSelectedItem(Integer.parseInt(year1), Integer.parseInt(month1), Integer.parseInt(day1));
                picker1.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Stores the pick as year-month-day joined by hyphens; reservationDrive
                        // sends this exact text as subscribeDate.
                        tv_time.setText(year + "-" + month + "-" + day);
                    }
                });
                picker1.show();
                break;
            case R.id.bt_confirm:
                reservationDrive();
                break;
            case R.id.iv_back:
                finishFragment();
                break;
        }


    }

    /**
     * Checks run in order: name, phone present, phone format via Utils.isMobelPhone, then time.
     * Each failure toasts and returns before any network call, and trimming makes whitespace-only
     * input count as empty.
     */
    private void reservationDrive() {


        String name = tv_name.getText().toString().trim();
        String phone = tv_phone.getText().toString().trim();
        String time = tv_time.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系电话!");
            return;
        }

        if (!Utils.isMobelPhone(phone)) {
            showToast("请输入正确的手机号码!");
            return;
        }

        if (TextUtils.isEmpty(time)) {
            showToast("请选择预约试驾时间!");
            return;
        }

        // The wait dialog opens before the post, and both onPostFailure and onPostResponse close
        // it first.
        LoadUtils.showWaitProgress(getActivity(), "正在申请,请稍后");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("telephone", phone);
        jsonObject.addProperty("subscribeDate", time);
        jsonObject.addProperty("carType", appointmentCarInfo.name);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.reservationDrive)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("预约试驾失败", "");
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("预约试驾成功", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);
                            // failReason 0 opens a success dialog whose onSave closes this
                            // fragment, while onCancel does nothing.
                            if (jsonObject1.getInt("failReason") == 0) {
                                DialogUtils dialogUtils = new DialogUtils();
                                dialogUtils.showDialog(getActivity(), "预约成功", "恭喜您预约试驾成功,请等待客服安排您试驾,谢谢!", "确认", null);
                                dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                                    @Override
                                    public void onSave() {
                                         finishFragment();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                            } else if (jsonObject1.getInt("failReason") == 40102) {
                                // For failReason 40102, the stored user status is cleared and
                                // DialogUtils.show20Dialog is shown instead of a toast.
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            // A body that is not JSON or lacks an integer failReason ends here and
                            // is only logged, so the user sees nothing once the wait dialog
                            // closes.
                            e.printStackTrace();
                        }

                    }
                }).star(socket);

    }

}
