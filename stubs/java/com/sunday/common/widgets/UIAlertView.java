// Stands in for com.sunday.common.widgets.UIAlertView of the maker's common library (not served):
// a dialog with a title, a message and a left and a right button, which call the listener's
// doLeft and doRight. An empty title or left text leaves that part out (one-button dialog).
package com.sunday.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenretix.rentcar.R;

public class UIAlertView extends Dialog {

    public interface ClickListenerInterface {
        void doLeft();

        void doRight();
    }

    private ClickListenerInterface clickListener;

    public UIAlertView(Context context, String title, String message, String left, String right) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sunday_alert_view);
        show(R.id.sunday_alert_title, title);
        show(R.id.sunday_alert_message, message);
        show(R.id.sunday_alert_left, left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.doLeft();
                }
            }
        });
        show(R.id.sunday_alert_right, right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.doRight();
                }
            }
        });
    }

    private TextView show(int id, String text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }
}
