/*
 * Incentivized interstitials, one per network: cache one, check readiness, then show it.
 */
package br.com.tapps.tpnads;

public interface TPNIncentivizedInterstitialNetwork {
    void cacheIncentivizedInterstitial();

    void showIncentivizedInterstitial();

    boolean hasIncentivizedInterstitialReady();
}
