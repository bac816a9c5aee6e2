/*
 * Shows one message passed as a serialized MessageResult under the "message" extra. Its title
 * fills both the header and the message title, its content fills the body, and a message not yet
 * read is marked read and written back to MessageDB keyed by its pid as a string. The date and
 * icon views are bound but not set here, and onDestroy calls destoryDB.
 */
package com.zenretix.rentcar.activity.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.db.MessageDB;
import com.zenretix.rentcar.entity.MessageResult;

/**
 * 消息详情
 */

public class MessageDetailsActivity extends BaseActivity {
    private MessageDB messageDB;
    private MessageResult messageBean;

    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.message_details_icon)
    ImageView igMsgIcon;
    @Bind(R.id.message_details_title)
    TextView tvMsgTitle;
    @Bind(R.id.message_details_date)
    TextView tvMsgDate;
    @Bind(R.id.message_details_content)
    TextView tvMsgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_details);
        ButterKnife.bind(this);

        messageDB = MessageDB.getInstance();
        // A MessageResult must be passed under "message"; the following lines read it without a
        // check.
        messageBean = (MessageResult) getIntent().getSerializableExtra("message");

        tvTitle.setText(messageBean.getTitle());
        tvMsgTitle.setText(messageBean.getTitle());
        tvMsgContent.setText(messageBean.getContent());

        //将未读的消息更新状态
        if(!messageBean.isHasRead()) {
            // The flag is set on this object first so the record written to the database carries
            // the read state.
            messageBean.setHasRead(true);
            messageDB.updateMessage(messageBean,String.valueOf(messageBean.getPid()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageDB.destoryDB();
    }
}
