/*
 * Holds constants only. GATEWAY is the address that the search page and the agreement link fall
 * back to when the stored "env" setting is empty. Each other constant is a value for the gateway's
 * "bizType" field; for example, LmzxSdkImpl sends "mobile" for a carrier search.
 */
package branevel.com.lmzx_android_sdk_v10;

/**
 * The SDK's gateway address and the bizType names of its functions.
 */
public class BaseUrl {
    public static final String GATEWAY = "https://api.gateway.example/api/gateway";

    public static final String JD = "jd";
    public static final String me_operatoer = "mobile";
    public static final String INSU_BIZTYPE = "insurance";
    public static final String TAOBAO = "taobao";
    public static final String Education = "education";
    public static final String CREDITCARD = "creditcardbill";
    public static final String BK = "ebankbill";
    public static final String Bank = "centralbank";
    public static final String CARINSU = "autoinsurance";
    public static final String SSECURITY_BIZTYPE = "socialsecurity";
    public static final String DIDI = "didi";
    public static final String XIECHENG = "ctrip";
    public static final String MAIMAI = "maimai";
    public static final String LINKEDIN = "linkedin";
}
