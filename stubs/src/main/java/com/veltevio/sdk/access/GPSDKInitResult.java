// Stand-in for the game SDK (a sign-in and billing service, not rebuilt here).
package com.veltevio.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;
}
