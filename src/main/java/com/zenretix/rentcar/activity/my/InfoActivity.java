/*
 * Edits the user's profile name, sex and signature and saves them through the update endpoint.
 * initView fills the fields from the launching intent's name, sex and sign extras and derives the
 * gender flag; tapping the sex field opens a bottom dialog that rewrites both the label and the
 * flag. save sends the current values with the stored token and shows a loading dialog that
 * onResponce or onFailure dismisses. On a 200 reply the returned User is posted on the EventBus
 * and the screen closes; otherwise its message is shown in a toast.
 */
package com.zenretix.rentcar.activity.my;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.event.EventBus;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.User;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

public class InfoActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.common_head_right_txt)
    TextView tvRight;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_sex)
    TextView etSex;

    private int gender;
    private String token;
    @Bind(R.id.et_sign)
    EditText etSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        token = SharePerferenceUtils.getIns().getString(
                "USER_TOKEN", "");
        title.setText(R.string.personal_info);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.save);
        tvRight.setTextColor(Color.parseColor("#2e499a"));
        etName.setText(getIntent().getStringExtra("name"));
        etSex.setText(getIntent().getStringExtra("sex"));
        // Any sex extra other than exactly "女", including a missing one, leaves gender at 0, so
        // save sends "男" unless the user changes the choice.
        gender = "女".equals(getIntent().getStringExtra("sex")) ? 1 : 0;
        etSign.setText(getIntent().getStringExtra("sign"));
    }

    @OnClick(R.id.common_head_right_txt)
    void save() {
        String name = etName.getText().toString();
        // gender 0 sends "男" and 1 sends "女". gender starts from the "sex" extra and changes
        // when a choice is made in the bottom dialog.
        String sex = "男";
        if (gender == 1) {
            sex = "女";
        }
        String sign = etSign.getText().toString();
        showLoadingDialog();
        // The TypeToken tells the API layer to parse the reply as a User, which onResponce reads
        // under the key api/me/update.
        ApiClient.getApiService().updateInfo(token, name, sex, "", sign, this, new TypeToken<User>() {
        }.getType());
    }

    @OnClick(R.id.et_sex)
    void choose() {
        showSexDialog();
    }

    /**
     * bottomDialog
     */
    private void showSexDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_normal, null);
        bottomDialog.setContentView(contentView);
        // This must come after setContentView, which gives the content view its layout params; the
        // view was inflated without a parent, so before that call getLayoutParams would return
        // null. The width is then set to the full screen width in pixels so the dialog spans the
        // screen.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        // Gravity BOTTOM anchors the dialog window to the bottom of the screen, and a touch
        // outside it cancels the dialog.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // The two options are looked up in the inflated content view itself, not in the activity's
        // layout.
        TextView male = (TextView) contentView.findViewById(R.id.tv_nan);
        TextView female = (TextView) contentView.findViewById(R.id.tv_nv);
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSex.setText("男");
                // save reads gender, not the label text, so the label and the flag are changed
                // together here and in the other option.
                gender = 0;
                bottomDialog.dismiss();
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSex.setText("女");
                gender = 1;
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onResponce(String key, Object result) {
        dissMissDialog();
        switch (key) {
            case "api/me/update":
                User user = (User) result;
                // Success means a numeric code of exactly 200; any other code shows the server's
                // message and keeps the screen open.
                if (user.getCode() == 200) {
                    EventBus.getDefault().post(user);
                    finish();
                } else {
                    ToastUtils.showToast(mContext, user.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure() {
        // Only the loading dialog is closed; the edited fields stay as they are, so the user can
        // tap save again.
        dissMissDialog();
    }
}
