/*
 * Shows a list of FindResult images as one header row followed by full-width image rows. The first
 * three entries feed the header, one wide image over two half-width ones, and each later entry
 * gets its own row, so row p above zero shows entry p + 2 and the row count is the list size minus
 * two. getItemViewType picks the header type for position 0 only, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder loads images with Picasso at sizes fixed in the
 * constructor. One listener, set through setOnClickListener, goes on every image.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sunday.common.utils.DeviceUtils;
import com.sunday.common.utils.PixUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.FindResult;

import java.util.List;

public class FindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEAD = 1;
    List<FindResult> dataSet;
    private Context mContext;
    private View.OnClickListener onClickListener;
    /**
     * Pixel sizes computed once: width is the screen width, height the header image height (141dp)
     * and itemHeight the list row height (130dp).
     */
    int width,height,itemHeight;

    public FindAdapter(Context mContext, List<FindResult> dataSet) {
        this.mContext = mContext;
        this.dataSet = dataSet;
        width = DeviceUtils.getDisplay(mContext).widthPixels;
         height= PixUtils.dip2px(mContext,141);
        itemHeight=PixUtils.dip2px(mContext,130);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        {
            // Stays null for a view type other than the two handled; getItemViewType only returns
            // those two.
            RecyclerView.ViewHolder vh = null;

            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_find_item, null);
                vh = new ItemViewHolder(view);

            } else if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.head_find, null);
                vh = new HeaderViewHolder(view);
            }
            return vh;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // The header reads entries 0, 1 and 2, so the list needs at least three entries when
            // the header is bound.
            Picasso.with(mContext).load(dataSet.get(0).getImage())
                    .placeholder(R.mipmap.xingcheng_changtu_kongtu)
                    .error(R.mipmap.xingcheng_changtu_kongtu)
                    .resize(width,height).centerCrop()
                    .into(headerViewHolder.imgHead);

            // The two lower header images split the screen width, each resized to half of it.
            Picasso.with(mContext).load(dataSet.get(1).getImage())
                    .placeholder(R.mipmap.xingcheng_changtu_kongtu)
                    .error(R.mipmap.xingcheng_changtu_kongtu)
                    .resize(width/2,height).centerCrop()
                    .into(headerViewHolder.img1);

            Picasso.with(mContext).load(dataSet.get(2).getImage())
                    .placeholder(R.mipmap.wode_kongtu)
                    .error(R.mipmap.wode_kongtu)
                    .resize(width/2,height).centerCrop()
                    .into(headerViewHolder.img2);
            headerViewHolder.imgHead.setOnClickListener(onClickListener);
            headerViewHolder.img1.setOnClickListener(onClickListener);
            headerViewHolder.img2.setOnClickListener(onClickListener);
        } else if (holder instanceof ItemViewHolder) {
            // Skips the three header entries: row 1 shows entry 3, and with 5 entries getItemCount
            // gives 3 rows, the last (position 2) showing entry 4, the final index.
            String  image=dataSet.get(position + 2).getImage();
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            Picasso.with(mContext).load(image)  .placeholder(R.mipmap.xingcheng_changtu_kongtu)
                    .error(R.mipmap.xingcheng_changtu_kongtu)
                    .resize(width,itemHeight).centerCrop()
                    .into(itemViewHolder.imgItem);
            // The tag holds the row position, which is two less than the entry's index in dataSet;
            // the header images carry no tag.
            itemViewHolder.imgItem.setTag(position);
            itemViewHolder.imgItem.setOnClickListener(onClickListener);

        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Three header entries fill one row, so the count is size - 2; for example 10 entries give
        // 1 header row plus 7 item rows.
        return dataSet.size() - 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_item)
        ImageView imgItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.img_1)
        ImageView img1;
        @Bind(R.id.img_2)
        ImageView img2;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
