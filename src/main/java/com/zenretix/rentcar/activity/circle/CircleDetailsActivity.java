/*
 * Shows one circle post chosen by the SNS_ID extra, with its author, text, pictures, like and
 * comment counts, and its comments. onCreate reads the stored user id, converts the avatar size,
 * sends the details request and sets up the comment list. Each network call goes through ApiClient
 * with this activity as the response interface, and onResponce picks the case by endpoint key to
 * update the views. Fields carry state from a click to its later response: delOrFocus decides what
 * the follow icon does, and starCommentNum, position and nickname remember the comment being acted
 * on. A CommentAddEvent from the event bus reloads the details.
 */
package com.zenretix.rentcar.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.widgets.UIAlertView;
import com.ta.utdid2.android.utils.StringUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.my.PersonActivity;
import com.zenretix.rentcar.adapter.CommentsAdapter;
import com.zenretix.rentcar.adapter.ImageAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.AttachesBean;
import com.zenretix.rentcar.entity.CircleDetailsBean;
import com.zenretix.rentcar.entity.CollectSnsBean;
import com.zenretix.rentcar.entity.FocusBean;
import com.zenretix.rentcar.entity.StarCommentBean;
import com.zenretix.rentcar.entity.StarSnsBean;
import com.zenretix.rentcar.entity.UserBean;
import com.zenretix.rentcar.event.CircleDeleteEvent;
import com.zenretix.rentcar.event.CommentAddEvent;
import com.zenretix.rentcar.utils.BillUtils;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈详情
 */
