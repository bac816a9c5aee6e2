/*
 * Feeds a grid of chosen picture files followed by one extra cell that shows an add button.
 * getCount reports the paths plus one, and getView decides by position. The last position loads
 * the add image and hands taps to the View.OnClickListener from setOnClickListener. Other
 * positions load the file at that path with rounded corners and show a cancel icon whose taps go
 * to the OnClicked from setOnClickedListener. Both listeners are read when getView runs, so one
 * set later reaches only cells drawn afterwards.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.sunday.common.utils.DeviceUtils;
import com.sunday.common.utils.PixUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.view.RoundedTransformationBuilder;

import java.io.File;
import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {

    int height;
    Transformation transformation;
    private ArrayList<String> mSelectPath;
    private Context mContext;
    private int mItemSize;
    private View.OnClickListener onClickListener;
    private OnClicked onClick;


    public PictureAdapter(Context mContext, ArrayList<String> mSelectPath) {
        this.mContext = mContext;
        this.mSelectPath = mSelectPath;
        // Cells are a quarter of the screen width, and the image is 16 dp shorter than that. On a
        // 1080 px wide screen mItemSize is 270, and if 16 dp comes to 48 px the height is 222.
        mItemSize = DeviceUtils.getDisplay(mContext).widthPixels / 4;
        height = mItemSize - PixUtils.dip2px(mContext, 16);
        transformation = new RoundedTransformationBuilder()
                .borderColor(Color.TRANSPARENT)
                .borderWidthDp(0)
                .cornerRadius(15)
                .oval(false)
                .build();
    }

    public int getCount() {
        // A null or empty list gives 1, only the add cell, and three paths give 4.
        return mSelectPath == null || mSelectPath.size() == 0 ? 1 : mSelectPath.size() + 1;
    }

    /**
     * Replaces the contents of the held list, which is the caller's list, and sends no
     * notification. The grid changes only after notifyDataSetChanged.
     */
    public void add(ArrayList<String> path) {
        mSelectPath.clear();
        mSelectPath.addAll(path);
    }

    public Object getItem(int i) {
        // Returns the position boxed as a Long, not the path.
        return getItemId(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.gridview_picture_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A position equal to the path count is the trailing add cell.
        if (i == mSelectPath.size()) {

            Picasso.with(mContext).load(R.mipmap.tianjiaanniu).resize(mItemSize, height)
                    .placeholder(R.mipmap.tianjiaanniu)
                    .error(R.mipmap.tianjiaanniu)
                    .transform(transformation)
                    .into(holder.imgSelect);

            holder.imgSelect.setEnabled(true);
            holder.imgSelect.setTag(i);
            holder.imgSelect.setOnClickListener(onClickListener);
            // The cancel icon is hidden here because a recycled view may have shown it for a
            // picture.
            holder.imgCancel.setEnabled(false);
            holder.imgCancel.setVisibility(View.GONE);
        } else {


            Picasso.with(mContext).load(new File(mSelectPath.get(i))).resize(mItemSize, height)
                    .placeholder(R.mipmap.tianjiaanniu)
                    .error(R.mipmap.tianjiaanniu)
                    .transform(transformation)
                    .centerCrop()
                    .into(holder.imgSelect);


            // Disabling the picture view keeps a click listener, left over from an earlier
            // add-cell use of this view, from firing.
            holder.imgSelect.setEnabled(false);
            holder.imgCancel.setVisibility(View.VISIBLE);
            holder.imgCancel.setEnabled(true);
            if (onClick != null) {
                holder.imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position i that was captured when this cell was bound.
                        onClick.onClicked(v, i);
                    }
                });
            }
        }
        return view;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnClickedListener(OnClicked mOnClick) {
        this.onClick = mOnClick;
    }

    public interface OnClicked {
        public void onClicked(View view, int position);
    }

    class ViewHolder {

        @Bind(R.id.img_select)
        ImageView imgSelect;
        @Bind(R.id.img_cancel)
        ImageView imgCancel;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
