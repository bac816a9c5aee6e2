/*
 * Collects a name and an ID card number, checks them locally, and sends them with the stored user
 * token to the verify API. A successful reply carries a string that is URL-encoded and handed to
 * an alipays: deep link. The same activity also handles a return launch: when it is started with a
 * data URI, authBack reads the status and origin from it and shows a result dialog. The origin
 * ("car"/"0" or "my"/"1") is kept in the shared "FROM" preference. The back button, the dialog and
 * the submit path all read it to decide where to go next.
 */
package com.zenretix.rentcar.activity.car;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.MainActivity;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.utils.BillUtils;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.net.URLEncoder;

/**
 * @功能 申请认证界面
 */
public class VerifyActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.verify_name)
    EditText etName;
    @Bind(R.id.verify_number)
    EditText etNumber;
    @Bind(R.id.verify_done)
    Button btnDone;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.back)
    ImageView ivBack;
    /**
     * The intent, the callback URI or the "FROM" preference can each overwrite this origin,
     * depending on the path, so every handler re-reads it before use.
     */
    private String from;
    private Context mContext;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(this);
        tvTitle.setText("请核实身份证号码确认无误");
        mContext=this;
        // authBack runs first, so a callback URI's "from" is saved to the preference before the
        // field is replaced by the intent's "FROM" extra, which may be null.
        authBack();
        from=getIntent().getStringExtra("FROM");
    }

    /**
     * The API call takes the token before from, the reverse of this method's parameter order. The
     * reply comes back through onResponce under the key handled there.
     */
    private void verify(String name, String idNumber, String from, String token) {
        ApiClient.getApiService().verify(name, idNumber, token, from, this, new TypeToken<ResultDO<Verify>>() {
        }.getType());
    }

    /**
     * Reply payload; only data is read, as the string put into the deep link.
     */
    class Verify {
        private int code;
        private int message;
        private String data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getMessage() {
            return message;
        }

        public void setMessage(int message) {
            this.message = message;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        // Only the verify key is handled; replies under any other key are ignored.
        switch (key) {
            case "api/user/verify":
                ResultDO<Verify> resultDO = (ResultDO<Verify>) result;
                // A result code starting with "2", such as "200", counts as success; any other
                // code shows a generic retry toast. With a success code and null data nothing
                // happens.
                if (resultDO.getCode().startsWith("2")) {
                    if (resultDO.getData() != null){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The returned string is URL-encoded so it fits as the url query parameter of
                    // the deep link.
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId" +
                            "=20000067&url=" + URLEncoder.encode(resultDO.getData()
                            .getData())));
                    startActivity(intent);
                    }
                } else{
                    ToastUtils.showToast(mContext,"请求失败，请稍后再试。");
                }
                break;
        }
    }

    @Override
    public void onFailure() {

    }

    @OnClick({R.id.verify_done, R.id.back})
    public void onViewClicked(View view) {
        // Both bound views route here: done validates the input and submits it, while back
        // navigates by the stored origin.
        switch (view.getId()) {
            case R.id.verify_done:
                String username = etName.getText().toString().trim();
                String idNumber = etNumber.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty name, empty ID, then
                // name format and ID format via BillUtils, each with its own toast. For example, a
                // blank name with a bad ID only reports the blank name.
                if (username.isEmpty()){
                    ToastUtils.showToast(mContext,"用户姓名不得为空。");
                }else if (idNumber.isEmpty()){
                    ToastUtils.showToast(mContext,"身份证号不得为空。");
                }else if (!BillUtils.checkUsername(username)) {
                    ToastUtils.showToast(mContext,
                            "请填写正确的用户姓名。");
                }else if (!BillUtils.checkID(idNumber)) {
                    ToastUtils.showToast(mContext,"请填写正确的身份证号。");
                }else{
                // The token and origin come from preferences, not from the intent, so the origin
                // saved by authBack or by an earlier submit decides the branch.
                token= SharePerferenceUtils.getIns().getString("USER_TOKEN","");
                from= SharePerferenceUtils.getIns().getString("FROM","");
                // "car" or "0" becomes "0" and "my" or "1" becomes "1", and the result is written
                // back. Because the first branch sets "0", the second cannot also match, so at
                // most one request is sent.
                if ("car".equals(from)||"0".equals(from)){
                    from="0";
                    putFrom("0");
                    verify(username,idNumber,from,token);
                }
                if ("my".equals(from)||"1".equals(from)){
                    from="1";
                    putFrom("1");
                    verify(username,idNumber,from,token);
                }
                    // With valid input the screen closes right after the request call. This also
                    // happens when the origin matched neither branch and no request was sent.
                    finish();
                }
                break;
            case R.id.back:
                // The stored origin decides back: "my" and "car" just close, "0" reopens
                // CarDetailActivity and "1" opens MainActivity on page 3, both passing the origin
                // on. Any other value, including the empty default, leaves the screen open.
                from=SharePerferenceUtils.getIns().getString("FROM","");
                switch (from){
                    case "my":
                        finish();
                        break;
                    case "car":
                        finish();
                        break;
                    case "0":
                        startActivity(new Intent(mContext,CarDetailActivity.class).putExtra
                                ("FROM",from));
                        finish();
                        break;
                    case "1":
                        startActivity(new Intent(mContext,MainActivity.class).putExtra
                                ("page",3).putExtra("FROM",from));
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Shows the verification result. Success stores status 0, hides the retry button and turns the
     * other button into a confirm button. Failure stores status 1, and its retry button only
     * dismisses the dialog, leaving the user on this form.
     */
    private void authResultDialog(boolean status){
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(mContext, R.layout.me_auth_result_dialog, null);
        dialog.setView(view);
        ImageView img= (ImageView) view.findViewById(R.id.me_auth_result_img);
        Button btnSub= (Button) view.findViewById(R.id.me_auth_result_done);
        Button btnCancel= (Button) view.findViewById(R.id.me_auth_result_cancel);
        if (status){
            img.setImageResource(R.mipmap.auth_success);
            btnSub.setVisibility(View.GONE);
            btnCancel.setText("确定");
            SharePerferenceUtils.getIns().putInt("status",0);
        }else{
            img.setImageResource(R.mipmap.auth_failed);
            btnSub.setText("重新认证");
            btnSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            SharePerferenceUtils.getIns().putInt("status",1);
        }
        // Closing the dialog leaves the flow: origin "0" goes to CarDetailActivity, and any other
        // value, including "1" and empty, goes to MainActivity on page 3.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                from=SharePerferenceUtils.getIns().getString("FROM","");
                if ("0".equals(from)){
                    startActivity(new Intent(mContext,CarDetailActivity.class).putExtra
                            ("FROM",from));
                }else{
                    startActivity(new Intent(mContext,MainActivity.class).putExtra
                            ("page",3).putExtra("FROM",from));
                }
                finish();
            }
        });
        dialog.show();
    }

    private void authBack() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Without a data URI this is a normal launch and no dialog is shown.
        if (uri != null) {
            String status = uri.getQueryParameter("status");
            from=uri.getQueryParameter("from");
            putFrom(from);
            // Any status other than "success", including a missing parameter, counts as failure.
            if ("success".equals(status)) {
                authResultDialog(true);
            } else {
                authResultDialog(false);
            }
        }
    }

    /**
     * Persists the origin under "FROM", the key every navigation decision here reads.
     */
    private void putFrom(String from) {
        SharePerferenceUtils.getIns().putString("FROM",from);
    }
}
