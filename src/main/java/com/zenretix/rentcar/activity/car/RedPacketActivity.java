/*
 * Lists the user's red packets page by page and returns the chosen one over the event bus.
 * onRefresh resets page to 1 and getData requests that page with the stored token. onResponce
 * clears the adapter only when page is 1, appends the results and advances page, and reaching the
 * load-more footer calls onLoadMore for the next page. Tapping an item posts its amount and id in
 * a RedPacketEvent and closes the screen; the "no use" text posts an empty amount with id 0
 * instead.
 */
package com.zenretix.rentcar.activity.car;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.NetworkUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.Red;
import com.zenretix.rentcar.event.RedPacketEvent;
import com.zenretix.rentcar.recyclerview.RedDecoration;
import com.zenretix.rentcar.utils.SharePerferenceUtils;
import com.zenretix.rentcar.viewHolder.RedViewHolder;

import java.util.List;

@SuppressWarnings("unchecked")
public class RedPacketActivity extends BaseActivity implements
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ApiServiceImpl.HttpResponseInterface {
    /**
     * This is the next page to request, starting at 1. It is advanced only after a successful
     * response.
     */
    private int page = 1;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<Red> adapter;
    @Bind(R.id.red_packet_no_use)
    TextView tvNoUse;

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_packet);
        ButterKnife.bind(this);
        tvTitle.setText("我的红包");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        recyclerView.setLayoutManager(layoutManager);
        RedDecoration redDecoration = new RedDecoration();
        recyclerView.addItemDecoration(redDecoration);
        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<Red>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RedViewHolder(parent);
            }
        });
        // When the view_more footer is reached, the adapter calls onLoadMore on this activity.
        adapter.setMore(R.layout.view_more, this);
        // Both error callbacks call resumeMore, so loading more can start again after pauseMore
        // stopped it.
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

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Red packet = adapter.getItem(position);
                EventBus.getDefault().post(new RedPacketEvent(packet.getAmount(), packet.getId()));
                finish();
            }
        });

        recyclerView.setRefreshListener(this);
        // The first load goes through onRefresh, so page is 1 and any old items are cleared.
        onRefresh();
        tvNoUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RedPacketEvent("", 0));
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    private void getData() {
        if (NetworkUtils.isConnectInternet(mContext)) {
            // The token is read on every request, so a login change is picked up without
            // restarting the screen.
            token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
            ApiClient.getApiService().getRedList(page, 3, token, this, new TypeToken<ResultDO<List<Red>>>() {
            }.getType());
        } else {
            // When offline, load-more is paused and no request is sent.
            adapter.pauseMore();
        }
    }

    @Override
    public void onResponce(String url, Object o) {
        recyclerView.setRefreshing(false);
        // Only the "api/red" response is handled; any other url just stops the refresh indicator.
        switch (url) {
            case "api/red":
                ResultDO<List<Red>> resultDO = ((ResultDO<List<Red>>) o);
                // When the status is false, nothing is added and page stays the same, so the next
                // load asks for the same page again.
                if (resultDO.isStatus()) {
                    // Page 1 means a refresh, so old items are replaced. For example, after pages
                    // 1 and 2 have loaded, page is 3; a pull to refresh sets it to 1, the response
                    // clears and refills the list, and page becomes 2.
                    if (page == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(resultDO.getData());
                    page++;
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // The refresh indicator is stopped and load-more paused before the error view is shown, so
        // a later resumeMore can continue.
        recyclerView.setRefreshing(false);
        adapter.pauseMore();
        recyclerView.showError();
    }
}
