// Stands in for the BeeCloud payment SDK's BCResult (cn.beecloud.async): the answer to a request.
package cn.beecloud.async;

public interface BCResult {
}
