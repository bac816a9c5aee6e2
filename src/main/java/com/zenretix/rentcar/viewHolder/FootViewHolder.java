/*
 * Binds one Credit record to an item_foot_print row: the title, the value, a value color chosen by
 * status, and the time converted by BillUtils.
 */
package com.zenretix.rentcar.viewHolder;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.Credit;
import com.zenretix.rentcar.utils.BillUtils;

public class FootViewHolder extends BaseViewHolder<Credit>{
    private TextView tvExplain;
    private TextView tvPrice;
    private TextView tvTime;

    public FootViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_foot_print);
        tvExplain= $(R.id.tv_explain);
        tvPrice= $(R.id.tv_price);
        tvTime= $(R.id.tv_time);
    }

    @Override
    public void setData(Credit item) {
        tvExplain.setText(item.getTitle());
        tvPrice.setText(String.valueOf(item.getValue()));
        // Status -1 gives grey, 0 gives red and 1 gives blue. Any other status sets no color, so
        // the text keeps whatever color the recycled row last had.
        if (item.getStatus() == -1){
            tvPrice.setTextColor(Color.parseColor("#666666"));
        }else if (item.getStatus() == 0){
            tvPrice.setTextColor(Color.parseColor("#EB353C"));
        }else if (item.getStatus() == 1){
            tvPrice.setTextColor(Color.parseColor("#488CED"));
        }
        String time= BillUtils.timeStamp2Date(String.valueOf(item.getTime()));
        // Keeps the first 16 characters of the formatted time. A shorter result throws.
        tvTime.setText(time.substring(0,16));
    }
}
