// Stand-in for Unity's player (the engine is not rebuilt here): just the members that the app calls.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Logs each message instead of handing it to a GameObject, so that a run and a test can read it. */
    public static void UnitySendMessage(String gameObject, String method, String param) {
        Log.i("Unity", gameObject + "." + method + "(" + param + ")");
    }
}
