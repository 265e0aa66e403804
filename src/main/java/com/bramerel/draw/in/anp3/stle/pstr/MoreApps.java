/*
 * Screen with a message, a grid of other apps' icons and two image buttons; tapping an icon opens
 * its store page through a market URI built from CC.moreId. The grid is filled from the shared CC
 * lists only when CC.temp is not 1 and StartApps.splashId is non-empty; otherwise the progress bar
 * stays visible. The "no" button starts StartApps and closes this screen, the "yes" button only
 * closes it, and Back does nothing.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MoreApps extends Activity implements OnClickListener {
	TextView myText;
	ImageView iv_no, iv_yes;
	GridView ss_gridview;
	ProgressBar ss_progress;
	public MoreApps_Adapter mmAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		myText = (TextView) findViewById(R.id.tv_exitmsg);
		ss_gridview = (GridView) findViewById(R.id.ss_gridview);
		ss_progress = (ProgressBar) findViewById(R.id.ss_progress);

		iv_no = (ImageView) findViewById(R.id.iv_no);
		iv_yes = (ImageView) findViewById(R.id.iv_yes);
		iv_no.setOnClickListener(this);
		iv_yes.setOnClickListener(this);

		if (CC.temp != 1) {
			// Any exception here, such as a null list, is printed and leaves the grid without an
			// adapter and the progress bar still showing.
			try {
				if (StartApps.splashId.size() != 0) {
					ss_progress.setVisibility(View.INVISIBLE);
					mmAdapter = new MoreApps_Adapter(MoreApps.this, CC.moreId, CC.moreIMG);
					ss_gridview.setAdapter(mmAdapter);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ss_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
				// The id is read from CC.moreId rather than from the adapter, so both lists must
				// keep the same order and length.
				String url = CC.moreId.get(position);

				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
				startActivity(rateIntent);

			}
		});
	}

	public void onClick(View v) {

		if (v.getId() == R.id.iv_no) {

			Intent i = new Intent(getApplicationContext(), StartApps.class);
			startActivity(i);
			finish();

		}
		if (v.getId() == R.id.iv_yes) {

			finish();
		}
	}

	/**
	 * The empty override swallows Back, so the screen can be left only through the two buttons.
	 */
	public void onBackPressed() {

	}
		}
