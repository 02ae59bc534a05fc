/*
 * Stores the token and its secret as two strings in a private preferences file and builds a
 * twitter4j AccessToken from them on request. Callers check checkForStoredToken before
 * getAccessToken.
 */
package com.evtetec.newsies.goo;

import android.app.Application;
import android.content.SharedPreferences;

import twitter4j.auth.AccessToken;

/**
 * Keeps the Twitter access token that TwitterLoginActivity gets, in SharedPreferences.
 */
public class NewsiesApplication extends Application {
	private static final String PREFS = "twitter";
	private static final String TOKEN = "access_token";
	private static final String SECRET = "access_token_secret";

	private SharedPreferences prefs() {
		return getSharedPreferences(PREFS, MODE_PRIVATE);
	}

	public boolean checkForStoredToken() {
		// Both keys must be present; one alone counts as no token.
		return prefs().contains(TOKEN) && prefs().contains(SECRET);
	}

	public void storeAccessToken(AccessToken accessToken) {
		// commit writes synchronously, so a check made right afterwards, as PreviewShare does on
		// return from login, sees the token.
		prefs().edit().putString(TOKEN, accessToken.getToken())
				.putString(SECRET, accessToken.getTokenSecret()).commit();
	}

	public AccessToken getAccessToken() {
		// With nothing stored, both strings are null.
		return new AccessToken(prefs().getString(TOKEN, null), prefs().getString(SECRET, null));
	}
}
