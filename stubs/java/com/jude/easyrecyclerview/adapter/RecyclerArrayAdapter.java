// Stands in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview): a list of items
// bound by the subclass's holders, item clicks, and a load-more footer after the rows. The footer asks
// for the next page once each time data arrives; pauseMore swaps it for the error footer, whose tap asks
// again; a page that comes back empty ends it.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int MORE = -1;
    private static final int ERROR = -2;

    private final List<T> data;
    private int moreLayout;
    private int errorLayout;
    private OnLoadMoreListener moreListener;
    private OnErrorListener errorListener;
    private OnItemClickListener itemClickListener;
    private boolean paused;
    private boolean asked;
    private boolean noMore;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> data) {
        this.data = data;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            // An empty or null page here just ends loading and leaves no footer, while the real
            // adapter can show a no-more footer set through setNoMore, which this stub lacks.
            noMore = true;
        } else {
            data.addAll(items);
        }
        asked = false;
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        noMore = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getAllData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        moreListener = listener;
        notifyDataSetChanged();
    }

    public void setError(int layoutRes, OnErrorListener listener) {
        errorLayout = layoutRes;
        errorListener = listener;
    }

    public void pauseMore() {
        paused = true;
        notifyDataSetChanged();
        if (hasFooter() && errorListener != null) {
            errorListener.onErrorShow();
        }
    }

    public void resumeMore() {
        paused = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return moreListener != null && !noMore && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Only the rows and the one load footer are counted here, while the real adapter also
        // counts the header and footer views added through addHeader and addFooter.
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < data.size()) {
            return 0;
        }
        return paused && errorListener != null ? ERROR : MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MORE || viewType == ERROR) {
            BaseViewHolder footer = new Footer(parent, viewType == MORE ? moreLayout : errorLayout);
            if (viewType == ERROR) {
                footer.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        asked = false;
                        errorListener.onErrorClick();
                    }
                });
            }
            return footer;
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < data.size()) {
            holder.setData(data.get(position));
        } else if (holder.getItemViewType() == MORE && !asked) {
            // Asked after the layout pass: the listener may change this adapter's data.
            asked = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    moreListener.onLoadMore();
                }
            });
        }
    }

    private static class Footer extends BaseViewHolder<Object> {
        Footer(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void setData(Object data) {
        }
    }
}
