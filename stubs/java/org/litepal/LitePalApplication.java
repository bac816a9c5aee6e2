// Stands in for org.litepal.LitePalApplication of the LitePal ORM (not served): the application class
// that lets Connector open the database without being handed a context. The app's application
// class extends it (or the manifest names it).
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
