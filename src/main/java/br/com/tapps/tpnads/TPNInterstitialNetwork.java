/*
 * Interstitials keyed by an id string: cache, check readiness, then show.
 */
package br.com.tapps.tpnads;

public interface TPNInterstitialNetwork {
    void cacheInterstitial(String id);

    void showInterstitial(String id);

    boolean hasInterstitialReady(String id);
}
