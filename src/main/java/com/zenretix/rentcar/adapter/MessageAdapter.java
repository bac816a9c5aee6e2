/*
 * Binds a list of MessageResult rows and picks each row's icon from its read flag. Clicks reach an
 * optional OnItemClickListener along with the row's current adapter position. Marking a message
 * read is left to that listener, and the icon only changes when the row is bound again.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.MessageResult;

import java.util.List;

/**
 * Rows of the stored push messages: title, first line of the text, and the unread icon until the
 * message is opened.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    private List<MessageResult> list;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MessageAdapter(Context context, List<MessageResult> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MessageResult message = list.get(position);
        // Read messages get icon_xiaoxi_def and unread ones icon_youxiaoxi_def. Both branches set
        // an image, so a recycled row never keeps the previous message's icon.
        holder.ivIcon.setImageResource(message.isHasRead() ? R.drawable.icon_xiaoxi_def : R.drawable.icon_youxiaoxi_def);
        holder.tvTitle.setText(message.getTitle());
        holder.tvContent.setText(message.getContent());
        // A new listener is made on each bind, but it reads the position at click time rather than
        // capturing the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition reflects inserts and removals made since the bind. It can
                    // be RecyclerView.NO_POSITION (-1) while a layout is pending, and the listener
                    // receives that value unchanged.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.message_item_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.message_item_title);
            tvContent = (TextView) itemView.findViewById(R.id.message_item_content);
        }
    }
}
