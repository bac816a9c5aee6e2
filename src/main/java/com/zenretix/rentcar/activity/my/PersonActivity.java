/*
 * Shows a user's profile page. onCreate binds the views, builds a two-fragment tab pager and
 * requests that user's info. The reply arrives in onResponce under "api/user" and fills the header
 * through initView. Follow and report first check the stored login flag, and open a login screen
 * with CLOSE_LOGIN set when it is false. Follow replies come back under "api/sns/focus", which
 * updates the follow icon and posts the result on EventBus. When the viewed id equals the stored
 * user id, the report button is removed and the follow button hidden.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.widgets.CircleImageView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.ReportActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.FocusBean;
import com.zenretix.rentcar.entity.User;
import com.zenretix.rentcar.fragment.CirclePersonFragment;
import com.zenretix.rentcar.fragment.PersonalFragment;
import com.zenretix.rentcar.utils.BillUtils;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

/**
 * 个人主页
 */
public class PersonActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.trade_pager)
    ViewPager trade_pager;
    /**
     * 头像
     */
    @Bind(R.id.iv_person)
    CircleImageView ivPerson;
    /**
     * 名称
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * 性别
     */
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    /**
     * 等级
     */
    @Bind(R.id.iv_grade)
    ImageView ivGrade;
    /**
     * 是否关注
     */
    @Bind(R.id.iv_follow)
    ImageView ivFollow;
    /**
     * 关注
     */
    @Bind(R.id.tv_follow)
    TextView tvFollow;
    /**
     * 获赞
     */
    @Bind(R.id.tv_won_praise)
    TextView tvWonPraise;
    /**
     * 粉丝
     */
    @Bind(R.id.tv_fans)
    TextView tvFans;
    /**
     * 是否认证
     */
    @Bind(R.id.iv_office)
    ImageView ivOffice;
    /**
     * 举报
     */
    @Bind(R.id.iv_report)
    ImageView ivReport;
    /**
     * Extra "type" from the intent, 0 if absent; it is only passed on to PersonalFragment.
     */
    private int type;
    /**
     * Id of the profile being shown, from extra "USER_ID" (0 if absent). It is used for every
     * request, fragment argument and screen launched here.
     */
    private int userId;
    /**
     * 用户信息（加载成功后存储）
     */
    private User.DataBean data;
    /**
     * Avatar edge in pixels, 66dp converted for this screen; Picasso resizes the avatar to a
     * width-by-width square.
     */
    private int width;
    /**
     * Both pages are created once in onCreate and handed back by the adapter, which only updates
     * their arguments.
     */
    private PersonalFragment person;
    private CirclePersonFragment circle;
    private PopupWindow popReport;
    /**
     * Logged-in user's id from preferences, -1 when none is stored. It is compared with userId to
     * detect one's own profile.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_page);
        ButterKnife.bind(this);
        width = PixUtils.dip2px(mContext, 66);
        person = new PersonalFragment();
        circle = new CirclePersonFragment();
        trade_pager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), PersonActivity.this));
        // A limit of 2 keeps up to two pages on each side of the current one alive, so switching
        // between the tabs does not rebuild them.
        trade_pager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(trade_pager);
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getIntExtra("USER_ID", 0);
        getOtherInfo();
        uid = SharePerferenceUtils.getIns().getInt("USER_ID", -1);
        // INVISIBLE rather than GONE keeps the follow button's space in the layout. With no stored
        // id, -1 never equals the default userId of 0, so the report button shows.
        if (uid == userId) {
            ivReport.setVisibility(View.GONE);
            ivFollow.setVisibility(View.INVISIBLE);
        } else {
            ivReport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关注
     */
    @OnClick(R.id.iv_follow)
    void follow() {
        // When logged in, this sends a focus request with userId as text and the stored token.
        // Whether the user ends up followed is read from the reply in onResponce, not toggled
        // here. When not logged in, LoginActivity opens with CLOSE_LOGIN true.
        boolean isLogin = SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false);
        if (isLogin) {
            String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
            ApiClient.getApiService().focusUser(String.valueOf(userId), token, PersonActivity.this, new TypeToken<ResultDO<FocusBean>>() {
            }.getType());
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("CLOSE_LOGIN", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 加载信息
     */
    private void getOtherInfo() {
        String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().getInfoOthers(userId, token, PersonActivity.this, new TypeToken<User>() {
        }.getType());
    }

    /**
     * 加载界面
     */
    private void initView() {
        // Needs data to be set, so it is only called from onResponce after the "api/user" reply is
        // stored. The placeholder shows until the avatar loads, then the image is scaled to cover
        // the square and cropped.
        Picasso.with(this).load(data.getAvatar()).placeholder(R.mipmap.big).resize(width, width).centerCrop().into(ivPerson);
        tvName.setText(data.getNickname());
        if (data.is_office()) {
            ivOffice.setVisibility(View.VISIBLE);
        } else {
            ivOffice.setVisibility(View.GONE);
        }
        // Only the two values shown change the icon; any other sex keeps whatever image the layout
        // set.
        if (data.getSex().equals("男")) {
            ivSex.setImageResource(R.drawable.icon_nan_def);
        } else if (data.getSex().equals("女")) {
            ivSex.setImageResource(R.drawable.icon_nv_def);
        }
        // Levels 1 to 4 map to four badge images, and any other level leaves ivGrade unchanged.
        // For example, level 3 selects icon_baijin_def.
        switch (data.getGroup_level()) {
            case 1:
                ivGrade.setImageResource(R.mipmap.icon_putong_def);
                break;
            case 2:
                ivGrade.setImageResource(R.mipmap.icon_jinka_def);
                break;
            case 3:
                ivGrade.setImageResource(R.mipmap.icon_baijin_def);
                break;
            case 4:
                ivGrade.setImageResource(R.mipmap.icon_zunxiang_def);
                break;
        }
        tvWonPraise.setText(String.valueOf(data.getStars()));
        tvFollow.setText(data.getFocus());
        tvFans.setText(data.getFans());
    }

    @Override
    public void onResponce(String key, Object result) {
        switch (key) {
            case "api/user":
                User user = (User) result;
                data = user.getData();
                //动态进行判断是否关注
                if (data.isFocused()) {
                    ivFollow.setImageResource(R.drawable.icon_yiguanzhu_def);
                } else {
                    ivFollow.setImageResource(R.drawable.icon_guanzhu_def);
                }
                initView();
                break;
            case "api/sns/focus":
                ResultDO<FocusBean> resultDO = (ResultDO<FocusBean>) result;
                // Only a successful status updates the icon, using the focused flag in the reply.
                // The FocusBean is then posted on the default EventBus for any subscribers. A
                // failed status shows a toast instead.
                if (resultDO.isStatus()) {
                    if (resultDO.getData().isFocused()) {
                        ivFollow.setImageResource(R.drawable.icon_yiguanzhu_def);
                    } else {
                        ivFollow.setImageResource(R.drawable.icon_guanzhu_def);
                    }
                    /*发送数据*/
                    EventBus.getDefault().post(resultDO.getData());
                } else {
                    ToastUtils.showToast(mContext, "操作失败，请稍后再试。");
                }
                break;
        }
    }

    @Override
    public void onFailure() {

    }

    /**
     * One handler serves three views, told apart by id. iv_report opens the report popup. The two
     * list entries open FansAndFollowActivity with flag 0 for follows or 1 for fans, passing
     * userId as a string.
     */
    @OnClick({R.id.iv_report, R.id.lv_follow, R.id.lv_fan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_report:
                initReportWindow(userId);
                break;
            case R.id.lv_follow:
                intent = new Intent(mContext, FansAndFollowActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("userId", String.valueOf(userId));
                startActivity(intent);
                break;
            case R.id.lv_fan:
                intent = new Intent(mContext, FansAndFollowActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("userId", String.valueOf(userId));
                startActivity(intent);
                break;
        }
    }

    /**
     * 弹出举报菜单
     *
     * @param uid 被举报用户的id
     */
    private void initReportWindow(final int uid) {
        // A new popup is inflated and assigned to popReport on every tap of the report button.
        View view = getLayoutInflater().inflate(R.layout.circle_report_sns, null);
        ImageView imgReport = (ImageView) view.findViewById(R.id.circle_report_sns);
        popReport = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popReport.setOutsideTouchable(true);
        popReport.setFocusable(true);
        popReport.setBackgroundDrawable(new ColorDrawable(60000000));
        popReport.setOutsideTouchable(false);
        // BillUtils returns an x and y offset computed from ivReport and the popup view; they are
        // used as offsets with Gravity.TOP.
        int[] reportPos = BillUtils.calculatePopWindowPos(ivReport, view);
        popReport.showAtLocation(ivReport, Gravity.TOP, reportPos[0], reportPos[1]);
        imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the login check, so it is gone whichever screen opens
                // next. A logged-in user reaches ReportActivity with FROM 0 and the reported id;
                // otherwise LoginActivity opens with CLOSE_LOGIN true.
                popReport.dismiss();
                boolean isLogin = SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false);
                if (isLogin) {
                    startActivity(new Intent(mContext, ReportActivity.class).putExtra("FROM", 0).putExtra("ID", uid));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Tab titles come from the personal_title string array, and the page count equals its length.
     * Position 0 is the circle page and every other position is the personal page.
     */
    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * 界面进行绑定名称
         */
        private String tabTitles[];
        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            tabTitles = context.getResources().getStringArray(R.array.personal_title);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            BaseFragment fragment;
            // Each call builds a fresh Bundle and sets it on the same fragment instance, reading
            // userId and type at that moment. For example, position 1 gets type and USER_ID, while
            // position 0 gets only USER_ID.
            if (position == 0) {
                bundle.putInt("USER_ID", userId);
                circle.setArguments(bundle);
                fragment = circle;
            } else {
                bundle.putInt("type", type);
                bundle.putInt("USER_ID", userId);
                person.setArguments(bundle);
                fragment = person;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

}
