/*
 * Shows a paged list of Red items for one tab, chosen by the fragment's "position" argument.
 * onActivityCreated sets up the list and an adapter with load-more and error footers, then starts
 * the first load through onRefresh. onRefresh and onLoadMore both go through getData, which either
 * fails at once when offline or requests the current page. The reply arrives in onResponce, which
 * replaces the items on page 1 or appends them otherwise, then advances page. Any failure goes
 * through onFailure, whose paused load-more is resumed again by the error footer's listener.
 */
package com.zenretix.rentcar.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.NetworkUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.Red;
import com.zenretix.rentcar.recyclerview.RedDecoration;
import com.zenretix.rentcar.utils.SharePerferenceUtils;
import com.zenretix.rentcar.viewHolder.RedViewHolder;

import java.util.List;

/**
 * 红包
 */

public class RedFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ApiServiceImpl.HttpResponseInterface {


    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Next page to request: starts at 1, is reset by onRefresh, and is raised only after a
     * successful reply.
     */
    private int page = 1;
    private String token;
    /**
     * Zero-based tab position from the arguments; it goes to the server as type + 1.
     */
    private int type;
    private RecyclerArrayAdapter<Red> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments, because getArguments() returns null when
        // none were set.
        type = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_red, null);
        // Binding has to follow inflation, because the binder looks up recyclerView inside
        // rootView.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取token
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // 设置列表布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        RedDecoration redDecoration = new RedDecoration();
        recyclerView.addItemDecoration(redDecoration);

        // The adapter is kept in a field because the footers, onResponce and onFailure all work on
        // it.
        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<Red>(getActivity()) {


            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                return new RedViewHolder(parent);
            }
        });

        // When the list scrolls to this footer, onLoadMore runs and fetches the current page,
        // which is the one after the last page loaded.
        adapter.setMore(R.layout.view_more, this);
        // Both callbacks resume load-more, undoing the pauseMore in onFailure, so the footer can
        // trigger another try.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        recyclerView.setRefreshListener(this);

        // The first load runs as a refresh, so it asks for page 1 and its reply clears the list.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }


    private void getData() {
        // When offline, no request is sent; it ends as a failed one: the spinner stops, load-more
        // pauses and the error shows.
        if (!NetworkUtils.isConnectInternet(mContext)) {
            onFailure();
        } else {
            // For example, tab position 0 requests type 1. The TypeToken tells the client to parse
            // the reply as a ResultDO holding a list of Red.
            ApiClient.getApiService().getRedList(page, type + 1, token, this, new TypeToken<ResultDO<List<Red>>>() {
            }.getType());
        }
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onResponce(String key, Object result) {
        // The refresh spinner stops for every reply, whatever its key.
        recyclerView.setRefreshing(false);
        switch (key) {
            case "api/red":
                ResultDO<List<Red>> resultDO = (ResultDO<List<Red>>) result;
                if (resultDO.isStatus()) {
                    // Example: the page 1 reply clears the old items and adds the new ones, and
                    // page becomes 2. The next load-more then appends page 2 and sets page to 3.
                    if (page == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(resultDO.getData());
                    page++;
                } else {
                    // A reply whose status is false is handled the same way as a network failure.
                    onFailure();
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        recyclerView.setRefreshing(false);
        // Pausing stops the load-more footer from firing again until the error listener resumes
        // it.
        adapter.pauseMore();
        recyclerView.showError();
    }


}
