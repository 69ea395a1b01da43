/*
 * Tab host with two tabs: "My Lists" runs DateList, and "Prepare List" runs MyShoppingList,
 * passing on the ListName extra from this activity's own intent. Intent extras choose the starting
 * tab, and the options menu opens About or Help. The activity creates the shared DataHelper when
 * none exists and, on destroy, closes its database and nulls the helper, so the next screen
 * creates a fresh one.
 */
package com.obladex.grocessaryList;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

public class GrocessaryList extends TabActivity {
    private static final int MENU_ABOUT = 0;
    private static final int MENU_HELP = 1;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		//for full screen//////////////////
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );      
        Log.v("Grocerry List", "onCreate=======" );
        
		if(DataClass.dh==null)
			DataClass.dh =new DataHelper(this);
        
        try {      

        	getTabHost().addTab(getTabHost().newTabSpec("List")
					.setIndicator("My Lists")
					.setContent(new Intent(this,DateList.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
            getTabHost().addTab(getTabHost().newTabSpec("Categories")
            		.setIndicator("Prepare List")
					.setContent(new Intent(this,MyShoppingList.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("ListName", getIntent().getStringExtra("ListName"))));
            
            Log.v("Grocery List", "List Name===="+getIntent().getStringExtra("ListName"));

            // Tab indicators are set to 45 pixels high; this must follow addTab, because the
            // indicator children exist only after the tabs are added.
            getTabHost().getTabWidget().getChildAt(0).getLayoutParams().height=45;
            getTabHost().getTabWidget().getChildAt(1).getLayoutParams().height=45;
            // Later checks override earlier ones, and the Final branch always sets a tab. So
            // Check=1 with no Final and shop=0 first picks tab 1, then ends on tab 0; Final=true
            // or shop=1 ends on tab 1.
            if(getIntent().getIntExtra("Check",0)==0)
            	getTabHost().setCurrentTab(0);
            else if(getIntent().getIntExtra("Check",0)==1)
            	getTabHost().setCurrentTab(1);
            if(getIntent().getBooleanExtra("Final", false))
            {
            	
            	getTabHost().setCurrentTab(1);
            	
            }
            else
            {
            	// Categories is reset only when Final is absent or false.
            	Cat.Categories = -1; 
            	getTabHost().setCurrentTab(0);
            }
            if (getIntent().getIntExtra("shop", 0) == 1)
			{
					getTabHost().setCurrentTab(1);
			}
            
            
             
        } catch(Exception e) {
            // Any failure in building the tabs is only logged, and the activity stays open.
            Log.e("Tabs:onCreate", e.toString());
        }
       
    }	
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // Menu ids match the switch in onOptionsItemSelected.
            menu.add(0,  MENU_ABOUT,  0, "About").setAlphabeticShortcut('A');           
            menu.add(1,  MENU_HELP,  1, "Help").setAlphabeticShortcut('H');
            return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        Intent myintent;
			switch (item.getItemId()) {
		 case MENU_ABOUT:
					myintent  = new Intent(this,About.class);
			startActivity(myintent); 
					break;
		  case MENU_HELP:
				myintent = new Intent(this, Help.class);
				startActivity(myintent); 
				 break; 
			default:
				result = super.onOptionsItemSelected(item);
		break;
			}
		return result;
		}
    
    @Override
	protected void onDestroy() {
		 Log.v("Grocerry List", "OnDestroy=======" );
		// The static database is closed only when a helper exists, and the reference is cleared
		// either way.
		if(DataClass.dh!=null)
			DataHelper.db.close();
		DataClass.dh = null;
		super.onDestroy();
	}


}
