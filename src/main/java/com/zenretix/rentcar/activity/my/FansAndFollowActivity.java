/*
 * Shows a paged list of either the users a given user follows (flag 0) or that user's fans (flag
 * 1), and lets the viewer toggle following an entry. onRefresh resets page to 1, and getData picks
 * the endpoint by flag; load-more calls getData with the current page. All responses arrive in
 * onResponce, keyed by API path. List results replace the adapter contents on page 1, append
 * otherwise, and advance page. Focus results update the entry whose id was saved at click time.
 */
package com.zenretix.rentcar.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.NetworkUtils;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.adapter.FanAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.Fan;
import com.zenretix.rentcar.entity.FocusBean;
import com.zenretix.rentcar.utils.SharePerferenceUtils;
import com.zenretix.rentcar.viewHolder.FanViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FansAndFollowActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ApiServiceImpl.HttpResponseInterface {
    private int page = 1;
    private String userId;
    private String token;
    private int flag;//0 表示关注 1表示粉丝
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Holds dataSet as its initial list. Later rows are changed through adapter.clear and addAll.
     */
    private FanAdapter adapter;
    List<Fan> dataSet;

    FanViewHolder fanViewHolder;
    @Bind(R.id.title)
    TextView title;
    /**
     * Holds only the most recent clicked user id, so each focus response is matched against that
     * id.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_follow_page);
        ButterKnife.bind(this);
        dataSet = new ArrayList<>();
        flag = getIntent().getIntExtra("flag", 0);

        if (flag == 0) {
            title.setText("关注列表");
        } else {
            title.setText("粉丝列表");
        }
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        userId = getIntent().getStringExtra("userId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FanAdapter(mContext, dataSet);
        recyclerView.setAdapter(adapter);
        // Registers this activity as the load-more listener, with view_more as the footer.
        adapter.setMore(R.layout.view_more, this);
        // Both showing and tapping the error footer call resumeMore, re-enabling load-more.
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
        // The first page is loaded through onRefresh directly, after the adapter and listeners are
        // in place.
        onRefresh();
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must be an Integer holding the user id, or this cast
                // fails.
                id = (int) v.getTag();
                String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
                ApiClient.getApiService().focusUser(String.valueOf(id), token, FansAndFollowActivity.this, new TypeToken<ResultDO<FocusBean>>() {
                }.getType());
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    private void getData() {
        // When offline, no request is sent and load-more is paused.
        if (!NetworkUtils.isConnectInternet(mContext)) {
            adapter.pauseMore();
        } else {
            if (flag == 0) {
                ApiClient.getApiService().getFoucsList(page, token, userId, FansAndFollowActivity.this, new TypeToken<ResultDO<List<Fan>>>() {
                }.getType());
            } else {
                ApiClient.getApiService().getFanList(page, token, userId, FansAndFollowActivity.this, new TypeToken<ResultDO<List<Fan>>>() {
                }.getType());
            }
        }
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onResponce(String key, Object result) {
        // Stops the refresh indicator for every response key, including focus results.
        recyclerView.setRefreshing(false);
        switch (key) {
            case "api/sns/focused_users":
            case "api/sns/fans_users":
                @SuppressWarnings("unchecked")
                ResultDO<List<Fan>> resultDO = (ResultDO<List<Fan>>) result;
                if (resultDO.isStatus()) {
                    // page counts the next page to request. For example, refresh sets 1; the
                    // response clears, adds rows and moves page to 2; the next load-more then
                    // requests page 2. A failed status leaves page unchanged.
                    if (page == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(resultDO.getData());
                    page++;
                }
                break;
            case "api/sns/focus":
                @SuppressWarnings("unchecked")
                ResultDO<FocusBean> focusResult = (ResultDO<FocusBean>) result;
                if (focusResult.isStatus()) {
                    List<Fan> list = adapter.getAllData();
                    // Every row whose id matches is updated. notifyDataSetChanged then redraws the
                    // whole list.
                    for (Fan fan : list) {
                        if (fan.getId() == id) {
                            fan.setFocused(focusResult.getData().isFocused());
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "操作失败，请稍后再试。");
                }
                break;
        }
    }

    /**
     * Also pauses load-more so it does not retry on its own. The error view calls resumeMore.
     */
    @Override
    public void onFailure() {
        recyclerView.setRefreshing(false);
        adapter.pauseMore();
        recyclerView.showError();
    }
}
