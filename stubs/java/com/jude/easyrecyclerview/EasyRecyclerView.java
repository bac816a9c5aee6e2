// Stands in for EasyRecyclerView (com.jude.easyrecyclerview): a RecyclerView inside a pull-to-refresh
// layout, with a spinner shown until the adapter's first data and an error text for showError().
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refresh;
    private final RecyclerView recycler;
    private final ProgressBar progress;
    private final TextView error;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh = new SwipeRefreshLayout(context);
        refresh.setEnabled(false);
        recycler = new RecyclerView(context);
        refresh.addView(recycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(refresh, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        error = new TextView(context);
        // The error view here is always this fixed text, while the real EasyRecyclerView shows the
        // error layout given by its XML attributes.
        error.setText("加载失败");
        addView(error, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        show(refresh);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    /** Any change of the adapter's data shows the list again. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        // Only onChanged is watched here, and an empty adapter still shows the list, while the
        // real view also reacts to range inserts and removals and can show an empty view.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                show(refresh);
            }
        });
        show(refresh);
    }

    /** Like setAdapter, but the spinner shows until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        show(progress);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refresh.setEnabled(true);
        refresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }

    public void showError() {
        show(error);
    }

    private void show(View view) {
        refresh.setVisibility(view == refresh ? VISIBLE : GONE);
        progress.setVisibility(view == progress ? VISIBLE : GONE);
        error.setVisibility(view == error ? VISIBLE : GONE);
    }
}
