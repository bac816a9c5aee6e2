// Stands in for com.sunday.common.widgets.EmptyLayout of the maker's common library (not served):
// the state panel over a list. Error types as the callers set them: 1 network error, 2 loading,
// 3 no data, 4 hidden (the list shows), 7 load failed. A tap on the panel goes to the listener.
package com.sunday.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenretix.rentcar.R;

public class EmptyLayout extends LinearLayout {

    private static final int NETWORK_ERROR = 1;
    private static final int LOADING = 2;
    private static final int NO_DATA = 3;
    private static final int HIDE = 4;
    private static final int LOAD_FAILED = 7;

    private final ProgressBar progress;
    private final TextView text;
    private int state;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        addView(progress);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text);
        setErrorType(LOADING);
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public int getErrorState() {
        return state;
    }

    public void setErrorType(int type) {
        state = type;
        setVisibility(type == HIDE ? GONE : VISIBLE);
        progress.setVisibility(type == LOADING ? VISIBLE : GONE);
        switch (type) {
            case NETWORK_ERROR:
                text.setText(R.string.sunday_empty_network_error);
                break;
            case LOADING:
                text.setText(R.string.sunday_empty_loading);
                break;
            case NO_DATA:
                text.setText(R.string.sunday_empty_no_data);
                break;
            case LOAD_FAILED:
                text.setText(R.string.sunday_empty_load_failed);
                break;
        }
    }
}
