/*
 * Base for ad network adapters. setUp stores the game's listener, lets the subclass add its
 * wrappers, and then lets it read its config. It then registers callbacks on the game activity
 * that pass each lifecycle event except saving state to the matching abstract method. Wrappers and
 * the notifyVideo methods reach the game through the shared listener field. TPNEnvironment must
 * already hold the activity, and only lifecycle events after setUp reach the adapter.
 */
package br.com.tapps.tpnads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import br.com.tapps.tpnlibrary.TPNEnvironment;

import java.util.ArrayList;
import java.util.List;

public abstract class TPNAdNetwork {
    /**
     * Holds the wrapper objects a subclass adds in addWrappers; it is typed Object so any wrapper
     * class fits.
     */
    protected final List<Object> wrappers = new ArrayList<Object>();
    /**
     * Package-private so that wrappers in this package can call it; null until setUp.
     */
    TPNAdListener listener;

    /** Gives the network its wrappers and config; then the game activity's lifecycle reaches it. */
    public final void setUp(Bundle config, TPNAdListener adListener) {
        listener = adListener;
        addWrappers();
        init(config);
        TPNEnvironment.getActivity().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onCreate();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                onStart();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStop();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                onDestroy();
            }
        });
    }

    protected abstract void init(Bundle bundle);

    protected abstract void addWrappers();

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public void notifyVideoStarted() {
        listener.onVideoStarted();
    }

    public void notifyVideoEnded() {
        listener.onVideoEnded();
    }
}
