/*
 * Relays interstitial loaded, clicked and closed events to the wrapped network's listener. The
 * listener is read at each call, so it is the one that setUp stored.
 */
package br.com.tapps.tpnads;

public class InterstitialWrapper {
    private final TPNAdNetwork network;

    public InterstitialWrapper(TPNAdNetwork network) {
        this.network = network;
    }

    public void notifyInterstitialLoaded(boolean loaded) {
        network.listener.onInterstitialLoaded(loaded);
    }

    public void notifyClicked() {
        network.listener.onInterstitialClicked();
    }

    public void notifyInterstitialClosed() {
        network.listener.onInterstitialClosed();
    }
}
