/*
 * Drawing screen that places a MyView canvas in rl1 next to the photo from MainActivity.bmp and
 * offers colour, undo, redo, opacity, brush width, save and share buttons. Every button press
 * first advances two ad counters: callFullAD requests an interstitial only on the first press in
 * the process, and BannerAndFullAD.loadFullScreenAdByCounter requests one every few presses. Brush
 * settings are written to the static MyView.mPaint. Save and share both capture rl1 through
 * takeScreenshot and then call save_image, which stores the written file in the static field file
 * for share to read.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@SuppressLint({ "SdCardPath", "ClickableViewAccessibility" })
public class PaintActivity extends Activity implements ColorPickerDialog.OnColorChangedListener, OnClickListener {
	MyView mv;
	ImageView ivcolor, ivundo, ivredo, ivopacity, ivstroke, ivphoto,ivsave ,ivshare;
	Dialog opacity;
	Dialog widthset;
	Bitmap sbmp;
	// The last colour chosen in the picker; only colorChanged sets it.
	static public int paintColor;
	// The context passed to the most recent save_image call, kept for the gallery scan that
	// follows.
	public static Context c;
	public int paintWidth;
	RelativeLayout rl1;
	FrameLayout adBar;
	// The file written by the last save, or null after a failed save; share reads it straight
	// after saving.
	public static File file;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paint);
		adBar = (FrameLayout) findViewById(R.id.adBar);

		// The banner is requested only if a connected network exists when the screen is created;
		// nothing requests it later.
		if (BannerAndFullAD.isNetworkAvailable(getApplicationContext())) {
			BannerAndFullAD.LoadBannerAd(adBar, getApplicationContext());
		}
		
		rl1 = (RelativeLayout)findViewById(R.id.rl1);

		ivphoto = (ImageView) findViewById(R.id.ivphoto);
		ivphoto.setImageBitmap(MainActivity.bmp);
		mv = new MyView(this);
		// Measuring with unspecified specs and laying the view out at its measured size gives the
		// canvas a size before it is added to rl1.
		mv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mv.layout(0, 0, mv.getMeasuredWidth(), mv.getMeasuredHeight());
		mv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		rl1.addView(mv);
		
		ivcolor = (ImageView) findViewById(R.id.ivcolor);
		ivcolor.setOnClickListener(this);
		ivundo = (ImageView) findViewById(R.id.ivundo);
		ivundo.setOnClickListener(this);
		ivredo = (ImageView) findViewById(R.id.ivredo);
		ivredo.setOnClickListener(this);
		ivopacity = (ImageView) findViewById(R.id.ivopacity);
		ivopacity.setOnClickListener(this);
		ivstroke = (ImageView) findViewById(R.id.ivstroke);
		ivstroke.setOnClickListener(this);
		ivsave = (ImageView) findViewById(R.id.ivsave);
		ivsave.setOnClickListener(this);
		ivshare = (ImageView) findViewById(R.id.ivshare);
		ivshare.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ivsave:

			// callFullAD counts every press on any button, so only the first press in the process
			// triggers its interstitial; later presses depend on the counter check in the next
			// call.
			callFullAD();
			BannerAndFullAD.loadFullScreenAdByCounter(getApplicationContext());
			Animation animFadein0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
			ivsave.startAnimation(animFadein0);
			 // sbmp holds rl1's drawing cache, which the next capture destroys and rebuilds.
			 sbmp = takeScreenshot();
			save_image(getApplicationContext(), sbmp);
			
			break;
		case R.id.ivshare:
			
			callFullAD();
			BannerAndFullAD.loadFullScreenAdByCounter(getApplicationContext());

			Animation animFadein1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
			ivshare.startAnimation(animFadein1);
			// The share reads the static file that save_image just set; a failed save leaves it null.
			this.save_image(getApplicationContext(), takeScreenshot());		
			// Share stops here when the save failed, so the chooser never opens without an image.
			if (file == null)
				break;
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, "");
			intent.putExtra(Intent.EXTRA_TEXT, "");
			// The stream is a file URI to the saved PNG; the chooser lets the user choose which
			// app receives it.
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(intent, "Share Photo "));
			
			break;
		case R.id.ivcolor:

			callFullAD();
			BannerAndFullAD.loadFullScreenAdByCounter(getApplicationContext());
			Animation animFadein2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
			ivcolor.startAnimation(animFadein2);

			// The picker opens at the paint's current colour and reports the user's choice through
			// colorChanged.
			new ColorPickerDialog(PaintActivity.this, this, MyView.mPaint.getColor()).show();

			break;
		case R.id.ivundo:

			callFullAD();
			BannerAndFullAD.loadFullScreenAdByCounter(getApplicationContext());
			Animation animFadein3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
			ivundo.startAnimation(animFadein3);
			mv.onClickUndo();
			break;

		case R.id.ivredo:
			callFullAD();
			BannerAndFullAD.loadFullScreenAdByCounter(getApplicationContext());
			Animation animFadein4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
			ivredo.startAnimation(animFadein4);

			mv.onClickRedo();
			break;
		case R.id.ivopacity:

			callFullAD();
			BannerAndFullAD.loadFullScreenAdByCounter(getApplicationContext());
			Animation animFadein5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
			ivopacity.startAnimation(animFadein5);
			opacity = new Dialog(PaintActivity.this);
			opacity.setTitle("Opacity level : ");
			opacity.setContentView(R.layout.opacity_chooser);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(opacity.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.gravity = Gravity.CENTER;
			opacity.getWindow().setAttributes(lp);
			final TextView seekTxt = (TextView) opacity.findViewById(R.id.opq_txt);
			final SeekBar seekOpq = (SeekBar) opacity.findViewById(R.id.opacity_seek);
			// The bar runs from 0 to 100 and starts at mv.getPaintAlpha(), shown as a percentage;
			// for example, progress 40 shows "40%".
			seekOpq.setMax(100);
			int currLevel = mv.getPaintAlpha();
			seekTxt.setText(currLevel + "%");
			seekOpq.setProgress(currLevel);
			seekOpq.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				// Moving the bar only updates the label; the alpha is applied when OK is pressed.
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					seekTxt.setText(Integer.toString(progress) + "%");
				}

			});
			Button opqBtn = (Button) opacity.findViewById(R.id.opq_ok);
			opqBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The bar's progress, from 0 to 100, goes unchanged to setPaintAlpha.
					mv.setPaintAlpha(seekOpq.getProgress());
					opacity.dismiss();
				}

			});
			opacity.show();

			break;

		case R.id.ivstroke:
			callFullAD();
			BannerAndFullAD.loadFullScreenAdByCounter(getApplicationContext());

			Animation animFadein7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
			ivstroke.startAnimation(animFadein7);
			widthset = new Dialog(PaintActivity.this);
			widthset.setTitle("Set the size of your Brush");
			widthset.setContentView(R.layout.dialog_width_set);
			WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
			lp1.copyFrom(widthset.getWindow().getAttributes());
			lp1.width = WindowManager.LayoutParams.FILL_PARENT;
			lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp1.gravity = Gravity.CENTER;
			widthset.getWindow().setAttributes(lp1);
			final TextView textView1 = (TextView) widthset.findViewById(R.id.textView1);
			SeekBar seekBar1 = (SeekBar) widthset.findViewById(R.id.seekBar1);
			seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					textView1.setText("Current Width \uff1a" + progress);
					// paintWidth keeps its last value across dialogs and starts at 0, so pressing
					// OK without moving the bar applies that earlier value.
					paintWidth = progress;
				}
			});
			Button ok = (Button) widthset.findViewById(R.id.ok);
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The width is set on the static paint shared with MyView, so it applies to
					// the strokes drawn next.
					MyView.mPaint.setStrokeWidth(paintWidth);
					widthset.dismiss();

				}

			});
			widthset.show();
			break;

		default:
			break;
		}
	}

	public void callFullAD() {
		// The counter is static and nothing here resets it, so it keeps growing and the comparison
		// is true only on the first call.
		CC.counter = CC.counter + 1;
		if (CC.counter == 1) {
			BannerAndFullAD.loadFullScreenAd(getApplicationContext());
		}
	}

	@Override
	public void colorChanged(int color) {
		MyView.mPaint.setColor(color);
		paintColor = color;
	}

	public Bitmap takeScreenshot() {
		View rootView = rl1;
		// Destroying the old cache before enabling it forces a fresh capture that includes the
		// current drawing.
		rootView.destroyDrawingCache();
		rootView.setDrawingCacheEnabled(true);
		Bitmap.createBitmap(rootView.getDrawingCache());
		// Returns the drawing cache that rl1 holds, which the next call to this method destroys
		// and rebuilds.
		return rootView.getDrawingCache();
	
	}
	
	public  void save_image(Context context, Bitmap b)
	{
		// The context is kept statically for makeAvailableInGallery, which runs after this method
		// only when the save succeeds.
		c=context;
		File filepath = Environment.getExternalStorageDirectory();
		File dir = new File(filepath.getAbsolutePath()	+ "/PhotoDraw/");
		// mkdirs returns false when the folder already exists, and that result is ignored, so
		// repeated saves reuse the same folder.
		dir.mkdirs();
		// The time is read once in the device's current zone, so the file name reflects the moment
		// of this call.
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();

		// The name holds the date and time, padded, so a later save never takes an earlier one's name.
		file = new File(dir, "Photo_"+ today.format("%Y%m%d%H%M%S") +  ".png");
		OutputStream output = null;
		try {

			// If opening the stream fails, control goes to the catch block with output still null,
			// so the close step there is skipped.
			output = new FileOutputStream(file);
			// Compress into png format image
			if (!b.compress(Bitmap.CompressFormat.PNG, 100, output))
				throw new IOException("PNG compression failed");
			// Flushing and closing happen before the success toast, so the message appears only
			// after the whole PNG has been written.
			output.flush();
			output.close();
			
			Toast.makeText(getApplicationContext(), "Successfully Save To Gallery", Toast.LENGTH_SHORT).show();

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// A failed save closes its stream, tells the user, and leaves no file to scan or share.
			try { if (output != null) output.close(); } catch (IOException e2) {}
			Toast.makeText(getApplicationContext(), "Could not save the photo", Toast.LENGTH_SHORT).show();
			file = null;
			return;
		}
		
		 // Only a successful save reaches the scan, because the catch block returns first.
		 makeAvailableInGallery(file);
	}
	
	/**
	 * After the image is saved to storage, makes it show in the gallery.
	 * @param file
	 */
	private void makeAvailableInGallery(File file){
        // Passing null MIME types lets the scanner work out the type from the .png extension; the
        // completion listener does nothing.
        MediaScannerConnection.scanFile(c,
                new String[] { file.toString() } , null,
                new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }
}
