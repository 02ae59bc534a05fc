// Stand-in for the Flurry analytics SDK's FlurryAgent, with only the calls the app makes. The
// analytics service can't be reached here, so sessions and events are not sent anywhere; this
// only lets the app's code run.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	/**
	 * Events are dropped at once rather than queued for a later send.
	 */
	public static void logEvent(String eventId) {
	}
}
