/*
 * Sends SDK events to the page by running window.sdk calls in the WebView, with string arguments
 * escaped as JSON literals.
 */
package com.mobvista.msdk.video.js.bridge;

import android.webkit.WebView;

import com.mobvista.msdk.click.ClickHandler;

import org.json.JSONObject;

/** Tells the page's script, in the bridge's WebView, what the SDK did. */
public class JsHandler implements ClickHandler.Listener {
	private final WebView webView;

	JsHandler(WebView webView) {
		this.webView = webView;
	}

	public void notifyInitialized() {
		send("onInitialized()");
	}

	public void notifyClick() {
		send("onClick()");
	}

	public void notifyCallback(int type, String callback) {
		// For example, type 2 with callback onEnd runs window.sdk.onCallback(2,"onEnd").
		send("onCallback(" + type + "," + JSONObject.quote(callback) + ")");
	}

	public void notifyPause() {
		send("onPause()");
	}

	@Override
	public void onClickHandled(String url) {
		send("onClickHandled(" + JSONObject.quote(url) + ")");
	}

	private void send(String call) {
		// Must run on the WebView's UI thread; the script's result is ignored.
		webView.evaluateJavascript("window.sdk." + call, null);
	}
}
