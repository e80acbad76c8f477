/*
 * Read-only view of a campaign's JSON. Missing fields read as an empty string or 0, and
 * campaignToJsonObject returns the same object, not a copy.
 */
package com.mobvista.msdk.base.entity;

import org.json.JSONObject;

public class CampaignEx {
	private final JSONObject json;

	public CampaignEx(JSONObject json) {
		this.json = json;
	}

	public static JSONObject campaignToJsonObject(CampaignEx campaign) {
		return campaign.json;
	}

	public String getId() {
		return json.optString("id");
	}

	public int getLinkType() {
		return json.optInt("link_type");
	}

	public String getClickUrl() {
		return json.optString("click_url");
	}
}
