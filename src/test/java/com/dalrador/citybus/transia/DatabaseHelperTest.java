/*
 * Runs each DatabaseHelper query against the database that MainActivity installs and compares the
 * results with fixed values from that data. Every test builds a fresh activity, so onCreate has
 * already created and opened the helper's database. The direct-trip test counts open handles on
 * the installed file before and after the search to show the query releases what it opens. The
 * one-change test searches twice, since the second result depends on what the first one stored.
 */
package com.dalrador.citybus.transia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each job of DatabaseHelper on the shipped database, installed by MainActivity, then the rules
 * that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	DatabaseHelper helper;

	@Before
	public void start() {
		helper = Robolectric.buildActivity(MainActivity.class).setup().get().databaseHelper;
	}

	// handles that this process holds on the installed database file, as Linux lists them
	private int openHandles() throws IOException {
		// The canonical path resolves symlinks, so it can match the targets of the descriptor
		// links under /proc/self/fd; the method needs a system that offers that directory, such as
		// Linux.
		final File installed = helper.context.getDatabasePath("buss").getCanonicalFile();
		int handles = 0;
		for (final File handle : new File("/proc/self/fd").listFiles()) {
			if (handle.getCanonicalFile().equals(installed)) {
				handles++;
			}
		}
		return handles;
	}

	@Test
	public void directTripsFromBothSharedRoutes() throws IOException {
		// Counted before the search, so handles already held since setup are not charged to it.
		final int handles = openHandles();
		final ArrayList<Container> trips = helper.searchData("Market", "Old Bridge");
		assertEquals(3, trips.size());
		// Columns per row: route, bid, departure time, arrival time, distance, duration; the two
		// route 5 trips come before the route 7 trip.
		final String[][] expected = { { "5", "7", "8.45", "9.1", "1.5", "25" }, { "5", "8", "9.05", "9.4", "1.5", "35" },
				{ "7", "7", "11.55", "12.2", "1.5", "25" } };
		for (int i = 0; i < expected.length; i++) {
			final Container trip = trips.get(i);
			assertArrayEquals(expected[i], new String[] { trip.getRoute_number(), trip.getBid(), trip.getSource(), trip.getDestination(),
					trip.getDistance(), trip.getDuration() });
		}
		assertEquals("the search leaves no connection open", handles, openHandles());
	}

	@Test
	public void detailsOfOneRoute() {
		// The array has ten slots; for route 7 only the first six are filled and the last four
		// stay null.
		assertArrayEquals(new String[] { "Market", "Harbour", "Old Bridge, Mill", "4.0", "65 min", "4", null, null, null, null },
				helper.routeDetailsFromRouteNumber("7"));
	}

	@Test
	public void stationsOfOneRouteInOrder() {
		final ArrayList<String> names = new ArrayList<String>();
		for (final Container stop : helper.bussDetail("5")) {
			names.add(stop.getStation_name());
		}
		assertEquals(Arrays.asList("Market", "Old Bridge", "Castle", "Harbour"), names);
	}

	@Test
	public void everyStationWithItsRoutes() {
		final ArrayList<Container> stations = helper.stationRoute();
		assertEquals(7, stations.size());
		// Old Bridge lies on routes 5 and 7, so its route field is the comma-joined "5,7".
		assertEquals("Old Bridge", stations.get(1).getStation_name());
		assertEquals("5,7", stations.get(1).getRoute_number());
	}

	@Test
	public void detailsOfEveryRoute() {
		final ArrayList<Container> routes = helper.routesDetails();
		assertEquals(3, routes.size());
		assertEquals("Harbour", routes.get(2).getSource());
		assertEquals("Park", routes.get(2).getVia());
		assertEquals("30 min", routes.get(2).getTime());
	}

	@Test
	public void everyStationName() {
		assertEquals(Arrays.asList("Market", "Old Bridge", "Castle", "Mill", "Harbour", "Park", "Station"), helper.stationDetails());
	}

	@Test
	public void connectionsWithOneChangeAreMergedForTheNextSearch() {
		final ArrayList<CommonRouteWalaContainer> first = helper.searchInCommonRouteWalaDataTable("Market", "Station");
		assertEquals(2, first.size());
		assertConnection(first.get(0), "5", "9");
		assertConnection(first.get(1), "7", "9");

		// The repeated search expects the two stored connections, which share junction Harbour and
		// second route 9, to come back as one with route1 "5,7".
		final ArrayList<CommonRouteWalaContainer> again = helper.searchInCommonRouteWalaDataTable("Market", "Station");
		assertEquals(1, again.size());
		assertConnection(again.get(0), "5,7", "9");
	}

	private static void assertConnection(final CommonRouteWalaContainer connection, final String route1, final String route2) {
		assertArrayEquals(new String[] { "Market", route1, "Harbour", route2, "Station" }, new String[] { connection.getSource(),
				connection.getRoute1(), connection.getJunction(), connection.getRoute2(), connection.getDestination() });
	}

	@Test
	public void walkingStoredConnections() {
		helper.searchInCommonRouteWalaDataTable("Market", "Station");
		// Shows only that CheckData completes without throwing once the table holds connections.
		helper.CheckData();
	}

	@Test
	public void routesTwoListsShare() {
		assertEquals(Arrays.asList("7"), helper.stringArray("5,7", "7,9"));
	}

	@Test
	public void stationsWithoutASharedRoute() {
		assertNull(helper.common("Market", "Nowhere"));
		assertNull(helper.searchData("Market", "Nowhere"));
		// Market and Station share no route, so common gives an empty string, while an unknown
		// station gives null; searchData returns null in both cases.
		assertEquals("", helper.common("Market", "Station"));
		assertNull(helper.searchData("Market", "Station"));
	}

	@Test
	public void splittingAndMatchingRouteLists() {
		// A trailing comma yields an empty last entry; each entry of the first list found in the
		// second is kept, duplicates included.
		assertEquals(Arrays.asList("12", ""), helper.commaSeperator("12,"));
		assertEquals(Arrays.asList("5", "5"), helper.extractedArrayList(new ArrayList<String>(Arrays.asList("5", "5")),
				new ArrayList<String>(Arrays.asList("5"))));
	}
}
