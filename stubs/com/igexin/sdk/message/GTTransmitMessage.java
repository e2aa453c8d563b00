// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served here and needs its own
// native libraries and servers.
// A pass-through ("transmission") message: the payload the app's server pushed.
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
