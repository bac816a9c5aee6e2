/*
 * Lists deposit records in a RecyclerView, one row for each DepositResult, each row showing a
 * picture, name, use time and amount. The constructor fixes the picture size once.
 * onBindViewHolder loads the image through Picasso and fills the text views from the entry at that
 * position. A null list counts as zero rows.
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

public class DepositAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The adapter keeps the caller's list itself, and a null list is accepted.
     */
    private List<DepositResult> datas=null;
    private Context context;
    private int width;
    private int height;

    public DepositAdapter(Context context, List<DepositResult> datas){
        this.datas = datas;
        this.context = context;
        // The picture box is 138 by 84 dp in device pixels. Picasso resizes the image to this box,
        // and centerCrop fills it by trimming whatever overflows.
        width= PixUtils.dip2px(context,138);
        height = PixUtils.dip2px(context,84);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_account_deposit_item,parent,false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DepositResult item = datas.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Unlike the other adapters, the load runs on every bind. An empty address goes in as
        // null, which Picasso answers with the placeholder; the error image is the same drawable.
        Picasso.with(context)
                .load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage())
                .placeholder(R.mipmap.wode_kongtu)
                .error(R.mipmap.wode_kongtu)
                .resize(width, height)
                .centerCrop()
                .into(itemViewHolder.imgCar);
        itemViewHolder.tvName.setText(item.getName());
        itemViewHolder.tvDate.setText(item.getUse_time());
        // A yuan sign goes in front of the amount, so an amount of 120 shows as ¥120.
        itemViewHolder.tvTotalPrice.setText("¥"+item.getAmount());
    }

    @Override
    public int getItemCount() {
        // This returns zero for a null or empty list and the list size otherwise, so
        // onBindViewHolder never runs against a null list.
        return datas!=null && datas.size()>=1 ? datas.size() : 0;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so each id must exist in
     * recyclerview_account_deposit_item.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.img_car)
        ImageView imgCar;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
