// Stand-in for MoPub's interstitial: an empty ad unit id fails to load, any other fills; once
// shown, its user clicks and closes it.
package com.mopub.mobileads;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Unlike MoPub, this stub never fetches an ad.
 */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
            return;
        }
        ready = true;
        // Fires synchronously inside load(), whereas MoPub's callback arrives later.
        listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onInterstitialShown(this);
        // Clicked and dismissed fire together with shown; MoPub reports them only on user action.
        listener.onInterstitialClicked(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
