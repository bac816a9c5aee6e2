/*
 * Mirrors the gateway's JSON reply to the number lookup. The outer object keeps only the nested
 * "data" object, whose province and type are plain strings; they stay null when the reply lacks
 * them or when "data" itself is absent.
 */
package branevel.com.lmzx_android_sdk_v10.bean.response;

/**
 * The gateway's answer to a number lookup: the number's province and carrier type.
 */
public class ResponseCity {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String province;
        private String type;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
