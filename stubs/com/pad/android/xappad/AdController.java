package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network's SDK, which no registry serves: it shows no ad and only logs each
 * ad that the app asks for.
 */
public class AdController {
	private final String appId;

	public AdController(Context context, String appId) {
		this.appId = appId;
	}

	public void loadNotification() {
		Log.i("AdController", "notification ad for " + appId);
	}

	public void loadIcon() {
		Log.i("AdController", "icon ad for " + appId);
	}
}
