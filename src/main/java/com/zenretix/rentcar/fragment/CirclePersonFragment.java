/*
 * Shows one user's posts in a paged, pull-to-refresh list and sends the follow, like, bookmark and
 * delete actions each row offers. The fragment arguments give the user id and the pager position.
 * The user id builds the key that separates list replies from action replies, and all replies
 * arrive through the single onResponce callback. page, loadingMore and the scroll listener
 * together drive paging: each list reply either replaces or appends rows and then advances page. A
 * click stores its row index in pos, and the like count in starCount, before sending the request;
 * the matching reply reads them back to update that row.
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
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.widgets.UIAlertView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.CircleDetailsActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.adapter.CircleAdapter;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.CircleBean;
import com.zenretix.rentcar.entity.CollectSnsBean;
import com.zenretix.rentcar.entity.FocusBean;
import com.zenretix.rentcar.entity.StarSnsBean;
import com.zenretix.rentcar.event.CircleDeleteEvent;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:据此对应ViewPager的Fragment，用于显示看到头部信息
 */

public class CirclePersonFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {
    //查找此用户特定接口的key值
    private String userSnsKey;

    //传入的参数，此时看到头部对应ID
    private int userId;

    //ViewPager对应Fragment当前位置
    private int currentFragmentPos;

    //请求数据需要的参数
    private int page = 1;
    // True while a load-more page is on its way, so reaching the end again asks for no page twice.
    private boolean loadingMore;
    /**
     * Read again from preferences before every request, so a login or logout between requests
     * takes effect; the empty string is only the default when nothing is stored.
     */
    private String token;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;
    @Bind(R.id.recycler_view)
    RecyclerView rv;
    //记录当前对应的Item
    private int pos;

    //数据对象
    private List<CircleBean.DataBeanXX> dataSet;

    //LayoutManager
    private LinearLayoutManager mLayoutManager;

    //监听接口集成
    private CircleAdapter adapter;

    //当前点赞的数量
    private int starCount;
    //删除头部对应ID
    private int snsId;

    /*------------------------------------------生命周期------------------------------------------------*/

