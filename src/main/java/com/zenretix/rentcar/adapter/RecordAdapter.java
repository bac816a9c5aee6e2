/*
 * Shows a list of records in a RecyclerView. getItemViewType always answers TYPE_ITEM, so every
 * row is an ItemViewHolder filled from the RecordResult at its position with an image, a name and
 * a daily price. The header branch for type 2 exists in onCreateViewHolder, but getItemViewType
 * never returns that type. Row taps go to the listener from setOnClickListener, with the position
 * as tag.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sunday.common.utils.PixUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.RecordResult;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 2;
    public List<RecordResult> datas = null;
    int width, height;
    Context context;
    private View.OnClickListener onClickListener;

    public RecordAdapter(Context context, List<RecordResult> datas) {
        this.datas = datas;
        this.context = context;
        // Target pixel size for the car picture, 142 by 85 dp, so Picasso decodes at row size and
        // centerCrop trims the overflow.
        width = PixUtils.dip2px(context, 142);
        height = PixUtils.dip2px(context, 85);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 2 inflates the header layout into a HeadViewHolder that has nothing bound.
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.record_item, parent, false);
            holder = new ItemViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View head_view = LayoutInflater.from(context).inflate(R.layout.head_record, parent, false);
            holder = new HeadViewHolder(head_view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item holders are filled, and the instanceof check leaves header holders untouched.
        if (holder instanceof ItemViewHolder) {
            RecordResult item = datas.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // An empty or null image cancels a pending load for the reused view and sets the
            // placeholder, so no earlier row's picture lingers.
            if (!TextUtils.isEmpty(item.getImage())) {
                Picasso.with(context).load(item.getImage()).placeholder(R.mipmap.wode_kongtu).error(R.mipmap.wode_kongtu).resize(width, height).centerCrop().into(itemViewHolder.imgCar);
            } else {
                Picasso.with(context).cancelRequest(itemViewHolder.imgCar);
                itemViewHolder.imgCar.setImageResource(R.mipmap.wode_kongtu);
            }
            itemViewHolder.tvName.setText(item.getName());
            itemViewHolder.tvDate.setText(item.getName());
            // For a price of 200 this reads ¥200/天.
            itemViewHolder.tvUnitPrice.setText("¥" + item.getPrice() + "/天");
            // The position tag lets the shared listener find the tapped record in datas.
            itemViewHolder.viewItem.setTag(position);
            itemViewHolder.viewItem.setOnClickListener(onClickListener);
        }

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows instead of failing.
        return (datas == null || datas.size() < 1) ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_car)
        ImageView imgCar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_unit_price)
        TextView tvUnitPrice;
        @Bind(R.id.tv_rent)
        TextView tvRent;
        @Bind(R.id.view_item)
        RelativeLayout viewItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
