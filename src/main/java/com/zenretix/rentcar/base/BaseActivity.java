package com.zenretix.rentcar.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenretix.rentcar.R;

/**
 * Base of the app's activities: the log tag, context and intent fields they share, opening another
 * activity with extras, the title bar's back arrow, and the loading dialog.
 */
public class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    /**
     * A shared field that subclasses fill before starting screens; openActivity uses its own local
     * instead.
     */
    protected Intent intent;
    private KProgressHUD loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set only here, so a subclass must call super.onCreate before using it.
        mContext = this;
    }

    /**
     * The title bar's back arrow finishes the screen. A screen's own handler, bound after
     * setContentView, replaces this one.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle opens the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoadingDialog() {
        // Any dialog still up is closed first, so two shows in a row leave one dialog that one
        // dismiss clears.
        dissMissDialog();
        loadingDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
    }

    public void dissMissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a second dismiss do nothing.
            loadingDialog = null;
        }
    }
}
