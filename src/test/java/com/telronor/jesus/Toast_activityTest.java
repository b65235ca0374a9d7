/*
 * Robolectric tests for Toast_activity's two buttons. Rate should open the app's store page, set
 * the rated flag in Preferences, and finish. Later should only finish. Every path ends with the
 * activity finishing.
 */
package com.telronor.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Toast_activityTest {

	@Test
	public void rateOpensTheStoreSetsTheRatedFlagAndCloses() {
		Toast_activity activity = Robolectric.buildActivity(Toast_activity.class).setup().get();
		activity.findViewById(R.id.rating_button_id).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The store page is addressed by the app's package id.
		assertEquals("market://details?id=com.telronor.jesus", started.getDataString());
		assertTrue(new Preferences(activity).getRateThisAppPref());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateWithNoStoreInstalledClosesAndLeavesTheFlagUnset() {
		// With this on, starting an intent that no activity resolves throws instead of being
		// recorded. That models a device without a store, and the test expects the activity to
		// finish anyway with the flag still unset.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Toast_activity activity = Robolectric.buildActivity(Toast_activity.class).setup().get();
		activity.findViewById(R.id.rating_button_id).performClick();
		assertFalse(new Preferences(activity).getRateThisAppPref());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterClosesAndLeavesTheFlagUnset() {
		Toast_activity activity = Robolectric.buildActivity(Toast_activity.class).setup().get();
		activity.findViewById(R.id.later_button_id).performClick();
		// Later must start nothing at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(new Preferences(activity).getRateThisAppPref());
		assertTrue(activity.isFinishing());
	}
}
