/*
 * Static holder for the game activity that the ad library works against.
 */
package br.com.tapps.tpnlibrary;

import org.love2d.android.GameActivity;

/** The game hands the library its activity. */
public final class TPNEnvironment {
    /**
     * Null until setActivity runs.
     */
    private static GameActivity activity;

    public static void setActivity(GameActivity gameActivity) {
        activity = gameActivity;
    }

    public static GameActivity getActivity() {
        return activity;
    }

    /**
     * Throws NullPointerException if called before setActivity.
     */
    public static void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
