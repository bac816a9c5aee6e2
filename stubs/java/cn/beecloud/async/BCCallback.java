// Stands in for the BeeCloud payment SDK's BCCallback (cn.beecloud.async): receives a request's answer.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
