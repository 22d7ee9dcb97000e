package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for ShareSDK's OnekeyShare: keeps what is to be shared, and show() hands it to
 * Android's share sheet (an ACTION_SEND chooser) with the title as subject and the text, URL and
 * image URL as text.
 */
public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String url;
	private String imageUrl;
	private String site;
	private String siteUrl;
	private boolean silent;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/**
	 * titleUrl, site, siteUrl and silent are stored but never read here, whereas ShareSDK's
	 * OnekeyShare passes them on to the chosen platform.
	 */
	public void show(Context context) {
		StringBuilder body = new StringBuilder(text == null ? "" : text);
		for (String link : new String[] { url, imageUrl }) {
			if (link != null && body.indexOf(link) < 0) {
				body.append(body.length() == 0 ? "" : "\n").append(link);
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		context.startActivity(Intent.createChooser(send, title));
	}
}
