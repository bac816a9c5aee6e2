/*
 * Gives callers one shared ApiService, built as an ApiServiceImpl from the application context on
 * the first call and then cached in a static field.
 */
package com.zenretix.rentcar.common;

import com.zenretix.rentcar.base.BaseApplication;

public class ApiClient {
    private static ApiService apiService;

    /**
     * 返回apiService
     *
     * @return ApiService
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = new ApiServiceImpl(BaseApplication.getInstance().getApplicationContext());
        }
        return apiService;
    }
}
