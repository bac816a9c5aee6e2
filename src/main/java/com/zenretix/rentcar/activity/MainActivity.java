/*
 * Main screen that shows four tab pages in a pager, with a bottom bar of icon and label pairs.
 * onCreate refreshes the stored token for a logged-in user and starts a background update check
 * whose result comes back through mHandler. It also starts push, builds the four fragments and
 * picks the start page from the "page" extra or from a return URI, then highlights that tab. Page
 * changes recolour every tab through the page-change listener. Tapping a tab switches pages
 * directly, except the personal tab, which first needs a login. A token refresh answer arrives in
 * onResponce and replaces the stored token.
 */
package com.zenretix.rentcar.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.widgets.UIAlertView;
import com.sunday.common.widgets.ViewPager;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.adapter.MainFragmentPagerAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.LoginResult;
import com.zenretix.rentcar.entity.UpdateInfoBean;
import com.zenretix.rentcar.event.IndexSwitchEvent;
import com.zenretix.rentcar.fragment.CarFragment;
import com.zenretix.rentcar.fragment.CircleFragment;
import com.zenretix.rentcar.fragment.IndexFragment;
import com.zenretix.rentcar.fragment.MyFragment;
import com.zenretix.rentcar.getui.DemoIntentService;
import com.zenretix.rentcar.getui.DemoPushService;
import com.zenretix.rentcar.utils.HttpUtils;
import com.zenretix.rentcar.utils.SharePerferenceUtils;
import com.zenretix.rentcar.utils.UpdateTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the four tab pages. Tab index 0 to 3 must mean the same page in tabViews, txtViews,
 * fragments, selectedIcons and normalIcons.
 */
public class MainActivity extends BaseActivity implements IndexFragment.OnSearchListener, ApiServiceImpl.HttpResponseInterface{

    @Bind({R.id.main, R.id.scan, R.id.find, R.id.person})
    List<ImageView> tabViews;
    @Bind({R.id.tv_main, R.id.tv_trip, R.id.tv_find, R.id.tv_person})
    List<TextView> txtViews;
    @Bind(R.id.content)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private IndexFragment indexFragment;
    private CarFragment carFragment;
    private CircleFragment circleFragment;
    private MyFragment myFragment;
    private boolean isShow;
    private int width;

