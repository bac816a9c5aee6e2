// Stands in for the BeeCloud payment SDK's BeeCloud (cn.beecloud): the account settings. The stand-in
// payment (BCPay) talks to no account, so they are taken and not used.
package cn.beecloud;

public class BeeCloud {
    public static void setSandbox(boolean sandbox) {
    }

    public static void setAppIdAndSecret(String appId, String secret) {
    }
}
