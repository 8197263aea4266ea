// Stand-in for the game SDK (a sign-in and billing service, not rebuilt here): the plain IGPApi that
// GPApiFactory hands out. It logs what each call got and answers through the observer it is given.
package com.veltevio.sdk.access;

import android.app.Activity;
import android.util.Log;

import java.util.Random;
import java.util.UUID;

public class LocalGPApi implements IGPApi {
    private static final String TAG = "GPApi";

    // The codes that the calls answer; a test may set them.
    public int initCode = 0;
    public int loginCode = 0;
    /** Unpaid: the stand-in charges nobody, so buy answers as cancelled. Only a test sets 0 (paid); null answers no result. */
    public Integer buyCode = 4;
    public int exitCode = 1;

    public IGPSDKInnerEventObserver eventObserver;
    private long uin;
    private String token;

    @Override
    public void setLogOpen(boolean open) {
        Log.i(TAG, "setLogOpen " + open);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getClass().getSimpleName());
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        eventObserver = observer;
    }

    @Override
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv observer) {
        Log.i(TAG, "initSdk " + appId + " " + appKey);
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = initCode;
        observer.onInitFinish(result);
    }

    @Override
    public void login(Activity activity, IGPUserObsv observer) {
        signIn("login", observer);
    }

    @Override
    public void reLogin(Activity activity, IGPUserObsv observer) {
        signIn("reLogin", observer);
    }

    /** A successful sign-in is the local player's, with a token new each time. */
    private void signIn(String call, IGPUserObsv observer) {
        Log.i(TAG, call);
        if (loginCode == 0) {
            if (uin == 0) {
                uin = 10000 + new Random().nextInt(90000);
            }
            token = UUID.randomUUID().toString();
        }
        GPUserResult result = new GPUserResult();
        result.mErrCode = loginCode;
        observer.onFinish(result);
    }

    @Override
    public long getLoginUin() {
        return uin;
    }

    @Override
    public String getLoginToken() {
        return token;
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
        Log.i(TAG, "buy order=" + payment.mSerialNumber + " item=" + payment.mItemId + " name=" + payment.mItemName
                + " price=" + payment.mItemPrice + " count=" + payment.mItemCount + " reserved=" + payment.mReserved);
        GPPayResult result = null;
        if (buyCode != null) {
            result = new GPPayResult();
            result.mErrCode = buyCode;
        }
        observer.onPayFinish(result);
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer) {
        Log.i(TAG, "uploadPlayerInfo id=" + info.mPlayerId + " name=" + info.mPlayerNickName
                + " level=" + info.mGameLevel + " type=" + info.mType);
        observer.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    @Override
    public void exit(IGPExitObsv observer) {
        Log.i(TAG, "exit");
        GPExitResult result = new GPExitResult();
        result.mResultCode = exitCode;
        observer.onExitFinish(result);
    }
}
