/*
 * Runs the Twitter share from PreviewShare through TwitterLoginActivity's OAuth login and on to
 * the photo upload. It works against the TwitterStandIn held in TWITTER, whose uploads list
 * records the bytes of each posted photo. The login's WebViewClient is fed callback URLs by hand,
 * and NewsiesApplication.checkForStoredToken tells whether a token was kept. A share with a token
 * already stored posts without opening the login. TWITTER lives for the whole JVM, so uploads
 * builds up across tests, and the cancel test compares counts rather than absolute sizes.
 */
package com.evtetec.newsies.goo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evtetec.newsies.goo.twitter.TwitterLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import twitterstandin.TwitterStandIn;

public class TwitterTest extends AppTest {
	/** One per test JVM, before twitter4j first reads its settings. */
	private static final TwitterStandIn TWITTER = startStandIn();

	private static TwitterStandIn startStandIn() {
		try {
			return TwitterStandIn.start();
		} catch (IOException e) {
			// A checked IOException cannot leave a static initialiser, so it is rethrown unchecked
			// and the class fails to load.
			throw new IllegalStateException(e);
		}
	}

	/** The Twitter button with no token stored opens the login, whose WebView shows Twitter's page. */
	private static TwitterLoginActivity login(PreviewShare preview) {
		preview.findViewById(R.id.tw_button).performClick();
		return start(TwitterLoginActivity.class, next(preview, TwitterLoginActivity.class));
	}

	private static WebView webView(Activity login) {
		// The login's content view has the WebView as its first child.
		return (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void awaitToast(String text) throws InterruptedException {
		// Polls up to 200 times at 50 ms each, about 10 s. The looper is idled each time so posted
		// toasts appear.
		for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginStoresTheTokenAndThePhotoIsPostedWithoutLoggingInAgain() throws Exception {
		PreviewShare preview = PreviewShareTest.fromEditor();
		TwitterLoginActivity login = login(preview);
		WebView web = webView(login);
		String page = shadowOf(web).getLastLoadedUrl();
		// The page is the authorization URL from the twitter4j.oauth.authorizationURL property,
		// carrying a request token that begins with request-.
		assertTrue(page, page.startsWith(System.getProperty("twitter4j.oauth.authorizationURL") + "?oauth_token=request-"));

		// A callback without oauth_verifier stores nothing.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "callback://twitter?oauth_token=x");
		idle();
		assertFalse(login.isFinishing());
		NewsiesApplication app = (NewsiesApplication) login.getApplication();
		assertFalse(app.checkForStoredToken());

		// With a verifier, the login finishes with RESULT_OK and a token is stored.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "callback://twitter?oauth_token=x&oauth_verifier=v");
		idle();
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(app.checkForStoredToken());

		// The login's result is delivered to the preview by hand, which starts the post.
		shadowOf(preview).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
		awaitToast("Posted to Twitter");
		byte[] photo = Files.readAllBytes(new File(preview.getIntent().getStringExtra("filepath")).toPath());
		assertEquals(1, TWITTER.uploads.size());
		assertArrayEquals(photo, TWITTER.uploads.get(0));

		// Cleared so the second wait cannot pass on the first toast.
		ShadowToast.reset();
		preview.findViewById(R.id.tw_button).performClick();
		awaitToast("Posted to Twitter");
		// With the token stored, no login activity is started.
		assertNull(shadowOf(preview).getNextStartedActivity());
		assertEquals(2, TWITTER.uploads.size());
	}

	@Test
	public void aRefusedAccessTokenIsNoLogin() throws Exception {
		TwitterLoginActivity login = login(PreviewShareTest.fromEditor());
		WebView web = webView(login);
		// The request token is used up before the app asks for its access token.
		String token = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("oauth_token");
		HttpURLConnection used = (HttpURLConnection) new URL(System.getProperty("twitter4j.oauth.accessTokenURL")).openConnection();
		used.setRequestProperty("Authorization", "OAuth oauth_token=\"" + token + "\"");
		// A 200 here shows the test's own request spent the token, so the app's later request for
		// it is refused.
		assertEquals(200, used.getResponseCode());

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "callback://twitter?oauth_token=x&oauth_verifier=v");
		idle();
		assertTrue(login.isFinishing());
		// A refused access token ends the login with RESULT_CANCELED and stores nothing.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
		assertFalse(((NewsiesApplication) login.getApplication()).checkForStoredToken());
	}

	@Test
	public void aCancelledLoginPostsNothing() throws Exception {
		PreviewShare preview = PreviewShareTest.fromEditor();
		// uploads is shared across tests, so its size now is the baseline.
		int before = TWITTER.uploads.size();
		TwitterLoginActivity login = login(preview);
		login.onBackPressed();
		shadowOf(preview).receiveResult(login.getIntent(), Activity.RESULT_CANCELED, null);
		// A fixed 300 ms wait gives any post time to arrive before checking that none did.
		Thread.sleep(300);
		idle();
		assertEquals(before, TWITTER.uploads.size());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
