/*
 * Connects the MoPub SDK to the TPN ad framework as one network offering a regular interstitial
 * and an optional rewarded video. init reads the ad unit ids from a bundle and then, on the UI
 * thread, creates the interstitial and registers the rewarded listener when a rewarded id is
 * present. The listeners report loads, clicks and closes through the wrappers created in
 * addWrappers. Activity lifecycle calls are forwarded to MoPub with the activity held by
 * TPNEnvironment. Until init has built the matching ad, cache calls do nothing, ready checks
 * return false, and showInterstitial reports a close.
 */
package plugin.tpnmopub;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.tapps.tpnads.IncentivizedInterstitialWrapper;
import br.com.tapps.tpnads.InterstitialWrapper;
import br.com.tapps.tpnads.TPNAdNetwork;
import br.com.tapps.tpnads.TPNIncentivizedInterstitialNetwork;
import br.com.tapps.tpnads.TPNInterstitialNetwork;
import br.com.tapps.tpnlibrary.TPNEnvironment;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;

import java.util.Set;

import org.love2d.android.GameActivity;

public class LuaLoader extends TPNAdNetwork implements TPNInterstitialNetwork, TPNIncentivizedInterstitialNetwork {

    private IncentivizedInterstitialWrapper incentivizedInterstitialWrapper;

    /**
     * Stays null unless the init bundle carries an incentivized id; the flag below becomes true
     * only after the rewarded listener has been registered on the UI thread.
     */
    private String incentivizedInterstitialToken = null;
    private boolean incentivizedInterstitialInitialized = false;

    /**
     * Set from the reward result when a rewarded video completes and passed to the wrapper on
     * close. It is reset at start, on playback error and after close, so one view's result never
     * carries into the next.
     */
    private boolean giveReward = false;
    private MoPubRewardedVideoListener rewardedVideoListener;

    private MoPubInterstitial interstitial;
    private InterstitialWrapper interstitialWrapper;
    private String interstitialToken;
    private MoPubView banner_view;

    public LuaLoader() {
        super();
    }


    @Override
    public void onCreate() {
        MoPub.onCreate(TPNEnvironment.getActivity());
    }

    @Override
    public void onStart() {
        MoPub.onStart(TPNEnvironment.getActivity());
    }

    @Override
    public void onResume() {
        MoPub.onResume(TPNEnvironment.getActivity());
    }

    @Override
    public void onPause() {
        MoPub.onPause(TPNEnvironment.getActivity());
    }

    @Override
    public void onStop() {
        MoPub.onStop(TPNEnvironment.getActivity());
    }

    @Override
    public void onDestroy() {
        // The interstitial is destroyed and cleared before MoPub's own destroy, so afterwards
        // cache calls do nothing and show calls report a close.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        MoPub.onDestroy(TPNEnvironment.getActivity());
    }

    @Override
    public void cacheIncentivizedInterstitial() {
        // Until init's UI-thread work has finished, the rewarded methods do nothing and the ready
        // check returns false.
        if (incentivizedInterstitialInitialized) {
            MoPubRewardedVideos.loadRewardedVideo(incentivizedInterstitialToken);
        }
    }

    @Override
    public void showIncentivizedInterstitial() {
        if (incentivizedInterstitialInitialized) {
            MoPubRewardedVideos.showRewardedVideo(incentivizedInterstitialToken);
        }
    }

    @Override
    public boolean hasIncentivizedInterstitialReady() {
        if (incentivizedInterstitialInitialized) {
            return MoPubRewardedVideos.hasRewardedVideo(incentivizedInterstitialToken);
        }
        return false;
    }

