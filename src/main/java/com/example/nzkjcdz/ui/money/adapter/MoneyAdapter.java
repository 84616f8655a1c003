/*
 * Binds one wallet ledger entry to each row of a BGA recycler list. fillData parses the amount and
 * balance strings, divides them by 100 to turn fen into yuan, and writes the type, the time, a
 * signed amount and the balance into the item's views.
 */
package com.example.nzkjcdz.ui.money.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.money.bean.MoneyInfo;

import java.text.DecimalFormat;

/**
 * 钱包流水：类型、时间、变动金额、变动后余额，金额由分换成元
 */
public class MoneyAdapter extends BGARecyclerViewAdapter<MoneyInfo.Money> {

    /**
     * Always prints two decimals and at least one integer digit, so 0.5 shows as 0.50 and 12 as
     * 12.00.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    public MoneyAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MoneyInfo.Money model) {
        // A null amount or balance counts as "0". Example: amount "-1250" gives -12.5, which shows
        // as -12.50.
        double amount = Double.parseDouble(model.amount == null ? "0" : model.amount) / 100;
        double balance = Double.parseDouble(model.balance == null ? "0" : model.balance) / 100;
        helper.setText(R.id.tv_type, model.type);
        helper.setText(R.id.tv_time, model.time);
        // Only positive amounts get an explicit plus sign. Negatives already carry the minus from
        // format, and zero shows as 0.00 with no sign.
        helper.setText(R.id.tv_amount, (amount > 0 ? "+" : "") + df.format(amount));
        helper.setText(R.id.tv_balance, "余额 " + df.format(balance));
    }
}
