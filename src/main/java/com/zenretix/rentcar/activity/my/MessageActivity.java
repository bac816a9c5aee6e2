/*
 * Lists stored messages from MessageDB. onCreate binds the views, takes the MessageDB instance and
 * sets the title, and each onResume reloads the messages so either the list or the empty image is
 * shown. Tapping an item opens MessageDetailsActivity with that message, and onDestroy calls
 * destoryDB on the instance.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.adapter.MessageAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.db.MessageDB;
import com.zenretix.rentcar.entity.MessageResult;

import java.util.List;

/**
 * 消息
 */

public class MessageActivity extends BaseActivity {
    private MessageDB messageDB;
    private List<MessageResult> messageBeanList;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.message_rv)
    RecyclerView recyclerView;
    @Bind(R.id.message_empty)
    ImageView igEmpty;
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        ButterKnife.bind(this);

        messageDB = MessageDB.getInstance();

        title.setText(R.string.message);
    }

    private void initData() {
        // Reloaded on every resume, so the list picks up database changes made while another
        // screen was in front, such as the read flag MessageDetailsActivity writes.
        messageBeanList = messageDB.loadMessage();
        if (messageBeanList.size() > 0) {
            igEmpty.setVisibility(View.GONE);
            // A fresh adapter and layout manager are built on each reload rather than updating the
            // old ones.
            messageAdapter = new MessageAdapter(this, messageBeanList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(messageAdapter);

            messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same list handed to the adapter, so the two stay in
                    // step until the next reload replaces both.
                    MessageResult messageBean = messageBeanList.get(position);
                    intent = new Intent(mContext, MessageDetailsActivity.class);
                    intent.putExtra("message",messageBean);
                    startActivity(intent);
                }
            });
        } else {
            // Clearing the adapter keeps a list from an earlier resume from staying on screen
            // behind the empty image once no messages remain.
            recyclerView.setAdapter(null);
            igEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageDB.destoryDB();
    }
}
