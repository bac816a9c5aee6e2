/*
 * Lets the user pick one or more fixed report reasons and submits them, comma-joined, against a
 * user, a post or a comment. The list adapter and the click handler share the state map, keyed by
 * reason id, and the handler treats any reason with an entry as chosen. The "FROM" extra picks
 * which of the report call's three id slots receives the "ID" extra.
 */
package com.zenretix.rentcar.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.adapter.ReportAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.ReportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @功能 举报界面
 */
public class ReportActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.report_lv)
    ListView lvReport;
    @Bind(R.id.common_head_right_txt)
    TextView tvRight;
    /**
     * Shared with ReportAdapter. Any entry for a reason id, whatever its Boolean value, marks that
     * reason as selected.
     */
    private HashMap<Integer, Boolean> state;
    private int id;
    private int from;
    private String content;

    @Bind(R.id.title)
    TextView tvTitle;
    private List<ReportBean> reportBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        ButterKnife.bind(this);
        tvRight.setText("举报");
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("选择类型");
        // initData must run before the adapter is built so the list holds its four reasons, and
        // state is created before it for the same reason.
        initData();
        // Both extras default to -1 when absent.
        from = getIntent().getIntExtra("FROM", -1);
        id = getIntent().getIntExtra("ID", -1);
        state = new HashMap<>();
        ReportAdapter reportAdapter = new ReportAdapter(mContext, reportBeen, state);
        lvReport.setAdapter(reportAdapter);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = 0;
                StringBuilder builder = new StringBuilder();
                for (ReportBean bean : reportBeen) {
                    // Reasons are collected in list order, each followed by a comma. For example,
                    // contents A and B give "A,B,", and cutting the last character then yields
                    // "A,B".
                    if (state.get(bean.getId()) != null) {
                        builder.append(bean.getContent() + ",");
                        count++;
                    }
                }
                if (count == 0) {
                    ToastUtils.showToast(mContext, "请选择类型。");
                } else {
                    content = builder.toString();
                    content = content.substring(0, content.length() - 1);
                    // 0 fills the first id argument, 1 the second and 2 the third, and the others
                    // stay empty. Any other value, including the default -1, sends nothing and
                    // shows no message.
                    switch (from) {
                        case 0:
                            report("" + id, "", "", content);
                            break;
                        case 1:
                            report("", "" + id, "", content);
                            break;
                        case 2:
                            report("", "", "" + id, content);
                            break;
                    }

                }
            }
        });

    }

    /**
     * The ids 0 to 3 are the keys the state map uses.
     */
    private void initData() {
        reportBeen = new ArrayList<>();
        reportBeen.add(new ReportBean(0, "恶意攻击谩骂"));
        reportBeen.add(new ReportBean(1, "营销广告"));
        reportBeen.add(new ReportBean(2, "淫秽色情"));
        reportBeen.add(new ReportBean(3, "政治反动"));
    }

    private void report(String uid, String sid, String cid, String content) {
        ApiClient.getApiService().reportSns(uid, sid, cid, content, this, new TypeToken<ResultDO>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // On success a toast is shown and the screen closes. On failure the server's message is
        // shown and the screen stays open.
        ResultDO resultDO = (ResultDO) result;
        if (resultDO.isStatus()) {
            ToastUtils.showToast(mContext, "举报成功");
            finish();
        } else {
            ToastUtils.showToast(mContext, "" + resultDO.getMessage());
        }
    }

    @Override
    public void onFailure() {

    }
}
