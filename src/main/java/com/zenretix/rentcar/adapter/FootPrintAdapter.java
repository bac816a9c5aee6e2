/*
 * Lists Credit records in rows built from a layout id chosen by the caller, showing a date heading
 * only on the first row of each run of equal dates. onBindViewHolder compares each record's date
 * with the one before it, fills title, value and time, and colors the value by status. The layout
 * must contain tv_index, tv_explain, tv_price and tv_time, which the holder looks up when created.
 */
package com.zenretix.rentcar.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.Credit;
import com.zenretix.rentcar.utils.BillUtils;

import java.util.List;

public class FootPrintAdapter extends RecyclerView.Adapter<FootPrintAdapter.FootViewHolder> {
    private List<Credit> dataSet;
    private int layoutId;
    private View.OnClickListener onClickListener;

    public FootPrintAdapter(List<Credit> dataSet, int layoutId) {
        this.dataSet = dataSet;
        this.layoutId = layoutId;
    }

    @Override
    public FootViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater lif = LayoutInflater.from(parent.getContext());
        View view = lif.inflate(layoutId, null);
        return new FootViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FootViewHolder holder, int position) {
            Credit credit = dataSet.get(position);
            // Headings group adjacent rows only, so records sharing a date fall under one heading
            // only when they sit next to each other; for dates A, A, B the heading shows on rows 0
            // and 2.
            if(position == 0||
                    !dataSet.get(position-1).getDate().equals(credit.getDate())){
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(credit.getDate());
            }else{
                holder.tvIndex.setVisibility(View.GONE);
            }
            holder.tvExplain.setText(credit.getTitle());
            holder.tvPrice.setText(String.valueOf(credit.getValue()));
            // Status -1, 0 and 1 each pick a text color; any other status sets none.
            if(credit.getStatus() == -1){
                holder.tvPrice.setTextColor(Color.parseColor("#666666"));
            }else if(credit.getStatus() == 0){
                holder.tvPrice.setTextColor(Color.parseColor("#EB353C"));
            }else if(credit.getStatus() == 1){
                holder.tvPrice.setTextColor(Color.parseColor("#488CED"));
            }
            String time=BillUtils.timeStamp2Date(String.valueOf(credit.getTime()));
            // Keeps the first 16 characters of the formatted time; a shorter string makes
            // substring throw.
            holder.tvTime.setText(time.substring(0,16));
            // The same listener goes on every row; the view carries no tag or position.
            holder.itemView.setOnClickListener(onClickListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }



     class FootViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIndex;
        private TextView tvExplain;
        private TextView tvPrice;
        private TextView tvTime;
        public FootViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            tvExplain = (TextView) itemView.findViewById(R.id.tv_explain);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);

        }
    }
}
