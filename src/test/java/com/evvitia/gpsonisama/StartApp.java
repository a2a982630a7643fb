/*
 * Follows the splash's timed launch into whichever activity it starts, builds that activity from
 * the same intent and renders its window to a PNG. It makes no assertions, so it serves as a run
 * of the app and a screenshot rather than as a check.
 */
package com.evvitia.gpsonisama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher does, with Robolectric as its host (mvn test -Dtest=StartApp): prints the
 * activity that the splash opens and draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// 2000 ms is the splash delay, after which the next activity's intent has been recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Class.forName and asSubclass turn the recorded component name back into an activity
		// class, throwing if it is not one.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		System.out.println("Started " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		// NATIVE graphics mode gives the laid-out decor view real sizes and pixels to draw into.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The target folder must already exist; an earlier screen.png is overwritten.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
