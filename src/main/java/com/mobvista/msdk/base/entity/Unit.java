package com.mobvista.msdk.base.entity;

import android.content.Context;

/** An ad unit. The SDK keeps unit settings in its SharedPreferences, under the unit id. */
public class Unit {
	public static final String PREFERENCES = "mobvista_unit_settings";

	private final String unitId;
	private volatile String unitSettingJson;
	/**
	 * -1 until load runs, then 1; volatile because load runs on a loader thread.
	 */
	private volatile int loadStatus = -1;

	public Unit(String unitId) {
		this.unitId = unitId;
	}

	public int getLoadStatus() {
		return loadStatus;
	}

	public String getUnitSettingJson() {
		return unitSettingJson;
	}

	public void load(Context context) {
		// null when nothing is stored.
		unitSettingJson = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(unitId, null);
		loadStatus = 1;
	}
}
