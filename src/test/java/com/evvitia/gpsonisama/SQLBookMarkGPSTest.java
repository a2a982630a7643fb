/*
 * Runs SQLBookMarkGPS with Robolectric's application context. The tests check counts, id lists and
 * title queries on an empty and on a filled table, renaming by title, and the table reset on
 * upgrade.
 */
package com.evvitia.gpsonisama;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLBookMarkGPSTest {
	private final SQLBookMarkGPS store = new SQLBookMarkGPS(RuntimeEnvironment.getApplication());

	private void addThree() {
		// Two rows share the title Home, so title queries and renames reach more than one row; ids
		// come back as 1, 2 and 3 in insertion order.
		store.addGroup(new BookMarkGPS("Home", "1", "2", "3", "4", "2026-01-01"));
		store.addGroup(new BookMarkGPS("Home", "5", "6", "7", "8", "2026-01-02"));
		store.addGroup(new BookMarkGPS("Work", "9", "10", "11", "12", "2026-01-03"));
	}

	@Test
	public void queriesOnEmptyAndFilledTable() {
		assertEquals(0, store.number());
		assertTrue(store.getAllno().isEmpty());
		assertTrue(store.getselectedTitle("Home").isEmpty());

		addThree();
		assertEquals(3, store.number());
		assertEquals(Arrays.asList("1", "2", "3"), store.getAllno());
		List<BookMarkGPS> homes = store.getselectedTitle("Home");
		assertEquals(2, homes.size());
		BookMarkGPS b = homes.get(1);
		// Checks every field of the second Home row, whose id is 2.
		assertEquals("2 Home 5 6 7 8 2026-01-02", b.getId() + " " + b.getTitle() + " " + b.getsLat() + " " + b.getsLng()
				+ " " + b.geteLat() + " " + b.geteLng() + " " + b.getDate());
	}

	@Test
	public void updateRewritesEveryRowWithTheTitleAndUpgradeDropsRows() {
		addThree();
		// updateContact returns 2 because it renames both Home rows, not only the one passed in.
		assertEquals(2, store.updateContact(store.getselectedTitle("Home").get(0), "Gym"));
		assertTrue(store.getselectedTitle("Home").isEmpty());
		List<BookMarkGPS> gyms = store.getselectedTitle("Gym");
		assertEquals(2, gyms.size());
		assertEquals("1", gyms.get(1).getsLat());
		assertEquals("Work", store.getAllitems().get(2).getTitle());

		// Calling onUpgrade directly from version 1 to 2 empties the table, as number() then
		// shows.
		store.onUpgrade(store.getWritableDatabase(), 1, 2);
		assertEquals(0, store.number());
	}
}
