// Stands in for the Getui push SDK's PushService (com.igexin.sdk), the base of the app's push service:
// with no push server here it holds no connection and binds to nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
