/*
 * Shows one saved list, named by the "ListName" intent extra, and lets the user tick items off.
 * Displaylist loads that list's rows from DataClass.dh into the static Cat.finalList and binds a
 * fresh adapter. That adapter draws each row white or green by its status. Tapping a row flips its
 * status between 0 and 1 in the database and reloads the whole list the same way. The home button
 * sets Cat.Categories to -1 and goes back to GrocessaryList, while the ad listener collapses or
 * opens a spacer depending on whether an ad arrived.
 */
package com.obladex.grocessaryList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

public class Shopping extends Activity {

	private ListView listView;
	WindowManager wm;
	public static final String TABLE_NAME3 = "FinalTable";
	/**
	 * The extra with its first letter upper-cased; passed to updateStatus and shown in the header.
	 */
	String listName = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView below, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.shopping);
		
		listView = new ListView(this);
		wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Every branch gives the list the display height minus 150, e.g. 650 on an 800-pixel
		// display.
		if (wm.getDefaultDisplay().getHeight() > 480) {
			Log.v("window", "Droiddddddd");
			listView.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					(wm.getDefaultDisplay().getHeight() - 150)));
		}

		if (wm.getDefaultDisplay().getHeight() < 480) {
			Log.v("window", "smallllllll");
			listView.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					(wm.getDefaultDisplay().getHeight() - 150)));

		} else {
			Log.v("window", "Android");
			listView.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					(wm.getDefaultDisplay().getHeight() - 150)));

		}
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.listViewLinearLayout);
		linearLayout.addView(listView);
		final AdView adView =(AdView)findViewById(R.id.adhy);
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onReceiveRefreshedAd(AdView adView) {
				Log.v("", "====== Ad onReceiveRefreshedAd()");
				
			}
			
			@Override
			public void onReceiveAd(AdView arg0) {
				Log.v("ShopList", "====== Ad receive()");
				// With an ad shown the spacer collapses to zero height; on failure it is set to 50
				// pixels instead.
				TextView textView = (TextView) findViewById(R.id.TextViewEmpty);
				textView.setHeight(0);
				
			}
			
			@Override
			public void onFailedToReceiveRefreshedAd(AdView arg0) {
				Log.v("", "====== Ad onFailedToReceiveRefreshedAd()");
			
			}
			
			@Override
			public void onFailedToReceiveAd(AdView arg0) {
				Log.v("", "====== Ad onFailedToReceiveAd()");
				TextView textView = (TextView) findViewById(R.id.TextViewEmpty);
				textView.setHeight(50);
				
				
			}
		});
		// tapping an item toggles its bought status
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				try {
					// DataClass.dh is not created here, so it must already exist, for example from
					// a save in ShopList. Only statuses 0 and 1 are flipped.
					if (Cat.finalList.get(position).status == 0) {
						DataClass.dh.updateStatus(Cat.finalList.get(position).itemName,
								1, listName);
					} else if (Cat.finalList.get(position).status == 1) {
						DataClass.dh.updateStatus(Cat.finalList.get(position).itemName,
								0, listName);
					}
					// Reloading rebuilds Cat.finalList from the database, so the new status comes
					// from the stored row rather than being patched in memory.
					Displaylist();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The extra must be present and non-empty, since its first character is read outside any
		// try block.
		listName = getIntent()
		.getStringExtra("ListName");
		listName = ("" + listName.charAt(0)).toUpperCase()
		+ listName.substring(1);
		TextView textView = (TextView) findViewById(R.id.ButtonListname);
		textView.setText(listName);
		textView.setTextColor(Color.WHITE);
		Displaylist();
		Button homebutton = (Button)findViewById(R.id.ButtonHome);
		homebutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myintent2 = new Intent(Shopping.this,GrocessaryList.class);
				myintent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Sets the shared Cat.Categories to -1 before returning home.
				Cat.Categories=-1;
				startActivity(myintent2);
				
			}
		});
	}

	/**
	 * Reads the extra again, unmodified, rather than the capitalized field, and queries it with
	 * dateItems. It replaces Cat.finalList before attaching a new adapter. Any exception is
	 * printed and the previous adapter stays.
	 */
	private void Displaylist() {
		try {
			String listName = getIntent()
					.getStringExtra("ListName");

			Cat.finalList = DataClass.dh.dateItems(listName);

			listView.setAdapter(new ItemAdapter(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class CustomView extends LinearLayout {
		private TextView mQty = null;
		private TextView mTitle = null;

		public CustomView(Context context, String itemName, String qty, int status) {
			super(context);
			setOrientation(LinearLayout.HORIZONTAL);
			mTitle = new TextView(context);
			mTitle.setText(itemName);
			mTitle.setTextSize(20);
			mTitle.setTypeface(Typeface.MONOSPACE);
			mQty = new TextView(context);
			mQty.setText(qty);
			mQty.setTextSize(20);
			mQty.setTypeface(Typeface.MONOSPACE);
			// Colors go through setStatus so new and recycled rows follow one rule.
			setStatus(status);
			addView(mTitle, new LinearLayout.LayoutParams(200,
					LayoutParams.WRAP_CONTENT));
			addView(mQty, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}

		public void setTitle(String title) {
			mTitle.setText(title);
		}

		public void setQty(String qty) {
			mQty.setText(qty);
		}

		// white for open items, green for bought ones
		public void setStatus(int status) {
			// Values other than 0 and 1 leave the current colors as they are.
			if (status == 0) {
				mTitle.setTextColor(Color.WHITE);
				mQty.setTextColor(Color.WHITE);
			}

			else if (status == 1) {
				mTitle.setTextColor(Color.GREEN);
				mQty.setTextColor(Color.GREEN);
			}
		}
	}

	/**
	 * Reads Cat.finalList on every call, so a reload replaces that list before the adapter is
	 * rebound.
	 */
	private class ItemAdapter extends BaseAdapter {
		public int getCount() {

			return Cat.finalList.size();
		}

		public Object getItem(int position) {
			return position;

		}

		public long getItemId(int position) {
			return position;

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			CustomView customview;
			if (convertView == null) {
				customview = new CustomView(mContext,
						Cat.finalList.get(position).itemName, Cat.finalList
								.get(position).qty, Cat.finalList
						.get(position).status);

			} else {
				// Status is reapplied too, so a recycled row does not keep the color of the item
				// it showed before.
				customview = (CustomView) convertView;
				customview.setTitle(Cat.finalList.get(position).itemName);
				customview.setQty(Cat.finalList.get(position).qty);
				customview.setStatus(Cat.finalList.get(position).status);
			}
			return customview;
		}

		private Context mContext;

		public ItemAdapter(Context context) {

			mContext = context;
		}
	}

}
