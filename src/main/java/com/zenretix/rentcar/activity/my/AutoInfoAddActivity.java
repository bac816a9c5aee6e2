/*
 * Screen for uploading a credit-proof photo, in one of three modes chosen by the integer "FROM"
 * extra. The mode sets the title, hint, server type string and whether the second photo slot is
 * shown. Tapping a slot opens MultiImageSelectorActivity for one image, with the slot's request
 * code. onActivityResult stores the returned path list and shows the first image as a preview. The
 * add button checks the slots the mode requires and calls addAuto, which compresses the images and
 * posts them as multipart parts with the saved token. On a success status it posts a
 * CreditImageAddEvent and finishes. The progress HUD opened by showProgress is dismissed on every
 * callback branch.
 */
package com.zenretix.rentcar.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.DeviceUtils;
import com.sunday.common.utils.ImageUtils;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.base.BaseApplication;
import com.zenretix.rentcar.common.ApiRetrofitService;
import com.zenretix.rentcar.event.CreditImageAddEvent;
import com.zenretix.rentcar.utils.SharePerferenceUtils;
import com.zenretix.rentcar.utils.TagUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoInfoAddActivity extends BaseActivity {

    @Bind(R.id.title) TextView tvTitle;
    @Bind(R.id.credit_auto_home) LinearLayout llHome;
    @Bind(R.id.credit_auto_flap) LinearLayout llFlap;
    @Bind(R.id.credit_auto_home_img) ImageView imgHome;
    @Bind(R.id.credit_auto_flap_img) ImageView imgFlap;
    @Bind(R.id.credit_auto_home_hint) TextView tvHome;
    @Bind(R.id.credit_auto_flap_hint) TextView tvFlap;
    @Bind(R.id.credit_hint) TextView tvHint;
    /**
     * Preview size in pixels: the full display width, and 180dp converted to pixels for the
     * height.
     */
    private int width;
    private int height;
    /**
     * Mode from the "FROM" extra. When the extra is absent it is -1, which leaves type null and
     * makes the add button do nothing.
     */
    private int from;
    /**
     * Request codes passed to the picker. onActivityResult uses them to tell which slot the result
     * belongs to.
     */
    private static final int SELECT_IMG_HOME = 1;
    private static final int SELECT_IMG_FLAP = 2;
    /**
     * The picker result replaces this list wholesale. Only index 0 is ever previewed or uploaded.
     */
    private ArrayList<String> homePath = new ArrayList<>();
    private ArrayList<String> flapPath = new ArrayList<>();
    /**
     * Passed to the picker as its default selection. This class never adds to it, so the picker
     * opens with nothing preselected.
     */
    private ArrayList<String> defaultDataArray = new ArrayList<>();
    private KProgressHUD hud;
    private String token;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_auto);
        ButterKnife.bind(this);
        width = DeviceUtils.getDisplay(mContext).widthPixels;
        height = PixUtils.dip2px(mContext, 180);
        from = getIntent().getIntExtra("FROM", -1);
        switch (from) {
            case 1://房产
                tvTitle.setText(R.string.realty_bind);
                // Modes 1 and 3 need a single photo, so the second slot is hidden and only the
                // first slot's button is reachable.
                llFlap.setVisibility(View.GONE);
                type = "credit_house";
                tvHint.setText(R.string.credit_hint_realty);
                tvHome.setText(R.string.upload_pic);
                break;
            case 2://汽车
                tvTitle.setText(R.string.auto_bind);
                type = "credit_car";
                tvHint.setText(R.string.credit_hint_auto);
                tvHome.setText(R.string.auto_info_home);
                break;
            case 3://公司
                tvTitle.setText(R.string.company_bind);
                llFlap.setVisibility(View.GONE);
                type = "credit_company";
                tvHint.setText(R.string.credit_hint_company);
                tvHome.setText(R.string.upload_pic);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.credit_auto_home, R.id.credit_auto_flap, R.id.credit_auto_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.credit_auto_home:{
                pickPhoto(SELECT_IMG_HOME);
                break;
            }
            case R.id.credit_auto_flap:{
                pickPhoto(SELECT_IMG_FLAP);
                break;
            }
            // Each mode checks that its required photos were picked before uploading, so addAuto
            // can read index 0 without an empty-list check.
            case R.id.credit_auto_add:{
                switch (from) {
                    case 1://房产
                        if (homePath.size() > 0) {
                            addAuto(type);
                        }else{
                            ToastUtils.showToast(mContext, "请上传房产证照片");
                        }
                        break;
                    case 2://汽车
                        // Mode 2 needs both pages. The first page is checked first, so with
                        // neither picked only the first-page toast appears.
                        if (homePath.size() <= 0) {
                            ToastUtils.showToast(mContext, "请上传行驶证主页照片");
                            break;
                        }else if (flapPath.size() <= 0){
                            ToastUtils.showToast(mContext, "请上传行驶证副页照片");
                            break;
                        }
                        addAuto(type);
                        break;
                    case 3://公司
                        if (homePath.size() > 0) {
                            addAuto(type);
                        }else{
                            ToastUtils.showToast(mContext, "请上传公司资料照片");
                        }
                        break;
                    default:
                        break;
                }
            }
            default:
                break;
        }
    }

    /**
     * The request code comes back in onActivityResult and selects the slot. "max_select_count" 1
     * keeps the result list to at most one path.
     */
    private void pickPhoto(int requestCode) {
        intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式 0单选  1多选
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        intent.putExtra("default_list",
                defaultDataArray);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the previous path list and preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_IMG_HOME:
                    homePath = data.getStringArrayListExtra("select_result");
                    // An empty result leaves the hint text showing and the preview hidden.
                    if (homePath.size() > 0) {
                        tvHome.setVisibility(View.GONE);
                        imgHome.setVisibility(View.VISIBLE);
                        // The same image serves as placeholder while loading and as fallback if
                        // the file cannot be decoded.
                        Picasso.with(mContext)
                                .load(new File(homePath.get(0)))
                                .resize(width, height)
                                .placeholder(R.mipmap.shouye_banner_kongtu)
                                .error(R.mipmap.shouye_banner_kongtu)
                                .into(imgHome);
                    }
                    break;
                case SELECT_IMG_FLAP:
                    flapPath = data.getStringArrayListExtra("select_result");
                    if (flapPath.size() > 0) {
                        tvFlap.setVisibility(View.GONE);
                        imgFlap.setVisibility(View.VISIBLE);
                        Picasso.with(mContext)
                                .load(new File(flapPath.get(0)))
                                .resize(width, height)
                                .placeholder(R.mipmap.shouye_banner_kongtu)
                                .error(R.mipmap.shouye_banner_kongtu)
                                .into(imgFlap);
                    }
                    break;
            }
        }
    }

    /**
     * 上传信用资料照片
     */
    private void addAuto(String type) {
        // Callers must ensure homePath is non-empty, and flapPath too when from is 2.
        // onViewClicked checks this before calling.
        showProgress();
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();

        // The compressed copy returned by ImageUtils is uploaded, not the picked file itself.
        File imgFileHome = new File(ImageUtils.getCompressImagePath(homePath.get(0)));
        RequestBody reqHomeImageFile = TagUtil.parseImageRequestBody(imgFileHome);
        map.put(TagUtil.parseImageMapKey("image", imgFileHome.getName()), reqHomeImageFile);
        // Only mode 2 sends a second part, named "image_2".
        if (from == 2) {
            File imgFileFlap = new File(ImageUtils.getCompressImagePath(flapPath.get(0)));
            RequestBody reqFlapImageFile = TagUtil.parseImageRequestBody(imgFileFlap);
            map.put(TagUtil.parseImageMapKey("image_2", imgFileFlap.getName()), reqFlapImageFile);
        }

        //发送retrofit请求
        ApiRetrofitService service = BaseApplication.getRetrofit().create(
                ApiRetrofitService.class);
        SharePerferenceUtils sp = SharePerferenceUtils.getIns();
        // An empty string is sent as the token when none is stored.
        token = sp.getString("USER_TOKEN", "");
        final Call<ResultDO> call = service.addAutoPhoto(
                type,
                token,
                map);
        // enqueue runs the request in the background. Retrofit on Android delivers the callbacks
        // on the main thread, so they can update views and finish.
        call.enqueue(new Callback<ResultDO>() {
            @Override
            public void onResponse(Call<ResultDO> call, Response<ResultDO> response) {
                // Retrofit gives a null body for non-success HTTP responses, which gets the
                // generic failure toast.
                if (response.body() != null) {
                    ResultDO resultDO = response.body();
                    if (resultDO.isStatus()) {
                        hud.dismiss();
                        EventBus.getDefault().post(new CreditImageAddEvent());
                        finish();
                    } else {
                        hud.dismiss();
                        // The empty-string prefix turns a null message into the text "null" rather
                        // than passing null to the toast.
                        ToastUtils.showToast(mContext, "" + resultDO.getMessage());
                    }
                } else {
                    hud.dismiss();
                    ToastUtils.showToast(mContext, "发布失败，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<ResultDO> call, Throwable t) {
                hud.dismiss();
                ToastUtils.showToast(mContext, "发布失败，请稍后再试");
            }
        });
    }
    /**
     * Each call creates a new HUD and keeps it in hud, which the upload callbacks later dismiss.
     */
    private void showProgress() {
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
    }
}
