/*
 * Lists DepositResult records in a RecyclerView, each as one recyclerview_account_deposit_item row
 * showing a car image, name, use time, amount and a status view. The status view carries its row's
 * position as a tag together with the listener from setOnClickListener, so a click handler can
 * look the record up in datas.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sunday.common.utils.PixUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.DepositResult;

import java.util.List;

public class IllegalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is public and held by reference. Callers who change it must notify the adapter so
     * rows and counts are refreshed.
     */
    public List<DepositResult> datas = null;

    public IllegalAdapter(Context context, List<DepositResult> datas) {
    this.datas = datas;
    this.context=context;
         // Images are decoded at 138 by 84 dp and center-cropped to fill that box.
         width = PixUtils.dip2px(context, 138);
         height = PixUtils.dip2px(context, 84);
    }
    Context context;
    int width, height;
    private View.OnClickListener onClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_account_deposit_item, parent, false);
        return new ItemViewHolder(v);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_car)
        ImageView imgCar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DepositResult item = this.datas.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The image is loaded unconditionally, so each bind replaces the previous row's picture. An
        // empty address goes in as null, which Picasso answers with the placeholder.
        Picasso.with(context).load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage()).placeholder(R.mipmap.wode_kongtu).error(R.mipmap.wode_kongtu).resize(width, height).centerCrop().into(itemViewHolder.imgCar);
        itemViewHolder.tvName.setText(item.getName());
        itemViewHolder.tvDate.setText(item.getUse_time());
        // The amount is shown after a yuan sign, e.g. an amount of 35 shows as ¥35.
        itemViewHolder.tvTotalPrice.setText("¥" + item.getAmount());
        itemViewHolder.tvStatus.setTag(position);
        // The listener is set again on every bind, so a listener set later reaches each row the
        // next time that row is bound.
        itemViewHolder.tvStatus.setOnClickListener(onClickListener);

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing; a list of three records gives 3.
        return null != this.datas && this.datas.size() >= 1 ? datas.size() : 0;
    }


}
