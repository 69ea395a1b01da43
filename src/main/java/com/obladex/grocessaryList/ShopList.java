/*
 * Lists the items held in Cat.selectedLst and lets the user either go back for more or save them
 * as a named list. onCreate builds a full-screen list sized from the display height and wires the
 * two buttons. It also sets up an ad listener that shrinks the list further once an ad arrives.
 * The save button opens a name dialog whose OK handler copies each selected item into a new Cat
 * carrying that name, inserts it through DataClass.dh, then returns to GrocessaryList. The adapter
 * reads the static Cat.selectedLst directly, so that list must be filled before this activity
 * starts.
 */
package com.obladex.grocessaryList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

public class ShopList extends Activity {

	/**
	 * Read by the dialog's OK handler; null until alert() first runs.
	 */
	public EditText input = null;
	WindowManager wm;
	Boolean first=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These window features are requested before setContentView below, which Android requires
		// for requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.shoplist);
		listView = new ListView(this);
		wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Every branch sets the list height to the display height minus 100 pixels, e.g. 700 on an
		// 800-pixel display.
		if (wm.getDefaultDisplay().getHeight() > 480) {
			Log.v("window", "Droiddddddd");
			listView.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					(wm.getDefaultDisplay().getHeight() - 100)));
		}

		if (wm.getDefaultDisplay().getHeight() < 480) {
			Log.v("window", "smallllllll");
			listView.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					(wm.getDefaultDisplay().getHeight() - 100)));

		} else {
			Log.v("window", "Android");
			listView.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					(wm.getDefaultDisplay().getHeight() - 100)));

		}
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.listViewLinearLayout);
		// The list exists only in code; this container from the layout is what puts it on screen.
		linearLayout.addView(listView);
		try {

			listView.setAdapter(new ItemAdapter(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Button addMore = (Button)findViewById(R.id.ImageViewAddMore);
		addMore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					Intent myintent2 = new Intent();
					// Returns result code 3 with an empty intent to the activity that started this
					// one, then closes this screen; the selected items stay in Cat.selectedLst.
					setResult(3, myintent2);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Button save = (Button)findViewById(R.id.ImageViewSave);
		save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alert();
				
			}
		});
		
		AdView adView =(AdView)findViewById(R.id.adhy);
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onReceiveRefreshedAd(AdView adView) {
				Log.v("", "====== Ad onReceiveRefreshedAd()");
				
			}
			
			@Override
			public void onReceiveAd(AdView arg0) {
				Log.v("ShopList", "====== Ad receive()");
				// shrink the list to leave room for the ad
				LinearLayout listViewLinearLayout = (LinearLayout) findViewById(R.id.listViewLinearLayout);
				// The list is taken out and put back with a height 155 pixels below the display
				// height instead of 100, e.g. 645 on an 800-pixel display.
				listViewLinearLayout.removeView(listView);
				listView.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT,
						(wm.getDefaultDisplay().getHeight() - 155)));
				listViewLinearLayout.addView(listView);
				
			}
			
			@Override
			public void onFailedToReceiveRefreshedAd(AdView arg0) {
				Log.v("", "====== Ad onFailedToReceiveRefreshedAd()");
			
			}
			
			@Override
			public void onFailedToReceiveAd(AdView arg0) {
			}
		});
	}
	
	/**
	 * Builds and shows the name dialog; nothing is saved until OK is pressed with a non-blank
	 * name.
	 */
	protected void alert() {
		try {
			AlertDialog.Builder alert = new AlertDialog.Builder(ShopList.this);

			// The field is replaced on every call, and the OK handler reads the newest one.
			input = new EditText(ShopList.this);
			input.setSingleLine();
			input.setHint("Enter List Name");
			alert.setView(input);

			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Trimming means a name made only of spaces counts as empty and falls
							// through to the toast.
							String value = input.getText().toString().trim();
							Log.v("", "list name is " + value);
							if (value.length() != 0) {
								Log.v("shopList", "befor 11111");
								// The shared helper is created on the first save and is then
								// reachable by other screens through DataClass.dh.
								if (DataClass.dh == null) {
									DataClass.dh = new DataHelper(ShopList.this);

								}
								
								// Only the first character is upper-cased, so " milk list " is
								// saved as "Milk list".
								value = ("" + value.charAt(0)).toUpperCase()
										+ value.substring(1);
								// One insert per selected item; an empty Cat.selectedLst saves no
								// rows but still navigates to GrocessaryList.
								for (Cat selectItm : Cat.selectedLst) {
									Cat itm = new Cat(selectItm.catName,
											selectItm.itemName, selectItm.qty,
											value,0);
									Log.v("shopList", "After 11111"
											+ selectItm.catName);
									Log.v("shopList", "After 11111"
											+ selectItm.itemName);
									Log.v("shopList", "After 11111"
											+ selectItm.qty);
									Log.v("shopList", "After 11111" + value);
									// The returned row number is only logged, not checked.
									long number = DataClass.dh.insertitem(itm);
									Log.v("shopList", "inserted row=" + number);	
						
								}
								Intent myintent2 = new Intent(ShopList.this,GrocessaryList.class);
								// CLEAR_TOP finishes the activities above an existing
								// GrocessaryList instead of stacking a new screen over this one.
								myintent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(myintent2);


							} else {
								Toast
								.makeText(ShopList.this, "Please enter List Name",
										4).show();
							}

						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * One row of the list: the item name in a 200-pixel-wide column followed by its quantity, both
	 * blue monospace at size 20.
	 */
	private class CustomView extends LinearLayout {
		private TextView mQty = null;
		private TextView mTitle = null;

		public CustomView(Context context, String itemName, String qty) {
			super(context);
			setOrientation(LinearLayout.HORIZONTAL);
			mTitle = new TextView(context);
			mTitle.setText(itemName);
			mTitle.setTextColor(Color.BLUE);
			mTitle.setTypeface(Typeface.MONOSPACE);
			mTitle.setTextSize(20);
			mQty = new TextView(context);
			mQty.setText(qty);
			mQty.setTextColor(Color.BLUE);
			mQty.setTextSize(20);
			mQty.setTypeface(Typeface.MONOSPACE);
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
	}

	/**
	 * Row count and row contents are read from the static Cat.selectedLst on every call rather
	 * than copied.
	 */
	private class ItemAdapter extends BaseAdapter {
		public int getCount() {

			return Cat.selectedLst.size();
		}

		public Object getItem(int position) {
			// The position stands in for both the item and its id.
			return position;

		}

		public long getItemId(int position) {
			return position;

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			CustomView customview;
			if (convertView == null) {
				customview = new CustomView(mContext,
						Cat.selectedLst.get(position).itemName, Cat.selectedLst
								.get(position).qty);

			} else {
				// Recycled rows come from this adapter, so the cast holds and only the two texts
				// are reset.
				customview = (CustomView) convertView;
				customview.setTitle(Cat.selectedLst.get(position).itemName);
				customview.setQty(Cat.selectedLst.get(position).qty);
			}
			return customview;
		}

		private Context mContext;

		public ItemAdapter(Context context) {

			mContext = context;
		}
	}

	private ListView listView;

}
