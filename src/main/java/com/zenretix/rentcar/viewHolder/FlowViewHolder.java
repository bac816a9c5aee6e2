/*
 * Binds one transaction entry to an item_flow_detail row, striping the background by position and
 * showing the type, the amount and the date part of created_at.
 */
package com.zenretix.rentcar.viewHolder;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.OrderDetail;

public class FlowViewHolder extends BaseViewHolder<OrderDetail.TransactionsBean.DataBean> {
    private RelativeLayout rlBg;
    private TextView tvType;
    private TextView tvPrice;
    private TextView tvDate;

    public FlowViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_flow_detail);
        rlBg = $(R.id.rl_bg);
        tvType= $(R.id.tv_type);
        tvPrice= $(R.id.tv_price);
        tvDate = $(R.id.tv_date);
    }

    @Override
    public void setData(OrderDetail.TransactionsBean.DataBean tr) {

        // Even positions get detail_2 and odd ones get detail_1. NO_POSITION (-1) gives a
        // remainder of -1 and so falls to detail_1.
        int parity = getAdapterPosition() % 2;
        if (parity == 0) {
            rlBg.setBackgroundColor(getContext().getResources().getColor(R.color.detail_2));
        } else {
            rlBg.setBackgroundColor(getContext().getResources().getColor(R.color.detail_1));
        }

        tvType.setText(tr.getType());
        tvPrice.setText(tr.getAmount());
        // Keeps the first ten characters of created_at. A shorter or null value throws.
        tvDate.setText( tr.getCreated_at().substring(0, 10));
    }
}
