/*
 * Inflates cells with the context given at construction and reads names straight from the caller's
 * list. Changes to that list show only after the caller notifies the adapter. A single listener
 * set through setOnClickListener is attached to every cell on each bind, so it must be set before
 * the rows are bound.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.Brand;

import java.util.List;

/**
 * Brand cells of the filter screen. Each cell carries its position under tag_first; the screen
 * keeps the selection, so a cell is bound unselected.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {
    private Context context;
    private List<Brand.DataBean> brands;
    private View.OnClickListener onClickListener;

    public FilterAdapter(Context context, List<Brand.DataBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.filter_brand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvName.setText(brands.get(position).getName());
        // Every bind clears the selected flag, so a cell the screen had marked loses that mark
        // whenever it is rebound.
        holder.itemView.setSelected(false);
        // A keyed tag leaves the plain tag free. The listener must read getTag(R.id.tag_first),
        // not getTag().
        holder.itemView.setTag(R.id.tag_first, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.filter_brand_name);
        }
    }
}
