/*
 * Loads the photo named by the filepath extra into the preview in the background and wires the
 * save and share buttons. Sharing needs a stored Twitter token. Without one, it starts
 * TwitterLoginActivity for a result and retries when that returns OK with a token stored. With
 * one, it posts the photo with a fixed text through an asynchronous client, whose listener reports
 * success or failure by a toast posted to the UI thread.
 */
package com.evtetec.newsies.goo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evtetec.newsies.goo.tasks.ConcurrentImageUtil;
import com.evtetec.newsies.goo.twitter.TwitterLoginActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import twitter4j.AsyncTwitter;
import twitter4j.AsyncTwitterFactory;
import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.TwitterAdapter;
import twitter4j.TwitterException;
import twitter4j.TwitterMethod;

/**
 * Shows the photo at the "filepath" extra, saves it to the gallery (unless it came from there) and
 * shares it on Twitter.
 */
public class PreviewShare extends Activity {
	/**
	 * Request code that onActivityResult matches to recognise the login's result.
	 */
	private static final int TWITTER_LOGIN = 1;
	private String mPath;
	private NewsiesApplication mNewsiesApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);
		mNewsiesApplication = (NewsiesApplication) getApplication();
		mPath = getIntent().getStringExtra("filepath");

		new ConcurrentImageUtil().loadBitmap(mPath, (ImageView) findViewById(R.id.preview_image),
				(ProgressBar) findViewById(R.id.pbar));

		View saveButton = findViewById(R.id.save_btn);
		if (getIntent().getBooleanExtra("from_gallery", false)) {
			// A photo opened from the gallery is already stored there. A view that is GONE gets no
			// clicks, so the listener set below never fires for it.
			saveButton.setVisibility(View.GONE);
		}
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePhoto();
			}
		});

		findViewById(R.id.tw_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareOnTwitter();
			}
		});
	}

	/**
	 * Copies the photo into Newsies/Normal under a name no earlier save used.
	 */
	private void savePhoto() {
		try {
			// createTempFile puts a unique part between prefix and suffix, so each save makes a
			// new newsies_…jpg and never overwrites an earlier one.
			File copy = File.createTempFile("newsies_", ".jpg", getExternalFilesDir("Newsies/Normal"));
			InputStream in = new FileInputStream(mPath);
			OutputStream out = new FileOutputStream(copy);
			byte[] buffer = new byte[8192];
			int length;
			// Copies raw bytes in 8 KB chunks, so the saved file is identical to the source, EXIF
			// included.
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			in.close();
			out.close();
			Toast.makeText(this, "Saved to gallery", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "Unable to save photo", Toast.LENGTH_SHORT).show();
		}
	}

	private void shareOnTwitter() {
		// Without a token the share waits for login, and onActivityResult calls back here once a
		// token is stored.
		if (!mNewsiesApplication.checkForStoredToken()) {
			startActivityForResult(new Intent(this, TwitterLoginActivity.class), TWITTER_LOGIN);
			return;
		}
		AsyncTwitter twitter = new AsyncTwitterFactory().getInstance();
		// The consumer key and secret identify the app; the access token set next identifies the
		// user.
		twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", Globals.TWITTER_CONSUMER_SECRET);
		twitter.setOAuthAccessToken(mNewsiesApplication.getAccessToken());
		// twitter4j calls this listener on its own dispatch thread, which is why toast hands the
		// message to the UI thread.
		twitter.addListener(new TwitterAdapter() {
			@Override
			public void updatedStatus(Status status) {
				toast("Posted to Twitter");
			}

			@Override
			public void onException(TwitterException e, TwitterMethod method) {
				toast("Unable to post to Twitter");
			}
		});
		StatusUpdate update = new StatusUpdate(getString(R.string.newsies_twitter_bitly));
		// The upload is read from the same file at mPath that the preview shows.
		update.setMedia(new File(mPath));
		// Returns at once; the outcome arrives only through the listener above.
		twitter.updateStatus(update);
	}

	private void toast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(PreviewShare.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The token check prevents a loop: a login that returned OK but stored nothing would
		// otherwise start login again.
		if (requestCode == TWITTER_LOGIN && resultCode == RESULT_OK && mNewsiesApplication.checkForStoredToken()) {
			shareOnTwitter();
		}
	}
}
