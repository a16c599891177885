package com.dalrador.citybus.transia;

import android.app.Activity;
import android.os.Bundle;

/**
 * The start: installs the bundled database on first start.
 */
public class MainActivity extends Activity {
	DatabaseHelper databaseHelper;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		databaseHelper = new DatabaseHelper(this);
		databaseHelper.createDatabase();
		databaseHelper.openDatabase();
	}
}
