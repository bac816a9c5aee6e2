/*
 * Binds one Fan to a recycled item_fans row: avatar, nickname, an office badge, a grade icon by
 * group level, a follow icon by focus state, and the bio. The constructor looks up the views once,
 * and setData rewrites every one of them on each bind.
 */
package com.zenretix.rentcar.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.widgets.CircleImageView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.Fan;

public class FanViewHolder extends BaseViewHolder<Fan> {

    CircleImageView ivPerson;
    ImageView ivOffice;
    TextView tvName;
    ImageView ivGrade;
    TextView tvSign;
    ImageView ivFollow;
    private int width;
    private View.OnClickListener onClickListener;

    public FanViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_fans);
        ivPerson = $(R.id.iv_person);
        ivOffice = $(R.id.iv_office);
        tvName = $(R.id.tv_name);
        ivGrade = $(R.id.iv_grade);
        tvSign = $(R.id.tv_sign);
        ivFollow = $(R.id.iv_follow);
        // This is 60dp in pixels, used for both resize sides so that centerCrop gives a square
        // avatar.
        width = PixUtils.dip2px(getContext(), 60);
    }

    @Override
    public void setData(Fan fan) {
        // An empty avatar becomes null, and Picasso given a null path makes no request and just
        // shows the placeholder.
        Picasso.with(getContext()).load(TextUtils.isEmpty(fan.getAvatar()) ? null : fan.getAvatar()).placeholder(R.mipmap.big).resize(width, width).centerCrop().into(ivPerson);
        tvName.setText(fan.getNickname());
        // Both branches set visibility because the row is reused. Setting only one would leave the
        // previous fan's badge state in place.
        if (fan.isIs_office()) {
            ivOffice.setVisibility(View.VISIBLE);
        } else {
            ivOffice.setVisibility(View.GONE);
        }

        // Levels 1 to 4 show their grade icon. Any other level clears it.
        switch (fan.getGroup_level()) {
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

        if (fan.isFocused()) {
            ivFollow.setImageResource(R.drawable.icon_yiguanzhu_def);
        } else {
            ivFollow.setImageResource(R.drawable.icon_guanzhu_def);
        }
        tvSign.setText(fan.getBio());

        // Each bind sets a fresh listener, which replaces the one from the previous bind.
        ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


}
