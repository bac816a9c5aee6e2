/*
 * Shows the user's collected circle posts in a swipe-to-refresh list and handles follow, star,
 * collect and delete actions on them. onActivityCreated sets up the list, wires the adapter's
 * click listeners and requests the first page; each request passes this fragment as the callback,
 * and onResponce routes the result by its endpoint key. Paging is kept in page: a list response
 * fills or extends dataSet and then advances page, while pull-to-refresh and a successful collect
 * toggle both reset it to 1. Clicks whose response must change one row store that row in fields
 * before the call, and clicks by a logged-out user open the login screen instead.
 */
package com.zenretix.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.widgets.UIAlertView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.CircleDetailsActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.my.PersonActivity;
import com.zenretix.rentcar.adapter.CircleAdapter;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.CircleBean;
import com.zenretix.rentcar.entity.CollectSnsBean;
import com.zenretix.rentcar.entity.FocusBean;
import com.zenretix.rentcar.entity.StarSnsBean;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleCollectFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    /**
     * Filled by ButterKnife.bind in onCreateView; every response and every failure uses it to stop
     * the refresh spinner.
     */
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;
    @Bind(R.id.recycler_view)
    RecyclerView rv;

    private LinearLayoutManager mLayoutManager;
    /**
     * Rows handed to CircleAdapter; responses clear, extend or remove rows here and then call
     * notifyDataSetChanged.
     */
    private List<CircleBean.DataBeanXX> dataSet;
    private CircleAdapter adapter;
    /**
     * Only pos, page, starCount and delSnsId carry state between a click and its server
     * response.
     */
    private int currentFragmentPos;
    /**
     * Next page to request; it starts at 1, goes back to 1 for a full reload and goes up by one
     * after each list response, so after the first load it is 2.
     */
    private int page = 1;
    /**
     * Row index taken from the clicked view's tag; the focus and star responses read it to pick
     * the row they change.
     */
    private int pos;
    /**
     * Star count the row showed when its star button was clicked; the star response adds or
     * subtracts one from it.
     */
    private int starCount;
    // The post whose delete was confirmed last; the delete response removes its row.
    private int delSnsId;
    // True while a load-more page is on its way, so reaching the end again asks for no page twice.
    private boolean loadingMore;
    /**
     * Read again from shared preferences before each request, so a login in between is picked up.
     */
    private String token;
    private int userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_circle_child, null);
        // Fills srl and rv through the generated binder; baseSettings in onActivityCreated relies
        // on them being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getArguments();
        baseSettings();

        // The list must exist before the adapter is built and before the first request, whose
        // response adds rows to it.
        dataSet = new ArrayList<>();
        adapter = new CircleAdapter(mContext, dataSet,true);
        rv.setAdapter(adapter);
        // page is still 1 here, so this loads the first page and snsListResponse clears the list
        // first.
        getCollectedData();

        //关注
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state comes from the IS_LOGIN preference, which counts as logged out when
                // it is missing.
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    // The adapter tags the follow button: tag_first is sent to focus as the user
                    // id, tag_second is kept as the row the response updates.
                    int userId = (int) v.getTag(R.id.tag_first);
                    pos = (int) v.getTag(R.id.tag_second);
                    focus("" + userId);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //评论
        adapter.setCommentOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int snsId = (int) v.getTag(R.id.tag_first);
                    startActivity(new Intent(getActivity(), CircleDetailsActivity.class).putExtra("SNS_ID", snsId));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //点赞
        adapter.setStarOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int snsId = (int) v.getTag(R.id.tag_first);
                    // tag_second holds the current star count and tag_third the row; both are kept
                    // for the star response.
                    starCount = (int) v.getTag(R.id.tag_second);
                    pos = (int) v.getTag(R.id.tag_third);
                    star("" + snsId);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //收藏
        adapter.setCollectOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int snsId = (int) v.getTag(R.id.tag_first);
                    // The collect response reloads the whole list from page 1 instead of changing
                    // this row.
                    collect("" + snsId);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //头像监听
        adapter.setProfileOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId = (int) v.getTag(R.id.tag_first);
                startActivity(new Intent(getActivity(), PersonActivity.class).putExtra("USER_ID", userId));
            }
        });

        //收藏监听
        adapter.setCollect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the collect button above, this listener reads the plain view tag as the
                // post id and does no login check.
                int id = (int) v.getTag();
                collect(String.valueOf(id));
            }
        });

        //item监听
        adapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int snsId) {
                startActivity(new Intent(getActivity(), CircleDetailsActivity.class).putExtra("SNS_ID", snsId));
            }
        });

    }

    private void getData() {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().getSnsAll(page, token, this, new TypeToken<CircleBean>() {
        }.getType());
    }

    private void getCollectedData() {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // Requests page number page of the collected list with the current token; the result is
        // parsed as CircleBean and handled in snsListResponse.
        ApiClient.getApiService().getCollectedSnsList(page, token, this, new TypeToken<CircleBean>() {
        }.getType());
    }

    /**
     * 关注接口触发
     */
    private void focus(String id) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // The TypeToken decides how the result is parsed, and the cast in onResponce case 1
        // expects this same type.
        ApiClient.getApiService().focusUser(id, token, this, new TypeToken<ResultDO<FocusBean>>() {
        }.getType());
    }

    /**
     * 收藏接口触发
     */
    private void collect(String id) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().collectSns(id, token, this, new TypeToken<ResultDO<CollectSnsBean>>() {
        }.getType());
    }

    /**
     * 赞接口触发
     */
    private void star(String id) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().starSns(id, token, this, new TypeToken<ResultDO<StarSnsBean>>() {
        }.getType());
    }

    /**
     * 删除接口触发
     */
    private void delete(String id) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // The delete result is parsed with the star result type, and case 4 casts it to that same
        // type.
        ApiClient.getApiService().deleteSns(id, token, this, new TypeToken<ResultDO<StarSnsBean>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Runs for every response, including action results, so a pull-to-refresh spinner stops on
        // whichever answer comes first.
        srl.setRefreshing(false);
        // Two steps: the key picks a flag, the flag picks a handler; a key not listed leaves -1
        // and no case runs.
        int flag = -1;
        switch (key) {
            case "api/sns/focus":
                flag = 1;
                break;
            case "api/sns/collect":
                flag = 2;
                break;
            case "api/sns/star":
                flag = 3;
                break;
            case "api/sns/delete":
                flag = 4;
                break;
            case "api/sns/collected":
                flag = 0;
                break;
        }
        switch (flag) {
            case 0:
                snsListResponse(result);
                break;
            case 1:
                ResultDO<FocusBean> focusBean = (ResultDO<FocusBean>) result;
                if (focusBean.isStatus()) {
                    CircleBean.DataBeanXX dataBeanXX = dataSet.get(pos);
                    // The focused state is set from what the server returned, not flipped locally,
                    // so the row matches the server.
                    dataBeanXX.getUser().getData().setFocused(focusBean.getData().isFocused());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "操作失败，请稍后再试。");
                }
                break;
            case 2:
                ResultDO<CollectSnsBean> collectSnsBean = (ResultDO<CollectSnsBean>) result;
                if (collectSnsBean.isStatus()) {
                    if (collectSnsBean.getData().isCollected()) {
                        ToastUtils.showToast(mContext, "收藏成功");
                    } else {
                        ToastUtils.showToast(mContext, "取消收藏");
                    }
                    // Collecting or uncollecting changes which posts belong in this list, so the
                    // list is loaded again from the first page.
                    page = 1;
                    getCollectedData();
                } else {
                    ToastUtils.showToast(mContext, "操作失败，请稍后再试。");
                }
                break;
            case 3:
                ResultDO<StarSnsBean> starSnsBean = (ResultDO<StarSnsBean>) result;
                if (starSnsBean.isStatus()) {
                    CircleBean.DataBeanXX dataBeanXX = dataSet.get(pos);
                    if (starSnsBean.getData().isStared()) {
                        // Example: a row tagged with 5 stars becomes 6 when the server reports it
                        // starred, or 4 when it reports it unstarred.
                        ++starCount;
                    } else --starCount;
                    dataBeanXX.setStars(starCount);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "" + starSnsBean.getMessage());
                }
                break;
            case 4:
                ResultDO<StarSnsBean> deleteBean = (ResultDO<StarSnsBean>) result;
                if (deleteBean.isStatus()) {
                    // Removes the row of the deleted post, wherever it is now.
                    for (int i = 0; i < dataSet.size(); i++) {
                        // Matches by post id against delSnsId, set when the delete was confirmed
                        // in delDialog.
                        if (dataSet.get(i).getId() == delSnsId) {
                            dataSet.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "" + deleteBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // On failure the spinner is stopped and load-more is open again. page is not advanced, so a
        // retry requests the same page.
        srl.setRefreshing(false);
        loadingMore = false;
    }

    private void snsListResponse(Object result) {
        // Cleared first so that the next time the end of the list is reached a new page can be
        // requested.
        loadingMore = false;
        CircleBean circleBean = (CircleBean) result;
        // Example: page 1 returns 10 rows, so dataSet is cleared, holds 10 rows and page becomes
        // 2; page 2 then returns none, so the no-more toast shows, dataSet keeps 10 rows and page
        // still moves on to 3.
        if (page == 1) {
            dataSet.clear();
            if (circleBean.getData() == null || circleBean.getData().size() == 0) {
                ToastUtils.showToast(mContext, "暂无数据");
            }
        } else {
            if (circleBean.getData() == null || circleBean.getData().size() == 0) {
                ToastUtils.showToast(mContext, "没有更多数据了");
            }
        }
        if (circleBean.getData() != null) {
            dataSet.addAll(circleBean.getData());
        }
        adapter.notifyDataSetChanged();
        // Advanced even when the page came back empty, so the next load-more asks for the page
        // after it.
        page++;
    }

    private void baseSettings() {
        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Converts 24 dp to pixels for the spinner's end offset; on a screen with density 3 this
        // is 72 px.
        srl.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.setHasFixedSize(true);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background)));

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the first page, which makes snsListResponse replace the rows
                // instead of adding to them.
                page = 1;
                getCollectedData();
            }
        });

        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the last scroll event moved the list downward; onScrollStateChanged
            // reads it when scrolling stops.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    //判断是否向下滑动到了最后一个item
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast && !loadingMore) {
                        //加载更多功能代码
                        loadingMore = true;
                        // Asks for the current value of page, which the previous list response has
                        // already moved past the rows shown.
                        getCollectedData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy means the content moved toward its end; zero or upward movement
                // clears the flag.
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    //删除弹窗
    public void delDialog(final int snsId) {
        // Only the right button deletes; the left button just closes the dialog.
        final UIAlertView dialog = new UIAlertView(mContext,
                "", "确定删除此圈文？", "取消", "确定");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                // Stored before the request because the delete response only reports status, and
                // the row is found by this id.
                delSnsId = snsId;
                delete("" + snsId);
            }
        });
    }
}
