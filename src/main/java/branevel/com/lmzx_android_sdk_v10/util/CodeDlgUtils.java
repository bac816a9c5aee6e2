/*
 * Shows a modal dialog where the user types an SMS verification code or a password, adjusting
 * header, notice and hint to the entries of the passed IntentData. The dialog and its input field
 * sit in static fields, so one dialog is tracked at a time: showDialog fills them, getCode reads
 * the field, and hideDialog dismisses the dialog and drops its reference.
 */
package branevel.com.lmzx_android_sdk_v10.util;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import branevel.com.lmzx_android_sdk_v10.BaseUrl;
import branevel.com.lmzx_android_sdk_v10.R;
import branevel.com.lmzx_android_sdk_v10.bean.IntentData;
import branevel.com.lmzx_android_sdk_v10.commom.SearchPage.CommPgrAty;
import branevel.com.lmzx_android_sdk_v10.ui.OperatorLoginActivity;
import branevel.com.lmzx_android_sdk_v10.util.callback.ObservableManager;
import branevel.com.lmzx_android_sdk_v10.widget.MyDialog;

/**
 *  验证码Dialog工具类
 */
public class CodeDlgUtils {

    /**
     * Input field of the most recently built dialog; hideDialog does not clear it, so getCode
     * still returns the last entered text after dismissal.
     */
    public static EditText etCode;
    /**
     * Dialog currently tracked; each showDialog replaces it and hideDialog sets it to null once
     * dismissed.
     */
    public static MyDialog dialog;
    public static View v;
    public String code;
    public static  Context context;

    public static void showDialog(final Context ctx, View.OnClickListener listener, IntentData iData) {
        try {
            v = LayoutInflater.from(ctx).inflate(R.layout.ac_oper, null);
            dialog = new MyDialog(ctx, 0, // WindowManager.LayoutParams.WRAP_CONTENT
                    0,// WindowManager.LayoutParams.WRAP_CONTENT
                    v, R.style.dialog);
            Button submit = (Button) v.findViewById(R.id.etOperBtn);
            // Submit is handled entirely by the caller's listener; the entered text is available
            // through getCode.
            submit.setOnClickListener(listener);
            ColorUtils.setButtonColor(ctx, new View[]{submit});
            final TextView tvNotice = (TextView) v.findViewById(R.id.tvOperTitle);
            etCode = (EditText) v.findViewById(R.id.etOperCode);
            etCode.setText("");
            final TextView tvHead1 = (TextView) v.findViewById(R.id.tvhead1);
            ImageView ivClose = (ImageView) v.findViewById(R.id.ivClose);
            ImageView ivCodeClear = (ImageView) v.findViewById(R.id.iv_img300);
            new EdittextClearCtx().clear(ivCodeClear, etCode);
            // Closing cancels the query: the dialog is hidden and, when the host is a CommPgrAty,
            // that activity is finished as well.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消查询
                    Toast.makeText(ctx, "取消查询", Toast.LENGTH_SHORT).show();
                    CodeDlgUtils.hideDialog();
                    if(ctx != null) {
                        if(ctx instanceof CommPgrAty)
                            ((CommPgrAty)ctx).finish();
                    }
                }
            });
            tvNotice.setVisibility(View.GONE);
            String noticestr;
            if (iData != null) {
                Map<String, String> map = iData.getMap();
                // Both city cases publish the city under key isJL to observers registered under
                // OperatorLoginActivity's simple name; a Jilin telecom city asks the user to text
                // a code request, while other cities show the notice with the text it already has
                // from the layout.
                if (map.containsKey("city")) {
                    noticestr = map.get("city");
                    HashMap<String, Object> maps = new HashMap<String, Object>();
                    if (noticestr.contains("吉林") && noticestr.contains("电信")) {
                        tvHead1.setText("请用手机" + map.get("username"));
                        tvNotice.setText("发送CXXD至10001获取验证码");
                        tvNotice.setVisibility(View.VISIBLE);
                        maps.put("isJL", noticestr);
                        ObservableManager.getInstance().doLogic(OperatorLoginActivity.class.getSimpleName(), maps);
                    } else {
                        tvHead1.setText("短信验证码已发送至" + map.get("username"));
                        tvNotice.setVisibility(View.VISIBLE);
                        maps.put("isJL", noticestr);
                        ObservableManager.getInstance().doLogic(OperatorLoginActivity.class.getSimpleName(), maps);
                    }
                }

                // Checked after city, so its header overrides; a suffix containing qq in any
                // letter case switches the hint to an independent password, and any other suffix
                // hides the notice again.
                if (map.containsKey("suffix")) {
                    noticestr = map.get("suffix");
                    tvHead1.setVisibility(View.VISIBLE);
                    if (noticestr.toLowerCase().contains("qq")) {
                        tvHead1.setText("提示");
                        etCode.setHint("请输入独立密码");
                    } else {
                        tvHead1.setText("请输入验证码");
                        tvNotice.setText(map.get("username"));
                        etCode.setHint("请输入验证码");
                        tvNotice.setVisibility(View.GONE);
                    }
                }
                // Checked last, so for the JD business type its header replaces any set above.
                if (map.containsKey("bizType")) {
                    if (map.get("bizType").equals(BaseUrl.JD)) {
                        tvHead1.setText("短信验证码已发送至手机" + map.get("username"));
                        tvNotice.setVisibility(View.VISIBLE);
                    }
                }
            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                // Back is consumed so it cannot dismiss the dialog; delete and every other key
                // return false and are left unconsumed.
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean isConsume = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //点击返回键
                        isConsume = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        }
                        isConsume = false;
                    }
                    return isConsume;
                }
            });
            // With back and outside touches both ignored, the close icon or hideDialog dismiss the
            // dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Log.i("windownotatcheException", "windownotatcheException");
        }
    }



    /**
     * description : 获取验证码
     *
     * @return
     */
    public static String getCode() {
        // Needs showDialog to have run first, since etCode is assigned only there.
        return etCode.getText().toString();
    }

    /**
     * description : 隐藏dialog
     */
    public static void hideDialog() {
        try {
            // The null check lets this run when no dialog exists; a dialog that is not showing
            // keeps its reference.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            Log.i("windownotatcheException", "windownotatcheException");
        }
    }

    public static MyDialog getDialog() {
        return dialog;
    }

    /**
     * Replaces the reference that hideDialog dismisses and getDialog returns.
     */
    public static void setDialog(MyDialog dialog) {
        CodeDlgUtils.dialog = dialog;
    }


}