    private int height;
    /**
     * Selected icons are loaded through Glide so that animated drawables play, while normal icons
     * are set as plain resources.
     */
    private int[] selectedIcons = new int[]{
            R.drawable.home, R.drawable.car, R.drawable.circle, R.drawable.my};
    private int[] normalIcons = new int[]{
            R.drawable.icon_shouye_nor, R.drawable.icon_cheku_nor, R.drawable.icon_quanzi_nor, R.drawable.icon_wode_nor};
    int page;
    UpdateInfoBean updateInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The answer comes back asynchronously through onResponce under the key "api/refresh".
        if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
            refreshToken();
        }

        width = PixUtils.dip2px(mContext, 54);
        height = PixUtils.dip2px(mContext, 54);
        checkUpdate();
        PushManager.getInstance().initialize(getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
        SharePerferenceUtils.getIns().putBoolean("FIRST_USE", true);
        // Defaults to the home tab; authBack below can still override it.
        page = getIntent().getIntExtra("page", 0);

        fragments = new ArrayList<Fragment>(4);
        indexFragment = new IndexFragment();
        carFragment = new CarFragment();

        circleFragment = new CircleFragment();

        myFragment = new MyFragment();
        fragments = new ArrayList<>();
        fragments.add(indexFragment);
        fragments.add(carFragment);
        fragments.add(circleFragment);
        fragments.add(myFragment);

        // Must run after myFragment exists, because it sets that fragment's arguments, and before
        // page is read below, because a return URI forces page 3.
        authBack();

        if (page == 0) {
            // A loop count of 1 plays an animated icon once and then stops on its last frame.
            Glide.with(this).load(R.drawable.home).into(new GlideDrawableImageViewTarget
                    (tabViews.get(0), 1));

        } else if (page == 3) {

            // Only pages 0 and 3 get their icon set here; tab 0 is switched to its normal icon so
            // that only tab 3 shows as selected.
            tabViews.get(0).setImageResource(normalIcons[0]);
            Glide.with(this).load(R.drawable.my).into(new GlideDrawableImageViewTarget(tabViews.
                    get(3), 1));


        }

        // An extra outside 0 to 3 throws here, since txtViews holds only four labels.
        txtViews.get(page).setTextColor(getResources().getColor(R.color.text_color_blue));
        viewPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 4 keeps the other three pages in memory, so switching tabs never recreates a
        // fragment.
        viewPager.setOffscreenPageLimit(4);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every tab before highlighting the chosen one. The loop is bounded by
                // tabViews, so txtViews and normalIcons need at least as many entries.
                for (int i = 0; i < tabViews.size(); i++) {
                    txtViews.get(i).setTextColor(getResources().getColor(R.color.main_text_nor));
                    // normalIcons must be indexed in the same tab order as tabViews.
                    tabViews.get(i).setImageResource(normalIcons[i]);

                }
                txtViews.get(position).setTextColor(getResources().getColor(R.color.text_color_blue));
                Glide.with(MainActivity.this).load(selectedIcons[position]).into(new GlideDrawableImageViewTarget
                        (tabViews.get(position), 1));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(page);

        // A caller can ask for a one-button message dialog by passing SHOW_DIALOG along with title
        // and content extras.
        isShow = getIntent().getBooleanExtra("SHOW_DIALOG", false);

        if(isShow) {
            String title = getIntent().getStringExtra("title");
            String content = getIntent().getStringExtra("content");
            show(title, content);
        }

    }

    private void refreshToken() {

        String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().refreshToken(token,this, new TypeToken<ResultDO<LoginResult>>() {}.getType());
    }

    private void show(String title, String content) {
        // The left label is empty and doLeft does nothing, so the right button is the only way to
        // dismiss the dialog.
        final UIAlertView dialog = new UIAlertView(mContext, title, content, "", "确定");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {

            }

            @Override
            public void doRight() {
                dialog.dismiss();
            }
        });
    }


    @OnClick(R.id.viewMain)
    void mainPage(){
        viewPager.setCurrentItem(0, false);
    }

    @OnClick(R.id.viewScan)
    void trip() {
        viewPager.setCurrentItem(1, false);
    }

    @OnClick(R.id.viewFind)
    void find () {
        viewPager.setCurrentItem(2, false);
    }

    @OnClick(R.id.viewPerson)
    void my() {
        // The login flag is read on every tap, so a login made elsewhere takes effect without
        // restarting this screen.
        boolean isLogin = SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false);
        if(isLogin) {
            viewPager.setCurrentItem(3, false);
        } else {
            Bundle bundle = new Bundle();
            // Page 3 goes into the bundle so the login screen knows which tab was requested.
            bundle.putInt("page", 3);
            openActivity(LoginActivity.class, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the home screen instead of finishing this activity, so the tab state and
        // pages survive.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Intent i= new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void authBack(){
        Intent intent=getIntent();
        Uri uri=intent.getData();
        if (uri!=null){
            page = 3;
            // A "success" status gives the personal fragment 0; any other value, including a
            // missing parameter, gives it 1.
            String status = uri.getQueryParameter("status");

            if("success".equals(status)){
                Bundle bundle = new Bundle();
                bundle.putInt("status", 0);
                myFragment.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                myFragment.setArguments(bundle);
            }
        }
    }

    private void checkUpdate() {
        // The request runs off the main thread, and its body goes to mHandler with what 0, so
        // parsing and the dialog run on the main thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                String json = HttpUtils.doGet(com.zenretix.rentcar.base.BaseApplication.getApiBase() + "api/android/apk");
                Message msg = mHandler.obtainMessage(0, json);
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Created during activity construction, so it uses the main thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // TextUtils.isEmpty treats a null body as empty, so a failed request ends with no
            // dialog.
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // A body that is not valid JSON (an error or proxy page) offers no update.
                try {
                    updateInfoBean = gson.fromJson(json, new TypeToken<UpdateInfoBean>() {}.getType());
                } catch (JsonParseException e) {
                    return;
                }

                UpdateTool updateTool = new UpdateTool(mContext, mHandler);
                // The dialog shows only when UpdateTool decides the parsed info calls for an
                // update.
                if (updateTool.isNeedUpdate(updateInfoBean)) {
                    updateTool.showUpdateDialog(updateInfoBean);
                }
            }
        }
    };

    /**
     * Search results open tab 1 with no scroll animation, and the car tab reloads from page one.
     */
    @Override
    public void search() {
        viewPager.setCurrentItem(1, false);
        // The posted event tells the car tab to reload from its first page.
        EventBus.getDefault().post(new IndexSwitchEvent());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Only the token-refresh answer is handled; any other key is ignored.
        switch (key){

            case "api/refresh":
                ResultDO<LoginResult> resultDO = (ResultDO<LoginResult>) result;
                // The stored token is replaced only when the server reports success; otherwise the
                // old token stays.
                if(resultDO.isStatus()) {
                    SharePerferenceUtils.getIns().putString("USER_TOKEN", resultDO.getData().getToken());
                }
                break;
        }
    }

    @Override
    public void onFailure() {

    }
}
