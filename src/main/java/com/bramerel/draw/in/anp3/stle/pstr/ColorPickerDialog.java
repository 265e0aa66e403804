/*
 * Shows a dialog holding one row of equal-width colour swatches, the first painted with the colour
 * passed in and the rest taken from COLORS; clicking any swatch hands its colour to the listener
 * and closes the dialog.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches, the initial colour first; a pick reports the colour and dismisses.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private static final int[] COLORS = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE, Color.BLACK };

	private OnColorChangedListener mListener;
	private int mInitialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		mListener = listener;
		mInitialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Pick a Color");
		LinearLayout row = new LinearLayout(getContext());
		// 48 dp converted to pixels, so at density 2 each swatch is 96 pixels tall.
		int height = (int) (48 * getContext().getResources().getDisplayMetrics().density);
		// Starting at -1 puts the initial colour in front, so the row holds COLORS.length + 1 = 9
		// swatches and COLORS[i] sits at child i + 1, for example green at child 3.
		for (int i = -1; i < COLORS.length; i++) {
			final int color = i < 0 ? mInitialColor : COLORS[i];
			View swatch = new View(getContext());
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mListener.colorChanged(color);
					dismiss();
				}
			});
			row.addView(swatch, new LinearLayout.LayoutParams(0, height, 1));
		}
		setContentView(row);
	}
}
