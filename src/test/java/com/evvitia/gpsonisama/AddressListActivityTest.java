/*
 * Robolectric tests of the address search screen and of CMFeedXmlUtil against GeocodeServer, a
 * local HTTP geocoder started once for the class. The server's URL is handed over through the
 * geocode.url system property. Each test builds the activity with an ADDRESS extra and polls until
 * the background request has filled the list adapter, then checks rows, map markers, the camera
 * and the result intent.
 */
package com.evvitia.gpsonisama;

import static com.evvitia.gpsonisama.util.CMXmlJsonConvertor.getValue;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.evvitia.gpsonisama.util.CMFeedXmlUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
	private static String base;

	@BeforeClass
	public static void startGeocoder() throws Exception {
		// Port 0 lets the server take a free port, which is read back from its bound address.
		base = "http://127.0.0.1:" + geocode.GeocodeServer.start(0).getAddress().getPort() + "/geocode/xml";
		System.setProperty("geocode.url", base);
	}

	/** Starts the search and waits until its worker thread has set the list. */
	private static AddressListActivity search(String address) throws Exception {
		AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class,
				new Intent().putExtra("ADDRESS", address)).setup().get();
		// Up to 500 tries of 10 ms, about 5 seconds; idling the main looper runs whatever the
		// worker thread posted to it. If the adapter is still null, the activity is returned
		// anyway and the test's assertions fail.
		for (int i = 0; i < 500 && activity.getListAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void listsMatchesAndConfirmsTheLatestPick() throws Exception {
		AddressListActivity activity = search("Springfield");
		ListView list = activity.getListView();
		// The local server matches three places for Springfield.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		// Index 1 is the second match, so its row is numbered 2.
		assertEquals("2. Springfield \n37.2090,-93.2923", ((TextView) row).getText().toString());

		// Clicking row 0 and then row 1 checks that only the latest pick keeps a marker and
		// becomes the result.
		list.performItemClick(null, 0, 0);
		list.performItemClick(row, 1, 0);
		GoogleMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
		assertEquals(1, map.markers.size());
		assertEquals(37.2090, map.markers.get(0).getPosition().latitude, 0);
		assertEquals(R.drawable.search_mark, map.markers.get(0).getIcon().resourceId);
		// The stub LatLng has no equals, so this passes only if the camera targets the marker's
		// own LatLng object.
		assertEquals(map.markers.get(0).getPosition(), map.camera.target);
		assertEquals(15, map.camera.zoom, 0);

		View confirm = activity.findViewById(R.id.btnA);
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(37.2090, result.getDoubleExtra("LAT", 0), 0);
		assertEquals(-93.2923, result.getDoubleExtra("LNG", 0), 0);
		// TITLE is the first long_name, not the formatted address "Springfield, ...".
		assertEquals("Springfield", result.getStringExtra("TITLE"));
	}

	@Test
	public void noMatchListsNothingAndConfirmWithoutPickDoesNothing() throws Exception {
		AddressListActivity activity = search("Atlantis");
		// Nothing matches, so with nothing picked confirm stays disabled and the click leaves the
		// screen open.
		assertEquals(0, activity.getListAdapter().getCount());
		activity.findViewById(R.id.btnA).performClick();
		assertFalse(activity.findViewById(R.id.btnA).isEnabled());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void cancelInTheMenuFinishes() throws Exception {
		AddressListActivity activity = search("Paris");
		// PopupMenu is used only to obtain an empty Menu to pass to onCreateOptionsMenu.
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_cancel)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void feedGivesEachResultAndEmptyListOnFailure() throws Exception {
		List<Object> results = CMFeedXmlUtil.feed(base + "?address=Paris", "result");
		// Two places match Paris; the second is at latitude 33.6609.
		assertEquals(2, results.size());
		// The first address_component's long_name, not the region's or country's.
		assertEquals("Paris", getValue(results.get(0), "long_name"));
		assertEquals("33.6609", getValue(results.get(1), "lat"));
		// The local server sends no place_id, so getValue returns null for a missing tag.
		assertNull(getValue(results.get(0), "place_id"));

		// Opening and closing a ServerSocket yields a port nothing listens on, so the request is
		// refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		assertTrue(CMFeedXmlUtil.feed("http://127.0.0.1:" + closed.getLocalPort(), "result").isEmpty());
		// The CSV file opens but is not XML, so parsing fails and the list is again empty.
		assertTrue(CMFeedXmlUtil.feed("file:stubs/geocode/places.csv", "result").isEmpty());
	}
}
