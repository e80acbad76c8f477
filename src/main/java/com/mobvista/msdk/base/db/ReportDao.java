/*
 * Inserts report events as rows of the report table; getInstance builds a new DAO on each call,
 * over the given helper.
 */
package com.mobvista.msdk.base.db;

import com.mobvista.msdk.base.entity.ReportEvent;

public class ReportDao {
	private final DatabaseHelper helper;

	private ReportDao(DatabaseHelper helper) {
		this.helper = helper;
	}

	public static ReportDao getInstance(DatabaseHelper helper) {
		return new ReportDao(helper);
	}

	public void insert(ReportEvent event) {
		helper.getWritableDatabase().insert("report", null, event.getValues());
	}
}
