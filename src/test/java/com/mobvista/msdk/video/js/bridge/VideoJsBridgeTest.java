/*
 * Robolectric tests of VideoJsBridge, attached through VideoPageExample to a WebView that records
 * each script into page. They pin down the settings JSON, the page calls that each action causes,
 * the report rows written and the activity's finish. Tests that store a unit setting wait for the
 * background load before asserting.
 */
package com.mobvista.msdk.video.js.bridge;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mobvista.msdk.base.entity.CampaignEx;
import com.mobvista.msdk.base.entity.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoJsBridgeTest {
	/**
	 * Scripts the page was asked to run, in the order they were sent.
	 */
	private final List<String> page = new ArrayList<>();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private VideoJsBridge bridge;

	@Before
	public void attach() throws Exception {
		bridge = VideoPageExample.attach(activity,
				new JSONObject("{id: 'c1', link_type: 3, click_url: 'https://example.com/c1'}"), page::add);
	}

	/**
	 * Stores the setting under unit-1, sends action 3, and waits for the queued load and the call
	 * it posts. It then clears page, so later assertions see only what follows.
	 */
	private void storeUnitSetting(String setting) throws Exception {
		activity.getSharedPreferences(Unit.PREFERENCES, 0).edit().putString("unit-1", setting).commit();
		bridge.onAction(3, "");
		VideoPageExample.finishUnitLoads();
		page.clear();
	}

	@Test
	public void settingsHoldMuteDeviceAndCampaign() throws Exception {
		JSONObject settings = new JSONObject(bridge.buildSettingsJson());
		assertTrue(settings.getJSONObject("sdkSetting").getBoolean("playVideoMute"));
		assertEquals(14, settings.getJSONObject("device").length());
		assertEquals("c1", settings.getJSONArray("campaignList").getJSONObject(0).getString("id"));
		assertFalse(settings.has("unitSetting"));
		// Before any load, the page has already heard onInitialized.
		assertEquals(asList("window.sdk.onInitialized()"), page);
	}

	@Test
	public void unitSettingThatIsNotJsonSkipsInitialization() throws Exception {
		storeUnitSetting("not json");
		assertFalse(new JSONObject(bridge.buildSettingsJson()).has("unitSetting"));
		// After an unparsable setting is loaded, nothing reaches the page.
		assertEquals(asList(), page);
	}

	@Test
	public void clickOpensTheCampaignAndIsReported() {
		bridge.onAction(1, "");
		// Action 1 shows one toast, tells the page onClick and then onClickHandled with the
		// JSON-escaped URL, opens the URL and writes a click row.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(asList("window.sdk.onClick()", "window.sdk.onClickHandled(\"https:\\/\\/example.com\\/c1\")"), page);
		assertEquals("https://example.com/c1", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
		assertTrue(VideoPageExample.reportRows().contains("key=click"));
	}

	@Test
	public void unloadedUnitIsLoadedThenClicked() throws Exception {
		storeUnitSetting("{template: 5}");
		// Action 3 both loaded the unit and opened the click URL. The onInitialized expected here
		// comes from the later buildSettingsJson call, because storeUnitSetting had already
		// cleared page.
		assertEquals(5, new JSONObject(bridge.buildSettingsJson()).getJSONObject("unitSetting").getInt("template"));
		assertEquals(asList("window.sdk.onInitialized()"), page);
		assertEquals("https://example.com/c1", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void forwardedCallbackReachesThePage() {
		bridge.forwardCallback(2, "onEnd");
		assertEquals(asList("window.sdk.onCallback(2,\"onEnd\")"), page);
	}

	@Test
	public void reportEventStoresOnlyParsedType2Events() {
		// split("key=") yields one more piece than there are rows, so comparing the counts before
		// and after gives the number of new rows, whatever the table already held.
		int rowsBefore = VideoPageExample.reportRows().split("key=").length;
		bridge.reportEvent(2, "{event: 'play'}");
		bridge.reportEvent(2, "not json");
		bridge.reportEvent(1, "{event: 'skip'}");
		String rows = VideoPageExample.reportRows();
		assertTrue(rows.contains("key=2000039\n   event=play\n   template=-1\n   layout=-1\n   unit_id=unit-1\n   campaign_id=c1"));
		// Only the parsed type 2 event added a row.
		assertEquals(rowsBefore + 1, rows.split("key=").length);
	}

	@Test
	public void pauseReachesAnAttachedPage() {
		bridge.onPause();
		// A bridge that was never attached is expected neither to throw nor to reach the page.
		new VideoJsBridge(activity, new CampaignEx(new JSONObject())).onPause();
		assertEquals(asList("window.sdk.onPause()"), page);
	}

	@Test
	public void closeFinishesTheActivity() {
		bridge.onClose();
		assertTrue(activity.isFinishing());
	}
}
