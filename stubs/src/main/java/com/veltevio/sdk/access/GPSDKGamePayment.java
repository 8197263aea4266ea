// Stand-in for the game SDK (a sign-in and billing service, not rebuilt here).
package com.veltevio.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
    public String mItemName;
    public String mPaymentDes;
    public float mItemPrice;
    public int mItemCount;
    public Activity mCurrentActivity;
    public String mSerialNumber;
    public String mItemId;
    public String mReserved;
}
