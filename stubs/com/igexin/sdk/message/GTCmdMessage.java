// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served here and needs its own
// native libraries and servers.
// The result of an SDK command; carries nothing here.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
