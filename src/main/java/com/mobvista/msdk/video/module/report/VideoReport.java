/*
 * Records a campaign click as a row of the report table, tagged with the device's current network.
 */
package com.mobvista.msdk.video.module.report;

import android.content.Context;

import com.mobvista.msdk.base.db.DatabaseHelper;
import com.mobvista.msdk.base.db.ReportDao;
import com.mobvista.msdk.base.entity.CampaignEx;
import com.mobvista.msdk.base.entity.ReportEvent;
import com.mobvista.msdk.base.utils.DeviceUtils;

public final class VideoReport {
	public static void reportClick(Context context, CampaignEx campaign) {
		int networkType = DeviceUtils.getNetworkType(context);
		// Template and layout are "-1" and the unit id is empty; when offline, the network type is
		// -1 and its name is empty.
		ReportEvent click = new ReportEvent("click", "click", "-1", "-1", "", campaign.getId(), networkType,
				DeviceUtils.getNetworkTypeName(context, networkType));
		ReportDao.getInstance(DatabaseHelper.getInstance(context)).insert(click);
	}
}
