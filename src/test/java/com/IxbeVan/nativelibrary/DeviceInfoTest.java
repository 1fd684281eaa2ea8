/*
 * Checks DeviceInfo against Robolectric's shadow ConnectivityManager by rewriting its network
 * state and comparing the returned int with the expected NetworkType's getId(). The network steps
 * build on one another, so each assertion depends on the state the earlier ones left. The
 * permission test covers a null context, a null permission and a grant on the shadow application.
 */
package com.IxbeVan.nativelibrary;

import static android.net.ConnectivityManager.TYPE_BLUETOOTH;
import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.NetworkInfo.DetailedState.CONNECTED;
import static android.net.NetworkInfo.DetailedState.DISCONNECTED;
import static com.IxbeVan.nativelibrary.DeviceInfo.NetworkType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private static final String PERMISSION = Manifest.permission.ACCESS_NETWORK_STATE;
	private final Application app = RuntimeEnvironment.getApplication();

	// DeviceInfo keeps the first manager it is given, so every network case runs on one context.
	@Test
	public void activeNetworkType() {
		// Without the permission the type is UNKNOWN, whatever the shadow reports.
		assertType(UNKNOWN);
		shadowOf(app).grantPermissions(PERMISSION);
		// Once the permission is granted, the shadow's default network state is expected to map to
		// GG.
		assertType(GG);

		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setNetworkInfo(TYPE_MOBILE, info(CONNECTED, TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS));
		assertType(GGG);
		cm.setNetworkInfo(TYPE_MOBILE, info(CONNECTED, TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
		assertType(GGGG);
		// NR is expected to give MOBILE, not a further generation tier.
		cm.setNetworkInfo(TYPE_MOBILE, info(CONNECTED, TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
		assertType(MOBILE);
		NetworkInfo wifi = info(CONNECTED, TYPE_WIFI, 0);
		// A connected Wi-Fi entry is expected to take precedence over the connected mobile one.
		cm.setNetworkInfo(TYPE_WIFI, wifi);
		assertType(WIFI);

		// A disconnected active network, and then no active network at all, both give UNKNOWN.
		cm.setActiveNetworkInfo(info(DISCONNECTED, TYPE_BLUETOOTH, 0));
		assertType(UNKNOWN);
		cm.setActiveNetworkInfo(null);
		assertType(UNKNOWN);

		// Wi-Fi is active again, yet a connected network with the Ethernet transport is expected
		// to report ETHERNET ahead of it.
		cm.setActiveNetworkInfo(wifi);
		Network ethernet = ShadowNetwork.newInstance(42);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
		cm.addNetwork(ethernet, info(CONNECTED, TYPE_ETHERNET, 0));
		cm.setNetworkCapabilities(ethernet, caps);
		assertType(ETHERNET);

		// With Ethernet gone and Wi-Fi and mobile disconnected, a connected Bluetooth network
		// still maps to UNKNOWN.
		cm.removeNetwork(ethernet);
		cm.setNetworkInfo(TYPE_WIFI, info(DISCONNECTED, TYPE_WIFI, 0));
		cm.setNetworkInfo(TYPE_MOBILE, info(DISCONNECTED, TYPE_MOBILE, 0));
		cm.setActiveNetworkInfo(info(CONNECTED, TYPE_BLUETOOTH, 0));
		assertType(UNKNOWN);
	}

	@Test
	public void isPermissionGranted() {
		// A null context and a null permission both give false, even before anything is granted.
		assertFalse(DeviceInfo.IsPermissionGranted(null, PERMISSION));
		assertFalse(DeviceInfo.IsPermissionGranted(app, null));
		assertFalse(DeviceInfo.IsPermissionGranted(app, PERMISSION));
		shadowOf(app).grantPermissions(PERMISSION);
		assertTrue(DeviceInfo.IsPermissionGranted(app, PERMISSION));
	}

	private void assertType(DeviceInfo.NetworkType expected) {
		assertEquals(expected.getId(), DeviceInfo.GetActiveNetworkType(app));
	}

	private static NetworkInfo info(NetworkInfo.DetailedState state, int type, int subType) {
		// Every info is marked available but reports connected only for CONNECTED, so DISCONNECTED
		// entries count as down.
		return ShadowNetworkInfo.newInstance(state, type, subType, true, state == CONNECTED);
	}
}
