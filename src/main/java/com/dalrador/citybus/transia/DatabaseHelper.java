/*
 * Provides SQLite access for a bus route lookup. createDatabase copies a bundled prebuilt database
 * into the app's database directory on first run, and each query method then opens that file by
 * path, runs its statements and closes its own connection; lookups fail until the file exists.
 * Direct trips are found by intersecting the comma-separated route lists stored per station in the
 * stations table, then building a timetable query over per-route tables. Trips with one change go
 * through linkedRoutes, which writes matches into commonRouteWalaData, and
 * simpyfyCommonRouteTable, which folds them into chotabheem, where
 * searchInCommonRouteWalaDataTable looks first.
 */
package com.dalrador.citybus.transia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Needed for the database path and the raw resource; held for the helper's lifetime.
	 */
	Context context;
	/**
	 * Rebuilt by each call of common to hold the union of per-route selects that becomes the inner
	 * query.
	 */
	StringBuilder sqlMainBuilder = null;

	public DatabaseHelper(final Context context) {
		// The helper gets its own file name and version 1, but the query methods open databaseName
		// by path instead of using this helper's connection.
		super(context, "buss.db", null, 1);
		this.context = context;
	}

	/**
	 * onCreate and onUpgrade do nothing, so the tables exist only because the copied file already
	 * holds them.
	 */
	@Override
	public void onCreate(final SQLiteDatabase sqLiteDatabase) {
	}

	@Override
	public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
	}

	/**
	 * File name under the app's database directory that copyDatabase writes and every query opens.
	 */
	String databaseName = "buss";

	/**
	 * common replaces these with fresh lists holding the split route numbers of the last searched
	 * source and destination stations.
	 */
	ArrayList<String> sourceRoutes = new ArrayList<String>();
	ArrayList<String> destinationRoutes = new ArrayList<String>();
	/**
	 * Reassigned by several methods to the resolved database file before they open it.
	 */
	File path;

	/**
	 * Copies only when the file cannot be opened, so an existing file is kept across launches,
	 * including rows added to commonRouteWalaData or chotabheem. Errors are printed and swallowed.
	 */
	public void createDatabase() {
		try {
			final boolean dbExist = checkDataBase();
			if (!dbExist) {
				// Opening the helper's database makes the platform create the databases directory,
				// which FileOutputStream needs before it can create the copy.
				getReadableDatabase();
				copyDatabase();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A successful read-write open counts as existing; any SQLiteException, such as a missing
	 * file, counts as absent.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			final String myPath = context.getDatabasePath(databaseName).toString();
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (final SQLiteException e) {
			// the database does not exist yet
		}
		if (checkDB != null) {
			checkDB.close();
		}
		// The connection was only a probe, so it is closed before the result is returned.
		return checkDB != null;
	}

	/**
	 * Overwrites the target file with the bundled resource, byte for byte.
	 */
	public void copyDatabase() {
		try {
			final InputStream mInput = context.getResources().openRawResource(R.raw.buss);
			path = context.getDatabasePath(databaseName);
			final OutputStream mOutput = new FileOutputStream(context.getDatabasePath(databaseName).toString());
			final byte[] mBuffer = new byte[2048];
			int mLength;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// mLength bytes actually read into the 2048-byte buffer.
			while ((mLength = mInput.read(mBuffer)) > 0) {
				mOutput.write(mBuffer, 0, mLength);
			}

			mOutput.flush();
			mOutput.close();
			mInput.close();
		} catch (final Exception e) {
			e.printStackTrace();
			// Deleting a partial copy makes checkDataBase report the file as missing, so the next
			// createDatabase copies again.
			context.getDatabasePath(databaseName).delete();
		}
	}

	/**
	 * Acts only as a check: it opens read-only, queries stations and discards the result. Failures
	 * are printed, not thrown, and nothing is returned.
	 */
	public void openDatabase() {
		try {
			path = context.getDatabasePath(databaseName);

			final SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(path.toString(), null, SQLiteDatabase.OPEN_READONLY);
			final Cursor mCursor = checkDB.rawQuery("select * from stations", null);
			mCursor.close();
			checkDB.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the SQL for direct trips between two stations but does not run it. Returns an empty
	 * string when no route serves both stations. Returns null when any step throws, including when
	 * a station name is missing from stations, because its route string stays null and the length
	 * call fails.
	 */
	public String common(final String source, final String destination) {
		// get route numbers from database table stations
		String sqlMain = "";
		String source_route_array = null;
		String destination_route_array = null;

		try {

			path = context.getDatabasePath(databaseName);
			final SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(path.toString(), null, SQLiteDatabase.OPEN_READONLY);

			final Cursor source_cursor = checkDB.rawQuery("select routes from stations where \"station name\" = ? ", new String[] { String.valueOf(source) });
			final Cursor destination_cursor = checkDB.rawQuery("select routes from stations where \"station name\" = ? ", new String[] { String.valueOf(destination) });
			// If a station name occurs on several rows, the loops below keep the routes of the
			// last row.
			boolean source_counter = source_cursor.moveToFirst();
			boolean destination_counter = destination_cursor.moveToFirst();

			while (source_counter) {
				source_route_array = source_cursor.getString(0);
				source_counter = source_cursor.moveToNext();
			}

			destination_cursor.moveToFirst();
			while (destination_counter) {
				destination_route_array = destination_cursor.getString(0);
				destination_counter = destination_cursor.moveToNext();
			}
			source_cursor.close();
			destination_cursor.close();
			checkDB.close();

			destination_1 = destination_route_array;

			sourceRoutes = new ArrayList<String>();
			destinationRoutes = new ArrayList<String>();

			// seperate the routes on the basis of comma

			// for Source String Array
			System.out.println("source_route_array.length() :" + source_route_array.length());
			// Example: "5,12,21" becomes [5, 12, 21]. The destination string is split the same way
			// and intersected below, so only routes listed on both station rows are searched.
			sourceRoutes = commaSeperator(source_route_array);
			for (int i = 0; i < sourceRoutes.size(); i++) {
				System.out.println("s :" + sourceRoutes.get(i));
			}

			// for destination String
			System.out.println("destination_route_array.length() :" + destination_route_array.length());
			destinationRoutes = commaSeperator(destination_route_array);
			for (int i = 0; i < destinationRoutes.size(); i++) {
				System.out.println("y :" + destinationRoutes.get(i));
			}
			// routes shared by source and destination

			final ArrayList<String> key = extractedArrayList(sourceRoutes, destinationRoutes);

			// show common route numbers list on the debugging console
			for (int i = 0; i < key.size(); i++) {
				System.out.println("z: " + key.get(i));

			}
			// No shared route means no direct trip; this is signalled with the empty string that
			// searchData checks before querying.
			if (key.size() == 0) {
				return sqlMain;
			} else {

				// add the common route names in sql query
				sqlMainBuilder = new StringBuilder();
				// Marks the first branch so that later branches get a union prefix; for shared
				// routes 5 and 12 the text reads select ... from route5 union select ... from
				// route12.
				boolean test = true;
				final String sourceColumn = escapeIdentifier(source);
				final String destinationColumn = escapeIdentifier(destination);

				// Station names serve as column names of each route<N> table, and the route number
				// from stations is appended to the table name as it stands.
				for (int j = 0; j < key.size(); j++) {
					if (test) {
						test = false;
						// The distance column is a scalar subquery over rows with B_Id above 1 and
						// below 4 where the source value exceeds the destination value; it is NULL
						// when no such row exists.
						sqlMainBuilder.append("select route,B_Id,\"" + sourceColumn
								+ "\",\""
								+ destinationColumn
								+ "\",(select  \"" + sourceColumn + "\"-\"" + destinationColumn + "\" from route" + key.get(j)
								+ " where B_Id>1 and B_Id<4 and " + "\"" + sourceColumn + "\">\"" + destinationColumn + "\") as 'distance' from route" + key.get(j) + " ");

					} else {
						// Uses union, not union all, so identical rows from different route tables
						// appear once.
						sqlMainBuilder.append("union select route,B_Id,\"" + sourceColumn + "\",\"" + destinationColumn.trim()
								+ "\" ,(select" + "\"" + sourceColumn + "\"-\"" + destinationColumn + "\" from route" + key.get(j) + " where B_Id>1 and B_Id<4 and " + "\"" + sourceColumn
								+ "\">\"" + destinationColumn + "\") as 'distance'  from route" + key.get(j) + " ");
					}

				}

				// Duration treats the digits after the decimal point as minutes, so each whole
				// unit between the two times counts as 0.6 before scaling by 100. For source 8.45
				// and destination 9.10: (0.10 + 1*0.6 - 0.45)*100 = 25. The scaled value is
				// rounded before the outer cast, so 9.05 to 9.40 gives 35, not 34.
				sqlMain = "select route as route,B_Id as B_Id ,\"" + sourceColumn + "\" as \"" + sourceColumn + "\",\"" + destinationColumn + "\" as \"" + destinationColumn
						+ "\",\"distance\" as distance " + ",(cast(round(((\"" + destinationColumn + "\"-(cast(\"" + destinationColumn + "\" as integer)))+((((cast(\""
						+ destinationColumn + "\" as integer)) - (cast (\"" + sourceColumn + "\" as integer )))) * 0.6) - (\"" + sourceColumn + "\" - (cast(\"" + sourceColumn
						+ "\" as integer)))) * 100) as integer )) as \"duration\" from (" + sqlMainBuilder.toString() + ") where B_Id>6 and B_Id<13 and \"" + sourceColumn
						+ "\"<\"" + destinationColumn + "\" order by \"" + sourceColumn + "\" ;";
				// The outer query keeps only rows with B_Id above 6 and below 13 whose source
				// value is below the destination value, ordered by the source column. searchData
				// reads its six columns by position.
				System.out.println("main Query : " + sqlMain);
			}

		} catch (final Exception e) {
			e.printStackTrace();
			// Callers must handle both null for a failure and the empty string for no shared
			// route.
			return null;
		}

		return sqlMain;
	}

	// doubles embedded quotes so the name stays inside a double-quoted SQL identifier
	private static String escapeIdentifier(final String name) {
		return name.replace("\"", "\"\"");
	}

	/**
	 * Splits both strings and returns the route numbers they share, in the order of the first
	 * string; no database is touched.
	 */
	public ArrayList<String> stringArray(final String sourceRoutes, final String destinationRoutes) {
		// seperator complexity is o(n)*2

		final ArrayList<String> source = commaSeperator(sourceRoutes);
		final ArrayList<String> destination = commaSeperator(destinationRoutes);
		return extractedArrayList(source, destination);

	}

	// search and show details for user
	public ArrayList<Container> searchData(final String source, final String destination) {

		ArrayList<Container> rows = null;
		SQLiteDatabase checkDB = null;
		try {
			
			path = context.getDatabasePath(databaseName);
			checkDB = SQLiteDatabase.openDatabase(path.toString(), null, SQLiteDatabase.OPEN_READWRITE);

			// common may return null; then length throws, the catch returns null, and the finally
			// block still closes the connection.
			final String sql = common(source, destination);
			// The empty string means no shared route, so no query runs and null is returned.
			if (sql.length() > 0) {
				final Cursor mCursor = checkDB.rawQuery(sql, null);
				// Rows map by position to the outer query's columns: route, B_Id, source value,
				// destination value, distance, duration.
				boolean x1 = mCursor.moveToFirst();
				rows = new ArrayList<Container>();
				// An empty result also yields null, so this method returns either null or a
				// non-empty list.
				if (!x1) {
					rows = null;
				} else {
					while (x1) {
						final Container trip = new Container();
						trip.setRoute_number(mCursor.getString(0));
						trip.setBid(String.valueOf(mCursor.getString(1)));
						trip.setSource(String.valueOf(mCursor.getString(2)));
						trip.setDestination(String.valueOf(mCursor.getString(3)));
						// String.valueOf turns a NULL column, such as a distance with no matching
						// subquery row, into the text "null".
						trip.setDistance(String.valueOf(mCursor.getString(4)));
						trip.setDuration(String.valueOf(mCursor.getString(5)));
						rows.add(trip);
						x1 = mCursor.moveToNext();
					}
				}
				mCursor.close();

			} else {
				rows = null;
			}
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (checkDB != null) {
				checkDB.close();
			}
		}

		return rows;
	}

	/**
	 * Set by common to the destination station's raw comma-separated route string.
	 */
	String destination_1;

	// details of a specific route number
	public String[] routeDetailsFromRouteNumber(final String route_number) {
		// Only the first six slots are filled and the rest stay null; all ten stay null when the
		// route has no RouteDetails row. Only the first matching row is read.
		final String[] row = new String[10];
		final File path_routeDetails = context.getDatabasePath(databaseName);
		// Not wrapped in try, so a missing file, table or column throws to the caller.
		final SQLiteDatabase sqLiteDatabase_routeDetails = SQLiteDatabase.openDatabase(path_routeDetails.toString(), null, SQLiteDatabase.OPEN_READONLY);
		final Cursor cursor_routeDetails = sqLiteDatabase_routeDetails.rawQuery("select source,destination,via,distance,time,stations from RouteDetails where route=? ",
				new String[] { route_number.toString() });

		if (cursor_routeDetails.moveToFirst()) {
			row[0] = cursor_routeDetails.getString(cursor_routeDetails.getColumnIndex("source"));
			row[1] = cursor_routeDetails.getString(cursor_routeDetails.getColumnIndex("destination"));
			row[2] = cursor_routeDetails.getString(cursor_routeDetails.getColumnIndex("via"));
			row[3] = cursor_routeDetails.getString(cursor_routeDetails.getColumnIndex("distance"));
			row[4] = cursor_routeDetails.getString(cursor_routeDetails.getColumnIndex("time"));
			row[5] = cursor_routeDetails.getString(cursor_routeDetails.getColumnIndex("stations"));

		}
		cursor_routeDetails.close();
		sqLiteDatabase_routeDetails.close();
		return row;

	}

	// stations of a route, route wise
	public ArrayList<Container> bussDetail(final String route_number) {
		ArrayList<Container> rows = null;

		try {
			final File path_bussDetail = context.getDatabasePath(databaseName);
			final SQLiteDatabase sqLiteDatabase_bussDetail = SQLiteDatabase.openDatabase(path_bussDetail.toString(), null, SQLiteDatabase.OPEN_READONLY);

			// Each route has its own table named croute followed by the route number, quoted as an
			// identifier; for route 21 this reads "croute21". A missing table makes the method
			// return null, while an empty table gives an empty list.
			final Cursor cursor_buss_detail = sqLiteDatabase_bussDetail.rawQuery("select Station from  \"croute" + escapeIdentifier(route_number) + "\"", null);
			boolean x1;

			x1 = cursor_buss_detail.moveToFirst();
			rows = new ArrayList<Container>();
			while (x1) {
				// Only the station name is set; the other Container fields keep their defaults.
				final Container c = new Container();
				c.setStation_name(cursor_buss_detail.getString(0));
				rows.add(c);
				x1 = cursor_buss_detail.moveToNext();
			}
			cursor_buss_detail.close();
			sqLiteDatabase_bussDetail.close();
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}

		return rows;
	}

	// every station together with the route numbers passing through it
	public ArrayList<Container> stationRoute() {

		final File path_stationRoute = context.getDatabasePath(databaseName);
		// Opened outside the try, so a failure to open propagates instead of returning null.
		final SQLiteDatabase sqLiteDatabase_stationRoute = SQLiteDatabase.openDatabase(path_stationRoute.toString(), null, SQLiteDatabase.OPEN_READONLY);

		ArrayList<Container> rows = null;
		try {
			rows = new ArrayList<Container>();
			// The routes column is kept unsplit, as the raw comma-separated string in
			// route_number.
			final Cursor cursor_stationRoute = sqLiteDatabase_stationRoute.rawQuery("select \"station name\",routes from stations", null);
			boolean x1;
			x1 = cursor_stationRoute.moveToFirst();
			while (x1) {
				final Container c = new Container();
				c.setStation_name(cursor_stationRoute.getString(0));
				c.setRoute_number(cursor_stationRoute.getString(1));

				rows.add(c);
				x1 = cursor_stationRoute.moveToNext();
			}
			cursor_stationRoute.close();
			sqLiteDatabase_stationRoute.close();

		} catch (final Exception e) {
			e.printStackTrace();
			// Closed here as well, because the normal close above is skipped when the query or a
			// read throws.
			sqLiteDatabase_stationRoute.close();
			return null;
		}

		return rows;
	}

	// details of all routes
	public ArrayList<Container> routesDetails() {
		// returns a arraylist of container

		final File path_stationRoute = context.getDatabasePath(databaseName);
		// As in stationRoute, a failure to open propagates, while query errors return null.
		final SQLiteDatabase sqLiteDatabase_stationRoute = SQLiteDatabase.openDatabase(path_stationRoute.toString(), null, SQLiteDatabase.OPEN_READONLY);
		ArrayList<Container> rows = null;
		try {
			rows = new ArrayList<Container>();
			final Cursor cursor_routesDetails = sqLiteDatabase_stationRoute.rawQuery("select * from RouteDetails", null);

			boolean x1;
			x1 = cursor_routesDetails.moveToFirst();

			while (x1) {
				final Container c = new Container();
				// Columns are found by name, so select * here does not depend on the column order
				// of RouteDetails.
				c.setSource(cursor_routesDetails.getString(cursor_routesDetails.getColumnIndex("source")));
				c.setDestination(cursor_routesDetails.getString(cursor_routesDetails.getColumnIndex("destination")));
				c.setVia(cursor_routesDetails.getString(cursor_routesDetails.getColumnIndex("via")));
				c.setDistance(cursor_routesDetails.getString(cursor_routesDetails.getColumnIndex("distance")));
				c.setTime(cursor_routesDetails.getString(cursor_routesDetails.getColumnIndex("time")));
				c.setStations(cursor_routesDetails.getString(cursor_routesDetails.getColumnIndex("stations")));

				rows.add(c);
				x1 = cursor_routesDetails.moveToNext();

			}
			sqLiteDatabase_stationRoute.close();
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
		return rows;

	}


	// station details
	public ArrayList<String> stationDetails() {
		final File path_stationRoute = context.getDatabasePath(databaseName);
		final SQLiteDatabase sqLiteDatabase_stationRoute = SQLiteDatabase.openDatabase(path_stationRoute.toString(), null, SQLiteDatabase.OPEN_READONLY);
		ArrayList<String> rows = null;
		try {

			rows = new ArrayList<String>();

			// Gives one entry per stations row, in the order SQLite returns them, with no removal
			// of duplicates.
			final Cursor cursor_station_details = sqLiteDatabase_stationRoute.rawQuery("select \"station name\" from stations ", null);
			boolean x1;

			x1 = cursor_station_details.moveToFirst();

			while (x1) {

				rows.add(cursor_station_details.getString(cursor_station_details.getColumnIndex("station name")));
				x1 = cursor_station_details.moveToNext();

			}

			sqLiteDatabase_stationRoute.close();
		} catch (final Exception e) {

			e.printStackTrace();
			// An error gives null rather than a partial list.
			rows = null;
		}
		return rows;

	}

	/**
	 * Splits on every comma with no trimming, so empty segments are kept: "5,,7" gives [5, "", 7],
	 * a trailing comma adds a final empty string, and "" gives a single empty string. A null
	 * argument throws.
	 */
	public ArrayList<String> commaSeperator(final String routeData) {
		StringBuilder arra_formed_builder = new StringBuilder();
		// seperator complexity is o(n)
		int i = 0;
		// seperate the routes on the basis of comma
		final ArrayList<String> arra_formed = new ArrayList<String>();
		for (i = 0; i < routeData.length(); i++) {
			if (routeData.charAt(i) != ',') {
				arra_formed_builder.append(routeData.charAt(i));

			} else {
				arra_formed.add(arra_formed_builder.toString());
				arra_formed_builder = new StringBuilder();
			}
		}
		// After the loop, i equals the length, so the text after the last comma is added.
		if (i == routeData.length()) {
			arra_formed.add(arra_formed_builder.toString());
		}

		System.out.println("arra_formed :" + arra_formed.size());

		return arra_formed;
	}

	/**
	 * Intersects by exact string equality, in the order of the first list, with one entry per
	 * matching pair: [2, 2, 5] and [2, 7] give [2, 2]. Because commaSeperator does not trim, "2"
	 * and " 2" do not match.
	 */
	public ArrayList<String> extractedArrayList(final ArrayList<String> first, final ArrayList<String> second) {
		final ArrayList<String> shared = new ArrayList<String>();
		for (int i = 0; i < first.size(); i++) {
			final String s = first.get(i);
			for (int j = 0; j < second.size(); j++) {
				final String y = second.get(j);
				if (s.equals(y)) {
					shared.add(second.get(j));
				}
			}
		}
		return shared;
	}

	/**
	 * Finds trips with one change: a route serving the source, a junction on that route, and a
	 * second route at that junction that also serves the destination. Each match is added to the
	 * returned list and inserted into commonRouteWalaData, and simpyfyCommonRouteTable then folds
	 * those rows into chotabheem. Returns null when a step outside the per-row insert throws,
	 * including when either station is missing, since commaSeperator then receives null.
	 */
	public ArrayList<CommonRouteWalaContainer> linkedRoutes(final String source, final String destination) {

		ArrayList<CommonRouteWalaContainer> inserter_common_route_wala_data = null;
		SQLiteDatabase checkDB = null;

		try {
			System.out.println("\r\n \r\n \r\n faltu Linked Routes : \r\n ");
			inserter_common_route_wala_data = new ArrayList<CommonRouteWalaContainer>();

			final File path = context.getDatabasePath(databaseName);
			checkDB = SQLiteDatabase.openDatabase(path.toString(), null, SQLiteDatabase.OPEN_READONLY);

			final Cursor source_cursor = checkDB.rawQuery("select routes from stations where \"station name\" = ? ", new String[] { String.valueOf(source) });
			final Cursor destination_cursor = checkDB.rawQuery("select routes from stations where \"station name\" = ? ", new String[] { String.valueOf(destination) });

			String source_route = null;// source cursor route number
			String destination_route = null;// destination cursor route number
			// Only the first matching stations row of each station is used, unlike common, which
			// keeps the last.
			boolean x1 = source_cursor.moveToFirst();
			if (x1) {
				source_route = source_cursor.getString(0);
				System.out.println("source _ route " + source_route.toString());
			}
			x1 = destination_cursor.moveToFirst();
			if (x1) {
				destination_route = destination_cursor.getString(0);
				System.out.println("destination _ route : " + destination_route.toString());
			}
			source_cursor.close();
			destination_cursor.close();

			// routes on the basis of comma seperator
			ArrayList<String> sourceStringArrayList = null;
			ArrayList<String> destinationStringArrayList = null;

			sourceStringArrayList = commaSeperator(source_route);
			destinationStringArrayList = commaSeperator(destination_route);

			for (int source_size_counter = 0; source_size_counter < sourceStringArrayList.size(); source_size_counter++) {

				// Each junctions row for this source route gives a junction name and the routes
				// there as a comma-separated string.
				final Cursor cursor_linked_routes = checkDB
						.rawQuery("select  parent_route,junction_name,routes  from junctions where parent_route=? ", new String[] { sourceStringArrayList.get(source_size_counter) });
				if (cursor_linked_routes.moveToFirst()) {
					System.out.println("Parent Route :" + cursor_linked_routes.getString(0) + " junction name :" + cursor_linked_routes.getString(cursor_linked_routes.getColumnIndex("junction_name"))
							+ cursor_linked_routes.getString(cursor_linked_routes.getColumnIndex("routes")));
					// Visits every junction row of the current source route by absolute position.
					for (int total_junctions_cursor_counter = 0; total_junctions_cursor_counter < cursor_linked_routes.getCount(); total_junctions_cursor_counter++) {
						if (cursor_linked_routes.moveToPosition(total_junctions_cursor_counter)) {
							String junction_route_string;
							ArrayList<String> routes_junction;
							ArrayList<String> common_junction_rotues;
							junction_route_string = cursor_linked_routes.getString(cursor_linked_routes.getColumnIndex("routes"));

							routes_junction = commaSeperator(junction_route_string);
							System.out.println("routes_junction :" + routes_junction.size());
							// intersection of two arrays starts here
							common_junction_rotues = extractedArrayList(routes_junction, destinationStringArrayList);
							System.out.println("common_junction_routes size :" + common_junction_rotues.size());
							if (common_junction_rotues.size() > 0) {
								for (int common_array_size_counter = 0; common_array_size_counter < common_junction_rotues.size(); common_array_size_counter++) {
									cursor_linked_routes.moveToPosition(common_array_size_counter);
									// Returns the cursor to the current junction row, so
									// getString(1) below reads that junction's name for every
									// shared route.
									if (cursor_linked_routes.moveToPosition(total_junctions_cursor_counter)) {

										// equivalent insert statement, only logged
										String final_query = "";
										final_query += "insert into commonRouteWalaData values (" + "\""
												+ "" + source + "\",\"" + sourceStringArrayList.get(source_size_counter) + "\",\"" + cursor_linked_routes.getString(1) + "\"," + "\""
												+ common_junction_rotues.get(common_array_size_counter) + "\",\"" + destination + "\")";

										System.out.println("Source :" + source);
										System.out.println(" Route 1 :" + sourceStringArrayList.get(source_size_counter));
										System.out.println("Junction Name :" + cursor_linked_routes.getString(1).toString());
										System.out.println("Route 2 " + common_junction_rotues.get(common_array_size_counter));
										System.out.println("Destination :" + destination);
										System.out.println("final Query :" + final_query);

										// content values for inserting into commonRouteWalaData

										final CommonRouteWalaContainer common_route_wala_Container;
										common_route_wala_Container = new CommonRouteWalaContainer();

										try {
											final File path_1 = context.getDatabasePath(databaseName);
											// A separate read-write connection is opened and
											// closed for each inserted row, while checkDB stays
											// open read-only.
											final SQLiteDatabase sqLiteDatabase_1 = SQLiteDatabase.openDatabase(path_1.toString(), null, SQLiteDatabase.OPEN_READWRITE);

											final ContentValues values = new ContentValues();
											values.put("source", source);
											values.put("route1", sourceStringArrayList.get(source_size_counter));
											values.put("common_station", cursor_linked_routes.getString(1));
											values.put("route2", common_junction_rotues.get(common_array_size_counter));
											values.put("destination", destination);

											common_route_wala_Container.setSource(source);
											common_route_wala_Container.setRoute1(sourceStringArrayList.get(source_size_counter));
											common_route_wala_Container.setJunction(cursor_linked_routes.getString(1));
											common_route_wala_Container.setRoute2(common_junction_rotues.get(common_array_size_counter));
											common_route_wala_Container.setDestination(destination);

											// The entry is added before the insert, so it is still
											// returned if the insert then throws; that failure is
											// printed and the loop continues.
											inserter_common_route_wala_data.add(common_route_wala_Container);
											System.out.println("insert common route wala data array list : " + inserter_common_route_wala_data.size());

											// Calling again for the same pair inserts the same
											// rows again; the distinct queries in
											// simpyfyCommonRouteTable collapse those copies.
											sqLiteDatabase_1.insert("commonRouteWalaData", null, values);

											sqLiteDatabase_1.close();

										} catch (final Exception e) {
											e.printStackTrace();
										}
									} else {
										System.out.println("common array cursor is null ");
									}

									System.out.println("common_array-size_counter :" + common_array_size_counter);

								}
							} else {
								System.out.println("total junction routes size zero ");
							}
							System.out.println("total junction cursor counter loop :" + total_junctions_cursor_counter);
						} else {
							System.out.println("Cursor Junction null ");
						}
					}

				} else {
					System.out.println("Source counter is null ");
				}

				System.out.println("source size counter :" + source_size_counter);
				cursor_linked_routes.close();
			}

			// checkDB is closed before the fold, which opens its own read-write connection and has
			// to run after all the inserts above.
			checkDB.close();
			simpyfyCommonRouteTable(source,destination);
		} catch (final Exception e) {
			e.printStackTrace();
			if (checkDB != null && checkDB.isOpen()) {
				checkDB.close();
			}
			// Closes only if still open, because the failure may come after the close above.
			return null;
		}

		return inserter_common_route_wala_data;
	}

	/* walks through the rows of chotabheem */
	public void CheckData() {

		// Reads every row of chotabheem and discards it, so the only visible effect is an
		// exception when the file or table is missing.
		final File path_stationRoute = context.getDatabasePath(databaseName);

		final SQLiteDatabase sqLiteDatabase_stationRoute = SQLiteDatabase.openDatabase(path_stationRoute.toString(), null, SQLiteDatabase.OPEN_READONLY);
		final Cursor cursor_routeDetails = sqLiteDatabase_stationRoute.rawQuery("select * from chotabheem", null);

		boolean x1 = cursor_routeDetails.moveToFirst();
		if (x1) {
			while (x1) {
				x1 = cursor_routeDetails.moveToNext();
			}
		}
		cursor_routeDetails.close();
		sqLiteDatabase_stationRoute.close();
	}

	/*
	 * Function searches in database , if exists fetches from there, if not conducts a search in linkedroutes , inserts the data in the chotabheem and returns the arraylist
	 */
	public ArrayList<CommonRouteWalaContainer> searchInCommonRouteWalaDataTable(final String source, final String destination) {

		final File path_stationRoute = context.getDatabasePath(databaseName);
		final SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(path_stationRoute.toString(), null, SQLiteDatabase.OPEN_READONLY);
		// Columns are read by position below, which relies on chotabheem holding source, route1,
		// junction, route2 and destination in that order.
		final Cursor cursor_routeDetails = sqLiteDatabase.rawQuery("select * from chotabheem where source=? and destination=? ",
				new String[] { String.valueOf(source), String.valueOf(destination) });

		boolean x1 = cursor_routeDetails.moveToFirst();

		ArrayList<CommonRouteWalaContainer> rows_simplified = null;

		// if found in database
		if (x1) {
			rows_simplified = new ArrayList<CommonRouteWalaContainer>();
			while (x1) {
				final CommonRouteWalaContainer common_container_object = new CommonRouteWalaContainer();
				common_container_object.setSource(cursor_routeDetails.getString(0));
				common_container_object.setRoute1(cursor_routeDetails.getString(1));
				common_container_object.setJunction(cursor_routeDetails.getString(2));
				common_container_object.setRoute2(cursor_routeDetails.getString(3));
				common_container_object.setDestination(cursor_routeDetails.getString(4));

				rows_simplified.add(common_container_object);
				x1 = cursor_routeDetails.moveToNext();

			}
			sqLiteDatabase.close();

		} else {
			// Closes the read-only connection before linkedRoutes opens its own. A fresh search
			// returns one entry per route pair, while cached rows hold comma-joined route lists
			// per junction. A pair with no match caches nothing and is searched again on every
			// call.
			if (sqLiteDatabase.isOpen()) {
				sqLiteDatabase.close();
			}
			// if not found this is where it conducts a new search within linked routes database and inserts result in the chotabheem(common).
			rows_simplified = linkedRoutes(source, destination);
		}

		return rows_simplified;

	}

	/*----To simplify the common route wala data in chotabheem ---*/
	public void simpyfyCommonRouteTable(final String source, final String destination) {

		// Groups this pair's commonRouteWalaData rows by junction and writes one chotabheem row
		// per junction, joining all first routes and all second routes with commas. Example: rows
		// (S,5,J,7,D) and (S,9,J,7,D) become one row with route1 "5,9", junction J and route2 "7".
		// Values appear in the order SQLite returns them. No rows are removed from either table,
		// so a second call for the same pair writes chotabheem rows again.
		final File path_stationRoute = context.getDatabasePath(databaseName);
		final SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(path_stationRoute.toString(), null, SQLiteDatabase.OPEN_READWRITE);

		final Cursor simplified_cursor_commonRoutewala = sqLiteDatabase.rawQuery("select distinct common_station from commonRouteWalaData where source=? and destination=? ",
				new String[] { String.valueOf(source), String.valueOf(destination) });
		boolean flag = simplified_cursor_commonRoutewala.moveToFirst();
		if (flag) {

			while (flag) {
				final Cursor cursor_1 = sqLiteDatabase.rawQuery("select distinct route1 from commonRouteWalaData where source=? and destination=? and common_station=? ",
						new String[] { String.valueOf(source), String.valueOf(destination),
								String.valueOf(simplified_cursor_commonRoutewala.getString(simplified_cursor_commonRoutewala.getColumnIndex("common_station"))) });
				// The logged text is built by concatenation for printing only; the executed query
				// above binds its values.
				System.out.println("query " + "select distinct route1 from commonRouteWalaData where source=\"" + source + "\" and destination=\"" + destination + "\" and common_station=\""
						+ simplified_cursor_commonRoutewala.getString(simplified_cursor_commonRoutewala.getColumnIndex("common_station")) + "\" ");
				boolean b1 = cursor_1.moveToFirst();
				String route_1 = "";
				if (b1) {
					while (b1) {

						route_1 = (route_1 + cursor_1.getString(0));
						// isLast keeps commas between values only, so the joined string has no
						// trailing separator.
						if (!cursor_1.isLast()) {
							route_1 = (route_1 + ",");
						}

						b1 = cursor_1.moveToNext();
					}
					System.out.println("route 1 String " + route_1);
				}
				cursor_1.close();

				final Cursor cursor_2 = sqLiteDatabase.rawQuery("select distinct route2 from commonRouteWalaData where source=? and destination=? and common_station=? ",
						new String[] { String.valueOf(source), String.valueOf(destination),
								String.valueOf(simplified_cursor_commonRoutewala.getString(simplified_cursor_commonRoutewala.getColumnIndex("common_station"))) });
				System.out.println("Query :  \r\n select distinct route2 from commonRouteWalaData where source=\"" + source
						+ "\" and destination=\"" + destination + "\" and common_station=\""
						+ simplified_cursor_commonRoutewala.getString(simplified_cursor_commonRoutewala.getColumnIndex("common_station")) + "\" ");
				boolean b2 = cursor_2.moveToFirst();

				String route_2 = "";
				if (b2) {
					while (b2) {

						route_2 = (route_2 + cursor_2.getString(0));
						if (!cursor_2.isLast()) {
							route_2 = (route_2 + ",");
						}

						b2 = cursor_2.moveToNext();
					}
					System.out.println("route 2 string :" + route_2);

				}
				cursor_2.close();

				final ContentValues values = new ContentValues();
				values.put("source", source);
				values.put("route1", route_1);
				values.put("junction", simplified_cursor_commonRoutewala.getString(simplified_cursor_commonRoutewala.getColumnIndex("common_station")));
				values.put("route2", route_2);
				values.put("destination", destination);
				// The keys match chotabheem's column names; insert reports an error by returning
				// -1 rather than by throwing.
				sqLiteDatabase.insert("chotabheem", null, values);

				flag = simplified_cursor_commonRoutewala.moveToNext();

			}
		}
		simplified_cursor_commonRoutewala.close();
		sqLiteDatabase.close();
	}
}
