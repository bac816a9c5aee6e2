package com.zenretix.rentcar.base;

import com.zenretix.rentcar.entity.User;

import org.litepal.LitePalApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Application: keeps the instance, the signed-in user and the Retrofit on the API base.
 * It extends LitePalApplication, which is how LitePal gets its context for MessageDB. The API
 * base is read once at start from the system property rentcar.api.base (default
 * https://api.rentcar.example/), so runs and tests can point the app at a stand-in server.
 */
public class BaseApplication extends LitePalApplication {
    public static final String DEFAULT_API_BASE = "https://api.rentcar.example/";
    private static BaseApplication instance;
    private static String apiBase = DEFAULT_API_BASE;
    private static Retrofit retrofit;
    private User.DataBean user;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        apiBase = System.getProperty("rentcar.api.base", DEFAULT_API_BASE);
        retrofit = null;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static String getApiBase() {
        return apiBase;
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(apiBase)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public void setUser(User.DataBean user) {
        this.user = user;
    }
}
