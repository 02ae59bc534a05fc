// Stand-in for the Facebook SDK's Settings, of which the app calls only publishInstallAsync (an
// install report to Facebook's ad service). That service can't be reached here, so this reports
// nothing; it only lets the app's code run.
package com.facebook;

import android.content.Context;

/**
 * Ignores both arguments and starts no background task, unlike the SDK.
 */
public final class Settings {
	public static void publishInstallAsync(Context context, String applicationId) {
	}
}
