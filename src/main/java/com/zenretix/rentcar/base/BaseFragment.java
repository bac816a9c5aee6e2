package com.zenretix.rentcar.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: the context, intent and root view fields they share.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected Intent intent;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until the fragment is attached.
        mContext = context;
    }
}
