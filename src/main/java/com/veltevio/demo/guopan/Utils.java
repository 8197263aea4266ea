/*
 * Sends a string to a method on Unity's Camera GameObject, printing any thrown exception.
 */
package com.veltevio.demo.guopan;

import com.unity3d.player.UnityPlayer;

public class Utils {
	public static void sendUnityMessage(String functionName, String param){
		try {
			UnityPlayer.UnitySendMessage("Camera", functionName, param);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}
