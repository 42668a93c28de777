/*
 * Stand-in for the native game behind cocos2d-x (the engine is not rebuilt here): it logs what a
 * purchase credits instead of crediting it in the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {

	public static void payCallback(int result, int billingIndex) {
		Log.i("Cocos2dxHelper", "payCallback " + result + " " + billingIndex);
	}
}
