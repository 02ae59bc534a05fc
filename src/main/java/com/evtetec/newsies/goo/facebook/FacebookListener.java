/*
 * Callbacks for the success or failure of login, contact and profile pulls, and text or photo
 * posts.
 */
package com.evtetec.newsies.goo.facebook;

public interface FacebookListener {
	
	public void fbLoginFailed(String reason);
	public void fbLoginSucceeded();
	public void fbPullContactsSucceded(String data);
	public void fbPullContactsFailed();
	public void fbPostedText();
	public void fbPostedPhoto();
	public void fbPulledMyInfoSucceded(String data);
	public void fbPostedPhotoFailed(String string);
}
