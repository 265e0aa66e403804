/*
 * Shows the start screen, whose button opens MainActivity, and on back replaces itself with
 * MoreApps. On its first creation in a process it copies the more_ids and more_images arrays into
 * CC's lists and into splashId.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Launcher: fills the more-apps list once from res/values/arrays.xml, and starts MainActivity.
 */
public class StartApps extends Activity {
	public static ArrayList<String> splashId = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		// splashId is static, so it stays filled for the life of the process and later creations
		// skip re-reading the arrays; if more_ids is empty the check passes again every time.
		if (splashId.size() == 0) {
			CC.moreId = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.more_ids)));
			CC.moreIMG = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.more_images)));
			splashId.addAll(CC.moreId);
		}

		Button start = (Button) findViewById(R.id.start);
		start.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(StartApps.this, MainActivity.class));
			}
		});
	}

	/**
	 * Back shows the exit screen, whose "No" starts this screen again.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(StartApps.this, MoreApps.class));
		finish();
	}
}
