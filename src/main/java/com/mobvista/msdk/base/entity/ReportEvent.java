/*
 * One row of the report table. The constructor fills a ContentValues whose keys are the table's
 * column names, and getValues returns that same map, which ReportDao inserts.
 */
package com.mobvista.msdk.base.entity;

import android.content.ContentValues;

public class ReportEvent {
	private final ContentValues values = new ContentValues();

	public ReportEvent(String key, String event, String template, String layout, String unitId,
			String campaignId, int networkType, String networkTypeStr) {
		values.put("key", key);
		values.put("event", event);
		values.put("template", template);
		values.put("layout", layout);
		values.put("unit_id", unitId);
		values.put("campaign_id", campaignId);
		values.put("network_type", networkType);
		values.put("network_type_str", networkTypeStr);
	}

	public ContentValues getValues() {
		return values;
	}
}
