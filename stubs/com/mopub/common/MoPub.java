// Stand-in for the MoPub ad SDK (not served): lifecycle calls are logged under the tag "MoPub".
package com.mopub.common;

import android.app.Activity;
import android.util.Log;

public class MoPub {
    /**
     * Only logs, unlike MoPub's lifecycle handling.
     */
    public static void onCreate(Activity activity) {
        Log.d("MoPub", "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.d("MoPub", "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d("MoPub", "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d("MoPub", "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d("MoPub", "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d("MoPub", "onDestroy");
    }
}
