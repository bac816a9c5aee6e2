/*
 * Sends a new comment, or a reply to an existing comment, on a post identified by the intent, then
 * closes. The intent's "COMMENT_ID" decides the mode: when present, the screen is in reply mode,
 * with the hint and title changed and the id sent as commentId. After a successful server reply,
 * an event carrying the post id is posted on the EventBus for its subscribers.
 */
package com.zenretix.rentcar.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.CircleBean;
import com.zenretix.rentcar.event.CommentAddEvent;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

/**
 * @功能 评论添加界面
 */
public class CommentAddActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.comment_add_et)
    EditText etComment;
    @Bind(R.id.comment_add_btn)
    Button btnAdd;
    private int snsId;
    private int cId;
    private String nickname;
    @Bind(R.id.title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_add);
        ButterKnife.bind(this);
        // -1 marks an absent extra, and a cId of -1 means a top-level comment.
        snsId = getIntent().getIntExtra("SNS_ID", -1);
        cId = getIntent().getIntExtra("COMMENT_ID", -1);
        nickname = getIntent().getStringExtra("message");
        if (cId != -1) {
            // In reply mode the hint shows the nickname from the "message" extra, prefixed with
            // "@".
            etComment.setHint("@" + nickname);
            tvTitle.setText("回复评论");
        } else {
            tvTitle.setText("添加评论");
        }

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etComment.getText().toString().trim();
                String token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
                if (cId != -1) {
                    // Ids are sent as strings, and a top-level comment sends an empty commentId.
                    // For example, post 12 with comment 5 sends "12" and "5", while post 12 alone
                    // sends "12" and "".
                    comment("" + snsId, content, "" + cId, token);
                } else {
                    comment("" + snsId, content, "", token);
                }
            }
        });
    }

    private void comment(String id, String content, String commentId, String token) {
        ApiClient.getApiService().commentSns(id, content, commentId, token, this, new TypeToken<ResultDO<CircleBean
                .DataBeanXX>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // The key is not checked, so every reply is treated as the comment result. The screen
        // closes either way; on failure the server's message is toasted first.
        ResultDO<CircleBean.DataBeanXX> resultDO = (ResultDO<CircleBean.DataBeanXX>) result;
        if (resultDO.isStatus()) {
            EventBus.getDefault().post(new CommentAddEvent(snsId));
            finish();
        } else {
            ToastUtils.showToast(mContext, "" + resultDO.getMessage());
            finish();
        }
    }

    @Override
    public void onFailure() {

    }
}
