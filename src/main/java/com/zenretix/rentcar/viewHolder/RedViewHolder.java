/*
 * Binds one Red item to a red_item row: the amount after a yuan sign, the title, the subtitle, and
 * a usage label taken from status.
 */
package com.zenretix.rentcar.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.Red;

public class RedViewHolder extends BaseViewHolder<Red> {
    private TextView tvPrice;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvUse;

    public RedViewHolder(ViewGroup parent) {
        super(parent, R.layout.red_item);
        tvPrice= $(R.id.tv_price);
        tvTitle= $(R.id.tv_title);
        tvContent= $(R.id.tv_content);
        tvUse = $(R.id.tv_use);
    }

    @Override
    public void setData(Red red) {
        // Through string concatenation, a null amount prints as ¥null.
        tvPrice.setText("¥" + red.getAmount());
        tvTitle.setText(red.getTitle());
        tvContent.setText(red.getSubtitle());
        // Only status 0 shows the used label. Every other value, negative ones included, shows the
        // unused label.
        if (red.getStatus() ==0){
            tvUse.setText("已使用");
        }else{
            tvUse.setText("未使用");
        }
    }
}
