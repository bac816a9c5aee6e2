package com.zenretix.rentcar.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import com.zenretix.rentcar.entity.UpdateInfoBean;

/**
 * Compares the version that the server offers with the installed one and offers the download.
 */
public class UpdateTool {
    private final Context context;

    /**
     * Nothing is sent to handler: the caller's handler takes every message as the update reply.
     */
    public UpdateTool(Context context, Handler handler) {
        this.context = context;
    }

    /**
     * True when the offered version name is newer than the installed one, compared number by
     * number: "1.10" is newer than "1.9", "1.0" equals "1".
     */
    public boolean isNeedUpdate(UpdateInfoBean info) {
        try {
            String installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A version part that isn't a number makes parseInt throw. Only a missing package is
            // caught, and it counts as no update.
            return compare(info.getVersion(), installed) > 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing parts count as 0. "1.0" vs "1" compares 1 = 1, then 0 = 0, so they are
            // equal. "1.10" vs "1.9" gives 10 > 9.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0,
                    i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * Shows what the new version brings; "立即更新" opens its download address.
     */
    public void showUpdateDialog(final UpdateInfoBean info) {
        // context must be able to show a dialog window, so it has to be an Activity. "以后再说" only
        // closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.getVersion())
                .setMessage(info.getDes())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
