// Stand-in for the LÖVE engine's game activity, which is not rebuilt: a plain Activity.
package org.love2d.android;

import android.app.Activity;

public class GameActivity extends Activity {
}