    @Override
    protected void init(Bundle bundle) {
        // Without an interstitial id the whole setup is skipped, the rewarded video included, even
        // when a rewarded id is present.
        if (!bundle.containsKey("interstitialId")) {
            return;
        }

        interstitialToken = bundle.getString("interstitialId");
        if (bundle.containsKey("incentivizedInterstitialId")) {
            incentivizedInterstitialToken = bundle.getString("incentivizedInterstitialId");
        }

        // The MoPub objects are built later, on the UI thread, so just after init returns the
        // interstitial can still be null and the rewarded flag still false.
        TPNEnvironment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameActivity activity = TPNEnvironment.getActivity();
                interstitial = new MoPubInterstitial(activity, interstitialToken);
                interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial mopub_interstitial) {
                        // Load results reach the interstitial wrapper as true or false; a failure
                        // also logs the error code.
                        interstitialWrapper.notifyInterstitialLoaded(true);
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial mopub_interstitial, MoPubErrorCode errorCode) {
                        interstitialWrapper.notifyInterstitialLoaded(false);
                        Log.d("gamestudio", "onInterstitialFailed -- MoPubInterstitial: " + mopub_interstitial.toString() + " MoPubErrorCode: " + errorCode.toString());
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial mopub_interstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial mopub_interstitial) {
                        interstitialWrapper.notifyClicked();
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial mopub_interstitial) {
                        interstitialWrapper.notifyInterstitialClosed();
                    }
                });

                if (incentivizedInterstitialToken != null) {
                    // The rewarded SDK is initialized and MoPub.onCreate is invoked for the same
                    // activity before the listener is attached.
                    MoPubRewardedVideos.initializeRewardedVideo(activity);
                    MoPub.onCreate(activity);
                    rewardedVideoListener = new MoPubRewardedVideoListener() {
                        @Override
                        public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                            Log.d("Corona", "LuaLoader - onRewardedVideoLoadSuccess");
                            incentivizedInterstitialWrapper.notifyLoaded(true);
                        }

                        @Override
                        public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                            Log.d("Corona", "LuaLoader - onRewardedVideoLoadFailure " + errorCode);
                            incentivizedInterstitialWrapper.notifyLoaded(false);
                        }


                        @Override
                        public void onRewardedVideoStarted(@NonNull String adUnitId) {
                            Log.d("Corona", "LuaLoader - onRewardedVideoStarted");
                            // Starting a video clears any earlier reward before the base class is
                            // notified.
                            giveReward = false;
                            LuaLoader.this.notifyVideoStarted();
                        }

                        @Override
                        public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                            Log.d("Corona", "LuaLoader - onRewardedVideoPlaybackError " + errorCode);
                            giveReward = false;
                        }

                        @Override
                        public void onRewardedVideoClosed(@NonNull String adUnitId) {
                            Log.d("Corona", "LuaLoader - onRewardedVideoClosed");
                            // On close the base class is told the video ended, then the wrapper
                            // learns whether the reward succeeded; a video closed before
                            // completing reports false.
                            LuaLoader.this.notifyVideoEnded();
                            incentivizedInterstitialWrapper.notifyClosed(giveReward);
                            giveReward = false;
                        }

                        @Override
                        public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                            Log.d("Corona", "LuaLoader - onRewardedVideoCompleted " + reward);
                            // Completion only records the reward; the result is delivered when the
                            // video closes.
                            giveReward = reward.isSuccessful();
                        }

                    };

                    MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);
                    incentivizedInterstitialInitialized = true;
                }

                // An app-open conversion is reported on every init that carries an interstitial
                // id.
                MoPubConversionTracker conversionTracker = new MoPubConversionTracker();
                conversionTracker.reportAppOpen(activity);
            }
        });
    }

    @Override
    protected void addWrappers() {
        // The listeners in init use the wrapper fields assigned here.
        wrappers.add(interstitialWrapper = new InterstitialWrapper(this));
        wrappers.add(incentivizedInterstitialWrapper = new IncentivizedInterstitialWrapper(this));
    }

    /**
     * The id argument is unused; every id shares the single interstitial.
     */
    @Override
    public void showInterstitial(String id) {
        TPNEnvironment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no ready interstitial exists, the wrapper is told it closed, so a show
                // request with nothing to show still produces a close notification.
                if (interstitial != null && interstitial.isReady()) {
                    interstitial.show();
                } else {
                    interstitialWrapper.notifyInterstitialClosed();
                }
            }
        });
    }

    @Override
    public void cacheInterstitial(String id) {
        TPNEnvironment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitial != null) {
                    interstitial.load();
                }
            }
        });
    }

    @Override
    public boolean hasInterstitialReady(String id) {
        // Readiness is read directly on the calling thread, without switching to the UI thread.
        return (interstitial != null && interstitial.isReady());
    }
}
