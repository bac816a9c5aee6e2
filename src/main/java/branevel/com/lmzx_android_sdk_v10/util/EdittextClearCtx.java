/*
 * Keeps a clear icon in step with a field. Visibility is set once now and again on each text
 * change, and a click on the icon empties the field, which in turn hides the icon.
 */
package branevel.com.lmzx_android_sdk_v10.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Ties a clear icon to a field: the icon shows while the field holds text and empties it when
 * clicked.
 */
public class EdittextClearCtx {

    public void clear(final ImageView icon, final EditText editText) {
        // The watcher fires only on later changes, so text already in the field needs this first
        // check.
        icon.setVisibility(editText.length() == 0 ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                icon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides the icon.
                editText.setText("");
            }
        });
    }
}
