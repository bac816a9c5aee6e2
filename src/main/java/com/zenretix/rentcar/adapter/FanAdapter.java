/*
 * Fills rows of a RecyclerArrayAdapter from a list of Fan entries: the adapter creates one
 * FanViewHolder per row from the item_fans layout, and the holder's setData writes the avatar,
 * name, badges, follow icon and bio of one Fan. The adapter stores a single click listener and
 * attaches it to each row's follow icon at bind time. That icon is tagged with the fan's id, so
 * the listener can tell which fan was tapped.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.squareup.picasso.Picasso;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.widgets.CircleImageView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.Fan;

import java.util.List;

public class FanAdapter extends RecyclerArrayAdapter<Fan> {

    /**
     * Shared by all rows and read in setData, so a listener set after rows are bound reaches only
     * rows bound later.
     */
    private View.OnClickListener onClickListener;

    public FanAdapter(Context context,List<Fan> list) {
        super(context,list);
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FanViewHolder(parent);
    }

    public class FanViewHolder extends BaseViewHolder<Fan>{
        CircleImageView ivPerson=$(R.id.iv_person);
        ImageView ivOffice=$(R.id.iv_office);
        TextView tvName=$(R.id.tv_name);
        ImageView ivGrade=$(R.id.iv_grade);
        TextView tvSign=$(R.id.tv_sign);
        ImageView ivFollow=$(R.id.iv_follow);
        /**
         * Avatar edge in pixels (60dp converted for this screen), used for both sides of the
         * resize so the avatar loads square.
         */
        private int width=PixUtils.dip2px(getContext(),60);

        public FanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_fans);
        }



        @Override
        public void setData(Fan item) {
            // An empty avatar string is turned into null, so Picasso shows the placeholder instead
            // of trying to load an empty path.
            Picasso.with(getContext()).load(TextUtils.isEmpty(item.getAvatar()) ? null : item.getAvatar()).placeholder(R.mipmap.big).resize(width,width).centerCrop().into(ivPerson);
            tvName.setText(item.getNickname());
            if(item.isIs_office()){
                ivOffice.setVisibility(View.VISIBLE);
            }else{
                ivOffice.setVisibility(View.GONE);
            }

            // Levels 1 to 4 each pick a badge; any other level clears the image so a reused row
            // does not keep the previous fan's badge.
            switch (item.getGroup_level()){
                case 1:
                    ivGrade.setImageResource(R.mipmap.icon_putong_def);
                    break;
                case 2:
                    ivGrade.setImageResource(R.mipmap.icon_jinka_def);
                    break;
                case 3:
                    ivGrade.setImageResource(R.mipmap.icon_baijin_def);
                    break;
                case 4:
                    ivGrade.setImageResource(R.mipmap.icon_zunxiang_def);
                    break;
                default:
                    ivGrade.setImageDrawable(null);
                    break;
            }

            if(item.isFocused()){
                ivFollow.setImageResource(R.drawable.icon_yiguanzhu_def);
            }else{
                ivFollow.setImageResource(R.drawable.icon_guanzhu_def);
            }

            tvSign.setText(item.getBio());

            // The tag carries the fan id to the shared listener, which receives only the clicked
            // view.
            ivFollow.setTag(item.getId());
            ivFollow.setOnClickListener(onClickListener);


        }
    }


}
