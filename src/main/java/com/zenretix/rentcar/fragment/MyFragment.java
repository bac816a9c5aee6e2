/*
 * Shows the signed-in user's account page and routes its taps to other screens. The page includes
 * the avatar, name, bio, balance, points, red-packet amount, verification prompt, membership tier
 * and unread-message icon. In onActivityCreated the login flag and token are read from
 * preferences, and when logged in getUserInfo sends a request whose reply comes back through
 * onResponce. There it is stored in user, shared with the app, and drawn by updateView and
 * setMember. A LoginSuccess event starts the same load, and a User event redraws straight from the
 * event. user stays null until the first good reply, so taps that read it either check for null or
 * catch the failure. Avatar changes go from modify to the picker, then onActivityResult, then
 * upload; logout clears the stored login keys and opens the login screen.
 */
package com.zenretix.rentcar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.Picasso;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ImageUtils;
import com.sunday.common.utils.NetworkUtils;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.volley.Response;
import com.sunday.common.volley.VolleyError;
import com.sunday.common.widgets.CircleImageView;
import com.sunday.common.widgets.UIAlertView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.VerifyActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.my.BillingDetailsActivity;
import com.zenretix.rentcar.activity.my.BrowseRecordActivity;
import com.zenretix.rentcar.activity.my.FavorateRecordActivity;
import com.zenretix.rentcar.activity.my.InfoActivity;
import com.zenretix.rentcar.activity.my.InviteFriendsActivity;
import com.zenretix.rentcar.activity.my.MemberServiceActivity;
import com.zenretix.rentcar.activity.my.MessageActivity;
import com.zenretix.rentcar.activity.my.OrderActivity;
import com.zenretix.rentcar.activity.my.PersonActivity;
import com.zenretix.rentcar.activity.my.RechargePayActivity;
import com.zenretix.rentcar.activity.my.RedActivity;
import com.zenretix.rentcar.base.BaseApplication;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiRetrofitService;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.db.MessageDB;
import com.zenretix.rentcar.entity.Image;
import com.zenretix.rentcar.entity.MessageResult;
import com.zenretix.rentcar.entity.User;
import com.zenretix.rentcar.event.LoginSuccess;
import com.zenretix.rentcar.utils.SharePerferenceUtils;
import com.zenretix.rentcar.utils.TagUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * ApiClient calls report back through onResponce and onFailure; the Volley listener methods are
 * also implemented here, but their bodies take no action.
 */
