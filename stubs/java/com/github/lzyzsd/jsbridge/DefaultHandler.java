// Stands in for JsBridge's DefaultHandler (com.github.lzyzsd.jsbridge): takes page calls that name no
// registered handler and answers them with no data.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        // Calls function without a null check and answers null, unlike JsBridge, which skips a
        // null function and answers a fixed text.
        function.onCallBack(null);
    }
}
