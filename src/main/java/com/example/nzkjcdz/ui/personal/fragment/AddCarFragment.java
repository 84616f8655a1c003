/*
 * Screen for adding a car. The user types a plate number and a range, picks a year and month in a
 * wheel picker, and gets the brand and model as a CarEvent through EventBus, which also loads a
 * picture of the model. Saving checks each input in a fixed order, sends the car as JSON through
 * HttpSocket, and on success posts a RefreshMyEvent and closes the activity. EventBus registration
 * in initData is paired with unregistration in onDestroyView.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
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
 * 功能：添加车辆页面
 */

public class AddCarFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_car_type)
    MaterialEditText et_car_type;
    @BindView(R.id.et_car_phone)
    MaterialEditText et_car_phone;
    @BindView(R.id.et_car_yer)
    MaterialEditText et_car_yer;
    @BindView(R.id.et_car_mileage)
    EditText et_car_mileage;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_car)
    ImageView iv_car;

    /**
     * Set only by onCarEvent. saveCar refuses to send while brandId is empty and sends the other
     * three as they stand.
     */
    public String brandId;
    public String carTypeId;
    public String carTypeName;
    public String brandName;

    /**
     * True while the range field holds a dot. onTextChanged uses it to swap the input filter only
     * when a dot appears or disappears, not on every keystroke.
     */
    private boolean isDian = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_car;
    }

    /**
     * Registers for CarEvent, sets up the title bar and limits the range field to a number with at
     * most one decimal.
     */
    @Override
    protected void initData() {
        //注册Eventbus
        EventBus.getDefault().register(this);

        titleBar.setTitle("添加车辆");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        // Starts by allowing digits and a dot; onTextChanged narrows this to digits only once a
        // dot is present.
        EditFilterUtils.onFilterAddSubtract(et_car_mileage,new char[]{'1','2','3','4','5','6','7','8','9','0','.'});
        et_car_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after every edit, including the edits it makes itself through setText. Each
            // rule below must therefore leave text that passes it when this runs again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当包含"."的时候 限制不能在输入"."
                if (s.toString().contains(".")){
                    // On the first dot, the filter is rebuilt without '.', so a second dot cannot
                    // be typed. Removing the dot puts '.' back in the filter.
                    if (!isDian){
                        isDian =true;
                        EditFilterUtils.onFilterAddSubtract(et_car_mileage,new char[]{'1','2','3','4','5','6','7','8','9','0',});
                    }
                }else {
                    if (isDian){
                        isDian =false;
                        EditFilterUtils.onFilterAddSubtract(et_car_mileage,new char[]{'1','2','3','4','5','6','7','8','9','0','.',});
                    }
                }

                //保留一位小数
                if (s.toString().contains(".")){
                    // Counts the digits after the dot. For "12.34" the length is 5 and the dot is
                    // at 2, so 5-1-2 = 2 > 1 and the text is cut to "12.3". The cursor is then put
                    // back at the end, and the rerun finds one decimal and changes nothing.
                    if (s.length() -1 - s.toString().indexOf(".") > 1){
                        s = s.toString().subSequence(0,s.toString().indexOf(".") +2);
                        et_car_mileage.setText(s);
                        et_car_mileage.setSelection(s.length());
                    }
                }
                //当第一位没有数字而只有一个点的时候 点自动给一个0
                if (s.toString().trim().substring(0).equals(".")){
                    String number="0"+s;
                    et_car_mileage.setText(number);
                    et_car_mileage.setSelection(2);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    @OnClick({R.id.ll_car_type, R.id.ll_car_yer, R.id.iv_delete,
            R.id.et_car_type, R.id.et_car_yer,
            R.id.btn_saveCar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_car_type:
            case R.id.et_car_type:

                //收起键盘
                Utils.hideSoftKeyBoard(et_car_type,getActivity());

                //选择汽车型号
                switchContentAndAddToBackStack(new CarTypeFrament(), "CarTypeFrament");
                break;
            case R.id.ll_car_yer:
            case R.id.et_car_yer:

                //收起键盘
                Utils.hideSoftKeyBoard(et_car_phone,getActivity());

                // The current year and month as strings, parsed to ints for the picker's upper
                // bound and its initial selection; for example, "07" parses to 7.
                String year = DateUtils.getSimpleDate("yyyy");
                String month = DateUtils.getSimpleDate("MM");
                //选择车辆日期
                DatePicker picker = new DatePicker(getActivity(), 1);

                //设置开始显示年份
                picker.setRangeStart(1990, 1, 1);
                //设置年份结束时间
                picker.setRangeEnd(Integer.parseInt(year), Integer.parseInt(month), 12);
                //选中当前时间
                picker.setSelectedItem(Integer.parseInt(year),Integer.parseInt(month));
                // The picked values are joined as year-month and shown as they are. saveCar only
                // checks that this text is not empty.
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        Utils.out(year,year);
                        Utils.out(month,month);
                        et_car_yer.setText(year + "-" + month);
                    }
                });
                picker.show();
                break;
            case R.id.btn_saveCar:
                saveCar();
                break;
        }

    }

    /**
     * 保存车辆,添加车辆信息到服务器
     */

    private void saveCar() {
        // Checks run in a fixed order and stop at the first failure, so one tap shows one toast.
        // Brand, plate, year and range are all required.
        String yer = et_car_yer.getText().toString().trim();//生产年份
        String number = et_car_phone.getText().toString().trim();//车牌号码
        String mileage = et_car_mileage.getText().toString().trim();//续航里程
        if (TextUtils.isEmpty(brandId)) {
            showToast("请选择汽车品牌!");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            showToast("请填写车牌号码!");
            return;
        }
        // The plate must be 7 or 8 characters long before Utils.isCarNo checks its pattern.
        if (number.length() < 7 || number.length() > 8) {
            showToast("请输入正确的车牌!");
            return;
        }
        if (!Utils.isCarNo(number)) {
            showToast("请输入正确的车牌!");
            return;
        }
        if (TextUtils.isEmpty(yer)) {
            showToast("请选择生产年份!");
            return;
        }
        if (TextUtils.isEmpty(mileage)) {
            showToast("请填写续航里程!");
            return;
        }
        // Values such as "0" or "0.0" parse to zero and are refused.
        if (Double.parseDouble(mileage) <=0) {
            showToast("里程数必须大于0!");
            return;
        }
        //上传车辆到服务端
        JsonObject json = new JsonObject();
        // The request carries the app's login token along with the car details.
        json.addProperty("token", App.getInstance().getToken());
        json.addProperty("plateno", number);//车牌号码
        json.addProperty("brandId", brandId);//品牌Id
        json.addProperty("brandName",brandName);//品牌名字
        json.addProperty("carTypeId", carTypeId);//型号id
        json.addProperty("carTypeName",carTypeName);//型号名字
        json.addProperty("productionTime", yer);//生产日期
        // The range is sent as the parsed double turned back into text, so "12" goes out as
        // "12.0".
        json.addProperty("mileage", Double.parseDouble(mileage) + "");//续航里程

        // The wait dialog is closed in both callbacks before the reply is examined.
        LoadUtils.showWaitProgress(getActivity(), "");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.carImport)
                .setContentJson(json.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("保存车辆失败","");
                        showToast("连接失败,请确保网络正常!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("保存车辆成功",response);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            if (response != null) {
                                JSONObject object = new JSONObject(response);
                                // failReason 0 means the car was saved. 40102 clears the stored
                                // user state and shows a dialog. 41306 means the plate is already
                                // registered. Any other code gives a general failure toast. A null
                                // reply, or JSON that will not parse, shows no message.
                                int packet = object.getInt("failReason");
                                if (packet == 0) {
                                    //通知刷新
                                    RefreshMyEvent refreshMyEvent = new RefreshMyEvent(true);
                                    EventBus.getDefault().post(refreshMyEvent);
                                    showToast("添加车辆成功!");
                                    getActivity().finish();
                                } else if (packet == 40102) {
                                    LoadUtils.dissmissWaitProgress();
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                }else if (packet == 41306){
                                    LoadUtils.dissmissWaitProgress();
                                    showToast("添加车辆失败,该车牌号已存在!");
                                } else {
                                    showToast("添加车辆失败,请稍后再试!");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    /**
     * Delivered on the main thread, so the views are updated directly; the ids are kept for
     * saveCar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarEvent(CarEvent event) {
        brandId = event.brandId;
        brandName = event.brandName;
        carTypeId = event.carTypeId;
        carTypeName = event.carTypeName;
        et_car_type.setText(event.brandName + "-" + event.carTypeName);
        // The model picture is fetched by carTypeId from the server's car picture folder, using
        // image options built from the success_car image.
        String url = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/" + carTypeId + ".jpg";
        ImageLoader.getInstance().displayImage(url, iv_car, ImageLoadUtils.getNormalOptions(R.mipmap
                .success_car));
    }

    /**
     * Unregisters from EventBus to match the registration in initData, so events stop reaching
     * this fragment once its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
