// Stands in for the Getui push SDK's GTTransmitMessage (com.igexin.sdk.message): one pushed message,
// its payload as the sender's bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