public class CircleDetailsActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.circle_details_container)
    RelativeLayout rlContainer;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.imgRignt)
    ImageView imgRight;
    @Bind(R.id.circle_avatar_rl)
    RelativeLayout rlAvatar;
    @Bind(R.id.circle_avatar)
    ImageView imgAvatar;
    @Bind(R.id.circle_is_office)
    ImageView isOffice;
    @Bind(R.id.circle_name)
    TextView tvName;
    @Bind(R.id.circle_level_img)
    ImageView imgLevel;
    @Bind(R.id.circle_date)
    TextView tvDate;
    @Bind(R.id.circle_is_follow)
    ImageView imgFollow;
    @Bind(R.id.circle_content)
    TextView tvContent;
    @Bind(R.id.circle_rv)
    RecyclerView rvPictures;
    @Bind(R.id.circle_details_rv)
    RecyclerView rvComments;
    @Bind(R.id.circle_details_like)
    TextView tvLike;
    @Bind(R.id.circle_details_comment)
    TextView tvComment;
    @Bind(R.id.circle_details_collect)
    TextView tvCollect;
    @Bind(R.id.circle_details_comment_rl)
    RelativeLayout rlComment;
    @Bind(R.id.circle_details_collect_rl)
    RelativeLayout rlCollect;
    @Bind(R.id.circle_details_comment_hint)
    TextView tvHint;
    @Bind(R.id.circle_details_overlay)
    View overlay;
    @Bind(R.id.circle_top)
    TextView tvTop;

    /**
     * Set to this in onCreate and used as the context for intents, dialogs, toasts and image
     * loading.
     */
    private Context mContext;
    /**
     * Read once from the intent; -1 when the extra is missing. Every post request, report and
     * delete event uses this id.
     */
    private int snsId;
    /**
     * Author of the post, taken from the last details response; it stays 0 until a response
     * arrives and is used by the avatar click and by focus.
     */
    private int circleUserId;
    /**
     * Read again from shared preferences before each request, so a login that happens while this
     * screen is open is picked up; empty when nothing is stored.
     */
    private String token;
    /**
     * Like count kept on the client and shifted by one on each STAR_SNS response. Each details
     * response sets it to the count it carries.
     */
    private int starCircleNum;
    /**
     * 33dp in pixels, used for both sides when the avatar is resized.
     */
    private int width;
    /**
     * Created only when a details response has at least one comment; the STAR_COMMENT and
     * DELETE_COMMENT cases call notifyDataSetChanged on it.
     */
    private CommentsAdapter commentsAdapter;
    /**
     * Replaced by the list from each details response; position indexes into it when a comment is
     * liked or deleted.
     */
    private List<CircleDetailsBean.CommentsDataBean.CommentsDatasBean> commentsBean;
    /**
     * onResponce compares its key with these paths, so each must equal the key the api service
     * reports for the matching request.
     */
    private static final String GET_DETAILS = "api/sns/get";
    private static final String FOCUS_USER = "api/sns/focus";
    private static final String STAR_SNS = "api/sns/star";
    private static final String DELETE_SNS = "api/sns/delete";
    private static final String COLLECT_SNS = "api/sns/collect";
    private static final String STAR_COMMENT = "api/sns/star_comment";
    private static final String DELETE_COMMENT = "api/sns/deleteComment";
    /**
     * -1 when no id is stored; compared with the author's id to choose between the delete and
     * follow modes, and with a commenter's id in dialog.
     */
    private int userId;
    private KProgressHUD hud;
    private int delOrFocus;// 是0删除圈子，是1关注用户
    /**
     * Thumbnail and original image URLs in matching order, one pair per attachment, rebuilt by
     * each details response and shared with the ImageAdapter.
     */
    private List<String> data;
    private List<String> data_origin;
    /**
     * popupWindow holds the comment action sheet and popReport the report menu; each is replaced
     * when it is shown again.
     */
    private PopupWindow popupWindow, popReport;
    /**
     * Like count of the tapped comment, read from the view's tag when it is tapped and shifted by
     * one when the STAR_COMMENT response arrives.
     */
    private int starCommentNum;
    /**
     * Index of the last comment tapped or liked; both the STAR_COMMENT and DELETE_COMMENT
     * responses act on this index.
     */
    private int position;
    /**
     * Nickname of the last tapped commenter, passed as "message" when replying to that comment.
     */
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_details);
        // Registration comes before any request, so a CommentAddEvent can reach onEvent for the
        // whole life of the screen; onDestroy removes it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        tvTitle.setText("圈子详情");

        // Read before any response arrives, because the details case compares it with the author's
        // id.
        userId = SharePerferenceUtils.getIns().getInt("USER_ID", -1);
        width = PixUtils.dip2px(mContext, 33);
        // The HUD is shown before the first request; the GET_DETAILS case or onFailure dismisses
        // it.
        snsId = getIntent().getIntExtra("SNS_ID", -1);
        commentsBean = new ArrayList<>();
        showProgress();
        getData(snsId);

        /**
         * 评论列表
         */
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext) {
            // The comment list does not scroll vertically by itself; its adapter is attached
            // later, in the details response.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, so item updates do
        // not trigger a new layout of the list view itself.
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the same six ids that the binder wires to this method; each case below is chosen by
     * the id of the clicked view.
     */
    @OnClick({R.id.imgRignt, R.id.circle_avatar_rl, R.id.circle_is_follow, R.id.circle_details_like, R.id.circle_details_comment_rl, R.id.circle_details_collect_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // imgRight is visible only on other users' posts, because the details response hides
            // it for the viewer's own post.
            case R.id.imgRignt:
                initReportSnsWindow(snsId);
                break;
            // Uses the author id from the last details response, which is 0 before the first
            // response.
            case R.id.circle_avatar_rl:// 点击头像跳转
                startActivity(new Intent(mContext, PersonActivity.class)
                        .putExtra("USER_ID", circleUserId));
                break;
            case R.id.circle_is_follow:// 关注或删除圈子
                // Following, liking, commenting and collecting all check the stored IS_LOGIN flag
                // first; without it LoginActivity opens with CLOSE_LOGIN set to true.
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    // delOrFocus is set to 0 for the viewer's own post and to 1 otherwise, so at
                    // most one of these two branches runs.
                    if (delOrFocus == 0) {
                        delDialog(snsId, 0);
                    }
                    if (delOrFocus == 1) {
                        focus(circleUserId);
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;
            case R.id.circle_details_like:// 点赞
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    star(snsId);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;
            case R.id.circle_details_comment_rl:// 评论
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(mContext, CommentAddActivity.class)
                            .putExtra("SNS_ID", snsId));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;
            case R.id.circle_details_collect_rl:// 收藏
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    collect(snsId);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取详情
     *
     * @param id
     */
    private void getData(int id) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService()
                .getSnsDetails("" + id,
                        token,
                        this,
                        new TypeToken<ResultDO<CircleDetailsBean>>() {
                        }.getType());
    }

    /**
     * 关注
     *
     * @param id
     */
    private void focus(int id) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService()
                .focusUser("" + id,
                        token,
                        this,
                        new TypeToken<ResultDO<FocusBean>>() {
                        }.getType());
    }

    /**
     * 点赞
     *
     * @param id
     */
    private void star(int id) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService()
                .starSns("" + id,
                        token,
                        this,
                        new TypeToken<ResultDO<StarSnsBean>>() {
                        }.getType());
    }

    /**
     * 删除圈子
     *
     * @param id
     */
    private void delete(int id) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService()
                .deleteSns("" + id,
                        token,
                        this,
                        new TypeToken<ResultDO>() {
                        }.getType());
    }

    /**
     * 收藏圈子
     *
     * @param id
     */
    private void collect(int id) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService()
                .collectSns("" + id,
                        token,
                        this,
                        new TypeToken<ResultDO<CollectSnsBean>>() {
                        }.getType());
    }

    /**
     * 评论点赞
     *
     * @param cId
     */
    private void starComment(int cId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService()
                .starComment(cId, token, this, new TypeToken<ResultDO<StarCommentBean>>() {
                }.getType());
    }

    /**
     * 删除评论
     *
     * @param cId
     */
    private void delComment(int cId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService()
                .deleteComment(cId, token, this, new TypeToken<ResultDO<StarCommentBean>>() {
                }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        switch (key) {
            case GET_DETAILS:// 详情
                // Reloads through onEvent also reach this case; they dismiss a HUD that was
                // already dismissed, because no new one is shown.
                hud.dismiss();
                ResultDO<CircleDetailsBean> resultDO = (ResultDO<CircleDetailsBean>) result;
                if (resultDO.isStatus()) {
                    CircleDetailsBean circleDetailsBean = resultDO.getData();
                    // The author sits under the post's user wrapper, so the response must contain
                    // that wrapper for the lines below to work.
                    UserBean userBean = resultDO.getData().getUser().getData();
                    circleUserId = userBean.getId();
                    // An empty avatar URL leaves the previous image in place; otherwise Picasso
                    // shows the placeholder, then the image resized to width by width pixels.
                    if (!TextUtils.isEmpty(userBean.getAvatar())) {
                        Picasso.with(mContext)
                                .load(userBean.getAvatar())
                                .placeholder(R.mipmap.xingcheng_changtu_kongtu)
                                .resize(width, width)
                                .into(imgAvatar);
                    }
                    if (userBean.is_office()) {
                        isOffice.setVisibility(View.VISIBLE);
                    } else {
                        isOffice.setVisibility(View.GONE);
                    }
                    // Levels 1 to 4 each map to a badge icon; any other value keeps whatever image
                    // imgLevel already had.
                    switch (userBean.getGroup_level()) {
                        case 1:
                            imgLevel.setImageResource(R.mipmap.icon_putong_def);
                            break;
                        case 2:
                            imgLevel.setImageResource(R.mipmap.icon_jinka_def);
                            break;
                        case 3:
                            imgLevel.setImageResource(R.mipmap.icon_baijin_def);
                            break;
                        case 4:
                            imgLevel.setImageResource(R.mipmap.icon_zunxiang_def);
                            break;
                    }
                    tvName.setText(userBean.getNickname());
                    tvDate.setText(circleDetailsBean.getCreated_at());
                    // On the viewer's own post the follow icon becomes a delete icon, delOrFocus
                    // turns to 0 and the report menu button is hidden.
                    if (userId == userBean.getId()) {
                        imgFollow.setVisibility(View.VISIBLE);
                        imgFollow.setImageResource(R.mipmap.icongerenzhongxin_shanchu_def);
                        delOrFocus = 0;
                        imgRight.setVisibility(View.GONE);
                    } else {
                        // For another user's post the icon shows only while the author is not yet
                        // followed, but delOrFocus is set to 1 either way.
                        if (userBean.isFocused()) {
                            imgFollow.setVisibility(View.GONE);
                        } else {
                            imgFollow.setVisibility(View.VISIBLE);
                            imgFollow.setImageResource(R.mipmap.icon_guanzhu_def);
                        }
                        delOrFocus = 1;
                        imgRight.setVisibility(View.VISIBLE);
                        imgRight.setImageResource(R.mipmap.icon_genduo_def);
                        imgRight.setClickable(true);
                    }
                    if (StringUtils.isEmpty(circleDetailsBean.getContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setText(circleDetailsBean.getContent());
                        tvContent.setVisibility(View.VISIBLE);
                    }
                    // Resets the client-side like count from the server, so likes toggled earlier
                    // are replaced by the fresh total; 0 shows as empty text.
                    starCircleNum = circleDetailsBean.getStars();
                    if (circleDetailsBean.getStars() > 0) {
                        tvLike.setText(String.valueOf(circleDetailsBean.getStars()));
                    } else {
                        tvLike.setText("");
                    }
                    if (circleDetailsBean.getComments() > 0) {
                        tvComment.setText(String.valueOf(circleDetailsBean.getComments()));
                    } else {
                        tvComment.setText("");
                    }
                    // Fresh lists are made for each response and handed to the adapter before
                    // being filled, so the adapter sees the URLs added below.
                    data = new ArrayList<>();
                    data_origin = new ArrayList<>();
                    final ImageAdapter imageAdapter = new ImageAdapter(mContext, data, data_origin);
                    /**
                     * 照片列表
                     */
                    rvPictures.setAdapter(null);
                    List<AttachesBean> attachesBean = circleDetailsBean.getAttaches().getData();
                    // A null or empty attachment list hides the picture grid; otherwise it lays
                    // the pictures out three per row.
                    if (attachesBean != null && attachesBean.size() > 0) {
                        data.clear();
                        for (AttachesBean attaches : attachesBean) {
                            data.add(attaches.getSrc());
                            data_origin.add(attaches.getSrc_origin());
                        }
                        rvPictures.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rvPictures.setAdapter(imageAdapter);
                        rvPictures.setVisibility(View.VISIBLE);
                        imageAdapter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ImageAdapter puts the tapped index in tag_second and the URL
                                // list in tag_first; both go to ShowBigImage as "index" and
                                // "data".
                                int i = (int) v.getTag(R.id.tag_second);
                                ArrayList<String> datas = (ArrayList<String>) v.getTag(R.id.tag_first);
                                Intent intent = new Intent(mContext, ShowBigImage.class);
                                intent.putExtra("data", datas);
                                intent.putExtra("index", i);
                                startActivity(intent);
                            }
                        });
                    } else {
                        rvPictures.setVisibility(View.GONE);
                    }
                    /**
                     * 评论列表
                     */
                    commentsBean = circleDetailsBean.getComments_data().getData();
                    if (commentsBean.size() > 0) {
                        tvHint.setVisibility(View.GONE);
                        rvComments.setVisibility(View.VISIBLE);
                        commentsAdapter = new CommentsAdapter(mContext, commentsBean);
                        rvComments.setAdapter(commentsAdapter);
                        commentsAdapter.setProfileOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The commenter's user id comes from tag_first of the tapped view.
                                int uid = (int) v.getTag(R.id.tag_first);
                                startActivity(new Intent(mContext, PersonActivity.class)
                                        .putExtra("USER_ID", uid));
                            }
                        });
                        commentsAdapter.setStarOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                                    // Three tags carry the comment id, its current like count and
                                    // its index, so the response can update the right row.
                                    int cId = (int) v.getTag(R.id.tag_first);
                                    starCommentNum = (int) v.getTag(R.id.tag_second);
                                    position = (int) v.getTag(R.id.tag_third);
                                    starComment(cId);
                                } else {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    Bundle b = new Bundle();
                                    b.putBoolean("CLOSE_LOGIN", true);
                                    intent.putExtras(b);
                                    startActivity(intent);
                                }
                            }
                        });
                        commentsAdapter.setOnItemClickListener(new CommentsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int cId, int uId, int pos, String nname) {
                                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                                    // position and nickname are stored before the sheet opens,
                                    // because its delete and reply actions run after this callback
                                    // has returned.
                                    position = pos;
                                    nickname = nname;
                                    dialog(cId, uId);
                                } else {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    Bundle b = new Bundle();
                                    b.putBoolean("CLOSE_LOGIN", true);
                                    intent.putExtras(b);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // With no comments the hint text replaces the list.
                        tvHint.setVisibility(View.VISIBLE);
                        rvComments.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(mContext, "" + resultDO.getMessage());
                }
                break;
            case COLLECT_SNS:// 收藏
                ResultDO<CollectSnsBean> collectResult = (ResultDO<CollectSnsBean>) result;
                if (collectResult.isStatus()) {
                    // The server reports the state after the toggle, so the same tap either adds
                    // or removes the bookmark.
                    if (collectResult.getData().isCollected()) {
                        ToastUtils.showToast(mContext, "收藏成功");
                    } else {
                        ToastUtils.showToast(mContext, "取消收藏");
                    }
                } else {
                    ToastUtils.showToast(mContext, "" + collectResult.getMessage());
                }
                break;
            case STAR_SNS:// 点赞
                ResultDO<StarSnsBean> starResult = (ResultDO<StarSnsBean>) result;
                if (starResult.isStatus()) {
                    // For example, with starCircleNum 3 a liked response shows "4"; from 1 an
                    // unliked response gives 0 and clears the text.
                    if (starResult.getData().isStared()) {
                        starCircleNum += 1;
                    } else {
                        starCircleNum -= 1;
                    }
                    if (starCircleNum > 0) {
                        tvLike.setText(String.valueOf(starCircleNum));
                    } else {
                        tvLike.setText("");
                    }
                } else {
                    ToastUtils.showToast(mContext, "" + starResult.getMessage());
                }
                break;
            case DELETE_SNS:// 删除圈子
                ResultDO deleteResult = (ResultDO) result;
                if (deleteResult.isStatus()) {
                    // Posts the deleted id so other screens can drop the post, then closes this
                    // one.
                    EventBus.getDefault().post(new CircleDeleteEvent(snsId));
                    finish();
                } else {
                    ToastUtils.showToast(mContext, "" + deleteResult.getMessage());
                }
                break;
            case FOCUS_USER:// 关注
                ResultDO<FocusBean> focusResult = (ResultDO<FocusBean>) result;
                if (focusResult.isStatus()) {
                    // Only the icon is hidden; delOrFocus stays 1.
                    imgFollow.setVisibility(View.GONE);
                } else {
                    ToastUtils.showToast(mContext, "" + focusResult.getMessage());
                }
                break;
            case STAR_COMMENT:// 评论点赞
                ResultDO<StarCommentBean> starCommentResult = (ResultDO<StarCommentBean>) result;
                if (starCommentResult.isStatus()) {
                    // For example, a comment whose tag showed 5 likes becomes 6 when the response
                    // says it is now liked; the new count is written into the row and the list
                    // redraws.
                    CircleDetailsBean.CommentsDataBean.CommentsDatasBean comments = commentsBean.get(position);
                    if (starCommentResult.getData().isStared()) {
                        starCommentNum += 1;
                    } else {
                        starCommentNum -= 1;
                    }
                    comments.setStars(starCommentNum);
                    commentsAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "" + starCommentResult.getMessage());
                }
                break;
            case DELETE_COMMENT:
                ResultDO<StarCommentBean> deleteCommentResult = (ResultDO<StarCommentBean>) result;
                if (deleteCommentResult.isStatus()) {
                    // When only one comment is left, the list is hidden and the hint shown without
                    // removing the entry; otherwise the entry at position is removed.
                    if (commentsBean.size() == 1) {
                        tvHint.setVisibility(View.VISIBLE);
                        rvComments.setVisibility(View.GONE);
                    } else {
                        commentsBean.remove(position);
                        commentsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(mContext, "" + deleteCommentResult.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // Runs for a failure of any request, so it also dismisses the HUD that only the first load
        // showed.
        hud.dismiss();
        ToastUtils.showToast(mContext, "请求失败");
    }

    /**
     * 确认删除提示框
     *
     * @param id
     * @param type 0:删除圈子，1：删除评论
     */
    public void delDialog(final int id, final int type) {
        String hint;
        if (type == 0) {
            hint = "确定删除此圈文？";
        } else {
            hint = "确定删除此评论？";
        }
        // The title is empty; the left button is cancel and the right one confirm.
        final UIAlertView dialog = new UIAlertView(mContext, "", hint, "取消", "确定");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                if (type == 0) {
                    delete(id);
                } else {
                    delComment(id);
                }
            }
        });
    }

    /**
     * Reached through the registration in onCreate. It reloads this screen's own post, snsId,
     * whichever post the comment went to, and without showing the HUD.
     */
    public void onEvent(CommentAddEvent event) {
        getData(snsId); // 重新获取详情列表
    }

    /**
     * 点击评论对话框
     *
     * @param cId 评论ID
     * @param uId 评论用户ID
     */
    private void dialog(final int cId, int uId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.circle_details_dialog, null);
        TextView tvComment = (TextView) view.findViewById(R.id.circle_details_dialog_comment);
        TextView tvDelete = (TextView) view.findViewById(R.id.circle_details_dialog_delete);
        TextView tvReport = (TextView) view.findViewById(R.id.circle_details_dialog_report);
        LinearLayout llDelete = (LinearLayout) view.findViewById(R.id.circle_details_dialog_delete_ll);
        // Re-reads the stored user id so the delete option follows the current login.
        userId = SharePerferenceUtils.getIns().getInt("USER_ID", -1);
        // The commenter sees delete and no report; other users see report and no delete.
        if (uId == userId) {
            llDelete.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses the sheet first, which also hides the overlay through the
                // dismiss listener.
                popupWindow.dismiss();
                // Replies pass the post id, the comment id and the stored nickname to
                // CommentAddActivity.
                startActivity(new Intent(mContext, CommentAddActivity.class)
                        .putExtra("SNS_ID", snsId)
                        .putExtra("COMMENT_ID", cId)
                        .putExtra("message", nickname));
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Type 1 makes the confirmation delete a comment; position already holds this
                // comment's index from the item click.
                delDialog(cId, 1);
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // FROM 2 marks a comment report, while the post report in initReportSnsWindow uses
                // FROM 1.
                startActivity(new Intent(mContext, ReportActivity.class)
                        .putExtra("FROM", 2)
                        .putExtra("ID", cId));
            }
        });
        overlay.setVisibility(View.VISIBLE);
        // The sheet spans the full width and is anchored to the bottom of the root container.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.car_details_order_dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(60000000));
        popupWindow.showAtLocation(rlContainer, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(false);
        BillUtils.setPopupWindowTouchModal(popupWindow, false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                overlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示举报弹框
     *
     * @param id
     */
    private void initReportSnsWindow(final int id) {
        View view = getLayoutInflater().inflate(R.layout.circle_report_sns, null);
        ImageView imgReport = (ImageView) view.findViewById(R.id.circle_report_sns);
        popReport = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popReport.setOutsideTouchable(true);
        popReport.setFocusable(true);
        popReport.setBackgroundDrawable(new ColorDrawable(60000000));
        popReport.setOutsideTouchable(false);
        int[] location = BillUtils.calculatePopWindowPos(imgRight, view);
        popReport.showAtLocation(imgRight, Gravity.TOP,
                location[0], location[1]);
        imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popReport.dismiss();
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(mContext, ReportActivity.class)
                            .putExtra("FROM", 1)
                            .putExtra("ID", id));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces hud on each call. The GET_DETAILS case and onFailure dismiss it.
     */
    private void showProgress() {
        hud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
    }
}
