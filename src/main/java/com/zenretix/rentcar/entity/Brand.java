package com.zenretix.rentcar.entity;

import java.util.List;

/**
 * The reply of api/brands: every car brand under data.
 */
public class Brand {

    /**
     * This is null when the reply has no data, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
