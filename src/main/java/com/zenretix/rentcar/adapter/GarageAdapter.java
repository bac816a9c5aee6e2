/*
 * Shows a list of Garage.DataBeanX entries as rental car rows in a RecyclerView. getItemViewType
 * splits positions into two holder types by their remainder mod 4. onCreateViewHolder inflates the
 * same item_garage_1 layout for both types, and onBindViewHolder fills title, daily price, image
 * and tags the same way for either one. Each row view carries its position as a tag, and the click
 * listener given to setOnItemclickLishtener is attached when a holder is created.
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
import com.sunday.common.utils.DeviceUtils;
import com.sunday.common.utils.PixUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.Garage;
import com.zenretix.rentcar.utils.TagUtil;

import java.util.List;

public class GarageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type codes come from getItemViewType and are matched in onCreateViewHolder, which
     * returns a holder only for these two values.
     */
    private static final int TYPE_PIC = 0;
    private static final int TYPE_VIDEO = 1;

    private Context context;
    private List<Garage.DataBeanX> dataSet;
    private int width, height;
    public GarageAdapter(Context context, List<Garage.DataBeanX> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
        // Every Picasso load in onBindViewHolder resizes the image to this size: full screen width
        // in pixels by 139 dp converted to pixels.
        width = DeviceUtils.getDisplay(context).widthPixels;
        height = PixUtils.dip2px(context, 139);
    }

    /**
     * Only the holder constructors read this field, so it reaches holders created after it is set.
     */
    private View.OnClickListener onClickListener;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_PIC) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_garage_1, parent, false);
            holder = new ItemViewHolder(v);
        } else if (viewType == TYPE_VIDEO) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_garage_1, parent, false);
            holder = new ItemViewHolder2(v);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Garage.DataBeanX item = this.dataSet.get(position);
        if (holder instanceof ItemViewHolder) {//PIC
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.tvName.setText(item.getTitle());
            // The price text is the rent between a yuan sign and a per-day suffix, e.g. a rent of
            // 200 shows as ￥200/天.
            viewHolder.tvPrice.setText("￥" + item.getRent() + "/天");
            // With an empty image URL nothing is loaded; a recycled ImageView drops the picture from
            // its previous row and any load still coming for it.
            if (!TextUtils.isEmpty(item.getImage())) {
                Picasso.with(context).load(item.getImage()).placeholder(R.mipmap.xingcheng_changtu_kongtu).resize(width, height).into(viewHolder.ivCar);
            } else {
                Picasso.with(context).cancelRequest(viewHolder.ivCar);
                viewHolder.ivCar.setImageResource(R.mipmap.xingcheng_changtu_kongtu);
            }
            viewHolder.tvTag.setText(TagUtil.listToString2(item.getTags().getData()));
            // The listener sits on itemView and receives that view when clicked, so it can read
            // this tag to learn which entry of dataSet was tapped.
            viewHolder.itemView.setTag(position);
        } else if (holder instanceof ItemViewHolder2) {
            ItemViewHolder2 viewHolder = (ItemViewHolder2) holder;
            viewHolder.tvName.setText(item.getTitle());
            viewHolder.tvPrice.setText("￥" + item.getRent() + "/天");
            if (!TextUtils.isEmpty(item.getImage())) {
                Picasso.with(context).load(item.getImage()).resize(width, height).placeholder(R.mipmap.xingcheng_changtu_kongtu).into(viewHolder.ivCar);
            } else {
                Picasso.with(context).cancelRequest(viewHolder.ivCar);
                viewHolder.ivCar.setImageResource(R.mipmap.xingcheng_changtu_kongtu);
            }
            viewHolder.tvTag.setText(TagUtil.listToString2(item.getTags().getData()));
            viewHolder.itemView.setTag(position);
        }
    }

    /**
     * Call this before the RecyclerView creates its rows. Each holder copies the listener once in
     * its constructor, so holders that already exist, and that are reused later, keep the old
     * value.
     */
    public void setOnItemclickLishtener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 3, 4, 7, 8, 11 and so on get TYPE_PIC, and positions 1, 2, 5, 6, 9, 10 get
        // TYPE_VIDEO. For example, position 6 gives 6 % 4 = 2, so TYPE_VIDEO.
        if (position % 4 == 0 || position % 4 == 3) {
            return TYPE_PIC;
        }
        return TYPE_VIDEO;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_car)
        ImageView ivCar;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_tag)
        TextView tvTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The inner class reads the adapter's onClickListener here, once, when the holder is
            // created.
            itemView.setOnClickListener(onClickListener);
        }
    }

    public class ItemViewHolder2 extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_car)
        ImageView ivCar;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_tag)
        TextView tvTag;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(onClickListener);
        }
    }

}
