package com.bramerel.draw.in.anp3.stle.pstr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.InputStream;

/**
 * Asks the system for a photo, keeps it in bmp for PaintActivity and starts it.
 */
public class MainActivity extends Activity {
	static final int PICK_IMAGE = 1;
	/**
	 * Static, so PaintActivity can read the photo, which is set just before that activity is
	 * started.
	 */
	public static Bitmap bmp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick opens nothing: finishing goes back to the start screen.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				bmp = BitmapFactory.decodeStream(in);
				in.close();
				startActivity(new Intent(MainActivity.this, PaintActivity.class));
			} catch (Exception e) {
				// A failed open or read skips starting the painter; the finish below still runs.
				e.printStackTrace();
			}
		}
		// Runs for every result, so this screen never stays on the back stack behind the painter.
		finish();
	}
}
