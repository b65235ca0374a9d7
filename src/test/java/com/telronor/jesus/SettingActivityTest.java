/*
 * Robolectric tests for SettingActivity. They cover the visit count on opening, the speed dialog
 * behind imageView2, the reminder notification, and the exit dialog shown on Back. Each test sets
 * up state and checks results through a Preferences object on the application context, and relies
 * on the activity reading and writing the same stored values.
 */
package com.telronor.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.SeekBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Preferences preferences = new Preferences(context);

	@Test
	public void openingCountsAVisitAndTheSpeedDialogSavesTheSpeedWhenADragEnds() {
		// Set before the activity is built, so the dialog's SeekBar should start at 30.
		preferences.setSpeed_controler(30);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Setting up the activity once should count exactly one visit.
		assertEquals(1, preferences.getRateThisAppCount());

		activity.findViewById(R.id.imageView2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		SeekBar seekBar = dialog.findViewById(R.id.SeekBar01);
		assertEquals(30, seekBar.getProgress());
		// setProgress changes the bar without ending a drag. The test checks that the stored speed
		// is still 30, which shows that saving waits for the drag to end.
		seekBar.setProgress(70);
		assertEquals(30f, preferences.getSpeed_controler(), 0f);
		// Robolectric's shadow exposes the registered listener, so the end of a drag can be
		// simulated directly.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals(70f, preferences.getSpeed_controler(), 0f);

		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void openingPostsTheReminderThatReopensTheScreen() {
		Robolectric.buildActivity(SettingActivity.class).setup();
		// Opening the activity should leave exactly one notification posted.
		List<Notification> notifications = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, notifications.size());
		Notification notification = notifications.get(0);
		assertEquals("Jesuse Live Wallpaper", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Bored of wallpaper ? Change settings", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The notification's tap intent must reopen SettingActivity itself.
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
	}

	/** Opens the screen, presses Back and answers the exit dialog with the given button. */
	private SettingActivity pressBackAndAnswer(int button) {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Both the press and the release are sent, because the platform's default Back handling
		// acts on the release of a key that was pressed.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Runs any work that the button click queued on the main looper before the caller checks
		// the activity.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void backThenNoKeepsTheScreen() {
		assertFalse(pressBackAndAnswer(AlertDialog.BUTTON_NEGATIVE).isFinishing());
	}

	@Test
	public void backThenYesOpensTheRatingPromptUntilRated() {
		SettingActivity activity = pressBackAndAnswer(AlertDialog.BUTTON_POSITIVE);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Toast_activity.class.getName(), started.getComponent().getClassName());
		// The flags must equal CLEAR_TOP exactly, with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
		assertTrue(activity.isFinishing());

		// Once the app is marked as rated, Yes should finish the activity without starting the
		// rating prompt.
		preferences.setRateThisAppPref(true);
		activity = pressBackAndAnswer(AlertDialog.BUTTON_POSITIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