public class MyFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface, Response.ErrorListener, Response.Listener<String> {
    /**
     * Last profile reply that carried data; set only by onResponce and onEvent(User).
     */
    User user;
    @Bind(R.id.img_person)
    CircleImageView imgPerson;
    boolean isLogin;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_member)
    TextView tvMember;
    @Bind(R.id.tv_authentication)
    TextView tvAuthentication;
    @Bind(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @Bind(R.id.iv_cloud)
    ImageView ivCloud;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.iv_message)
    ImageView ivMsg;
    @Bind(R.id.cb_1)
    ImageView cb1;
    @Bind(R.id.cb_2)
    ImageView cb2;
    @Bind(R.id.cb_3)
    ImageView cb3;
    @Bind(R.id.cb_4)
    ImageView cb4;
    /**
     * Tier labels indexed 0 to 3 in the order of the ids above; setMember colours the one at
     * member level minus one.
     */
    @Bind({R.id.tv_copper, R.id.tv_silver, R.id.tv_gold, R.id.tv_diamond})
    List<TextView> textViews;
    @Bind(R.id.tv_red)
    TextView tvRed;
    @Bind(R.id.iv_member_ic)
    ImageView ivMemberIc;
    @Bind(R.id.tv_member_name)
    TextView tvMemberName;
    /**
     * Three separators between the tier icons; level 2 colours one, level 3 colours two and level
     * 4 colours all three.
     */
    @Bind({R.id.v1, R.id.v2, R.id.v3})
    List<View> views;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Mirrors isIdentified from the last drawn profile; while true, a tap on the authentication
     * view does nothing.
     */
    private boolean isAuth = false;
    /**
     * 请求相册
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Paths returned by the picker; the first entry is shown and uploaded, and the list is passed
     * back as the preselection the next time the picker opens.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Pixel size of 64dp for the current screen; Picasso crops the avatar to a width-by-width
     * square.
     */
    int width;
    /**
     * Re-read from preferences before each profile request and on login, so a token saved by
     * another screen is picked up; upload sends it as is.
     */
    String token;
    private List<MessageResult> messageBeen;
    private MessageDB messageDB;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_my, null);
        // Binding must happen here, before onActivityCreated uses srl and the other fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so the onEvent methods are delivered only
        // while the view exists.
        EventBus.getDefault().register(this);
        srl.setColorSchemeResources(R.color.main_text_select);
        messageDB = MessageDB.getInstance();
        // Computed here rather than in a field initializer because it needs mContext.
        width = PixUtils.dip2px(mContext, 64f);
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // Read here and set by onEvent(LoginSuccess); pull-to-refresh and the first load do
        // nothing until this is true.
        isLogin = SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLogin) {
                    getUserInfo();
                }
            }
        });
        if (isLogin) {
            getUserInfo();
        }
    }

    /**
     * Opens the picker in single-select mode with the camera option; its result returns to
     * onActivityResult under REQUEST_IMAGE.
     */
    @OnClick(R.id.img_person)
    void modify() {
        intent = new Intent(mContext, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Hands the current nickname, sex and bio to InfoActivity as its starting values.
     */
    @OnClick({R.id.tv_name, R.id.tv_sign})
    void goTo() {
        // Nothing to edit until the profile has loaded.
        if (user == null) return;
        intent = new Intent(mContext, InfoActivity.class);
        intent.putExtra("name", user.getData().getNickname());
        intent.putExtra("sex", user.getData().getSex());
        intent.putExtra("sign", user.getData().getBio());
        startActivity(intent);
    }

    /**
     * Fills cb1 up to cbN with tier N's icon, colours the first N minus one separators, highlights
     * textViews at index N minus one, and sets the badge icon and name. For example, level 3 sets
     * cb1 to cb3 to gold, colours views 0 and 1 and colours textViews.get(2). Any value outside 1
     * to 4 matches no case and leaves the views as they were.
     */
    private void setMember(int memberId) {
        switch (memberId) {
            case 1:
                cb1.setImageResource(R.drawable.ic_copper);
                textViews.get(0).setTextColor(Color.parseColor("#dda666"));
                ivMemberIc.setImageResource(R.mipmap.icon_putong_def);
                tvMemberName.setText("铜卡会员");
                tvMemberName.setTextColor(Color.parseColor("#dda666"));
                break;
            case 2:
                cb1.setImageResource(R.drawable.ic_silver);
                cb2.setImageResource(R.drawable.ic_silver);
                views.get(0).setBackgroundColor(Color.parseColor("#f0faff"));
                textViews.get(1).setTextColor(Color.parseColor("#f0faff"));
                ivMemberIc.setImageResource(R.mipmap.icon_jinka_def);
                tvMemberName.setText("银卡会员");
                tvMemberName.setTextColor(Color.parseColor("#f0faff"));
                break;
            case 3:
                cb1.setImageResource(R.drawable.ic_gold);
                cb2.setImageResource(R.drawable.ic_gold);
                cb3.setImageResource(R.drawable.ic_gold);
                for (int i = 0; i < 2; i++)
                    views.get(i).setBackgroundColor(Color.parseColor("#ffdc00"));
                textViews.get(2).setTextColor(Color.parseColor("#ffdc00"));
                ivMemberIc.setImageResource(R.mipmap.icon_baijin_def);
                tvMemberName.setText("金卡会员");
                tvMemberName.setTextColor(Color.parseColor("#ffdc00"));
                break;
            case 4:
                cb1.setImageResource(R.drawable.ic_diamond);
                cb2.setImageResource(R.drawable.ic_diamond);
                cb3.setImageResource(R.drawable.ic_diamond);
                cb4.setImageResource(R.drawable.ic_diamond);
                for (int i = 0; i < views.size(); i++)
                    views.get(i).setBackgroundColor(Color.parseColor("#dcf3ff"));
                textViews.get(3).setTextColor(Color.parseColor("#dcf3ff"));
                ivMemberIc.setImageResource(R.mipmap.icon_zunxiang_def);
                tvMemberName.setText("钻石会员");
                tvMemberName.setTextColor(Color.parseColor("#dcf3ff"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only a successful REQUEST_IMAGE result is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    // The picked image is shown at once, before the upload finishes, and a failed
                    // upload does not restore the old avatar.
                    imgPerson.setImageBitmap(BitmapFactory.decodeFile(mSelectPath.get(0)));
                    upload();
                    break;
            }
        }
    }

    /**
     * Uploads a compressed copy of the picked image under the "avatar" form key with the current
     * token. A failed upload, or one answered without a body, only shows a toast.
     */
    private void upload() {
        Map<String, RequestBody> map = new HashMap<>();
        // The compressed copy is sent, not the original file, and its file name goes into the form
        // key.
        File file = new File(ImageUtils.getCompressImagePath(mSelectPath.get(0)));
        map.put(TagUtil.parseImageMapKey("avatar", file.getName()), TagUtil.parseImageRequestBody(file));
        ApiRetrofitService repo = BaseApplication.getRetrofit().create(ApiRetrofitService.class);
        Call<Image> call = repo.uploadPicture(token, map);
        call.enqueue(new Callback<Image>() {
            @Override
            public void onResponse(Call<Image> call, retrofit2.Response<Image> response) {
                Image image = response.body();
                if (image == null) ToastUtils.showToast(mContext, "头像上传失败");
            }

            @Override
            public void onFailure(Call<Image> call, Throwable t) {
                ToastUtils.showToast(mContext, "头像上传失败");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounting on every resume refreshes the icon after the user returns, for example from
        // MessageActivity.
        msgCount();
    }

    /**
     * Loads all stored messages and counts the unread ones; any count above zero shows the
     * new-message icon. For example, three messages with one unread give count 1 and the
     * new-message icon.
     */
    private void msgCount() {
        messageBeen = messageDB.loadMessage();
        int count = 0;
        for (MessageResult messageBean : messageBeen) {
            if (!messageBean.isHasRead())
                count++;
        }
        if (count > 0)
            ivMsg.setImageResource(R.drawable.icon_youxiaoxi_def);
        else
            ivMsg.setImageResource(R.drawable.icon_xiaoxi_def);
    }

    /**
     * Sent once login completes elsewhere; the token is read again before setting isLogin so that
     * the request uses the new token.
     */
    public void onEvent(LoginSuccess event) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        isLogin = true;
        getUserInfo();
    }


    /**
     * Sends the push client id along with the token; the reply arrives in onResponce under the tag
     * "api/me", or in onFailure.
     */
    private void getUserInfo() {
        String cid = PushManager.getInstance().getClientid(mContext);
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().getUserInfo(cid, token, this, new TypeToken<User>() {
        }.getType());
    }

    @Override
    public void onResponce(String tag, Object object) {
        // The spinner is stopped for every reply before the tag is checked, so it also stops when
        // the data is missing.
        srl.setRefreshing(false);
        switch (tag) {
            case "api/me":
                User reply = (User) object;
                // A reply without data leaves the previous user and the drawn views unchanged.
                if (reply.getData() == null) {
                    ToastUtils.showToast(mContext, "没有获取到个人信息");
                    break;
                }
                user = reply;
                // Publishes the profile app-wide and stores its id under USER_ID for other screens
                // to read.
                BaseApplication.getInstance().setUser(user.getData());
                SharePerferenceUtils.getIns().putInt("USER_ID", user.getData().getId());
                updateView();
                break;
        }
    }

    @Override
    public void onFailure() {
        srl.setRefreshing(false);
    }

    /**
     * Redraws from a User delivered by the event bus without a network request; updateView reads
     * its data, so the event must carry it.
     */
    public void onEvent(User user) {
        this.user = user;
        updateView();
    }

    /**
     * Needs user with non-null data, which every caller here supplies. Picasso shows the
     * placeholder until the avatar loads, then scales and centre-crops it into imgPerson.
     */
    private void updateView() {
        User.DataBean user = this.user.getData();
        Picasso.with(mContext).load(user.getAvatar())
                .placeholder(R.mipmap.big)
                .resize(width, width)
                .centerCrop()
                .into(imgPerson);
        tvName.setText(this.user.getData().getNickname());
        tvAccountBalance.setText("¥" + this.user.getData().getBalance());
        tvIntegral.setText("我的积分：" + this.user.getData().getPoint());
        tvSign.setText(this.user.getData().getBio());
        // The verification entry is hidden once identified, and isAuth is kept in step so
        // onClicked ignores taps on it.
        if (user.isIdentified()) {
            isAuth = true;
            tvAuthentication.setVisibility(View.GONE);
        } else {
            isAuth = false;
            tvAuthentication.setVisibility(View.VISIBLE);
        }
        tvRed.setText("¥" + this.user.getData().getRed());
        // Group level 1 to 4 selects the tier drawn by setMember.
        setMember(this.user.getData().getGroup_level());
    }

    @Override
    public void onErrorResponse(String tag, VolleyError error) {

    }

    @Override
    public void onResponse(String tag, String s) {
        switch (tag) {
            case "api/me/avatar":
                break;
        }
    }

    /**
     * The right button dismisses the dialog and then logs out; the left button only dismisses it.
     */
    @OnClick(R.id.tv_exit_login)
    public void showDialog() {
        final UIAlertView dialog = new UIAlertView(mContext, "", "退出登录么?", "取消", "确定");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                exitLogin();

            }
        });
    }

    @OnClick(R.id.iv_message)
    public void message() {
        intent = new Intent(mContext, MessageActivity.class);
        startActivity(intent);
    }

    /**
     * When the customer-service SDK reports the service unavailable, an alert is shown and nothing
     * opens; its message and button are set only when the device is offline. Otherwise the service
     * screen opens with a source that carries the given titles and product detail.
     */
    public static void consultService(Context context, String sourceTitle, String title, ProductDetail productDetail) {

        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            if (!NetworkUtils.isConnectInternet(context)) {
                dialog.setMessage("网络状况不佳，请重试。");
                dialog.setPositiveButton("确定", null);
            }
            dialog.show();
            return;
        }

        ConsultSource source = new ConsultSource(sourceTitle, title, null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, staffName(), source);
    }

    /**
     * Title passed to the service screen opened by consultService.
     */
    private static String staffName() {
        return "客服";
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // Asks the server to unbind the push client id without waiting for the reply. It then
        // removes IS_LOGIN and USER_TOKEN, so the next onActivityCreated reads the user as logged
        // out.
        ApiClient.getApiService().unBindCid(this, new TypeToken<ResultDO>() {
        }.getType());
        SharePerferenceUtils.getIns().removeKey("IS_LOGIN");
        SharePerferenceUtils.getIns().removeKey("USER_TOKEN");
        intent = new Intent(mContext, LoginActivity.class);
        // LoginActivity receives page 3 as an extra.
        intent.putExtra("page", 3);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // onActivityCreated registers again when the view is made again.
        EventBus.getDefault().unregister(this);
        // onActivityCreated obtains the database again through getInstance when the view is
        // recreated.
        messageDB.destoryDB();
    }

    /**
     * 各入口点击跳转
     */
    @OnClick({R.id.tv_balance, R.id.tv_authentication, R.id.tv_member_service, R.id.lv_red,
            R.id.lv_recharge, R.id.tv_order, R.id.tv_details, R.id.tv_question, R.id.tv_customer_service,
            R.id.tv_info, R.id.tv_favorate, R.id.tv_record, R.id.lv_invite_friend})
    public void onClicked(View view) {
        // One handler serves every id listed in the annotation; an id without a case is ignored.
        switch (view.getId()) {
            case R.id.tv_balance:
                //jump recharge
                intent = new Intent(mContext, RechargePayActivity.class);
                // The balance extra is added only after the profile has loaded; otherwise the
                // recharge screen opens without it.
                if (user != null)
                    intent.putExtra("balance", user.getData().getBalance());
                startActivity(intent);
                break;
            case R.id.tv_authentication:
                //jump certification
                if (!isAuth) {
                    if (hasAlipay()) {
                        // The "FROM" value is both stored in preferences and sent as an extra.
                        SharePerferenceUtils.getIns().putString("FROM", "my");
                        startActivity(new Intent(mContext, VerifyActivity.class).putExtra("FROM", "my"));
                    } else {
                        ToastUtils.showToast(mContext, "请先安装支付宝再进行认证。", Toast.LENGTH_LONG);
                    }
                }
                break;
            case R.id.tv_member_service:
                //jump member service
                intent = new Intent(mContext, MemberServiceActivity.class);
                // If user is still null, the exception is caught and the screen opens without
                // GRADE and integral.
                try {
                    intent.putExtra("GRADE", user.getData().getGroup_level());
                    intent.putExtra("integral", user.getData().getPoint());
                } catch (Exception e) {

                }
                startActivity(intent);
                break;
            case R.id.lv_red:
                //jump red pack
                intent = new Intent(mContext, RedActivity.class);
                startActivity(intent);
                break;
            case R.id.lv_recharge:
                //jump recharge pay
                intent = new Intent(mContext, RechargePayActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_order:
                intent = new Intent(mContext, OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_details:
                intent = new Intent(mContext, BillingDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_question:
                //jump common question
                intent = new Intent(mContext, InviteFriendsActivity.class);
                intent.putExtra("title", "常见问题");
                intent.putExtra("url", "https://api.rentcar.example/help/mobile.html");
                startActivity(intent);
                break;
            case R.id.tv_customer_service:
                //jump customer service
                call();
                break;
            case R.id.tv_info:
                //jump personal info
                // Needs user loaded; until then the tap does nothing.
                if (user == null) break;
                intent = new Intent(mContext, PersonActivity.class);
                // type 1 and the loaded user's id tell PersonActivity whose profile to show.
                intent.putExtra("type", 1);
                intent.putExtra("USER_ID", user.getData().getId());
                startActivity(intent);
                break;
            case R.id.tv_favorate:
                intent = new Intent(mContext, FavorateRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_record:
                //jump browse record
                intent = new Intent(mContext, BrowseRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.lv_invite_friend:
                //jump share
                // The invite page URL comes from the user record; until it has loaded the tap does
                // nothing.
                if (user == null) break;
                intent = new Intent(mContext, InviteFriendsActivity.class);
                intent.putExtra("title", "邀请好友");
                intent.putExtra("url", user.getData().getSpread_url());
                startActivity(intent);
                break;
        }
    }

    /**
     * 联系在线客服
     */
    private void call() {
        String sourceTitle = null;
        // Goes through the availability check in consultService with no source title or product.
        consultService(mContext, sourceTitle, null, null);


        String title = "聊天窗口的标题";
        //sourceTitle即是 "商品来源页面", 就是你点击了哪个页面上的"联系客服"按钮
        String sourceTitle1 = null;
        String customInfo = "custom information string";
        // This source carries a custom info string, and the window opens under the fixed title
        // above.
        ConsultSource source = new ConsultSource(sourceTitle1, null, customInfo);
        Unicorn.openServiceActivity(mContext, title, source);

    }

    /**
     * Asks the package manager for activities that can VIEW a URI with that scheme; it returns
     * true only when at least one is found.
     */
    public boolean hasAlipay() {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
        return activities != null && activities.size() > 0;
    }
}
