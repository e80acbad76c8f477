/*
 * Opens a campaign's click URL in a viewing activity, then tells the listener which URL it opened;
 * setListener must run before handleClick.
 */
package com.mobvista.msdk.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mobvista.msdk.base.entity.CampaignEx;

public class ClickHandler {
	public interface Listener {
		void onClickHandled(String url);
	}

	private final Context context;
	private Listener listener;

	public ClickHandler(Context context, String unitId) {
		this.context = context;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void handleClick(CampaignEx campaign) {
		String url = campaign.getClickUrl();
		// FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-activity context such as
		// the application.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		listener.onClickHandled(url);
	}
}
