// Stand-in for the game SDK (a sign-in and billing service, not rebuilt here).
package com.veltevio.sdk.access;

import android.app.Activity;

public class GPApiFactory {
    private static IGPApi api;

    public static IGPApi getGPApi() {
        return api;
    }

    /** Hands a new local SDK to the callback at once: the stand-in has no permissions to ask for. */
    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        api = new LocalGPApi();
        callback.onCallBack(api);
    }
}
