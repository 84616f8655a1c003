/*
 * Fills each row of an invoice record list with the application time, a status label chosen from
 * the status code, a fixed electronic-invoice type, the item and the amount. Rows are drawn from
 * the BGA adapter's own data. The bigList and sellerNo stored by setdata are not read by fillData.
 * The ButterKnife fields are separate from the per-row lookups that fillData does on each helper.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.InvoiceRecordList;
import com.example.nzkjcdz.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class InvoicebillhistoryAdapter extends BGARecyclerViewAdapter<InvoiceRecordList> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Grows with every setdata call because addAll appends, and nothing here clears it.
     */
    private ArrayList<InvoiceRecordList> bigList = new ArrayList<>();

    @BindView(R.id.applicationTime)
    TextView applicationTime;
    @BindView(R.id.invoiceStatusEnum)
    TextView invoiceStatusEnum;
    @BindView(R.id.invoiceRise)
    TextView invoiceRise;
    @BindView(R.id.invoiceItemEnum)
    TextView invoiceItemEnum;
    @BindView(R.id.actualBalance)
    TextView actualBalance;


    private String sellerNo;
    /**
     * The pattern pads to two decimals and shows a third only when it is nonzero.
     */
    DecimalFormat df = new DecimalFormat("######0.00#");



    public InvoicebillhistoryAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // Routes clicks on a row's tv_unlock view to the adapter's item-child click listener.
        helper.setItemChildClickListener(R.id.tv_unlock);
    }

    public void setdata(ArrayList<InvoiceRecordList> bigList, String sellerNo) {
        this.sellerNo = sellerNo;
        this.bigList.addAll(bigList);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, InvoiceRecordList model) {

        TextView applicationTime = helper.getView(R.id.applicationTime);//申请时间
        TextView invoiceStatusEnum = helper.getView(R.id.invoiceStatusEnum);//发票领取状态
        TextView invoiceRise = helper.getView(R.id.invoiceRise);//发票领取方式
        TextView invoiceItemEnum = helper.getView(R.id.invoiceItemEnum);//发票项目
        TextView actualBalance = helper.getView(R.id.actualBalance);//金额  单位分


        LinearLayout itemlayout = helper.getView(R.id.itemlayout);

        Utils.out("  ************ InvoiceRecordList **************   ", model.toString());

        applicationTime.setText(model.applicationTime);

        // XiaFaChengGong maps to the issued label, and XiaFaShiBai and ShenQing both map to the
        // applied label. Any other code sets no text on this view.
        if (model.invoiceStatusEnum.equals("XiaFaChengGong")) {
            invoiceStatusEnum.setText("已开票");
        } else if (model.invoiceStatusEnum.equals("XiaFaShiBai")||model.invoiceStatusEnum.equals("ShenQing")) {
            invoiceStatusEnum.setText("已申请");
        }

        invoiceRise.setText("电子发票");

        invoiceItemEnum.setText(model.invoiceItemEnum);

        // Dividing by 100.0 turns fen into yuan. For example, 1250 becomes 12.5 and is shown as
        // 12.50.
        actualBalance.setText(df.format(model.actualBalance / 100.0));
    }
}
