/*
 * Sets the mopub adapter up against a Robolectric GameActivity and runs it by hand. setUp
 * registers the activity with TPNEnvironment, puts the given ids into the config, and hands the
 * network a proxy listener that reports each call as a string. run caches and shows both ad kinds,
 * then ends the activity's life, printing what the game heard.
 */
package plugin.tpnmopub;

import android.os.Bundle;

import br.com.tapps.tpnads.TPNAdListener;
import br.com.tapps.tpnlibrary.TPNEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.love2d.android.GameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's start: sets the adapter up with the ids given, runs it and prints what it hears. */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    static LuaLoader setUp(ActivityController<GameActivity> game, String interstitialId, String incentivizedInterstitialId,
            Consumer<String> gameHears) {
        TPNEnvironment.setActivity(game.get());
        Bundle config = new Bundle();
        // A null id leaves its key out of the config.
        if (interstitialId != null) {
            config.putString("interstitialId", interstitialId);
        }
        if (incentivizedInterstitialId != null) {
            config.putString("incentivizedInterstitialId", incentivizedInterstitialId);
        }
        LuaLoader network = new LuaLoader();
        network.setUp(config, (TPNAdListener) Proxy.newProxyInstance(TPNAdListener.class.getClassLoader(),
                new Class<?>[]{TPNAdListener.class}, (proxy, method, args) -> {
                    // Each call becomes its method name plus its arguments, for example
                    // onInterstitialLoaded[true], or just the bare name when there are none;
                    // returning null suits the void methods.
                    gameHears.accept(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        return network;
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class);
        LuaLoader network = setUp(game, System.getProperty("interstitialId"),
                System.getProperty("incentivizedInterstitialId"), event -> System.out.println("game hears " + event));
        // Set up after the network, so the network's lifecycle callbacks see onCreate.
        game.setup();
        network.cacheInterstitial(null);
        System.out.println("hasInterstitialReady " + network.hasInterstitialReady(null));
        network.showInterstitial(null);
        network.cacheIncentivizedInterstitial();
        System.out.println("hasIncentivizedInterstitialReady " + network.hasIncentivizedInterstitialReady());
        network.showIncentivizedInterstitial();
        network.showIncentivizedInterstitial();
        // After destroy, the ad is expected to be no longer ready.
        game.pause().stop().destroy();
        System.out.println("hasInterstitialReady after destroy " + network.hasInterstitialReady(null));
    }
}
