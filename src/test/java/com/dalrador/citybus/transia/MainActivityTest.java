/*
 * Starts MainActivity under Robolectric and checks that the bundled database lands at the app's
 * "buss" path holding seven stations, then that deleting that file makes the next start install it
 * again.
 */
package com.dalrador.citybus.transia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startInstallsTheBundledDatabase() {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final File installed = activity.getDatabasePath("buss");
		assertTrue(installed.exists());
		// Opened read-only and apart from the helper, so the check reads the file as installed.
		final SQLiteDatabase db = SQLiteDatabase.openDatabase(installed.toString(), null, SQLiteDatabase.OPEN_READONLY);
		final Cursor cursor = db.rawQuery("select count(*) from stations", null);
		cursor.moveToFirst();
		assertEquals(7, cursor.getInt(0));
		cursor.close();
		db.close();

		// a lost copy is made again on the next start, though the helper's own buss.db remains
		assertTrue(installed.delete());
		// A new activity runs onCreate again.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(installed.exists());
	}
}
