/*
 * Shows saved list names in a ListView that is built in code and added to the layout, with its
 * height taken from the display height and shrunk once an ad arrives. Tapping a row offers Edit,
 * shopping or Delete. Edit opens finellist and shopping opens Shopping, each with the row's name
 * as the "ListName" extra. Delete removes the list through the shared DataHelper and reloads the
 * rows. The new-list button opens the tab screen on its second tab. Row positions index into
 * savedList, which displayList replaces together with the adapter.
 */
package com.obladex.grocessaryList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class DateList extends Activity {
	
	WindowManager wm;
	private ListView listView;
	public static final String TABLE_NAME3 = "FinalTable";
	public static List<String> categories=new ArrayList<String>();
	protected Dialog dialogSelect;
	/**
	 * Must be the same list the adapter shows, so that a row position picks the right name;
	 * displayList replaces both together.
	 */
	List<String> savedList=new ArrayList<String>();
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.datlist);
		
		// GrocessaryList.onDestroy nulls the shared helper, so this screen may start without one
		// and creates it itself.
		if(DataClass.dh==null)
			DataClass.dh =new DataHelper(this);
		
		// Built in code so its height can follow the display: 100 pixels less than the display
		// height, e.g. 800 gives 700.
		listView=new ListView(this);
		
		wm=(WindowManager)this.getSystemService(WINDOW_SERVICE);
		if(wm.getDefaultDisplay().getHeight()>480)	
		{
			Log.v("window", "Droiddddddd");
			listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-100));
		}if(wm.getDefaultDisplay().getHeight()<480)
		{
			Log.v("window", "smallllllll");
			listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-100));
		}else
		{
			Log.v("window", "Android");
			listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-100));
		}
		((LinearLayout)findViewById(R.id.listViewLinearLayout)).addView(listView);
		
		
		// Fills the rows before the listeners are attached. If the query throws, the stack trace
		// is printed and the list has no adapter.
		displayList();
		
		
		final AdView ad = (AdView) findViewById(R.id.adhy);
		AdListener  lis=new AdListener() {

			@Override
			public void onFailedToReceiveAd(AdView arg0) {

			}

			@Override
			public void onFailedToReceiveRefreshedAd(AdView arg0) {
				Log.v("", "====== Ad onFailedToReceiveRefreshedAd()");
			}

			@Override
			public void onReceiveAd(AdView arg0) {
				// When an ad loads, the list is removed and re-added 145 pixels shorter than the
				// display, leaving 45 more pixels than before; e.g. 800 gives 655.
				Log.v("", "====== Ad receive()");
				((LinearLayout)findViewById(R.id.listViewLinearLayout)).removeView(listView);
				
				if(wm.getDefaultDisplay().getHeight()>480)	
				{
					Log.v("window", "Droiddddddd");
					listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-145));
				}if(wm.getDefaultDisplay().getHeight()<480)
				{
					Log.v("window", "smallllllll");
					listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-145));
				}else
				{
					Log.v("window", "Android");
					listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-145));
				}
				((LinearLayout)findViewById(R.id.listViewLinearLayout)).addView(listView);
			}

			@Override
			public void onReceiveRefreshedAd(AdView arg0) {
				Log.v("", "====== Ad onReceiveRefreshedAd()");
			}
			
		};
		ad.setAdListener(lis);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// Indices 0, 1 and 2 match the which checks below. Each action runs inside its own
				// try, and any exception is ignored.
				final String[] list={"Edit","shoping","Delete"};
				
				AlertDialog s=new AlertDialog.Builder(DateList.this).setSingleChoiceItems( list, 0, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which==0)
						{
							try{
								Log.v("DateList","List Name===="+savedList.get(position));				 
								startActivity(new Intent(DateList.this,finellist.class).putExtra("ListName",savedList.get(position)));
								
								}catch(Exception e){}
						}					
						else if(which==1)
						{
							try{
								Intent intent=new Intent(DateList.this,Shopping.class).putExtra("ListName", savedList.get(position));
								// With CLEAR_TOP, a Shopping instance already in the task is
								// brought forward and the activities above it are finished,
								// instead of a second copy being stacked.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								
							}catch(Exception e){}
						}
						else if(which==2)
						{
							try{
								// Reloading right after the delete keeps savedList and the adapter
								// in step, so positions still match names.
								DataClass.dh.deleteList(savedList.get(position));
								displayList();
								
							}catch(Exception e){}
						}
						
						
						dialog.dismiss();
						
					}
				}).create();
				s.show();

			}
		});
		
		final Button newListButton=(Button)findViewById(R.id.ButtonNewList);
		newListButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (DataClass.dh == null)
						DataClass.dh = new DataHelper(DateList.this);
						// The "shop" extra of 1 makes GrocessaryList end on its second tab.
						// Categories is reset to -1 first.
						Intent intent = new Intent(DateList.this, GrocessaryList.class).putExtra("shop", 1);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Cat.Categories = -1;
						startActivity(intent);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		
	}

	/**
	 * Replaces savedList with the names from selectAllDate and wraps that same list in a new
	 * adapter. An exception prints its stack trace and leaves the previous adapter in place.
	 */
	private void displayList()
	{
		try{ 
			savedList=DataClass.dh.selectAllDate(); 
			listView.setAdapter(new ListNameAdapter(this, savedList));
		}
		catch(Exception e){
			e.printStackTrace(); 
		}
	}
	/**
	 * One row: a single horizontal layout holding a blue, centred, size-30 title.
	 */
	private class CustomView extends LinearLayout {
		private TextView mTitle;
		public CustomView(Context context, String itemName) {
			super(context);
			setOrientation(HORIZONTAL);
			mTitle = new TextView(context);
			mTitle.setText(itemName);
			mTitle.setTextColor(Color.BLUE);
			mTitle.setTextSize(30);
			mTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			addView(mTitle, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
		public void setTitle(String title) {
			mTitle.setText(title);
		}
	}
	/**
	 * getItem and getItemId both return the position rather than the name. getView reuses a
	 * recycled view by casting it to CustomView and retitling it, because this list holds only
	 * rows made here.
	 */
	private class ListNameAdapter extends BaseAdapter {
		private Context mContext;
		private List<String> list=new ArrayList<String>();

		public ListNameAdapter(Context context, List<String>list) {
			mContext = context;
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CustomView cv ;
			if(convertView == null) {
				cv = new CustomView(mContext, list.get(position));
			} else {
				cv = (CustomView)convertView;
				cv.setTitle(list.get(position));
			}
			return cv;
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