    // 初始化布局
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_circle_child, null);
        // srl and rv stay null until this bind runs, and baseSettings and the adapter setup in
        // onActivityCreated both depend on it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取bundle
        Bundle arguments = getArguments();
        // Reset so a recreated fragment starts again at the first page, where the list reply
        // replaces rows instead of appending them.
        page = 1;
        //所属fragment位置
        currentFragmentPos = arguments.getInt("FROM_WHICH_FRAGMENT");
        //目前头部对应的id
        userId = arguments.getInt("USER_ID", 0);
        // onResponce sends a reply to snsListResponse only when its key equals this string. For
        // example, userId 42 gives "api/user/42/sns"; a missing USER_ID argument gives 0.
        userSnsKey = "api/user/"+userId+"/sns";
        //基础设置
        baseSettings();
        //初始化数据
        dataSet = new ArrayList<>();
        //获取数据
        getUserSnsData();
        //数据适配器
        adapter = new CircleAdapter(mContext, dataSet);
        //recyclerview 适配
        rv.setAdapter(adapter);
        // 点击
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a login. A logged-in tap reads the author id from tag_first and
                // the row index from tag_second, and both tags must hold Integers for the casts.
                // Otherwise LoginActivity opens with CLOSE_LOGIN set and no request goes out; the
                // comment, star and collect buttons below use the same login branch.
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int userId = (int) v.getTag(R.id.tag_first);
                    // Kept in the field because the reply arrives later and onResponce uses pos to
                    // find the row to update; pos always holds the row of the most recent tap.
                    pos = (int) v.getTag(R.id.tag_second);
                    focus(userId + "");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        //评论监听
        adapter.setCommentOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a post's comments also needs a login; only the post id from tag_first is
                // read, and nothing is stored in fields.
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
        //星星监听
        adapter.setStarOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int snsId = (int) v.getTag(R.id.tag_first);
                    // Holds the row's like count at tap time, taken from the view tag; the star
                    // reply adds or subtracts one from this value, and tag_third gives the row
                    // index.
                    starCount = (int) v.getTag(R.id.tag_second);
                    pos = (int) v.getTag(R.id.tag_third);
                    star(snsId + "");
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
                    collect(snsId + "");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        adapter.setDelOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete skips the login check. snsId and pos go into fields because the delete
                // reply removes dataSet at pos and posts snsId in a CircleDeleteEvent, while the
                // dialog receives the id directly.
                snsId = (int) v.getTag(R.id.tag_first);
                pos = (int) v.getTag(R.id.tag_second);
                delDialog(snsId);

            }
        });
        //列表详情
        adapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int snsId) {
                // Tapping the row body opens the same details screen as the comment button, but
                // without any login check.
                startActivity(new Intent(getActivity(), CircleDetailsActivity.class).putExtra("SNS_ID", snsId));
            }
        });
    }

    /**
     * 获取数据
     */
    private void getUserSnsData() {
        // Requests whatever page currently holds. Callers set page (1 on refresh), and
        // snsListResponse advances it, so this method never changes it.
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // The anonymous TypeToken subclass keeps the generic type at runtime, so the reply can be
        // delivered as the CircleBean that snsListResponse casts to.
        ApiClient.getApiService().getUserSns(String.valueOf(userId), token, page, this, new TypeToken<CircleBean>() {
        }.getType());
    }

    /**
     * ----------------------------------事件处理----------------------------------------
     */
    //关注
    private void focus(String userId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().focusUser(userId, token, this, new TypeToken<ResultDO<FocusBean>>() {
        }.getType());

    }

    //收藏
    private void collect(String snsId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().collectSns(snsId, token, this, new TypeToken<ResultDO<CollectSnsBean>>() {
        }.getType());
    }

    //点赞
    private void star(String snsId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().starSns(snsId, token, this, new TypeToken<ResultDO<StarSnsBean>>() {
        }.getType());
    }

    //删除
    private void delete(String snsId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // Delete replies are typed with StarSnsBean, matching the cast in the api/sns/delete
        // branch of onResponce.
        ApiClient.getApiService().deleteSns(snsId, token, this, new TypeToken<ResultDO<StarSnsBean>>() {
        }.getType());
    }

    /**
     * ---------------------------------接口返回数据---------------------------------------
     */
    @Override
    public void onResponce(String key, Object result) {
        // Runs for every reply, list or action, so the spinner stops whichever request finished.
        srl.setRefreshing(false);
        // A reply whose key matches neither the list key nor any case below only stops the
        // spinner.
        if (key.equals(userSnsKey)) {

            snsListResponse(result);
        } else {
            switch (key) {
                case "api/sns/focus":
                    ResultDO<FocusBean> focusResultDO = (ResultDO<FocusBean>) result;
                    if (focusResultDO.isStatus()) {
                        CircleBean.DataBeanXX snsData = dataSet.get(pos);
                        // The focused flag is copied from the server reply rather than toggled
                        // locally, and it is written into the author data of the row at pos.
                        snsData.getUser().getData().setFocused(focusResultDO.getData().isFocused());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(mContext, "操作失败，请稍后再试。");
                    }
                    break;
                case "api/sns/collect":
                    ResultDO<CollectSnsBean> collectSnsBeanResultDO = (ResultDO<CollectSnsBean>) result;
                    if (collectSnsBeanResultDO.isStatus()) {
                        // Bookmark replies only show a toast; no row in dataSet changes.
                        if (collectSnsBeanResultDO.getData().isCollected()) {
                            ToastUtils.showToast(mContext, "收藏成功");
                        } else {
                            ToastUtils.showToast(mContext, "取消收藏");
                        }
                    } else {
                        ToastUtils.showToast(mContext, "操作失败，请稍后再试。");
                    }
                    break;
                case "api/sns/star":
                    ResultDO<StarSnsBean> starSnsBeanResultDO = (ResultDO<StarSnsBean>) result;
                    if (starSnsBeanResultDO.isStatus()) {
                        CircleBean.DataBeanXX snsData = dataSet.get(pos);
                        // Example: the tap showed 5 likes. A reply saying stared sets starCount
                        // and the row to 6, and an unstar reply sets them to 4.
                        if (starSnsBeanResultDO.getData().isStared()) {
                            starCount = starCount + 1;
                        } else {
                            starCount = starCount - 1;
                        }
                        snsData.setStars(starCount) ;
                        adapter.notifyDataSetChanged();
                    } else {
                        // On failure the server message is shown, and starCount and the row
                        // stay as they were.
                        ToastUtils.showToast(mContext, starSnsBeanResultDO.getMessage());
                    }
                    break;
                case "api/sns/delete":
                    ResultDO<StarSnsBean> delSnsBeanResultDO = (ResultDO<StarSnsBean>) result;
                    if (delSnsBeanResultDO.isStatus()) {
                        // Removes the row that the delete click saved in pos. A failed status
                        // shows nothing and leaves the list unchanged.
                        dataSet.remove(pos);
                        adapter.notifyDataSetChanged();
                        // Posts the deleted id so subscribers to CircleDeleteEvent learn which
                        // post was removed.
                        EventBus.getDefault().post(new CircleDeleteEvent(snsId));
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure() {
        srl.setRefreshing(false);
        // Clearing the flag lets the next scroll to the end ask for the same page again, since
        // page only advances when a list reply arrives.
        loadingMore = false;
    }

    /**
     * ----------------------------处理列表数据-----------------------
     */
    private void snsListResponse(Object result) {
        // Cleared first, so the next scroll to the end can ask for a further page.
        loadingMore = false;
        CircleBean circleBean = (CircleBean) result;
        // Page 1 means a first load or a refresh, so the old rows are dropped. On a later page, a
        // missing or empty list only shows a toast.
        if (page == 1) {
            dataSet.clear();
        } else {
            if (circleBean.getData() == null||circleBean.getData().size() == 0) {
                ToastUtils.showToast(mContext, "没有更多数据了");
            }
        }
        //添加关注
        if (circleBean.getData() != null) {
            for (CircleBean.DataBeanXX dataBean : circleBean.getData()) {
                // Every loaded post's author is marked as followed before display, regardless of
                // what the reply carried.
                dataBean.getUser().getData().setFocused(true);
            }
            dataSet.addAll(circleBean.getData());
        }
        adapter.notifyDataSetChanged();
        // Advances after every list reply, empty or not. Trace: the first load asks for page 1,
        // replaces the rows, and page becomes 2. Scrolling to the end asks for page 2, appends,
        // and page becomes 3. A refresh sets page back to 1.
        page++;
    }

    /**
     * --------------------------------------设置----------------------------------------------
     */
    private void baseSettings() {
        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The spinner's end position is 24dp below the top, converted to pixels with the screen's
        // display metrics.
        srl.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.setHasFixedSize(true);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background)));
        // 刷新功能
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so that the reply replaces the whole list.
                page = 1;
                getUserSnsData();
            }
        });
        //滚动监听,添加页数
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the direction of the last scroll step; load-more only fires if the list
            // was last moving down.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    // Example: with 10 rows, the end is reached when the last visible index is 9.
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast && !loadingMore) {
                        //加载更多功能的代码
                        switch (currentFragmentPos) {
                            // Only pager position 0 loads further pages. For any other position,
                            // the list only changes through refresh.
                            case 0:
                                // Set before the request so that another idle-at-end state before
                                // the reply sends nothing.
                                loadingMore = true;
                                getUserSnsData();
                                break;
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }

            }
        });
    }

    // 删除dialog

    public void delDialog(final int snsId) {
        // The left button only closes the dialog; the right button closes it and sends the delete
        // request with the id given here.
        final UIAlertView dialog = new UIAlertView(mContext, "", "确定删除此圈文？", "取消", "确定");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                delete(snsId + "");
            }
        });
    }
}
