/*
 * Serves a JavaScript-driven video ad page built around one campaign. It assembles the settings
 * JSON the page reads at start, turns page actions into click handling and click reports, and
 * relays callbacks and pause events to the shared jsHandler. Events the page reports are stored in
 * the report database. The bridge is marked initialized only when every settings step succeeds,
 * and clicks go through a ClickHandler that is created on first use. onClose finishes the hosting
 * activity.
 */
package com.mobvista.msdk.video.js.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.mobvista.msdk.base.controller.SdkController;
import com.mobvista.msdk.base.db.DatabaseHelper;
import com.mobvista.msdk.base.db.ReportDao;
import com.mobvista.msdk.base.entity.CampaignEx;
import com.mobvista.msdk.base.entity.ReportEvent;
import com.mobvista.msdk.base.utils.DeviceUtils;
import com.mobvista.msdk.base.utils.LogUtils;
import com.mobvista.msdk.base.utils.ScreenUtils;
import com.mobvista.msdk.click.ClickHandler;
import com.mobvista.msdk.video.module.report.VideoReport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoJsBridge extends BaseJsBridge {
	/**
	 * Device, network, app and screen values are captured once, in the constructor; every numeric
	 * value is stored as a string, so toJson emits only strings.
	 */
	private static final class DeviceInfo {
		public String imei;
		public String androidId;
		public String deviceModel;
		public String systemVersion;
		public String platform;
		public String googleAdId;
		public String networkType;
		public String networkTypeStr;
		public String appId;
		public String appKey;
		public String screenWidth;
		public String screenHeight;
		public String orientation;
		public String deviceUa;

		public DeviceInfo(Context context) {
			deviceModel = DeviceUtils.getModel();
			systemVersion = DeviceUtils.getOsVersion();
			platform = "android";
			imei = DeviceUtils.getImei(context);
			androidId = DeviceUtils.getAndroidId(context);
			googleAdId = DeviceUtils.getGoogleAdId();

			int networkTypeInt = DeviceUtils.getNetworkType(context);
			networkType = String.valueOf(networkTypeInt);
			networkTypeStr = DeviceUtils.getNetworkTypeName(context, networkTypeInt);

			deviceUa = DeviceUtils.getUserAgent(context);

			appKey = SdkController.getInstance().getAppKey();
			appId = SdkController.getInstance().getAppId();

			screenWidth = "" + ScreenUtils.getScreenWidth(context);
			screenHeight = "" + ScreenUtils.getScreenHeight(context);

			// Any orientation other than landscape, including an undefined one, is reported as
			// portrait.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				this.orientation = "landscape";
			} else {
				this.orientation = "portrait";
			}
		}

		public final JSONObject toJson() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("device", this.deviceModel);
				jsonObject.put("system_version", this.systemVersion);
				jsonObject.put("plantform", this.platform);
				jsonObject.put("device_imei", this.imei);
				jsonObject.put("android_id", this.androidId);
				jsonObject.put("google_ad_id", this.googleAdId);
				jsonObject.put("network_type", this.networkType);
				jsonObject.put("network_type_str", this.networkTypeStr);
				jsonObject.put("device_ua", this.deviceUa);
				jsonObject.put("appkey", this.appKey);
				jsonObject.put("appId", this.appId);
				jsonObject.put("screen_width", this.screenWidth);
				jsonObject.put("screen_height", this.screenHeight);
				jsonObject.put("orientation", this.orientation);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return jsonObject;
		}
	}

	private Activity activity;
	private CampaignEx campaign;

	private int status;

	public VideoJsBridge(Activity activity, CampaignEx campaign) {
		this.activity = activity;
		this.campaign = campaign;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	@Override
	public final String buildSettingsJson() {
		JSONObject result = new JSONObject();

		DeviceInfo device = new DeviceInfo(SdkController.getInstance().getContext());

		try {
			JSONObject sdkSetting = new JSONObject();
			sdkSetting.put("playVideoMute", playVideoMute);
			result.put("sdkSetting", sdkSetting);

			result.put("device", device.toJson());

			JSONArray campaigns = new JSONArray();
			campaigns.put(CampaignEx.campaignToJsonObject(campaign));
			result.put("campaignList", campaigns);

			// The unit setting is added only when a unit exists and returns non-empty text; text
			// that is not valid JSON throws here and skips the initialization steps below.
			String unitSetting = null;
			if (unit != null) {
				unitSetting = unit.getUnitSettingJson();
			}

			if (!TextUtils.isEmpty(unitSetting)) {
				JSONObject unitSettingJson = new JSONObject(unitSetting);
				result.put("unitSetting", unitSettingJson);
			}

			// Reached only when every earlier put succeeded. On failure the partly filled result
			// is still returned, but the handler is not notified and settingsBuilt is left
			// unchanged.
			jsHandler.notifyInitialized();
			settingsBuilt = true;
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return result.toString();
	}

	@Override
	public final void onAction(int type, String content) {
		super.onAction(type, content);
		try {
			// Type 1 is a click and type 3 queues a pending unit load and then reruns onAction as
			// a click; type 2 and any other value add nothing to the base handling.
			switch (type) {
			case 1:
				try {
					if (this.campaign != null) {
						// A long toast is shown first, but only for campaigns whose link type is
						// 3.
						if (this.campaign.getLinkType() == 3) {
							Toast.makeText(SdkController.getInstance().getContext(), "正在下载中,请稍后...", Toast.LENGTH_LONG).show();
						}
					}
					// The handler is notified and set as the click listener before handleClick
					// runs, and the click report is sent only after handling has started.
					jsHandler.notifyClick();
					getClickHandler().setListener(jsHandler);
					getClickHandler().handleClick(this.campaign);
					VideoReport.reportClick(SdkController.getInstance().getContext(), this.campaign);
				} catch (Throwable e) {
					LogUtils.error("js", e.getMessage(), e);
				}
				break;
			case 2:
				break;

			case 3:
			{
				// load the unit first if it has not been loaded yet
				if (unit != null && unit.getLoadStatus() == -1) {
					addUnitLoader(new BaseJsBridge.UnitLoadAction(this, jsHandler));
				}
				// Re-entering with type 1 runs the base onAction a second time, now as type 1.
				this.onAction(1, content);
			}
				break;
			default:
				break;
			}
		} catch (Throwable e) {
			LogUtils.error("js", e.getMessage(), e);
		}
	}

	/**
	 * Created on first use from the activity's application context and the current unitId, then
	 * reused, so a later change to unitId does not reach an existing handler.
	 */
	private ClickHandler getClickHandler() {
		if (clickHandler == null) {
			clickHandler = new ClickHandler(activity.getApplicationContext(), unitId);
		}
		return clickHandler;
	}

	@Override
	public final void forwardCallback(int type, String callback) {
		super.forwardCallback(type, callback);
		try {
			jsHandler.notifyCallback(type, callback);
		} catch (Throwable t) {
			LogUtils.error("js", t.getMessage(), t);
		}
	}

	@Override
	public final void reportEvent(int type, String data) {
		super.reportEvent(type, data);
		// Only type 2 is stored. Missing fields fall back to defaults, so {"event":"play"} gives
		// template and layout "-1", and the unit id falls back to this bridge's unitId.
		if (type == 2) {
			try {
				JSONObject eventData = new JSONObject(data);
				String event = eventData.optString("event", "event");
				String template = eventData.optString("template", "-1");
				String layout = eventData.optString("layout", "-1");
				String unitId = eventData.optString("unit_id", this.unitId);

				int networkType = DeviceUtils.getNetworkType(activity.getApplication());
				String networkTypeStr = DeviceUtils.getNetworkTypeName(activity.getApplication(), networkType);

				// A null campaign or malformed JSON is caught and logged, and no row is inserted.
				ReportEvent message = new ReportEvent("2000039",
						event, template, layout, unitId,
						campaign.getId(), networkType,
						networkTypeStr);
				ReportDao.getInstance(DatabaseHelper.getInstance(activity.getApplication())).insert(message);
			} catch (Throwable t) {
				LogUtils.error("js", t.getMessage(), t);
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (jsHandler != null) {
			jsHandler.notifyPause();
		}
	}

	@Override
	public final void onClose() {
		super.onClose();
		try {
			// The base close handling runs first; a failure while finishing the activity is only
			// logged.
			activity.finish();
		} catch (Throwable t) {
			LogUtils.error("js", t.getMessage(), t);
		}
	}
}
