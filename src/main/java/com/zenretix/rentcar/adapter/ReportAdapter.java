/*
 * Lists report reasons, each row a text and a check box, and records the user's choice in a map
 * that the caller passes in and can read back. A checked box puts its report id into the map and
 * an unchecked one removes it, so the map's keys are the chosen ids. getView rebuilds each row's
 * box from that map, so choices survive scrolling.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.ReportBean;

import java.util.HashMap;
import java.util.List;

/**
 * 举报适配器
 */
public class ReportAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReportBean> reportBeen;
    /**
     * A key being present means the report is chosen. Only keys are tested, and every value put is
     * true.
     */
    private HashMap<Integer, Boolean> state;

    public ReportAdapter(Context context, List<ReportBean> reportBeen, HashMap<Integer, Boolean> state) {
        this.mContext = context;
        this.reportBeen = reportBeen;
        this.state = state;
    }

    @Override
    public int getCount() {
        return reportBeen.size();
    }

    @Override
    public ReportBean getItem(int position) {
        return reportBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows inflate the layout and cache both child views in a ViewHolder on the row's tag.
        // Reused rows take the cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.report_item, parent, false);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.report_item_content);
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.report_item_cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReportBean reportBean;
        if (getCount() > 0) {
            reportBean = getItem(position);
            viewHolder.tvContent.setText(reportBean.getContent());
            // The tag is the report id, which the listener uses as the map key. The listener is
            // taken off while the reused box shows this item's own choice from the map.
            viewHolder.cb.setOnCheckedChangeListener(null);
            viewHolder.cb.setTag(reportBean.getId());
            // An id in the map checks the box, and a missing one unchecks it.
            viewHolder.cb.setChecked(state.containsKey(reportBean.getId()));
            // A fresh listener per bind reads the id from the box's tag at click time, not from a
            // captured value.
            viewHolder.cb.setOnCheckedChangeListener(new CheckedListener());
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvContent;
        CheckBox cb;

    }

    /*
    * 选中时记录该项的id，取消选中时移除
    * */
    class CheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The tag holds the report id set in getView, which serves as the map key.
                state.put((Integer) buttonView.getTag(), isChecked);
            } else {
                state.remove((Integer) buttonView.getTag());
            }
        }
    }

}
