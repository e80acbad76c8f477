/*
 * Passes incentivized interstitial load and close results to the listener of the network it wraps.
 * That listener is read at each call, so setUp must have run first.
 */
package br.com.tapps.tpnads;

public class IncentivizedInterstitialWrapper {
    private final TPNAdNetwork network;

    public IncentivizedInterstitialWrapper(TPNAdNetwork network) {
        this.network = network;
    }

    public void notifyLoaded(boolean loaded) {
        network.listener.onIncentivizedInterstitialLoaded(loaded);
    }

    public void notifyClosed(boolean reward) {
        network.listener.onIncentivizedInterstitialClosed(reward);
    }
}
