/*
 * Sends the boot-completed broadcast twice and checks that the AdController log gains exactly one
 * notification-ad request per boot.
 */
package com.rennozo.energie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	@Test
	public void eachBootBroadcastAsksForNotificationAd() {
		Context context = RuntimeEnvironment.getApplication();
		for (int boots = 1; boots <= 2; boots++) {
			context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
			// Idling the main looper delivers the broadcast before the log is read.
			shadowOf(Looper.getMainLooper()).idle();
			// Log entries accumulate, so the expected count equals the boot number: 1, then 2.
			assertEquals(boots, ShadowLog.getLogsForTag("AdController").stream()
					.filter(item -> item.msg.equals("notification ad for NOTIFICATION_AD_APP_ID")).count());
		}
	}
}
