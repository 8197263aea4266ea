/*
 * Bridges a Unity game to an SDK reached through IGPApi. On create, it requests the API
 * asynchronously, hooks the SDK's logout and account-switch events, and starts SDK initialisation.
 * Unity calls the public methods for login, pay, player-info upload, exit and re-login, and each
 * one posts its SDK call to the UI thread of UnityPlayer.currentActivity. Results come back
 * through the observer fields, which turn SDK result codes into string messages for Unity via
 * Utils.sendUnityMessage. Init codes 1 and 2 call retryInit, and the shared mInitCount field caps
 * those retries at three.
 */
package com.veltevio.demo.guopan;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.veltevio.sdk.access.Callback;
import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPSDKInnerEventObserver;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class U3DActivity extends UnityPlayerActivity {
    /**
     * Log tag for the init result code and the pay reserved field.
     */
    String TAG = "U3DActivity";
    /**
     * Assigned only inside the getGPApiForMarshmellow callback and read by the inner event
     * observer; the other methods fetch the API with GPApiFactory.getGPApi() instead.
     */
    private IGPApi mIGPApi;
    /**
     * Captured in onCreate so the posted Runnables can pass this activity to initSdk and to the
     * payment parameters.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must be set before init() runs, because init's Runnable reads it.
        activity = this;
        // onCreate时初始化GuoPanSDK

        GPApiFactory.getGPApiForMarshmellow(this, new Callback() {
            @Override
            public void onCallBack(IGPApi igpApi) {
                // Kept so the account-switch handler below can read the current uin and token.
                mIGPApi = igpApi;
                mIGPApi.setLogOpen(false);
                // Forwards this activity's creation to the SDK once the API is available.
                mIGPApi.onCreate(U3DActivity.this);
                // 设置SDK内部事件回调
                mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                    @Override
                    public void onSdkLogout() {// 退出登录后
                        // Unity gets the "logout" method call with an empty parameter.
                        Utils.sendUnityMessage("logout", "");
                    }
                    @Override
                    public void onSdkSwitchAccount() {// 切换账号
                        // Uses the same format as the login success message, e.g. uin 12345 and
                        // token abc give "12345_abc".
                        Utils.sendUnityMessage("accountswitched",
                                mIGPApi.getLoginUin() + "_" + mIGPApi.getLoginToken());
                    }
                });

            }
        });

        // Runs straight after requesting the API, without waiting for the callback above.
        init();
    }

    public void init() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The outcome arrives in mInitObsv, which may call retryInit.
                GPApiFactory.getGPApi().initSdk(activity, APP_ID, APP_KEY, mInitObsv);
            }
        });
    }

    public void startQihooLogin() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The outcome is reported to Unity by mUserObsv.
                GPApiFactory.getGPApi().login(U3DActivity.this, mUserObsv);
            }
        });
    }

    /**
     * Unity passes every value as a string; amount goes through Float.valueOf, so "6.00" becomes
     * 6.0f, while a non-numeric amount throws NumberFormatException inside the Runnable and buy is
     * never called.
     */
    public void startQihooPay(final String orderNum, final String productName, final String amount,
                              final String extInfo, final String goodsId) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 设置购买道具信息
                GPSDKGamePayment payParam = new GPSDKGamePayment();
                // The product name fills both the item name and the description.
                payParam.mItemName = productName;// 道具名称
                payParam.mPaymentDes = productName;// 道具描述
                payParam.mItemPrice = Float.valueOf(amount);// 道具单价
                // Each order is for a single item priced at mItemPrice.
                payParam.mItemCount = 1;// 道具数量
                payParam.mCurrentActivity = activity;// activity

                payParam.mSerialNumber = orderNum;// 订单号
                payParam.mItemId = goodsId;// 道具id
                // extInfo is passed through unchanged as reserved data.
                payParam.mReserved = extInfo;// 透传数据
                Log.e(TAG,payParam.mReserved);
                // The outcome is handled by mPayObsv.
                GPApiFactory.getGPApi().buy(payParam, mPayObsv);
            }
        });
    }

    public void uploadLoginUserInfo(final String roleId, final String roleName, final String level, final String roleType) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
                gpsdkPlayerInfo.mGameLevel = level;
                gpsdkPlayerInfo.mPlayerId = roleId;
                gpsdkPlayerInfo.mPlayerNickName = roleName;
                // Server id, server name, balance, VIP level and party name are fixed; only level,
                // role id and role name come from the caller.
                gpsdkPlayerInfo.mServerId = "1";
                gpsdkPlayerInfo.mServerName = "1";
                gpsdkPlayerInfo.mBalance = 0;
                gpsdkPlayerInfo.mGameVipLevel = "0";
                gpsdkPlayerInfo.mPartyName = "";
                // roleType picks the event type: "1" gives 102 for role creation, "2" gives 100
                // for role login, and "3" gives 101 for level-up. Any other string leaves mType
                // unassigned, and a null roleType throws on equals.
                if(roleType.equals("1")) {
                    //角色创建
                    gpsdkPlayerInfo.mType = 102;
                }else if(roleType.equals("2")) {
                    //角色登录 - 开始游戏
                    gpsdkPlayerInfo.mType = 100;
                }else if(roleType.equals("3")) {
                    //角色升级
                    gpsdkPlayerInfo.mType = 101;
                }

                //上传角色信息
                GPApiFactory.getGPApi().uploadPlayerInfo(gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
            }
        });

    }

    public void quitByQihoo() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mExitObsv ends the process only when the result code is 1.
                GPApiFactory.getGPApi().exit(mExitObsv);
            }
        });
    }

    /* =========================================================================
     * 以下参数需贵公司/游戏CP提供 
     * ========================================================================= */
    private String APP_ID = "YOUR_APP_ID"; 	   // 游戏/CP需要提供该数据
    /**
     * APP_ID and APP_KEY are read by both init() and retryInit(). As field initialisers, they are
     * set before onCreate runs.
     */
    private String APP_KEY = "YOUR_APP_KEY";   // 游戏/CP需要提供该数据
    /* ========================================================================= */

    public void retryInit() {
        // mInitCount starts at 0 and is only incremented here, so at most three extra initSdk
        // calls happen per activity instance; later failures are only printed.
        if (mInitCount < 3) {
            mInitCount++;
            // Reuses mInitObsv, so a failed retry returns to onInitFinish and can try again until
            // the count reaches 3.
            GPApiFactory.getGPApi().initSdk(this, APP_ID, APP_KEY, mInitObsv);
        }
    }
    // SDK登录结果的回调
    private IGPUserObsv mUserObsv = new IGPUserObsv() {

        @Override
        public void onFinish(GPUserResult result) {
            // Only code 0 (success) and code 1 (failure) send anything to Unity.
            switch (result.mErrCode) {
                case 0:// 登陆成功
                    // 登录成功，获取UIN和Token等
                    String userId = String.valueOf(GPApiFactory.getGPApi().getLoginUin());
                    String token = GPApiFactory.getGPApi().getLoginToken();
                    //向unity发送消息通知登录成功
                    Utils.sendUnityMessage("loginedmessgae",userId + "_" + token);
                    break;
                case 1:// 登陆失败
                    Utils.sendUnityMessage("loginederror","");
                    break;
            }
        }
    };

    // SDK初始化回调，网络或配置错误时重新初始化SDK
    private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
        @Override
        public void onInitFinish(GPSDKInitResult initResult) {
            Log.i(TAG, "GPSDKInitResult mInitErrCode: " + initResult.mInitErrCode);
            // Codes 1 (network) and 2 (configuration) retry; 0 (success) and 3 (update needed) are
            // only printed; unlisted codes are ignored.
            switch (initResult.mInitErrCode) {
                case 1: {
                    System.out.println("初始化回调:初始化网络错误");
                    retryInit();
                    break;
                }
                case 2: {
                    System.out.println("初始化回调:初始化配置错误");
                    // retryInit()最多重试3次
                    retryInit();
                    break;
                }
                case 0: {
                    System.out.println("初始化回调:初始化成功");
                    break;
                }
                case 3: {
                    System.out.println("初始化回调:游戏需要更新");
                    break;
                }
            }
        }
    };

    private IGPPayObsv mPayObsv = new IGPPayObsv() {
        @Override
        public void onPayFinish(GPPayResult payResult) {
            // A null result sends nothing, so Unity receives no pay outcome.
            if (payResult == null)
                return;
            // Maps codes to four messages: 0 gives AfterOnlinePay, 3 gives paycallback, 4 gives
            // paycallbackcancel, and 6 and 7 send nothing. Every other code, listed or not, sends
            // paycallbackerror.
            switch (payResult.mErrCode) {
                case 0: {
                    // 支付成功
                    Utils.sendUnityMessage("AfterOnlinePay", "");
                    break;
                }
                case -2:
                    Utils.sendUnityMessage("paycallbackerror", "");
                    break;
                case -1:
                    Utils.sendUnityMessage("paycallbackerror", "");
                    break;
                case 1:
                    Utils.sendUnityMessage("paycallbackerror", "");
                    break;
                case 2:
                    Utils.sendUnityMessage("paycallbackerror", "");
                    break;
                case 3: {
                    Utils.sendUnityMessage("paycallback", "");
                    break;
                }
                case 4: {
                    // 取消支付
                    Utils.sendUnityMessage("paycallbackcancel", "");
                    break;
                }
                case 5:
                    Utils.sendUnityMessage("paycallbackerror", "");
                    break;

                // 不做处理
                case 6:
                case 7: {
                    break;
                }

                case 8:
                    Utils.sendUnityMessage("paycallbackerror", "");
                    break;
                case 9:
                    Utils.sendUnityMessage("paycallbackerror", "");
                    break;
                case 1000:
                    Utils.sendUnityMessage("paycallbackerror", "");
                    break;
                default:
                    // 支付失败
                    Utils.sendUnityMessage("paycallbackerror", "");
                    break;
            }
        }
    };

    private IGPExitObsv mExitObsv = new IGPExitObsv() {

        @Override
        public void onExitFinish(GPExitResult exitResult) {
            System.out.println("mExitObsv:"+ exitResult.mResultCode + ",1");
            // Only result code 1 ends the app; any other code keeps it running.
            switch (exitResult.mResultCode) {
                case 1:
                    // 通知Unity后结束应用
                    Utils.sendUnityMessage("appquit", "");
                    // killProcess on our own pid ends the process, and System.exit(0) follows.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Compared against 3 in retryInit.
     */
    private int mInitCount = 0;  // 初始化SDK失败时已重试的次数
    /**上传用户角色信息相关回调
     *
     */
    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv(){

        @Override
        public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
            // The upload result is not used; the posted Runnable is empty.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };

    public void qihooSwitchAccount() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // reLogin shares mUserObsv, so an account switch reports through the same success
                // and failure messages as a normal login.
                GPApiFactory.getGPApi().reLogin(U3DActivity.this, mUserObsv);
            }
        });
    }

}
