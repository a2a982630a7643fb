/*
 * Robolectric tests of MainActivity that never run AddressListActivity: answer clicks a search
 * button, takes the recorded startActivityForResult request and feeds back a result shaped like
 * the search screen's, so both ends can be set without a network. The row counts and indexes in
 * these tests expect the store to start empty.
 */
package com.evvitia.gpsonisama;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

	/** Searches with the given button and answers as AddressListActivity does on confirm. */
	private IntentForResult answer(int button, double lat, double lng) {
		main.findViewById(button).performClick();
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// receiveResult matches the reply to the request intent, so that search's request code, 0
		// or 1, reaches onActivityResult.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putExtra("LAT", lat).putExtra("LNG", lng).putExtra("TITLE", "Paris"));
		return request;
	}

	private TextView view(int id) {
		return main.findViewById(id);
	}

	@Test
	public void searchAnswerFillsThatEnd() {
		view(R.id.endAddress).setText("Paris Texas");
		IntentForResult request = answer(R.id.endSearch, 33.6609, -95.5555);
		assertEquals(AddressListActivity.class.getName(), request.intent.getComponent().getClassName());
		// MainActivity percent-encodes the space before putting the address into the extra.
		assertEquals("Paris%20Texas", request.intent.getStringExtra("ADDRESS"));
		assertEquals("Paris\n33.6609,-95.5555", view(R.id.endText).getText().toString());
		assertEquals("", view(R.id.startText).getText().toString());
		// Only the end is set, so save stays disabled until the start has a value too.
		assertFalse(view(R.id.save).isEnabled());
	}

	@Test
	public void savesListsRenamesAndDeletesRoutes() {
		answer(R.id.startSearch, 39.7817, -89.6501);
		answer(R.id.endSearch, 45.5152, -122.6784);
		view(R.id.routeTitle).setText("Work");
		view(R.id.save).performClick();
		view(R.id.routeTitle).setText("Home");
		view(R.id.save).performClick();
		ListView routes = main.findViewById(R.id.routes);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Work was saved first and is listed first, with today's date in the same format that
		// MainActivity uses.
		assertEquals("Work (" + today + ")\n39.7817,-89.6501 > 45.5152,-122.6784", routes.getAdapter().getItem(0));
		assertEquals(2, routes.getAdapter().getCount());
		assertFalse(view(R.id.rename).isEnabled());

		// Clicking row 1 loads Home into the title box; rename then replaces it with Gym at the
		// same position.
		routes.performItemClick(null, 1, 0);
		assertEquals("Home", view(R.id.routeTitle).getText().toString());
		view(R.id.routeTitle).setText("Gym");
		view(R.id.rename).performClick();
		assertTrue(((String) routes.getAdapter().getItem(1)).startsWith("Gym ("));

		// Deleting row 0 (Work) leaves only the renamed route, and refresh disables delete again.
		routes.performItemClick(null, 0, 0);
		view(R.id.delete).performClick();
		ListAdapter left = routes.getAdapter();
		assertEquals(1, left.getCount());
		assertTrue(((String) left.getItem(0)).startsWith("Gym ("));
		assertFalse(view(R.id.delete).isEnabled());
	}
}
