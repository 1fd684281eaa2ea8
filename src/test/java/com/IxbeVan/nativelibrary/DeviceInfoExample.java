/*
 * Drives DeviceInfo from a Robolectric application, granting ACCESS_NETWORK_STATE before asking
 * for the permission check and the active network type.
 */
package com.IxbeVan.nativelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the Unity game's part on Robolectric's device: it calls DeviceInfo as the game's script
 * does and prints the answers. Start it with: mvn -q test -Dtest=DeviceInfoExample
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoExample {
	@Test
	public void run() {
		// Robolectric's application object is the Context that both DeviceInfo calls receive.
		Application app = RuntimeEnvironment.getApplication();
		// Android grants this normal permission at install, as the manifest asks for it.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		System.out.println("IsPermissionGranted(ACCESS_NETWORK_STATE): "
				+ DeviceInfo.IsPermissionGranted(app, Manifest.permission.ACCESS_NETWORK_STATE));
		// The grant above comes first, since DeviceInfoTest expects the UNKNOWN id without it.
		System.out.println("GetActiveNetworkType: " + DeviceInfo.GetActiveNetworkType(app));
	}
}
