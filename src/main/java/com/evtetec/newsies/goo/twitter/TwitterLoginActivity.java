package com.evtetec.newsies.goo.twitter;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtetec.newsies.goo.Globals;
import com.evtetec.newsies.goo.NewsiesApplication;

import twitter4j.AsyncTwitter;
import twitter4j.AsyncTwitterFactory;
import twitter4j.TwitterAdapter;
import twitter4j.TwitterException;
import twitter4j.TwitterListener;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * This Activity handles the Twitter Authorization flow. Users log
 * into Twitter inside a WebView.
 *
 */
public class TwitterLoginActivity extends Activity {

    /**
     * Any URL containing this text is handled as the end of the authorization flow.
     */
    private final String CALLBACK_URL = "callback://twitter";
    private AsyncTwitter asyncTwitter;
    private RequestToken requestToken;
    private WebView webView;
    private final String TAG = TwitterLoginActivity.class.toString();

    private final String AUTHORIZE_URL = "https://api.twitter.com/oauth/authorize";
    private final String ACCESS_URL = "https://api.twitter.com/oauth/access_token";
    private final String REQUEST_TOKEN_URL ="https://api.twitter.com/oauth/access_token";

    private NewsiesApplication mNewsieApp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new TwitterWebViewClient());
        mNewsieApp = (NewsiesApplication) getApplication();
        this.setContentView(webView);
        // A token that is already stored ends the activity at once with RESULT_OK and makes no
        // network call.
        if (mNewsieApp.checkForStoredToken()) {
            this.setResult(RESULT_OK);
            finish();
        }
        else {
        	AsyncTwitterFactory factory = new AsyncTwitterFactory();
            this.asyncTwitter = factory.getInstance();
            asyncTwitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", Globals.TWITTER_CONSUMER_SECRET);
            // Stays null if the request fails, which tells GetTokenTask to finish.
            requestToken = null;
            new GetTokenTask().execute();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * A callback URL without an oauth_verifier parameter does nothing, so the WebView stays as it
	 * is.
	 */
	private void parseResponse(String url) {
        Uri uri = Uri.parse(url);
        String verifier = uri.getQueryParameter("oauth_verifier");
        if (verifier != null) {
            //We have the verifying code.
            new GetAccessTokenTask().execute();
        }
    }

    /**
     * Creates a RequestToken with twitter.
     *
     */
    private class GetTokenTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
        	
            // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
            if (requestToken == null) {
                //if there's a problem with Twitter return to the Caller
                finish();
            } else {
            	String url = requestToken.getAuthorizationURL();
                webView.loadUrl(url);
            }

        }

        protected Void doInBackground(Void... params) {
            try {
                // This network call runs in doInBackground because it must not run on the main
                // thread.
                requestToken = asyncTwitter.getOAuthRequestToken(CALLBACK_URL);

            } catch (TwitterException e) {
               Log.d(TAG, e.getMessage());
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * This class acts as a WebViewClient.  The goal of this class is make sure
     * when users are authorizing the app to access their Twitter account, they
     * don't navigate away from the page.
     *
     */
    private class TwitterWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading (WebView view, String url) {
            // Returning true in both branches keeps every page in this WebView instead of handing
            // it to another app.
            if (url.contains(CALLBACK_URL)) {

            	
            	parseResponse(url);
            
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Attempts to obtain an access token from Twitter and stores it.
     *
     */
    private class GetAccessTokenTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
            // Only a stored token is a login; a failed request leaves RESULT_CANCELED.
            if (mNewsieApp.checkForStoredToken())
                TwitterLoginActivity.this.setResult(RESULT_OK);
            finish();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The request token obtained by GetTokenTask is kept in asyncTwitter and used
                // here.
                AccessToken accessToken = asyncTwitter.getOAuthAccessToken();
                mNewsieApp.storeAccessToken(accessToken);
            } catch (TwitterException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    

    TwitterListener listener = new TwitterAdapter() {
    	
    	
    @Override public void updatedStatus(twitter4j.Status status) {
    }
    };
}
