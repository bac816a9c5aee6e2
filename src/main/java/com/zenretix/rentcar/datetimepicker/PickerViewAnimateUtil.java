/*
 * Maps a picker gravity to its enter or exit animation resource; only bottom gravity has one, and
 * every other value yields -1.
 */
package com.zenretix.rentcar.datetimepicker;

import android.view.Gravity;

import com.zenretix.rentcar.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean animIn) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return animIn ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
        }

        return INVALID;
    }
}
