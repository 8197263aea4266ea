// Stand-in for the game SDK (a sign-in and billing service, not rebuilt here).
package com.veltevio.sdk.access;

public class GPSDKPlayerInfo {
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mBalance;
    public String mGameVipLevel;
    public String mPartyName;
    public int mType;
}
