/*
 * A plain holder for the carrier form with no checks, copies or defaults. Each field stays null
 * until its setter runs, and the setters store values exactly as given, so an empty string and a
 * missing value stay distinct.
 */
package branevel.com.lmzx_android_sdk_v10.bean;

/**
 * The carrier form's values: number, passwords, ID card and the looked-up province and carrier.
 */
public class OpeReqParam {
    private String name;
    private String servPwd;
    private String clientPwd;
    private String idCard;
    private String provice;

    public void setName(String name) {
        this.name = name;
    }

    public void setServPwd(String servPwd) {
        this.servPwd = servPwd;
    }

    public String getClientPwd() {
        return clientPwd;
    }

    public void setClientPwd(String clientPwd) {
        this.clientPwd = clientPwd;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }
}
