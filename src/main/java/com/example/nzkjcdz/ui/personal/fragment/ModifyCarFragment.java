/*
 * Lets the user edit or delete one saved vehicle that is passed in through the host activity's
 * intent. initData fills the form from that vehicle, copies its brand and car-type ids into public
 * fields, and installs watchers that keep mileage to digits with at most one decimal place. A
 * CarEvent replaces the brand and type selection. onClick dispatches delete, type picking,
 * year-month picking and save. Save and delete post JSON with the app token and vehicle id through
 * HttpSocket; on success they post a RefreshMyEvent and close the activity. The EventBus
 * registration in initData is paired with unregistering in onDestroyView.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.personal.event.CarEvent;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EditFilterUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.example.nzkjcdz.view.wheelpicker.picker.DatePicker;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人修改车辆信息
 */
public class ModifyCarFragment extends BaseFragment {


    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_car_phone)
    MaterialEditText et_car_phone;
    @BindView(R.id.et_car_type)
    MaterialEditText et_car_type;
    @BindView(R.id.et_car_yer)
    MaterialEditText et_car_yer;
    @BindView(R.id.et_car_mileage)
    EditText et_car_mileage;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.btn_saveCar)
    Button btn_saveCar;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    /**
     * The vehicle being edited, read from the intent extra "vehicleDtos". Its id is sent with both
     * the update and the delete request.
     */
    private PersonInfo.VehicleDtos vehicleDtos;
    private boolean isModify = false;
    /**
     * True while the mileage text contains a '.', so the input filter is swapped only when a dot
     * appears or disappears, not on every keystroke.
     */
    private boolean isDian = false;

    /**
     * The current brand and car-type selection. It is seeded from vehicleDtos in initData,
     * overwritten by onCarEvent, and sent as-is by updateCarInfo. The car picture URL is derived
     * from carTypeId.
     */
    public String brandId;
    public String brandName;
    public String carTypeId;
    public String carTypeName;

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, so onCarEvent only receives events
        // between those two calls.
        EventBus.getDefault().register(this);
        titleBar.setTitle("修改车辆");
        titleBar.setBackVisibility(View.VISIBLE);
        // Back clicks reach onClick through this listener and land in the iv_back case, which is
        // not in the @OnClick list.
        titleBar.setBackOnClick(this);
        vehicleDtos = (PersonInfo.VehicleDtos) getActivity().getIntent().getSerializableExtra("vehicleDtos");
        // Brand and type are joined with no separator here, whereas onCarEvent puts a '-' between
        // them.
        et_car_type.setText(vehicleDtos.brandName + vehicleDtos.carTypeName);
        et_car_phone.setText(vehicleDtos.plateno);

        et_car_mileage.setText(vehicleDtos.mileageStr);
        et_car_yer.setText(vehicleDtos.productionTime);
        brandId=vehicleDtos.brandId;
        brandName=vehicleDtos.brandName;
        carTypeId=vehicleDtos.carTypeId;
        carTypeName=vehicleDtos.carTypeName;
        // The picture is fetched by car-type id; for example, carTypeId "12" gives
        // .../cartype/12.jpg. ImageLoader shows it with options that ImageLoadUtils builds around
        // R.mipmap.success_car.
        String url = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/" + carTypeId+ ".jpg";
        ImageLoader.getInstance().displayImage(url, iv_car, ImageLoadUtils.getNormalOptions(R.mipmap.success_car));

        // The initial filter admits digits and '.'. The watcher below swaps in a digits-only set
        // once a dot is present, and swaps back when the dot is removed.
        EditFilterUtils.onFilterAddSubtract(et_car_mileage, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0','.'});

        et_car_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 已有小数点时不再允许输入小数点
                if (s.toString().contains(".")) {
                    if (!isDian) {
                        isDian = true;
                        EditFilterUtils.onFilterAddSubtract(et_car_mileage, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0',});
                    }
                } else {
                    if (isDian) {
                        isDian = false;
                        EditFilterUtils.onFilterAddSubtract(et_car_mileage, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0','.'});
                    }


                }

                // 最多保留一位小数
                if (s.toString().contains(".")) {
                    // The number of characters after the dot is length - 1 - dot index. For
                    // "12.34" that is 5 - 1 - 2 = 2, so the text is cut at dot index + 2, giving
                    // "12.3". Calling setText inside onTextChanged re-enters this watcher, and the
                    // re-entry makes no further change once the text meets these rules.
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        et_car_mileage.setText(s);
                        et_car_mileage.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor is placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_car_mileage.setText(s);
                    et_car_mileage.setSelection(2);
                }
                // Blocks leading zeros: "05" is cut back to "0", while "0.5" is kept because its
                // second character is the dot.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_car_mileage.setText(s.subSequence(0, 1));
                        et_car_mileage.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the mileage enables saving; the plate watcher below does the same.
                btn_saveCar.setEnabled(true);

            }
        });
        et_car_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_saveCar.setEnabled(true);

            }
        });

    }

    @OnClick({R.id.ll_car_type, R.id.et_car_type, R.id.ll_car_yer, R.id.et_car_yer, R.id.btn_saveCar, R.id.iv_delete})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete://删除车辆
                // Deletion runs only from the dialog's confirm callback; cancel does nothing.
                final DialogUtils dialog = new DialogUtils();
                dialog.showDialog(getActivity(), "删除车辆", "确定要删除你的爱车么?", "删除", "取消");
                dialog.setListener(new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onSave() {
                        delCarInfo();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.ll_car_type:
            case R.id.et_car_type://车辆品牌车型
                Utils.hideSoftKeyBoard(et_car_type, getActivity());
                switchContentAndAddToBackStack(new CarTypeFrament(), "CarTypeFrament");
                break;
            case R.id.ll_car_yer:
            case R.id.et_car_yer://生产年份
                Utils.hideSoftKeyBoard(et_car_phone, getActivity());

                // The picker range runs from 1990-01 to the current year and month, and the
                // current year-month is preselected. DateUtils returns both values as strings, so
                // they are parsed here.
                String mYear = DateUtils.getSimpleDate("yyyy");
                String mMonth = DateUtils.getSimpleDate("MM");
                DatePicker picker = new DatePicker(getActivity(), 1);
                picker.setRangeStart(1990, 1, 1);//开始范围
                picker.setRangeEnd(Integer.parseInt(mYear), Integer.parseInt(mMonth), 12);//结束范围
                picker.setSelectedItem(Integer.parseInt(mYear), Integer.parseInt(mMonth));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        Utils.out(year, year);
                        Utils.out(month, month);
                        btn_saveCar.setEnabled(true);
                        // Stored as "year-month" exactly as the picker returns the parts, and
                        // later sent unchanged as productionTime.
                        et_car_yer.setText(year + "-" + month);
                    }
                });
                picker.show();
                break;
            case R.id.btn_saveCar://修改车辆信息
                updateCarInfo();
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
        }

    }

    /**
     * 删除车辆
     */
    private void delCarInfo() {
        // The progress dialog is dismissed in both callbacks before any result is handled.
        LoadUtils.showWaitProgress(getActivity(), "正在删除");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("id", vehicleDtos.id);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.delCarInfo)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("删除车辆失败", "");
                        showToast("连接失败,请确保网络正常!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("删除车辆成功", response);
                        LoadUtils.dissmissWaitProgress();
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                int failReason = json.getInt("failReason");
                                // 0 means success: RefreshMyEvent is posted and the host activity
                                // closes. 40102 clears the stored user status and shows the
                                // show20Dialog dialog. Any other code shows a generic failure
                                // toast, and parse errors are only printed.
                                if (failReason == 0) {
                                    showToast("删除车辆成功!");
                                    EventBus.getDefault().post(new RefreshMyEvent(true));
                                    getActivity().finish();
                                } else if (failReason == 40102) {
                                    LoadUtils.dissmissWaitProgress();
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    showToast("删除车辆失败,请稍后再试!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * 修改车辆信息
     */
    private void updateCarInfo() {
        // Checks run in a fixed order and stop at the first failure with a toast: brand chosen,
        // plate present, plate 7 or 8 characters and accepted by Utils.isCarNo, year chosen,
        // mileage present and above zero.
        String productionTime = et_car_yer.getText().toString().trim();
        String plateNo = et_car_phone.getText().toString().trim();
        String mileage = et_car_mileage.getText().toString().trim();
        if (TextUtils.isEmpty(brandId)) {
            showToast("请选择汽车品牌!");
            return;
        }

        if (TextUtils.isEmpty(plateNo)) {
            showToast("请填写车牌号码!");
            return;
        }
        if (plateNo.length() < 7 || plateNo.length() > 8) {
            showToast("请输入正确的车牌!");
            return;
        } else {
            if (!Utils.isCarNo(plateNo)) {
                showToast("请输入正确的车牌!");
                return;
            }
        }
        if (TextUtils.isEmpty(productionTime)) {
            showToast("请选择生产年份!");
            return;
        }
        if (TextUtils.isEmpty(mileage)) {
            showToast("请填写续航里程!");
            return;
        }
        // A mileage of "0" or "0.0" is rejected here; it is parsed again below for logging and for
        // the request.
        if (Double.parseDouble(mileage) <= 0) {
            showToast("里程数必须大于0!");
            return;
        } else {
            Utils.out("Double.parseDouble(mileage)", Double.parseDouble(mileage) + "");
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("plateno", plateNo);
        jsonObject.addProperty("brandId", brandId);
        jsonObject.addProperty("brandName", brandName);
        jsonObject.addProperty("carTypeId", carTypeId);
        jsonObject.addProperty("carTypeName", carTypeName);
        jsonObject.addProperty("productionTime", productionTime);
        // Sent as the Double's string form, so "12" goes out as "12.0" and "7.5" stays "7.5".
        jsonObject.addProperty("mileage", Double.parseDouble(mileage) + "");
        jsonObject.addProperty("id", vehicleDtos.id);

        LoadUtils.showWaitProgress(getActivity(), "");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.updateCarInfo)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("修改车辆失败", "");
                        showToast("连接失败,请确保网络正常!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("修改车辆成功", response);
                        LoadUtils.dissmissWaitProgress();
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                int failReason = json.getInt("failReason");
                                // Uses the same result codes as delete, plus 41306, which shows
                                // the duplicate-plate message and leaves the form open for
                                // correction.
                                if (failReason == 0) {
                                    showToast("修改车辆成功!");
                                    EventBus.getDefault().post(new RefreshMyEvent(true));
                                    getActivity().finish();
                                } else if (failReason == 40102) {
                                    LoadUtils.dissmissWaitProgress();
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else if (failReason == 41306) {
                                    LoadUtils.dissmissWaitProgress();
                                    showToast("修改车辆失败,该车牌号已存在!");
                                } else {
                                    showToast("修改车辆失败,请稍后再试!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * Delivered on the main thread because it updates views. It replaces all four selection
     * fields, shows the text as "brand-type", reloads the type picture from the new carTypeId, and
     * enables saving.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarEvent(CarEvent o) {
        btn_saveCar.setEnabled(true);
        brandId = o.brandId;
        brandName = o.brandName;
        carTypeId = o.carTypeId;
        carTypeName = o.carTypeName;
        et_car_type.setText(o.brandName + "-" + o.carTypeName);
        String url = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/" + carTypeId+ ".jpg";
        ImageLoader.getInstance().displayImage(url, iv_car, ImageLoadUtils.getNormalOptions(R.mipmap.success_car));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, so CarEvents stop arriving once this view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_car;
    }
}
