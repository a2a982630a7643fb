/*
 * Drives SplashScreen's timer with Robolectric's paused main looper. After the first 1000 ms step
 * nothing has started; the second step reaches the 2000 ms delay, and MainActivity is launched.
 * The second test destroys the activity before any time passes and checks that no launch follows.
 */
package com.evvitia.gpsonisama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	@Test
	public void showsSplashThenOpensMainAfter2000ms() {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// The splash's view is the first child of the content frame.
		TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("GPS Onisama", shown.getText().toString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitingBeforeTheDelayOpensNothing() {
		// Takes the activity through its whole lifecycle to destroy, then runs the full delay.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().pause().stop().destroy().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
