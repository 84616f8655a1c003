/*
 * Fills rows of an order list with the order name, the time and two amounts. Each amount is
 * divided by 100.0 and formatted to at least two decimals. Rows come from the BGA adapter's data
 * set, and clicks on a row's tv_unlock view go to its item-child click listener.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.Orderlist;

import java.text.DecimalFormat;

public class InvoicehistoryOrderAdapter extends BGARecyclerViewAdapter<Orderlist> {

    /**
     * The pattern pads to two decimals and adds a third only when it is nonzero.
     */
    DecimalFormat df = new DecimalFormat("######0.00#");

    public InvoicehistoryOrderAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.tv_unlock);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, Orderlist model) {

        TextView cast = helper.getView(R.id.cast);
        TextView casttime = helper.getView(R.id.casttime);
        TextView ordername = helper.getView(R.id.ordername);
        TextView accountCast = helper.getView(R.id.accountCast);


        ordername.setText(model.ordername);
        casttime.setText(model.casttime);
        // For example, a cast of 899 shows as 8.99 and a cast of 50 shows as 0.50.
        cast.setText(df.format(model.cast / 100.0));
        accountCast.setText(df.format(model.accountCast / 100.0));


    }
}
