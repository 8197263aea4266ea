// Stand-in for the game SDK (a sign-in and billing service, not rebuilt here).
package com.veltevio.sdk.access;

import android.app.Activity;

public interface IGPApi {
    void setLogOpen(boolean open);

    void onCreate(Activity activity);

    void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

    void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv observer);

    void login(Activity activity, IGPUserObsv observer);

    void reLogin(Activity activity, IGPUserObsv observer);

    long getLoginUin();

    String getLoginToken();

    void buy(GPSDKGamePayment payment, IGPPayObsv observer);

    void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer);

    void exit(IGPExitObsv observer);
}
