/*
 * Lets the user fill a route's start and end by searching, then saves, lists, renames and deletes
 * routes through SQLBookMarkGPS. Each search starts AddressListActivity with request code 0 or 1,
 * and onActivityResult hands that code to showEnd as the index into lat, lng and textIds. Clicking
 * a saved row fills both ends the same way and selects that route for rename or delete. refresh
 * runs after every change and clears the selection.
 */
package com.evvitia.gpsonisama;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Picks a route's start and end through AddressListActivity, and saves, lists, renames and deletes
 * routes in SQLBookMarkGPS.
 */
public class MainActivity extends Activity {

	// Index 0 is the start, 1 the end; the request code of each search is its index.
	private final int[] addressIds = { R.id.startAddress, R.id.endAddress };
	private final int[] textIds = { R.id.startText, R.id.endText };
	/**
	 * Coordinates kept as text, null until that end is set; a search result arrives as a double,
	 * so String.valueOf turns 37.2090 into "37.209".
	 */
	private final String[] lat = new String[2];
	private final String[] lng = new String[2];

	private SQLBookMarkGPS store;
	private List<BookMarkGPS> routes;
	/**
	 * The route whose row was last clicked, or null; refresh clears it and also disables rename
	 * and delete, whose handlers read it.
	 */
	private BookMarkGPS selected;
	private EditText titleEdit;
	private ListView routeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		store = new SQLBookMarkGPS(this);
		titleEdit = findViewById(R.id.routeTitle);
		routeList = findViewById(R.id.routes);
		routeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// routes and the adapter rows are built in the same order in refresh, so position
				// indexes both.
				selected = routes.get(position);
				showEnd(0, selected.getsLat(), selected.getsLng(), null);
				showEnd(1, selected.geteLat(), selected.geteLng(), null);
				titleEdit.setText(selected.getTitle());
				findViewById(R.id.rename).setEnabled(true);
				findViewById(R.id.delete).setEnabled(true);
			}
		});
		refresh();
	}

	/** The search buttons: AddressListActivity puts ADDRESS straight into its request URL. */
	public void search(View button) {
		int end = button.getId() == R.id.endSearch ? 1 : 0;
		String address = ((EditText) findViewById(addressIds[end])).getText().toString();
		Intent intent = new Intent(this, AddressListActivity.class);
		// Uri.encode percent-escapes spaces and reserved characters, so "Paris Texas" is sent as
		// "Paris%20Texas".
		intent.putExtra("ADDRESS", Uri.encode(address));
		// The end's index serves as the request code and comes back in onActivityResult.
		startActivityForResult(intent, end);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed pick updates an end; any other result code leaves both ends and data
		// untouched.
		if (resultCode == RESULT_OK) {
			showEnd(requestCode, String.valueOf(data.getDoubleExtra("LAT", 0)),
					String.valueOf(data.getDoubleExtra("LNG", 0)), data.getStringExtra("TITLE"));
		}
	}

	/**
	 * Example: end 1 with "33.6609", "-95.5555" and "Paris" shows "Paris\n33.6609,-95.5555".
	 */
	private void showEnd(int end, String endLat, String endLng, String title) {
		lat[end] = endLat;
		lng[end] = endLng;
		((TextView) findViewById(textIds[end])).setText((title == null ? "" : title + "\n") + endLat + "," + endLng);
		// Both ends must be set, from searches, a clicked route or a mix of the two.
		findViewById(R.id.save).setEnabled(lat[0] != null && lat[1] != null);
	}

	public void save(View button) {
		// The title is not checked and is saved even when empty; the date is today's, as
		// yyyy-MM-dd.
		store.addGroup(new BookMarkGPS(titleEdit.getText().toString(), lat[0], lng[0], lat[1], lng[1],
				DateFormat.format("yyyy-MM-dd", new Date()).toString()));
		refresh();
	}

	public void rename(View button) {
		// As SQLBookMarkGPSTest shows, updateContact renames every saved route sharing the
		// selected route's title.
		store.updateContact(selected, titleEdit.getText().toString());
		refresh();
	}

	public void delete(View button) {
		store.deleteitem(selected.getId());
		refresh();
	}

	/** Lists the saved routes again; no route is selected afterwards. */
	private void refresh() {
		routes = store.getAllitems();
		List<String> rows = new ArrayList<String>();
		for (BookMarkGPS route : routes) {
			rows.add(route.getTitle() + " (" + route.getDate() + ")\n" + route.getsLat() + "," + route.getsLng()
					+ " > " + route.geteLat() + "," + route.geteLng());
		}
		routeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		selected = null;
		findViewById(R.id.rename).setEnabled(false);
		findViewById(R.id.delete).setEnabled(false);
	}
}
