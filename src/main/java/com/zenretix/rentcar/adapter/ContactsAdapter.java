/*
 * Binds a brand list to rows inflated from a layout the caller gives, with at most one row marked
 * selected. The owner supplies one click listener shared by every row and reads the clicked
 * position from the row's tag. setPosition moves the selection and rebinds all rows.
 */
package com.zenretix.rentcar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.Brand;

import java.util.List;

/**
 * The brand list: one row per brand in the given layout, the chosen row shown selected. A row's
 * tag is its position, for the click listener.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {
    private List<Brand.DataBean> brands;
    private int layoutId;
    /**
     * -1 matches no row, so nothing is selected until setPosition is called.
     */
    private int position = -1;
    private View.OnClickListener onClickListener;

    public ContactsAdapter(List<Brand.DataBean> brands, int layoutId) {
        this.brands = brands;
        this.layoutId = layoutId;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
        // Rebinding everything clears the old row's selected state as well as setting the new one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(brands.get(position).getName());
        // Compares against the field, not the parameter of the same name. Setting the state both
        // ways matters because a recycled row would otherwise keep a stale selection.
        holder.itemView.setSelected(position == this.position);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.item_contacts_name);
        }
    }
}
