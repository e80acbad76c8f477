/*
 * Opens the SDK's SQLite database as one process-wide helper, and creates its report table the
 * first time the file is made.
 */
package com.mobvista.msdk.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static DatabaseHelper instance;

	private DatabaseHelper(Context context) {
		super(context, "msdk.db", null, 1);
	}

	/**
	 * Synchronized so that concurrent first calls build only one helper; using the application
	 * context keeps the helper from holding an activity.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE report (key TEXT, event TEXT, template TEXT, layout TEXT, unit_id TEXT, campaign_id TEXT, network_type INTEGER, network_type_str TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
