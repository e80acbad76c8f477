/*
 * Reads device facts from Android. Values that the device withholds, or that need a missing
 * permission, come back empty, and having no active network gives a network type of -1.
 */
package com.mobvista.msdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

/** Device values read from Android; one that the device withholds is empty. */
public final class DeviceUtils {
	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getImei(Context context) {
		try {
			// Without the phone-state permission this call throws SecurityException, which yields
			// an empty IMEI.
			return orEmpty(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getAndroidId(Context context) {
		return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/** The advertising id comes from Google Play services, not from Android, so it is withheld. */
	public static String getGoogleAdId() {
		return "";
	}

	public static int getNetworkType(Context context) {
		NetworkInfo network = activeNetwork(context);
		// -1 marks that there is no active network, and getNetworkTypeName relies on that value.
		return network == null ? -1 : network.getType();
	}

	public static String getNetworkTypeName(Context context, int networkType) {
		// The name is read from the active network again rather than derived from networkType. For
		// -1 it is empty, so an offline report gets type -1 with an empty name.
		return networkType == -1 ? "" : orEmpty(activeNetwork(context).getTypeName());
	}

	public static String getUserAgent(Context context) {
		return WebSettings.getDefaultUserAgent(context);
	}

	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
