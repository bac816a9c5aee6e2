// Stands in for the Qiyu customer-service SDK's Unicorn (com.qiyukf.unicorn.api). There is no
// customer-service line on these machines: the service reports itself unavailable and opens no chat.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    public static boolean isServiceAvailable() {
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
