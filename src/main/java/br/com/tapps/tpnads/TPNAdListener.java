package br.com.tapps.tpnads;

/** What the game hears from an ad network. */
public interface TPNAdListener {
    /**
     * loaded is false when a cache request gave no ad.
     */
    void onInterstitialLoaded(boolean loaded);

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onIncentivizedInterstitialLoaded(boolean loaded);

    void onIncentivizedInterstitialClosed(boolean reward);

    void onVideoStarted();

    void onVideoEnded();
}
