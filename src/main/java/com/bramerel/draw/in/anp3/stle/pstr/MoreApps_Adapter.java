/*
 * Feeds a grid with one cell per entry in listId and loads each cell's image with Picasso from the
 * same index in listIMG. Cells are inflated from row_grid only when no recycled view is offered;
 * the ImageView is cached in a ViewHolder tag so that findViewById runs only for new cells.
 */
package com.bramerel.draw.in.anp3.stle.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoreApps_Adapter extends BaseAdapter {

	public ArrayList<String> listId;
	public ArrayList<String> listIMG;
	private Activity activity;

	public MoreApps_Adapter(Activity activity, ArrayList<String> listId, ArrayList<String> listIMG) {
		this.activity = activity;
		this.listId = listId;
		this.listIMG = listIMG;
	}

	public int getCount() {
		return listId.size();
	}

	public String getItem(int position) {
		return listId.get(position);
	}

	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell the cells apart.
		return 0;
	}

	public static class ViewHolder {
		public ImageView moreiv;
		public TextView txtViewTitle;
	}

	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflator = activity.getLayoutInflater();

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflator.inflate(R.layout.row_grid, null);

			holder.moreiv = (ImageView) convertView.findViewById(R.id.item_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The bound comes from the shared CC.moreId, not from listId; a position at or beyond its
		// size leaves the recycled view with whatever image it showed before.
		CC.moreTotal = CC.moreId.size();
		if (position < CC.moreTotal) {
			// Picasso loads asynchronously and binds the request to the view, so a recycled view
			// ends up with the image for its new position.
			Picasso.with(activity).load(listIMG.get(position)).into(holder.moreiv);
		} 
		return convertView;
	}
}
