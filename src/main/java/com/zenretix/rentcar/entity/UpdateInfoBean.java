package com.zenretix.rentcar.entity;

/**
 * The newest app version that api/android/apk offers: its version name, what changed, and where
 * the apk is downloaded from.
 */
public class UpdateInfoBean {

    /**
     * Kept as text: read as a decimal, "1.10" would rank below "1.9".
     */
    private String version;
    private String des;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }
}
