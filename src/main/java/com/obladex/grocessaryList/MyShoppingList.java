/*
 * Lets the user browse the item names of a category, filter them by a typed prefix and set a
 * quantity per item, collecting the choices as Cat entries in compare. Selecting a spinner
 * category loads names into strList through getItems; typing rebuilds match through textMethod;
 * ItemAdapter rows look up each name's quantity in compare. Depending on Cat.Categories, compare
 * is the same list object as the static Cat.finalList or Cat.selectedLst, and onPause writes it
 * back there. The View List button either rewrites the stored rows of the named list and opens
 * finellist, or publishes compare and opens ShopList; the add-item buttons launch addItem, and
 * onActivityResult reloads the category afterwards.
 */
package com.obladex.grocessaryList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MyShoppingList extends Activity { 
	int []anArray;
	private ListView listView;
	/**
	 * Table whose rows for one listName are all deleted and then re-inserted from compare when
	 * View List is pressed in FINAL_LIST mode.
	 */
	public static final String TABLE_NAME3 = "FinalTable";
	/**
	 * Passed as the request code when launching addItem, but onActivityResult compares it with the
	 * result code, so the category reload runs only when the launched screen returns result 2.
	 */
	int Add_Item_ResultCode = 2;
	/**
	 * Request code for ShopList; onActivityResult matches it against requestCode, so that branch
	 * runs on any result from ShopList.
	 */
	int ShopList_ResultCode = 3;
	String ItemName = "";
	String dataItem = "";
	String dataCat = "ALLCategories";
	String dataQty = "";
	int pos = 0;
	int count = 0;
	/**
	 * Reset to 0 by textMethod and raised twice per matchingLetters row, so row n gets text id 2n
	 * and quantity id 2n+1; insertIntoList divides the quantity id by 2 to find the row again,
	 * e.g. row 2 gives ids 4 and 5, and 5/2 = 2.
	 */
	int id = 0;
	/**
	 * Every item name of the selected category, replaced by each getItems call.
	 */
	ArrayList<String> nameList=new ArrayList<String>();
	List<String> strList= new ArrayList<String>();
	/**
	 * Names from strList that start with the search text; when it is empty, list positions index
	 * strList instead.
	 */
	List<String> match = new ArrayList<String>();
	/**
	 * Chosen items with their quantities; matched to names case-insensitively.
	 */
	ArrayList<Cat> compare = new ArrayList<Cat>();
	WindowManager wm;
	/**
	 * List name from the launching intent, or null without that extra; the item dialog uses it to
	 * choose which Cat constructor to call, and it is reset after returning from ShopList.
	 */
	private String lstName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, which the platform requires
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.main);
		// The list is built in code and added to listViewLinearLayout below, so its height can be
		// set from the display size.
		listView = new ListView(this);
		wm =(WindowManager)getSystemService(Context.WINDOW_SERVICE);
		// Every branch sets the same height, display height minus 140, e.g. 800 gives 660; heights
		// above 480 pass both the first test and the else, so that value is set twice.
		if(wm.getDefaultDisplay().getHeight() > 480){
			Log.v("window", "Droiddddddd");
			listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,wm.getDefaultDisplay().getHeight()-140));
		}
		if(wm.getDefaultDisplay().getHeight() <480){
			Log.v("window", "smallllllll");
			listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,wm.getDefaultDisplay().getHeight()-140));
		}
		else{
			Log.v("window", "Android");
			listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,wm.getDefaultDisplay().getHeight()-140));
		}
		LinearLayout sL=(LinearLayout)findViewById(R.id.listViewLinearLayout);
		sL.addView(listView);


		// One DataHelper is shared through DataClass.dh and made here only if no screen has made
		// it yet.
		if (DataClass.dh == null) {
			DataClass.dh = new DataHelper(this);
		}
		
		wm =(WindowManager)getSystemService(Context.WINDOW_SERVICE);
		
		// compare is assigned by reference, so edits here change Cat.finalList or Cat.selectedLst
		// directly. ADD_ITEM keeps a fresh empty list. SHOP_LIST falls into default and gets the
		// same list.
		switch (Cat.Categories) {
		case Cat.ADD_ITEM:
			break;
		case Cat.FINAL_LIST:
			compare = Cat.finalList;
			break;

		case Cat.SHOP_LIST:
			compare = Cat.selectedLst;
		default:
		    compare = Cat.selectedLst;
			break;
		}
		try{
			lstName = getIntent().getStringExtra("ListName");
		}catch(Exception e){
			e.printStackTrace();
		}

		((LinearLayout)findViewById(R.id.LinearLayout03)).setVisibility(LinearLayout.VISIBLE);
		
		Button b = (Button) findViewById(R.id.ButtonViewList);
		b.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							
							// Select button to Load the Selected Item
							
							try{
								// An empty selection only shows a toast; nothing is saved or
								// opened.
								if (compare.size() == 0) {
									Toast.makeText(MyShoppingList.this,
											"Select atlest one item",
											Toast.LENGTH_SHORT).show();
								} else {
									// In FINAL_LIST mode every FinalTable row for the intent's
									// list name is deleted and each Cat in compare is inserted, so
									// the table matches compare; finellist is then opened and the
									// rest is skipped.
									if (Cat.Categories == Cat.FINAL_LIST) {
										String where = "listName=?";
										DataHelper.db.delete(TABLE_NAME3,where , new String[] { String.valueOf(getIntent().getStringExtra("ListName")) });
										for (Cat selectItm : compare) {
											DataClass.dh.insertitem(selectItm);
										}
										Intent intent = new Intent(MyShoppingList.this ,finellist.class).putExtra("ListName", getIntent().getStringExtra("ListName"));
										intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
										return;
									}
									// Other modes publish compare as the selected list and wait
									// for ShopList; its return clears the search box and lstName.
									Cat.selectedLst = compare;							
									Intent intent1 = new Intent(MyShoppingList.this, ShopList.class);
									intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivityForResult(intent1, ShopList_ResultCode);

								}
								

							}catch(Exception e){
								e.printStackTrace();
							}

						}
					});
		
		// Additem button to add the new item
		Button b1=(Button)findViewById(R.id.ButtonViewNewItem);
		b1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					try{
						Intent intent = new Intent(MyShoppingList.this,
								addItem.class);
						Log.v("Test", "="+getIntent().getStringExtra("ListName"));
						// FINAL_LIST hands compare over as the final list and flags ListExist with
						// the list name; other modes hand it over as the selected list.
						if (Cat.Categories == Cat.FINAL_LIST) {
							Cat.finalList = compare;
							intent.putExtra("ListExist", true);
							intent.putExtra("ItemListName",getIntent().getStringExtra("ListName") );
							Log.v("Test","Myshopping List==Name="+ getIntent().getStringExtra("ListName"));
						} else {
							Cat.selectedLst = compare;							
							intent.putExtra("ListExist", false);
						}															
						// With nothing selected in the spinner, getSelectedItem gives null and
						// toString throws; the catch prints it and nothing is launched.
						intent.putExtra("CatName", ((Spinner)findViewById(R.id.CategorySpinner)).getSelectedItem().toString());
						intent.putExtra("ItemName",((EditText)findViewById(R.id.EditTextSearch)).getText().toString());
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(intent,Add_Item_ResultCode);						
					
					}catch(Exception e){
						e.printStackTrace();
					}
				}catch(Exception e){
					e.printStackTrace();					
				}

			}
		});

		((EditText)findViewById(R.id.EditTextSearch)).setWidth(160);

		((EditText)findViewById(R.id.EditTextSearch)).setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The soft keyboard is shown while the search box has focus and hidden when it
				// loses it.
				if (hasFocus) {
					InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					keyboard.showSoftInput((EditText) findViewById(R.id.EditTextSearch), 0);

				} else {
					InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					keyboard.hideSoftInputFromWindow(((EditText) findViewById(R.id.EditTextSearch)).getWindowToken(),0);
				}
			}

		});

		((EditText)findViewById(R.id.EditTextSearch)).addTextChangedListener(new TextWatcher() {


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every edit re-filters the list at once.
				textMethod();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after){}
			@Override
			public void afterTextChanged(Editable s) {

			}


		});
		//  Category Spinner
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, DataClass.categories);
		// Setting this adapter makes the spinner select its first category on layout, which fires
		// onItemSelected and loads that category's items.
		adapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		((Spinner)findViewById(R.id.CategorySpinner)).requestFocus();

		((Spinner)findViewById(R.id.CategorySpinner)).setAdapter(adapter);
		((Spinner)findViewById(R.id.CategorySpinner)).setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

				if (DataClass.dh == null) {
					DataClass.dh = new DataHelper(MyShoppingList.this);
				}

				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((EditText)findViewById(R.id.EditTextSearch)).getWindowToken(), 0);

				// The chosen category name is saved under catName in the CatValue preferences
				// before its items are loaded.
				SharedPreferences sp = getSharedPreferences("CatValue", 0);
				sp.edit().putString("catName", ((Spinner)findViewById(R.id.CategorySpinner)).getSelectedItem().toString()).commit();

				getItems(((Spinner)findViewById(R.id.CategorySpinner)).getSelectedItem().toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});   

		
		
		
	    // Item Click from the ListView
		listView.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
						
						Log.v("FinallIst","Item Click======"+id);
						// Builds the quantity dialog in code: a centred item-name line above a
						// Quantity label and a number field.
						LinearLayout l =new LinearLayout(MyShoppingList.this);
						l.setBackgroundColor(Color.argb(255, 211, 211, 211));
						l.setOrientation(LinearLayout.VERTICAL);
						l.setGravity(Gravity.CENTER_HORIZONTAL);
						LinearLayout l1=new LinearLayout(MyShoppingList.this);
						l1.setGravity(Gravity.CENTER_HORIZONTAL);
						final TextView Grocery =new TextView(MyShoppingList.this);
						Grocery.setText("Grocery Item");
						Grocery.setTextColor(Color.MAGENTA);
						Grocery.setTextSize(22f);
						Grocery.setPadding(0, 0, 2, 5);
						// Positions index match when it has entries and strList otherwise, the
						// same choice the dialog's Add handler makes when rebuilding the adapter.
						if(match.size() == 0){
							Grocery.setText(strList.get(position));
						}else{
						Grocery.setText(match.get(position));
						}
						l1.addView(Grocery);
						
						
						LinearLayout l2 = new LinearLayout(MyShoppingList.this);
						final TextView Qty = new TextView(MyShoppingList.this);
						Qty.setText("Quantity");
						Qty.setTextSize(18f);
						Qty.setPadding(3, 0, 5, 0);
						Qty.setTextColor(Color.MAGENTA);
						final EditText qtyEditText=new EditText(MyShoppingList.this);
						// The loop does not stop at a hit, so if several Cat entries share the
						// name, the last one's quantity fills the field.
						for(Cat cat:compare){
							if(cat.itemName.equalsIgnoreCase(match.size() == 0 ? strList.get(position) : match.get(position)) ){
								qtyEditText.setText(cat.qty);
							}
						}
						// Accepts digits with a decimal point, e.g. 1.5.
						qtyEditText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
						qtyEditText.setWidth(150);
						
						l2.addView(Qty);
						l2.addView(qtyEditText);
						
						l.addView(l1);
						l.addView(l2);
						
					Dialog dialog=	new AlertDialog.Builder(MyShoppingList.this)
					.setView(l)
					.setPositiveButton("Add",new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
									// With a list name, the entry is rebuilt with that list name;
									// otherwise the two-argument Cat is used and the name is
									// trimmed before comparing.
									if(lstName != "" && lstName != null){
										Log.v("Shopping List","11111111"+lstName );
										// i is raised only when no removal happens, and the loop
										// stops after the first case-insensitive match, so at most
										// one old entry is dropped.
										for(int i=0;i<compare.size();){
											Cat cat=compare.get(i);
											if(cat.itemName.equalsIgnoreCase(Grocery.getText().toString())){
												compare.remove(i);
												break;
											}else{
												i++;
											}
										}
										// An empty quantity adds nothing, so clearing the field
										// removes the item from compare.
										if(qtyEditText.getText().toString().length() != 0){
											compare.add(new Cat("", Grocery.getText().toString(),qtyEditText.getText().toString(), getIntent().getStringExtra("ListName"),0));
										}
									}
									else{
										Log.v("Shopping List","000000000"+lstName );
									for(int i=0;i<compare.size();){
										
										Cat cat=compare.get(i);
										if(cat.itemName.equalsIgnoreCase(Grocery.getText().toString().trim())){
											Log.v("mYSHOPPING lIST", "if=====" +cat.itemName);
											compare.remove(i);
											break;
										}else{
											i++;
										}
									}
									Log.v("Myshopping list", "888888888888"+qtyEditText.getText().toString().length());

									// Check the value in the text,if none that doesnot add into the temp array
										if(qtyEditText.getText().toString().length() != 0){
											compare.add(new Cat(Grocery.getText().toString(),qtyEditText.getText().toString()));
										}
									}
									// A new adapter redraws the rows so the changed quantity
									// shows; it picks match or strList by the same rule as the row
									// lookup.
									listView.setAdapter(new ItemAdapter(MyShoppingList.this,match.size()==0 ? strList : match));
								}
							})
							.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}).create();
							
							dialog.show();

		}
		
		});	
		
		
		
		
		
		AdView  adhy = (AdView )findViewById(R.id.adhy);
		adhy.setAdListener(new AdListener() {


			@Override
			public void onReceiveRefreshedAd(AdView arg0) {
				Log.v("", "====== Ad onReceiveRefreshedAd()");
			}
			@Override
			public void onReceiveAd(AdView arg0) {
				// When an ad arrives the list is shrunk to display height minus 170 (800 gives
				// 630); removing and re-adding it applies the new size.
				Log.v("", "====== Ad receive()");
				LinearLayout sL=(LinearLayout)findViewById(R.id.listViewLinearLayout);
				sL.removeView(listView);
				listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, wm.getDefaultDisplay().getHeight()-170));
				sL.addView(listView);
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
	
	// Filters the item list by the text typed in the search box
	
	protected void textMethod(){
		try {

			// The typed text is trimmed before matching, so trailing spaces are ignored.
			String temp = ((EditText)findViewById(R.id.EditTextSearch)).getText().toString().trim();
			id = 0;

			Iterator<String> str1 = strList.iterator();
			String matchingStrings;
			
			match.clear();

			// The first letter is upper-cased and the rest lower-cased, e.g. bREAD becomes Bread;
			// startsWith is case-sensitive, so only names stored in that form match.
			if (temp.length() > 0) {
				String c = temp.charAt(0) + "";
				c = c.toUpperCase();
				String c1 = temp.substring(1);
				c1 = c1.toLowerCase();
				temp = c + c1;
			}

			count = 0;
			while (str1.hasNext()) {
				matchingStrings = str1.next();
				if (matchingStrings.startsWith(temp)) {
					match.add(matchingStrings);
				}
			}
			// With empty text every name matches, since every string starts with an empty string,
			// so the whole category shows again.
			listView.setAdapter(new ItemAdapter(MyShoppingList.this , match));
			listView.setVisibility(ListView.VISIBLE);
			((LinearLayout)findViewById(R.id.LinearLayout03)).setVisibility(LinearLayout.VISIBLE);
			((LinearLayout)findViewById(R.id.LinearLayout02)).removeAllViews();



			// A non-empty search with no hits hides the keyboard and swaps the list for an
			// add-item image.
			if (match.isEmpty() && temp.length() > 0) {
				Toast.makeText(MyShoppingList.this, "There is no Item Start with "+temp +" click AddItem To add New Item",Toast.LENGTH_SHORT).show();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((EditText)findViewById(R.id.EditTextSearch)).getWindowToken(), 0);
				additem();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Asks the runtime for a garbage collection after every filter pass, even one that
			// failed.
			System.gc();
		}	
	}


	//  For Adding Item

	private void additem(){
		try {
			((LinearLayout)findViewById(R.id.LinearLayout03)).setVisibility(LinearLayout.GONE);
			// The list and LinearLayout03 are hidden; textMethod shows them again on the next
			// edit.
			listView.setVisibility(ListView.GONE);
			ImageView addItem = new ImageView(MyShoppingList.this);
			addItem.setPadding(20, 100, 0, 0);
			addItem.setImageResource(R.drawable.button2);
			// Launches addItem the same way the Add Item button does, but without
			// FLAG_ACTIVITY_CLEAR_TOP.
			addItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(MyShoppingList.this,
							addItem.class);
					if (Cat.Categories == Cat.FINAL_LIST) {
						Cat.finalList = compare;
						intent.putExtra("ListExist", true);
						intent.putExtra("ItemListName",getIntent().getStringExtra("ListName") );
						Log.v("Test","Myshopping List==Name="+ getIntent().getStringExtra("ListName"));
					} else {
						Cat.selectedLst = compare;							
						intent.putExtra("ListExist", false);
					}																		
					intent.putExtra("CatName", ((Spinner)findViewById(R.id.CategorySpinner)).getSelectedItem().toString());
					intent.putExtra("ItemName",((EditText)findViewById(R.id.EditTextSearch)).getText().toString());
					startActivityForResult(intent,Add_Item_ResultCode);						

				}
			});

			((LinearLayout)findViewById(R.id.LinearLayout02)).addView(addItem);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Get the Item Name from the Category Spinner
	
	private void getItems(String cat) {
		try{
			
			((EditText)findViewById(R.id.EditTextSearch)).setText("");
			strList.clear();
			match.clear();
			
			// The "All" entry loads every item; any other name loads that category through
			// selectItems. strList is replaced by the returned list, not refilled.
			if (cat.equals("All")) {

				strList = DataClass.dh.selectAll();
				listView.setAdapter(new ItemAdapter(this,strList));
				
			} else {
				strList = DataClass.dh.selectItems(cat);   
				listView.setAdapter(new ItemAdapter(MyShoppingList.this,strList));
				
			}

	}catch(Exception e){
		e.printStackTrace();
		
	}
	

}
	protected void onStart() {
		super.onStart();
		
	}

	/**
	 * Builds one row with the name and a digits-only quantity field, giving the text view an even
	 * id and the field the next odd id.
	 */
	protected void matchingLetters(String str) {
		((LinearLayout)findViewById(R.id.LinearLayout03)).setVisibility(LinearLayout.VISIBLE);
		count++;
		LinearLayout l = new LinearLayout(MyShoppingList.this);
		
		TextView tx = new TextView(MyShoppingList.this);
		
		final EditText qty = new EditText(MyShoppingList.this);
		qty.setInputType(InputType.TYPE_CLASS_NUMBER);
		qty.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				// Every key event on the field, key down and key up alike, re-saves its quantity.
				insertIntoList(qty);
				return false;
			}
		});
		
		tx.setId(id);
		tx.setWidth(190);
		tx.setHeight(55);
		tx.setPadding(30, 0, 0, 0);
		tx.setTextColor(android.graphics.Color.BLACK);
		id++;
		qty.setId(id);
		qty.setTextColor(Color.BLACK);
		
		tx.setText(str);
		qty.setHeight(45);
		tx.setTextSize(20f);
		qty.setWidth(100);
		
		// Prefills from the first Cat with the same name, unlike the dialog, which takes the last.
		for(Cat item:compare){
			if(item.itemName.equalsIgnoreCase(str)){
				qty.setText(item.qty);
				break;
			}
		}

	    l.addView(tx);
		l.addView(qty);


		id++;
	}
	// Insert into the List
	protected void insertIntoList(EditText qty){
		Cat cat =null;
		if (Cat.Categories == Cat.FINAL_LIST) {
			// FINAL_LIST entries also carry the intent's list name; the row name comes from qty's
			// id halved, e.g. id 5 gives position 2.
			cat = new Cat(((Spinner)findViewById(R.id.CategorySpinner)).getSelectedItem().toString(),match.size() == 0 ? strList.get(qty.getId()/2) : match.get(qty.getId()/2),qty.getText().toString(),getIntent().getStringExtra("ListName"),0);							
		} else {
			cat = new Cat(((Spinner)findViewById(R.id.CategorySpinner)).getSelectedItem().toString(),match.size() == 0 ? strList.get(qty.getId()/2) : match.get(qty.getId()/2),qty.getText().toString());
		}

	// A matching entry is replaced in place at the same index; if the field is empty it is only
	// removed, so clearing a quantity deletes the item.
	for(int i=0;i<compare.size();i++){
		Cat item = compare.get(i);
		if(item.itemName.equalsIgnoreCase(cat.itemName)){
			compare.remove(i);
			if(qty.getText().toString().length() == 0){
				return;
			}
			compare.add(i, cat);
			return;
		}
	}
	// A new item is appended only when a quantity was typed.
	if(qty.getText().toString().length() != 0){
		compare.add(cat);
	}
	Log.v("MyShoppingList", "insertIntoList==========="+compare.size());

}
	// Returns the text of the element's first child, or "?" if it has none
	public static String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		String data = "?";
		 // Text and CDATA children both count as CharacterData; an element child or no child
		 // leaves "?".
		 if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			data = cd.getData();
			
		 }
		 return data;

	}


	// Pause Method for the List which contains the grocessary Item Need to  Purchase
	
	@Override
	protected void onPause() {
		super.onPause();
		// compare is handed back to the static field for FINAL_LIST and SHOP_LIST. Every other mode
		// publishes nothing.
		switch (Cat.Categories) {
		case Cat.FINAL_LIST:
			Cat.finalList = compare;
			break;

		case Cat.SHOP_LIST:
			Cat.selectedLst = compare;
		default:
			break;
		}
		// Resets the pending item name each time the screen leaves the foreground.
		ItemName = "";
	}

	protected void onDestroy() {
		// When compare refers to a static list, leaving the screen clears that shared list too. A
		// screen destroyed only to be recreated, e.g. on rotation, keeps it.
		if (isFinishing())
			compare.clear();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Add_Item_ResultCode){
			
			// Category that addItem reports; the spinner is moved to its position in
			// DataClass.categories.
			dataCat = data.getStringExtra("cat");
			
			Log.v("ItemName", "==========onActivityResult="+dataCat+"=== DataClass.categories.indexOf(dataCat)="+DataClass.categories.indexOf(dataCat));
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, DataClass.categories);
			adapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			((Spinner)findViewById(R.id.CategorySpinner)).setSelection(DataClass.categories.indexOf(dataCat));
			
			// The listExist extra chooses which static list compare points at before the category
			// is reloaded.
			if(data.getBooleanExtra("listExist", false)){
				compare = Cat.finalList;
			}else{
				compare = Cat.selectedLst;
			}
			Log.v("Test", "Myshopping List=======compare size=onActivityResult"+compare.size());
			getItems(dataCat);
			
			Log.v("ItemName", "==========onActivityResult="+dataCat);
		}
		if(requestCode== ShopList_ResultCode){
			Log.v("Myshoppin List", "On Activity Result");
			((EditText)findViewById(R.id.EditTextSearch)).setText("");
			lstName = "";
		}
					
		// Result code 4 reloads the category saved under cat in Cat&ItemValues; a missing key
		// yields "", which goes to selectItems.
		if(resultCode == 4){
			SharedPreferences sp = getSharedPreferences("Cat&ItemValues", 0);
			String catName = sp.getString("cat", "");
			getItems(catName);
			
		}	
		super.onActivityResult(requestCode, resultCode, data);
		
	}   
	
	// Adapter showing each item name with its quantity
	
	private class ItemAdapter extends BaseAdapter { 
		        
				/**
				 * The adapter keeps the given list itself, so later changes to strList or match
				 * show on the next redraw.
				 */
				private Context mContext;
				 private List<String> list = new ArrayList<String>();
		        public ItemAdapter(Context c,List<String> list){
		            mContext = c;
		            this.list = list;
		        }

		        public int getCount() { 
		            return list.size();
		        }

		        public Object getItem(int position) {
		            // Returns the position rather than the name; callers read names from strList
		            // or match directly.
		            return position;
		        }

		        public long getItemId(int position) {
		            return position;
		        }

		        public View getView(int position, View convertView, ViewGroup parent) {
		        	// A recycled row is reused by resetting its title and looking up its quantity
		        	// again; the last Cat with the same name wins.
		        	if(convertView != null){
		        		CustomView cv=(CustomView)convertView;
		        		cv.setTitle(list.get(position));
		        		String name = "";
		        		for(Cat cat:compare){
		        			if(cat.itemName.equalsIgnoreCase(list.get(position))){
		        				name = cat.qty;
		        			}
		        		}
		        		cv.setQty(name);
		        		return cv;
		        	}
		        	// A new row works out its quantity in the CustomView constructor by the same
		        	// lookup.
		        	CustomView cv = new CustomView(mContext,list.get(position));
		        	return cv;
		        }
		    }
	// Row view with the item name and its quantity
	private class CustomView extends LinearLayout {
	    /**
	     * The title is fixed at 200 pixels wide so quantities line up; the quantity keeps its
	     * natural width.
	     */
	    private TextView mTitle, mQty;

	    public CustomView(Context context, String itemName) {
	        super(context);

	        this.setOrientation(HORIZONTAL);

	        mTitle = new TextView(context);
	        mTitle.setText(itemName);
	        mTitle.setTextColor(Color.BLUE);
	        mTitle.setTypeface(Typeface.MONOSPACE);
	        mTitle.setTextSize(20f);

	        mQty = new TextView(context);
	        String qty = "";
	        for(Cat cat:compare){
				if(cat.itemName.equalsIgnoreCase(itemName)){
					qty = cat.qty;
				}
	        }
	        mQty.setText(qty);
	        mQty.setTextColor(Color.BLACK);
	        mQty.setTextSize(23f);
	        
	        addView(mTitle, new LinearLayout.LayoutParams(200,
	                LayoutParams.WRAP_CONTENT));
	        addView(mQty, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
	                LayoutParams.WRAP_CONTENT));
	    }

	    public void setTitle(String title) {
	        mTitle.setText(title);
	    }

	    public void setQty(String qty) {
	        mQty.setText(qty);
	    }
	}
}
