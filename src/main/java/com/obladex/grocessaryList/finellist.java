/*
 * Shows the stored items of one list, named by the ListName extra, in a ListView built in code,
 * and lets the user change an item's quantity or delete it through a dialog, start shopping, go
 * home or add more items. DisplayList reloads the static Cat.finalList from DataClass.dh and sets
 * a new ItemAdapter, which reads that same list for every row; the row click handler indexes it
 * too. The list is sized from the display height, 100 pixels shorter at first and 155 once an ad
 * arrives.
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
import android.text.InputType;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

public class finellist extends Activity{
	/**
	 * Kept as a field because the ad listener reads the display height again when an ad arrives.
	 */
	WindowManager wm;
    public final static  String TABLE_NAME3="FinalTable";
    private ListView listView;
    String listName="";
    /**
     * Held in a field so onDestroy can dismiss a dialog still showing when the activity goes away.
     */
    protected AlertDialog itemDialog;
  
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    	                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	setContentView(R.layout.finellist);
    	
    	// The ListView is created in code and added to listViewLinearLayout, so its height can be
    	// set in pixels from the display.
    	listView=new ListView(finellist.this);
    	 wm = (WindowManager) getSystemService(WINDOW_SERVICE);
         // All three branches set the same height, display height minus 100: on an 800-pixel
         // display the first test and the else both run, giving 700; exactly 480 matches neither
         // test and takes the else.
         if (wm.getDefaultDisplay().getHeight() >480) {
        	 Log.v("window","Droiddddddd");
     		listView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-100));
         }
         if (wm.getDefaultDisplay().getHeight() < 480) {
         	Log.v("window","smallllllll");
     		listView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-100));
           }else {
           	Log.v("window","Android");
     		listView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-100));
     	}
           ((LinearLayout)findViewById(R.id.listViewLinearLayout)).addView(listView);
           
    	// The field is used for the title, the dialog's database calls and the add-item intent;
    	// DisplayList and the shopping button read the extra directly.
    	listName = getIntent().getStringExtra("ListName");
    	Log.v("DateList","List Name===finellist="+listName);
    	
    	((TextView)findViewById(R.id.ButtonListname)).setText(listName);
    	((TextView)findViewById(R.id.ButtonListname)).setTextColor(Color.BLACK);
    	
    	// position indexes Cat.finalList, which ItemAdapter also reads, so the tapped row and the
    	// list entry match.
    	listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				try {
					Log.v("FinallIst", "Item Click======"+id);
					LinearLayout layout = new LinearLayout(
							 finellist.this);
					layout.setOrientation(LinearLayout.VERTICAL);
					
					
					LinearLayout itemLay = new LinearLayout(
							 finellist.this);
				
					TextView item = new TextView(
							 finellist.this);
					item.setText("Grocery Item ");
					item.setTextColor(Color.WHITE);
					final EditText itemEditText = new EditText(
							 finellist.this);
					itemEditText.setWidth(150);
					itemEditText.setText(Cat.finalList.get(position).itemName);
					// The name field takes no focus and has input type 0, so only the quantity is
					// editable; the unchanged name is what the buttons pass to DataClass.dh.
					itemEditText.setFocusable(false);
					itemEditText.setInputType(0);
					itemLay.addView(item);
					itemLay.addView(itemEditText);
					
					
					LinearLayout qty = new LinearLayout(
							 finellist.this);
					TextView Qty = new TextView(finellist.this);
					Qty.setText("Quantity ");
					Qty.setTextColor(Color.WHITE);
					final EditText QtyEditText = new EditText(
							 finellist.this);
					QtyEditText.setText(Cat.finalList.get(position).qty);
					// Number input with the decimal flag, so quantities such as 1.5 can be typed.
					QtyEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
					QtyEditText.setWidth(150);
					
					qty.addView(Qty);
					qty.addView(QtyEditText);
					layout.addView(itemLay);
					layout.addView(qty);
					itemDialog = new AlertDialog.Builder(
							finellist.this)
							.setView(layout)
							.setPositiveButton("Confirm",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {
											// Confirm stores the edited quantity for this item and
											// list, then reloads so the row shows the stored
											// value.
											DataClass.dh.updateTheList(itemEditText.getText().toString(), QtyEditText.getText().toString(),listName);
											DisplayList();
										}
									})
							.setNegativeButton("Delete",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Delete passes the quantity currently in the field,
											// edited or not, together with the item and list
											// names.
											DataClass.dh.deleteItemFromFinalList(itemEditText.getText().toString(), QtyEditText.getText().toString(),listName);
											DisplayList();
										}
									})
							
							.create();
					itemDialog.show();
					// This reload runs as soon as the dialog is shown, before either button is
					// pressed; each button reloads again after its database call.
					DisplayList();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		});
       
    	((Button)findViewById(R.id.ButtonStartShopping)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent(finellist.this,
							Shopping.class).putExtra("ListName", getIntent().getStringExtra("ListName"));
					// With CLEAR_TOP, if a Shopping activity is already in the task, the
					// activities above it are finished and it receives the intent.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
					
				
			}
		});
        final AdView adhy=(AdView)findViewById(R.id.adhy);
 		adhy.setAdListener(new AdListener(){

			@Override
			public void onReceiveRefreshedAd(AdView arg0) {
				Log.v("", "====== Ad onReceiveRefreshedAd()");
			}

			@Override
			public void onReceiveAd(AdView arg0) {
				Log.v("", "====== Ad receive()");
				((LinearLayout)findViewById(R.id.listViewLinearLayout)).removeView(listView);
				// Re-adds the list 55 pixels shorter than at start, display height minus 155; on
				// an 800-pixel display that is 645.
				listView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-155));
				((LinearLayout)findViewById(R.id.listViewLinearLayout)).addView(listView);
				
				
			}

			@Override
			public void onFailedToReceiveAd(AdView arg0) {

			}

			@Override
			public void onFailedToReceiveRefreshedAd(AdView arg0) {
				Log.v("", "====== Ad onFailedToReceiveRefreshedAd()");
			}
 			
 		});
 		Button buttonHome=(Button)findViewById(R.id.ButtonHome);
 		
 		Button buttonadditem=(Button)findViewById(R.id.ButtonAddNewItem);
     	  
	        
	        
	        buttonHome.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						Intent intent = new Intent(finellist.this,
								GrocessaryList.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// GrocessaryList is opened with Cat.Categories set to -1 here and to
						// FINAL_LIST from the add-item button.
						Cat.Categories=-1;
						startActivity(intent);
					} catch (Exception e) {
					e.printStackTrace();
					}
				}
   	        });
		        // Opens GrocessaryList for adding to this list: the Final extra, the list name and
		        // Cat.Categories set to FINAL_LIST, with request code 3.
		        buttonadditem.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(finellist.this,
								GrocessaryList.class).putExtra("Final", true)
								.putExtra("ListName", listName);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Cat.Categories=Cat.FINAL_LIST;
						startActivityForResult(intent, 3);
					}
					
	   	        });
		        
    	// First load of Cat.finalList for this list, which the adapter and the click handler both
    	// read.
    	DisplayList();
    }

	

    /**
     * Replaces Cat.finalList from the database and sets a fresh adapter. If the load throws,
     * the exception is printed and the previous list stays.
     */
    private void DisplayList() {
		try {
			
			Cat.finalList=DataClass.dh.dateItems(getIntent().getStringExtra("ListName"));
			listView.setAdapter(new ItemAdapter(this));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Keeps no copy of the data: count and rows read Cat.finalList at call time, and getItem and
     * getItemId both return the position itself.
     */
    private class ItemAdapter  extends BaseAdapter  {
    	

    	private Context mContext;
        public ItemAdapter(Context c) {
    		mContext = c;
 
    	}

    	public int getCount() {
    		return Cat.finalList.size();
    	}

    	public Object getItem(int position) {
    		return position;
    	}

    	public long getItemId(int position) {
    		return position;
    	}

    	/**
    	 * Reuses a recycled row when the ListView passes one, which holds because every row this
    	 * adapter makes is a CustomView; otherwise it builds an empty row, then fills name and
    	 * quantity from Cat.finalList at position.
    	 */
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		 CustomView customview=null;
    		
            if (convertView == null)  {
            	customview = new  CustomView(mContext,"","");
   			 
   			
    		
    		}else {
    			customview=(CustomView)convertView;
    		}
    		
    			customview.setTitle(Cat.finalList.get(position).itemName);
    			customview.setQty(Cat.finalList.get(position).qty);
    			
    		
    		return customview;
    	}



   
    }
    
    /**
     * One row: the item name in a 200-pixel-wide column and the quantity after it at content
     * width, both blue, 20sp and monospace.
     */
    private class CustomView extends LinearLayout {
        private TextView mTitle;
        private TextView mQty;
        

        public CustomView(Context context, String title, String qty) {
            super(context);

           
            this.setOrientation(HORIZONTAL);

            mTitle = new TextView(context);
            mTitle.setText(title);
            mTitle.setTextColor(Color.BLUE);
            mTitle.setTextSize(20);
            mTitle.setTypeface(Typeface.MONOSPACE);

            mQty = new TextView(context);
            mQty.setText(qty);
            mQty.setTextColor(Color.BLUE);
            mQty.setTextSize(20);
            mQty.setTypeface(Typeface.MONOSPACE);

            
            
            addView(mTitle, new LinearLayout.LayoutParams(
                    200,
                    LayoutParams.WRAP_CONTENT));

            addView(mQty, new LinearLayout.LayoutParams(
            		
            		LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));

         
           
        }

        public void setTitle(String title) {
            mTitle.setText(title);
           
        }

        public void setQty(String qty) {
            mQty.setText(qty);
           
        }
        
    }
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
    
    @Override
    protected void onDestroy() {
    	// Dismissing here keeps a still-open item dialog from outliving the activity's window.
    	if (itemDialog != null)
    		itemDialog.dismiss();
    	super.onDestroy();
    }
    
}
