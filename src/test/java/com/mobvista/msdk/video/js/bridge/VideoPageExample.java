/*
 * Shared setup for the bridge tests, plus a runnable walk-through. attach initializes
 * SdkController and attaches a VideoJsBridge to a WebView whose evaluateJavascript hands each
 * script to a consumer instead of running it. finishUnitLoads drains the background unit loads and
 * the main looper, and reportRows dumps the report table. run drives one bridge through settings,
 * loading, clicking, callbacks, reports, pause and close, printing each result.
 */
package com.mobvista.msdk.video.js.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.mobvista.msdk.base.controller.SdkController;
import com.mobvista.msdk.base.db.DatabaseHelper;
import com.mobvista.msdk.base.entity.CampaignEx;
import com.mobvista.msdk.base.entity.Unit;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The player's start: shows the campaign in -Dcampaign=FILE as the page's script would. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageExample {
	static VideoJsBridge attach(Activity activity, JSONObject campaign, Consumer<String> page) {
		// UnitLoadAction takes its context from here. init stores the application context, so
		// preferences written through the app or the activity are the ones a load reads.
		SdkController.getInstance().init(activity, "app-1", "key-1");
		VideoJsBridge bridge = new VideoJsBridge(activity, new CampaignEx(campaign));
		bridge.attach(new WebView(activity) {
			@Override
			public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
				page.accept(script);
			}
		}, "unit-1", true);
		return bridge;
	}

	static void finishUnitLoads() throws Exception {
		// The executor has one thread, so this empty task finishes only after every load queued
		// before it.
		BaseJsBridge.UNIT_LOADERS.submit(() -> { }).get();
		// Then runs the notifyInitialized calls that those loads posted to the main looper.
		ShadowLooper.idleMainLooper();
	}

	static String reportRows() {
		// Each row prints as indented column=value lines, such as key=click, which callers search
		// and split.
		return DatabaseUtils.dumpCursorToString(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
				.getReadableDatabase().rawQuery("SELECT * FROM report", null));
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences(Unit.PREFERENCES, 0).edit().putString("unit-1", "{\"template\":5}").commit();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VideoJsBridge bridge = attach(activity, new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("campaign"))))),
				script -> System.out.println("page hears " + script));
		System.out.println("settings " + bridge.buildSettingsJson());
		bridge.onAction(3, "");
		finishUnitLoads();
		Intent click = shadowOf(app).getNextStartedActivity();
		System.out.println("click opens " + click.getAction() + " " + click.getDataString());
		System.out.println("settings " + bridge.buildSettingsJson());
		bridge.forwardCallback(2, "onVideoEnd");
		bridge.reportEvent(2, "{\"event\":\"video_play\",\"template\":\"5\"}");
		bridge.reportEvent(2, "not json");
		System.out.println(reportRows());
		bridge.onPause();
		bridge.onClose();
		System.out.println("activity finished " + activity.isFinishing());
	}
}
