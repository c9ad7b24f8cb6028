/*
 * Reacts to any broadcast delivered to this receiver by building an ad controller with a fixed app
 * id string and asking it to load a notification.
 */
package com.rennozo.energie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

/**
 * Loads the ad notification when the broadcast is received.
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController notificationController = new AdController(context, "NOTIFICATION_AD_APP_ID");
		notificationController.loadNotification();
	}
}
