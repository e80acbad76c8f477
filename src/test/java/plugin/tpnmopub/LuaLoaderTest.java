/*
 * Tests the mopub adapter. Each network is set up through AdsExample on one GameActivity
 * controller, with calls to the game recorded in heard and the MoPub log read by its tag.
 */
package plugin.tpnmopub;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.love2d.android.GameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LuaLoaderTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Not set up yet, so networks built before game.setup() receive onCreate and every later
     * lifecycle event.
     */
    private final ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class);

    private LuaLoader network(String interstitialId, String incentivizedInterstitialId) {
        return AdsExample.setUp(game, interstitialId, incentivizedInterstitialId, heard::add);
    }

    private String mopubLog() {
        StringBuilder log = new StringBuilder();
        // Each message is followed by a space, which is why the expected strings end with one.
        ShadowLog.getLogsForTag("MoPub").forEach(item -> log.append(item.msg).append(' '));
        return log.toString();
    }

    @Test
    public void setUpNeedsTheInterstitialId() {
        network("inter", null).cacheIncentivizedInterstitial();
        network(null, "video").cacheIncentivizedInterstitial();
        network(null, null).cacheInterstitial(null);
        assertEquals(asList(), heard);
        // Three setUps log a single reportAppOpen, and none of the three caches reaches the game.
        assertEquals("reportAppOpen ", mopubLog());
    }

    @Test
    public void cacheInterstitialTellsWhetherItLoaded() {
        network("inter", null).cacheInterstitial(null);
        // An empty id is heard as a failed load.
        network("", null).cacheInterstitial(null);
        assertEquals(asList("onInterstitialLoaded[true]", "onInterstitialLoaded[false]"), heard);
    }

    @Test
    public void interstitialIsReadyUntilShownThenClickedAndClosed() {
        LuaLoader network = network("inter", null);
        // Showing before anything is cached is heard only as onInterstitialClosed.
        network.showInterstitial(null);
        network.cacheInterstitial(null);
        assertTrue(network.hasInterstitialReady(null));
        network.showInterstitial(null);
        assertFalse(network.hasInterstitialReady(null));
        // A show after caching is heard as a click followed by a close, and it uses up the ready
        // ad.
        assertEquals(asList("onInterstitialClosed", "onInterstitialLoaded[true]", "onInterstitialClicked", "onInterstitialClosed"), heard);
    }

    @Test
    public void cacheIncentivizedInterstitialTellsWhetherItLoaded() {
        network("inter", "video").cacheIncentivizedInterstitial();
        // An empty incentivized id is heard as a failed load.
        network("inter", "").cacheIncentivizedInterstitial();
        assertEquals(asList("onIncentivizedInterstitialLoaded[true]", "onIncentivizedInterstitialLoaded[false]"), heard);
    }

    @Test
    public void incentivizedInterstitialIsReadyUntilShownAndRewardsOnlyACompletedVideo() {
        LuaLoader network = network("inter", "video");
        network.cacheIncentivizedInterstitial();
        assertTrue(network.hasIncentivizedInterstitialReady());
        network.showIncentivizedInterstitial();
        assertFalse(network.hasIncentivizedInterstitialReady());
        network.showIncentivizedInterstitial();
        // Two shows yield one started, one ended and one rewarded close, so only one of them
        // played.
        assertEquals(asList("onIncentivizedInterstitialLoaded[true]", "onVideoStarted", "onVideoEnded", "onIncentivizedInterstitialClosed[true]"), heard);
    }

    @Test
    public void gameLifecycleReachesMoPub() {
        LuaLoader network = network("inter", null);
        network.cacheInterstitial(null);
        game.setup().pause().stop().destroy();
        // Every lifecycle step reaches MoPub in order after reportAppOpen, and destroying the game
        // drops the cached interstitial.
        assertEquals("reportAppOpen onCreate onStart onResume onPause onStop onDestroy ", mopubLog());
        assertFalse(network.hasInterstitialReady(null));
    }
}
