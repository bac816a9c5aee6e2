// Stands in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge): native code that answers a page's call.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
