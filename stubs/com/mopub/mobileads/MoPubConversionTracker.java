// Stand-in for MoPub's conversion tracker: the app-open report is logged under "MoPub".
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

public class MoPubConversionTracker {
    public void reportAppOpen(Context context) {
        // MoPub's tracker sends an install conversion request here; this only logs.
        Log.d("MoPub", "reportAppOpen");
    }
}
