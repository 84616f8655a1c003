/*
 * Fills one listview_chargingstage_item row for each ChargingStagePowerInfo stage with its time
 * span, electricity and service unit prices, energy used and fees. Each row's TextViews are looked
 * up once and cached in a ViewHolder stored in the view's tag. Rows then reuse those cached views
 * when convertView is recycled.
 */
package com.example.nzkjcdz.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.bean.ChargingStagePowerInfo;

import java.text.DecimalFormat;
import java.util.List;

public class ChargingStageAdapter extends BaseAdapter {
	/**
	 * May be null: getCount then reports 0 rows, so nothing else is read.
	 */
	List<ChargingStagePowerInfo> chargingStage = null;
	private LayoutInflater mInflater;

	public ChargingStageAdapter(List<ChargingStagePowerInfo> chargingStage, Context context) {
		this.chargingStage = chargingStage;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (chargingStage == null) {
			return 0;
		}
		return chargingStage.size();
	}

	@Override
	public Object getItem(int position) {
		return chargingStage.get(position);
	}

	/** 设置数据 */
	public void setData(List<ChargingStagePowerInfo> info) {
	    // Only swaps the list reference. Rows already on screen keep their old values until
	    // notifyDataSetChanged runs.
	    this.chargingStage = info;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Prints at least four and at most five decimals. For example 0.8 shows as "0.8000" and
		// 1.234567 as "1.23457".
		DecimalFormat df = new DecimalFormat("######0.0000#");

		//如果缓存convertView为空，则需要创建View
		if (convertView == null) {
			//根据自定义的Item布局加载布局
			convertView = mInflater.inflate(R.layout.listview_chargingstage_item, parent, false);

			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.time);/*开始到结束的时间消耗*/
			holder.electricityTariff = (TextView) convertView.findViewById(R.id.electricitytariff);/*度单价*/
			holder.power = (TextView) convertView.findViewById(R.id.power);/*度数*/
			holder.serviceTariff = (TextView) convertView.findViewById(R.id.servicetariff);/*服务费*/
			holder.serviceFees = (TextView) convertView.findViewById(R.id.servicefees);/*服务费*/
			holder.theonetariff = (TextView) convertView.findViewById(R.id.theonetariff);/*这段时间耗电的金额多少钱*/
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.time.setText(chargingStage.get(position).getTime());

		// Unlike power below, an empty tariff string is not mapped to "0", and parseDouble throws
		// NumberFormatException on it.
		double serviceTariff = Double.parseDouble(chargingStage.get(position).getServiceTariff());
		holder.serviceTariff.setText("服务费单价：" + df.format(serviceTariff) + "元/度");
		holder.serviceFees.setText(chargingStage.get(position).getServiceFees() + "元");

		// An empty power string counts as 0. The value is divided by 1000 for display, so "2500"
		// shows "2.5度" and "" shows "0.0度".
		String power = chargingStage.get(position).getPower().equals("") ? "0" : chargingStage.get(position).getPower();
		double shouldPayPower = Double.parseDouble(power) / 1000;
		holder.power.setText(shouldPayPower + "度");

		double electricityTariff = Double.parseDouble(chargingStage.get(position).getElectricityTariff());
		holder.electricityTariff.setText(df.format(electricityTariff) + "元/度");

		String electricityFees = chargingStage.get(position).getElectricityFees();
		holder.theonetariff.setText(electricityFees + "元");

		return convertView;
	}

	class ViewHolder {
		TextView time = null;//开始到结束的时间消耗
		TextView electricityTariff = null;//度单价
		TextView power = null;//度数
		TextView serviceTariff = null;//服务费
		TextView serviceFees = null;//服务费
		TextView theonetariff = null;//这段时间耗电的金额多少钱
	}

}
