/*
 * Adds one grocery item, either under a category picked from a spinner or under a new category
 * typed by the user, and returns to the calling screen with result code 2. The spinner's
 * visibility works as the mode flag: the Button01 handler hides it to reveal the new-category
 * fields, and the add handler branches on whether it is VISIBLE or INVISIBLE. The ListExist extra
 * decides whether the built Cat may join Cat.finalList, carrying the list name, or
 * Cat.selectedLst. Rows and category tables are written through the shared DataClass.dh helper and
 * the static DataHelper.db and DataHelper.insertStmt, and a new category is also appended to
 * DataClass.categories.
 */
package com.obladex.grocessaryList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class addItem extends Activity {
	
  
	String spinnerCategory;
	ArrayList<String> itemList = new ArrayList<String>();
	int spinnerPosition=0,count=0;
	int id=0;
	/**
	 * Filled only on the new-category path; newCategory is capitalised before it names a table,
	 * joins DataClass.categories and goes back in the result.
	 */
	String newItem;
	String newCategory;
	/**
	 * Spinner entries: a copy of DataClass.categories without its first element, so spinner index
	 * i shows category index i + 1.
	 */
	List<String> spinnerlist = new ArrayList<String>();
	String  listName="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //Customizing Window
    	if(DataClass.dh==null){
    		DataClass.dh=new DataHelper(addItem.this);
    	}
        // requestWindowFeature has to run before setContentView, or the platform throws when the
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.additem);
        listName=getIntent().getStringExtra("ItemListName");
        
        ((LinearLayout)findViewById(R.id.LinearLayout03)).setVisibility(View.GONE);
        
		// addAll copies the elements into spinnerlist, so removing the first entry below leaves
		// DataClass.categories itself untouched.
		spinnerlist.addAll(DataClass.categories);
		//The first category entry is left out of the spinner.
		spinnerlist.remove(0);
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	        	android.R.layout.simple_spinner_item,spinnerlist);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Counts categories up to the one named by the CatName extra, ignoring case, and the count
		// is decremented for setSelection because the spinner lacks the first category. With
		// categories [Misc, Fruit, Dairy] and CatName "dairy", the loop stops at 2 and the spinner
		// selects index 1, which is Dairy in [Fruit, Dairy].
		for (String catname : DataClass.categories) {
			Log.v("AddItem", "cate from previous page==="+getIntent().getStringExtra("CatName"));
			if(catname.equalsIgnoreCase(getIntent().getStringExtra("CatName")))
					break;
			spinnerPosition++;
		}
		((EditText)findViewById(R.id.EditTextItemName)).setText(getIntent().getStringExtra("ItemName"));
		((Spinner)findViewById(R.id.Spinner01)).setAdapter(adapter);
		((Spinner)findViewById(R.id.Spinner01)).setSelection(--spinnerPosition);
        Button button1=(Button)findViewById(R.id.Button01);
        // Switches the screen to new-category mode; the add handler treats the now INVISIBLE
        // spinner as the sign that a category name was typed.
        button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					((LinearLayout)findViewById(R.id.LinearLayout03)).setVisibility(View.VISIBLE);
					((Spinner)findViewById(R.id.Spinner01)).setVisibility(View.INVISIBLE);
					((TextView)findViewById(R.id.TextView01)).setVisibility(View.INVISIBLE);
					((Button)findViewById(R.id.Button01)).setVisibility(View.INVISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
        		
			}
		});
        
        ((Button)findViewById(R.id.ImageViewAdd)).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
			try {
					
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(((EditText)findViewById(R.id.EditTextCatName)).getWindowToken(), 0);
					imm.hideSoftInputFromWindow(((EditText)findViewById(R.id.EditTextItemName)).getWindowToken(), 0);
					imm.hideSoftInputFromWindow(((EditText)findViewById(R.id.EditTextQuantity)).getWindowToken(), 0);
					spinnerCategory=((Spinner) findViewById(R.id.Spinner01)).getSelectedItem().toString();
				
				((EditText)findViewById(R.id.EditTextItemName)).setInputType(InputType.TYPE_CLASS_TEXT);
				((EditText)findViewById(R.id.EditTextQuantity)).setInputType(InputType.TYPE_CLASS_NUMBER);
				((EditText)findViewById(R.id.EditTextCatName)).setInputType(InputType.TYPE_CLASS_TEXT);
				
				
				
					// VISIBLE means an existing category is chosen in the spinner; INVISIBLE, set
					// only by the Button01 handler, means a new category is being created.
					if(((Spinner)findViewById(R.id.Spinner01)).getVisibility()== View.VISIBLE)
					{
						Log.v("Test", "R.id.Spinner01 =getVisibility()======"+((Spinner)findViewById(R.id.Spinner01)).getVisibility());	
							if(((EditText)findViewById(R.id.EditTextItemName)).getText().toString().length()!=0)
							{
								// Starts at -1, so if building the Cat or inserting it throws, the
								// screen shows the already-exists toast and stays open instead of
								// finishing.
								long insertResult=-1L;
								String str=((EditText)findViewById(R.id.EditTextItemName)).getText().toString();
								// Upper-cases only the first character, so "milk" becomes "Milk";
								// the length check above guarantees charAt(0) exists.
								String ns = ("" +str.charAt(0)).toUpperCase() + str.substring(1);
								
								if (getIntent().getBooleanExtra("ListExist", false))
									{
									try {
										Cat cat=new Cat(((Spinner)findViewById(R.id.Spinner01)).getSelectedItem().toString(),
														ns,
														((EditText)findViewById(R.id.EditTextQuantity)).getText().toString(),
														listName,0);
										
										// A result of -1 is read as the item already existing in
										// that category; only a new item joins the in-memory list,
										// and only when a quantity was typed.
										insertResult=DataClass.dh.insertNewItem(cat.itemName, cat.catName);
										if(insertResult!=-1L){
											if(((EditText)findViewById(R.id.EditTextQuantity)).getText().toString().length()!=0&&((EditText)findViewById(R.id.EditTextQuantity)).getText().toString()!="")
											{
												Log.v("Additem","Finallist========" +((EditText)findViewById(R.id.EditTextQuantity)).getText().toString().length());
											Cat.finalList.add(cat);}
										
										}
										// insertitem runs whether or not insertNewItem returned
										// -1, so the list row is written for an existing item as
										// well.
										DataClass.dh.insertitem(cat);
									} catch (Exception e) {
										e.printStackTrace();
									}
									}
								else
								{
									try {
										
										Cat cat=new Cat(((Spinner)findViewById(R.id.Spinner01)).getSelectedItem().toString(),		//catName
														ns,																			//itemName
														((EditText)findViewById(R.id.EditTextQuantity)).getText().toString()		//qty
														);
										insertResult=DataClass.dh.insertNewItem(cat.itemName, cat.catName);
										if(insertResult!=-1L){
											if(((EditText)findViewById(R.id.EditTextQuantity)).getText().toString().length()!=0&&((EditText)findViewById(R.id.EditTextQuantity)).getText().toString()!="")
											{
												Log.v("Additem","Selected List========" +((EditText)findViewById(R.id.EditTextQuantity)).getText().toString().length());
												Cat.selectedLst.add(cat);
											}
										
										}
									} catch (Exception e) {
										e.printStackTrace();
									} 
								}
								
								// The result names the category to show and echoes ListExist as
								// listExist; it is set even when the duplicate toast keeps the
								// screen open.
								Intent myintent2 = new Intent();
								myintent2.putExtra("cat", ((Spinner)findViewById(R.id.Spinner01)).getSelectedItem().toString());
								if (!getIntent().getBooleanExtra("ListExist", false))
								myintent2.putExtra("listExist", false);
								else
									myintent2.putExtra("listExist", true);
								setResult(2, myintent2);
								// Only a successful insert closes the screen; after -1 the user
								// can change the name and press add again.
								if(insertResult==-1L){
									Toast.makeText(addItem.this, " Item already Exist ", Toast.LENGTH_SHORT).show();
									
								}else
								finish();
								
								
							
									
							}
							
							else
							{
								Toast.makeText(addItem.this, "Please Enter Item Name ", Toast.LENGTH_SHORT).show();
							}
							
						}
						else if(((Spinner)findViewById(R.id.Spinner01)).getVisibility()==View.INVISIBLE){
							if(((EditText)findViewById(R.id.EditTextItemName)).getText().toString().length()!=0&&((EditText)findViewById(R.id.EditTextCatName)).getText().toString().length()!=0){
								// Exact match on the raw text; the capitalised name is checked
								// again below, so "dairy" is refused there when "Dairy" already
								// exists.
								if(!DataClass.categories.contains(((EditText)findViewById(R.id.EditTextCatName)).getText().toString()))
								{
								// Any space character rejects the name: the else branch below
								// shows a toast and clears only the category field, keeping the
								// item name.
								if((((EditText)findViewById(R.id.EditTextCatName)).getText().toString()).indexOf(' ')==-1)
								{Log.v("if", "Ok===========DataClass.categories.size="+DataClass.categories.size());
								 try {
									newCategory=((EditText)findViewById(R.id.EditTextCatName)).getText().toString();
									newItem=((EditText)findViewById(R.id.EditTextItemName)).getText().toString();
									newCategory =("" + newCategory.charAt(0)).toUpperCase() + newCategory.substring(1);
									if(DataClass.categories.contains(newCategory))
									{
										Toast.makeText(addItem.this, "Category already Existed ,So please select that item from that category", Toast.LENGTH_SHORT).show();
									}
								else
								{
									Cat cat;
									// On this path the item name is used as typed, not
									// capitalised, and no insertNewItem duplicate check runs
									// before the Cat joins a list.
									if (getIntent().getBooleanExtra("ListExist", false))
									 {
										cat=new Cat(newCategory,
													((EditText)findViewById(R.id.EditTextItemName)).getText().toString(),
													((EditText)findViewById(R.id.EditTextQuantity)).getText().toString(),
													listName,0);
										if(((EditText)findViewById(R.id.EditTextQuantity)).getText().toString().length()!=0&&((EditText)findViewById(R.id.EditTextQuantity)).getText().toString()!=""){ 
											Cat.finalList.add(cat);
											
										}
											
									 }
									else{
									cat=new Cat(newCategory,							//catName
												((EditText)findViewById(R.id.EditTextItemName)).getText().toString(),			//itemName
												((EditText)findViewById(R.id.EditTextQuantity)).getText().toString());			//qty
									if(((EditText)findViewById(R.id.EditTextQuantity)).getText().toString().length()!=0&&((EditText)findViewById(R.id.EditTextQuantity)).getText().toString()!=""){
										 Cat.selectedLst.add(cat);
										 
									}
									}
									
									// The name is added to the list once its table is created.
									// If execSQL throws, the catch below leaves the list as it was
									// and the screen open. Embedded double quotes are doubled
									// for the quoted identifier, so a"b becomes "a""b".
									//The category name is used as a quoted table name.
								  	DataHelper.db.execSQL("CREATE TABLE \""
											+ newCategory.replace("\"", "\"\"") + "\"(id INTEGER PRIMARY KEY, name TEXT )");
									DataClass.categories.add(newCategory);
								  	
								       // Writes the category to the Categories table and the item
								       // into the new table; the returned row id is not used here.
								       insert(newItem, newCategory);
									Intent myintent2 = new Intent();
									 if (!getIntent().getBooleanExtra("ListExist", false))
											myintent2.putExtra("listExist", false);
											else
												myintent2.putExtra("listExist", true);
									myintent2.putExtra("cat", newCategory);
									myintent2.putExtra("newCat", true);
									setResult(2, myintent2);
									
									finish();
								}
								 }
								
								 	
								 
								 catch (Exception e) {
										e.printStackTrace();
									}
								}else{
									Log.v("if", "NOOOOOOOO===========");
										Toast.makeText(addItem.this, "Category name must be a single word", 4).show();
										((EditText)findViewById(R.id.EditTextCatName)).setText("");
								}
								}}
										
									
									
								
								
								else
								{
									 Toast.makeText(addItem.this, "Please Enter Item Name and category name", Toast.LENGTH_SHORT).show();
								}
								
							}
					
						
					
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
				
			}
		
        	// Writes the capitalised category name to the Categories table, stores catName and
        	// itemName under the keys cat and Item in the Cat&ItemValues preferences, then inserts
        	// itemName into the category's own table. Returns the new row id, -1 if executeInsert
        	// reports a failed insert, or 0 if a step throws SQLException.
        	private long insert(String itemName,String catName) {
        		
            	long val=0;
        	    try {
					DataClass.dh.insert(("" +catName.charAt(0)).toUpperCase() + catName.substring(1),"Categories");
					getSharedPreferences("Cat&ItemValues", 0).edit().putString("cat", catName).putString("Item", itemName).commit();
        	    // Closes and replaces the shared DataHelper.insertStmt, so afterwards it targets
        	    // this category's table.
        	    DataHelper.insertStmt.close();
        	    // The table name is quoted with doubled double quotes, as in the CREATE TABLE
        	    // statement; the item text is bound as a parameter and needs no escaping.
        	    DataHelper.insertStmt = DataHelper.db
        	    .compileStatement("insert into \""+catName.replace("\"", "\"\"")+"\"(name) values (?)");

                
    	        DataHelper.insertStmt.bindString(1, itemName);
    	        
    	      
    	        val = DataHelper.insertStmt.executeInsert();
        		
            	
        	    } catch (SQLException e) {
        	    	e.printStackTrace();
				}
        	    return val;
            }
        
			
			
	      });
    }
    		
      
    
    	
  
    @Override
    protected void onPause() {
    	Log.v("Test", "On Pause          ");
    	super.onPause();
    }
    
    
    @Override
    protected void onDestroy() {
    	Log.v("Test", "On Destroy          ");
    	super.onDestroy();
    }

	
	
	
	
}
