/*
 * Reports the device's current network kind as an integer code, returning the unknown code unless
 * the network-state permission is granted and the active network is connected. A connected device
 * is checked for Ethernet first, then Wi-Fi, then mobile data. A mobile connection is mapped to a
 * generation code by its subtype. The ConnectivityManager is fetched once and kept in a static
 * field that every later call reuses.
 */
package com.IxbeVan.nativelibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Simple wrappers around the Android system API for querying device state.
 */
public class DeviceInfo {
	///The various supported network types.
	public enum NetworkType {
		UNKNOWN(0),
		ETHERNET(1),
		WIFI(2),
		MOBILE(3),
		GG(4),
		GGG(5),
		GGGG(6);

		/**
		 * Integer code handed to callers; toString prints this number, so WIFI prints "2" rather
		 * than its name.
		 */
		private final int mId;

		private NetworkType(int id) {
			mId = id;
		}

		@Override
		public String toString() {
			return Integer.toString(mId);
		}

		public int getId() {
			return mId;
		}
	}

	/**
	 * Set on the first call that passes the permission check, from that call's context.
	 */
	private static ConnectivityManager m_connectivityManager;

	public static int GetActiveNetworkType(Context context) {
		if (!IsPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
			return NetworkType.UNKNOWN.getId();
		}

		if (m_connectivityManager == null) {
			m_connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}

		NetworkInfo activeNetwork = m_connectivityManager.getActiveNetworkInfo();

		if (activeNetwork == null || !activeNetwork.isConnected())
			return NetworkType.UNKNOWN.getId();

		// Any network with Ethernet transport wins, even one that is not the active network.
		for (Network net : m_connectivityManager.getAllNetworks()) {
			NetworkCapabilities caps = m_connectivityManager.getNetworkCapabilities(net);
			if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
				return NetworkType.ETHERNET.getId();
		}
		NetworkInfo wifiInfo = m_connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo != null && wifiInfo.isConnected())
			return NetworkType.WIFI.getId();

		NetworkInfo mobileInfo = m_connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo != null && mobileInfo.isConnected()) {
			//use documentation of getSubtype to identify the subTypes
			switch (mobileInfo.getSubtype()) {
				// For example, an LTE subtype returns GGGG, giving code 6.
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					return NetworkType.GG.getId();
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					return NetworkType.GGG.getId();
				case TelephonyManager.NETWORK_TYPE_LTE:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					return NetworkType.GGGG.getId();
				// This subtype and any subtype not listed here fall through to the generic MOBILE
				// code 3.
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			}
			return NetworkType.MOBILE.getId();
		}

		// Reached when a connection exists but is none of Ethernet, Wi-Fi or mobile.
		return NetworkType.UNKNOWN.getId();
	}

	/**
	 * Returns false for a null context or permission, and when the check throws, since any
	 * exception is swallowed.
	 */
	public static boolean IsPermissionGranted(Context context, String permission) {
		if (context == null || permission == null)
			return false;
		boolean result = false;
		try {
			result = (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
		} catch (Exception e) {
		}
		return result;
	}
}
