/*
 * Provides the configuration-service login and category URLs, either as fixed addresses picked by
 * isTest or rebuilt from the environment base stored in shared preferences.
 */
package branevel.com.lmzx_android_sdk_v10.util;

import android.content.Context;

/**
 * 测试环境
 */

public class AppDebug {

    public static final String lihaiUrl = "http://192.168.117.239:8180/app/";
    public static boolean isTest = false;


    /**
     * Evaluated once during class initialisation, so changing isTest afterwards leaves both
     * constants as they were.
     */
    public static final String Loginurl = isTest?"http://192.168.101.13:8083/api/config/v1/login":"https://api.vendor.example/api/config/v1/login";
    public static final String creditBeanUrl = isTest?"http://192.168.101.13:8083/api/config/v1/category":"https://api.vendor.example/api/config/v1/category";

    public static String  getLoginUrl(Context ctx){
        String baseurl = SharedpreferenceUtils.getEnv(ctx);
        if(!StringUtils.isEmpty(baseurl)) {
            baseurl = baseurl.replaceAll("/api/gateway","").concat("/api/config/v1/login");
        }
        return baseurl;
    }
    public static String getCreditBeanUrl(Context ctx){
        String baseurl = SharedpreferenceUtils.getEnv(ctx);
        if(!StringUtils.isEmpty(baseurl)) {
            baseurl = baseurl.replaceAll("/api/gateway","").concat("/api/config/v1/category");
        }
        return baseurl;
    }
}
