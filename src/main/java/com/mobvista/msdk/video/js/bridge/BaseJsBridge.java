/*
 * Base for bridges between a video page's WebView and the SDK. attach creates the JsHandler that
 * talks to the page, plus an unloaded Unit. Subclasses build the settings JSON and override the
 * page actions, which do nothing here. Each unit load runs on one shared background thread and
 * then posts notifyInitialized back to the main thread.
 */
package com.mobvista.msdk.video.js.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.mobvista.msdk.base.controller.SdkController;
import com.mobvista.msdk.base.entity.Unit;
import com.mobvista.msdk.click.ClickHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The player attaches a bridge to the page's WebView, for its unit and mute state. */
public abstract class BaseJsBridge {
	/**
	 * A single thread shared by every bridge, so loads run one at a time in the order they were
	 * queued.
	 */
	static final ExecutorService UNIT_LOADERS = Executors.newSingleThreadExecutor();

	protected boolean playVideoMute;
	protected Unit unit;
	protected JsHandler jsHandler;
	protected boolean settingsBuilt;
	protected String unitId;
	protected ClickHandler clickHandler;

	/**
	 * Must run before any action or load, because jsHandler and unit are null until then; each
	 * call starts a fresh, unloaded Unit.
	 */
	public void attach(WebView webView, String unitId, boolean playVideoMute) {
		jsHandler = new JsHandler(webView);
		this.unitId = unitId;
		unit = new Unit(unitId);
		this.playVideoMute = playVideoMute;
	}

	public abstract String buildSettingsJson();

	public void onAction(int type, String content) {
	}

	public void forwardCallback(int type, String callback) {
	}

	public void reportEvent(int type, String data) {
	}

	public void onPause() {
	}

	public void onClose() {
	}

	protected void addUnitLoader(UnitLoadAction action) {
		UNIT_LOADERS.execute(action);
	}

	/** Loads the unit off the UI thread, then tells the page that its settings are ready. */
	public static class UnitLoadAction implements Runnable {
		private final BaseJsBridge bridge;
		private final JsHandler jsHandler;

		public UnitLoadAction(BaseJsBridge bridge, JsHandler jsHandler) {
			this.bridge = bridge;
			this.jsHandler = jsHandler;
		}

		@Override
		public void run() {
			// Needs SdkController.init to have run first, because the context comes from it.
			bridge.unit.load(SdkController.getInstance().getContext());
			new Handler(Looper.getMainLooper()).post(jsHandler::notifyInitialized);
		}
	}
}
