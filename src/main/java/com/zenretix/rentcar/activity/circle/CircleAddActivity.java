/*
 * Collects a post's text and the picked picture paths, then sends them in one Retrofit call with
 * the stored user token. mSelectPath is handed to the grid's adapter. A cell's remove callback
 * deletes from it by position and refreshes the grid, and publish reads it to choose between the
 * two service calls. A progress HUD covers the request and is dismissed first in both callbacks.
 */
package com.zenretix.rentcar.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ImageUtils;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.adapter.PictureAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.base.BaseApplication;
import com.zenretix.rentcar.common.ApiRetrofitService;
import com.zenretix.rentcar.entity.CircleBean;
import com.zenretix.rentcar.event.CircleAddEvent;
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

/**
 * 发布圈子: the text and the pictures picked in the grid (PictureAdapter, its last cell opens the
 * picker) go out through addCircle, or addCircleWithPics when pictures were picked. The new post
 * is posted in a CircleAddEvent, which puts it on top of the lists, and the screen closes.
 */
public class CircleAddActivity extends BaseActivity {

    /**
     * Request code that ties the picker's result to onActivityResult.
     */
    private static final int SELECT_IMG = 1;
    /**
     * Picked paths in order; the remove callback deletes by these positions.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    private EditText etContent;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_add);
        ((TextView) findViewById(R.id.title)).setText("发布圈子");
        TextView tvRight = (TextView) findViewById(R.id.common_head_right_txt);
        tvRight.setText("发布");
        tvRight.setVisibility(View.VISIBLE);
        etContent = (EditText) findViewById(R.id.circle_add_et);
        pictureAdapter = new PictureAdapter(mContext, mSelectPath);
        ((GridView) findViewById(R.id.circle_add_gv)).setAdapter(pictureAdapter);
        // The add cell opens the picker with the pictures chosen so far.
        pictureAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // default_list passes the current picks into the picker, which is limited to nine
                // pictures and offers the camera.
                intent = new Intent(mContext, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 1);
                intent.putExtra("default_list", mSelectPath);
                startActivityForResult(intent, SELECT_IMG);
            }
        });
        pictureAdapter.setOnClickedListener(new PictureAdapter.OnClicked() {
            @Override
            public void onClicked(View view, int position) {
                // Removes the tapped position, then redraws the grid so later cells shift down by
                // one.
                mSelectPath.remove(position);
                pictureAdapter.notifyDataSetChanged();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed before the text is sent.
                publish(etContent.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and changes nothing; data is read only on
        // RESULT_OK.
        if (requestCode == SELECT_IMG && resultCode == Activity.RESULT_OK) {
            pictureAdapter.add(data.getStringArrayListExtra("select_result"));
            pictureAdapter.notifyDataSetChanged();
        }
    }

    private void publish(String content) {
        // The HUD is kept in a field so that both Retrofit callbacks can dismiss it.
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
        // USER_TOKEN reads as an empty string when no user token is stored, and it is sent as it
        // is.
        String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiRetrofitService service = BaseApplication.getRetrofit().create(ApiRetrofitService.class);
        Call<ResultDO<CircleBean.DataBeanXX>> call;
        // No pictures means the text-only call; otherwise each picked path becomes one multipart
        // part.
        if (mSelectPath.isEmpty()) {
            call = service.addCircle(content, token);
        } else {
            // One part a picture, as images[0], images[1], ...
            Map<String, RequestBody> map = new HashMap<>();
            for (int i = 0; i < mSelectPath.size(); i++) {
                // Each part is the file at the path that ImageUtils.getCompressImagePath returns
                // for the picked path, and the file's name feeds the part's key.
                File file = new File(ImageUtils.getCompressImagePath(mSelectPath.get(i)));
                // With three pictures, the keys are built from images[0], images[1] and images[2],
                // each paired with its file name.
                map.put(TagUtil.parseImageMapKey("images[" + i + "]", file.getName()),
                        TagUtil.parseImageRequestBody(file));
            }
            call = service.addCircleWithPics(content, token, map);
        }
        call.enqueue(new Callback<ResultDO<CircleBean.DataBeanXX>>() {
            @Override
            public void onResponse(Call<ResultDO<CircleBean.DataBeanXX>> call, Response<ResultDO<CircleBean.DataBeanXX>> response) {
                hud.dismiss();
                ResultDO<CircleBean.DataBeanXX> resultDO = response.body();
                // Retrofit leaves the body null for a non-2xx reply or an empty body, so this case
                // is treated as a failure, like a network error.
                if (resultDO == null) {
                    ToastUtils.showToast(mContext, "发布失败，请稍后再试");
                } else if (resultDO.isStatus()) {
                    // Only a true status publishes the new post and closes the screen; the post's
                    // data is passed as the server returned it.
                    EventBus.getDefault().post(new CircleAddEvent(resultDO.getData()));
                    finish();
                } else {
                    // A false status keeps the screen open with the server's message, so the user
                    // can retry.
                    ToastUtils.showToast(mContext, "" + resultDO.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultDO<CircleBean.DataBeanXX>> call, Throwable t) {
                hud.dismiss();
                // Gives the same message as a null body.
                ToastUtils.showToast(mContext, "发布失败，请稍后再试");
            }
        });
    }
}
