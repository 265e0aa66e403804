/*
 * Records each finger stroke as a Path paired with a copy of the shared static paint and draws
 * every recorded pair in order. Undo and redo move the newest pair between paths and undonePaths,
 * and a new touch-down empties undonePaths.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The drawing over the photo: finger strokes, each kept with a copy of the paint it was drawn with.
 */
public class MyView extends View {
	public static Paint mPaint;
	Path mPath;
	ArrayList<Pair<Path, Paint>> paths = new ArrayList<Pair<Path, Paint>>();
	ArrayList<Pair<Path, Paint>> undonePaths = new ArrayList<Pair<Path, Paint>>();

	public MyView(Context context) {
		super(context);
		// Each construction replaces the static paint that other code reads, resetting it to a
		// 12-pixel red stroke with round ends.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setColor(Color.RED);
		mPaint.setStrokeWidth(12);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Pair<Path, Paint> p : paths) {
			canvas.drawPath(p.first, p.second);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new stroke empties what redo could put back.
			undonePaths.clear();
			mPath = new Path();
			mPath.moveTo(x, y);
			// Copying the paint fixes this stroke's colour, width and alpha, so later changes to
			// mPaint only affect strokes begun afterwards.
			paths.add(new Pair<Path, Paint>(mPath, new Paint(mPaint)));
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			mPath.lineTo(x, y);
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * Both lists take from and add to their ends, so undo followed by redo restores the same
	 * stroke; on an empty list either call does nothing.
	 */
	public void onClickUndo() {
		if (paths.size() > 0) {
			undonePaths.add(paths.remove(paths.size() - 1));
			invalidate();
		}
	}

	public void onClickRedo() {
		if (undonePaths.size() > 0) {
			paths.add(undonePaths.remove(undonePaths.size() - 1));
			invalidate();
		}
	}

	/**
	 * The paint's alpha as a percentage, 0 to 100.
	 */
	public int getPaintAlpha() {
		return Math.round(mPaint.getAlpha() * 100 / 255f);
	}

	public void setPaintAlpha(int percent) {
		// Rounds to the nearest 0–255 step: 50 gives 127.5, stored as 128, which getPaintAlpha
		// reads back as round(50.2) = 50.
		mPaint.setAlpha(Math.round(percent * 255 / 100f));
	}
}
