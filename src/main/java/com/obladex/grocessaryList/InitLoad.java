/*
 * Splash screen: a worker thread raises a static counter by one every 30 ms up to 100 and posts
 * each value to the progress bar through a Handler. A final posted runnable then resets the
 * counters and opens GrocessaryList. On the first launch, recorded as "firstTime" in the "first"
 * preferences, it parses the bundled newdata.xml twice: once to store the distinct category names,
 * then to insert every item under its category. Later launches only read the categories from the
 * database. The stopped flag, set in onDestroy, ends the worker and blocks the screen change.
 */
package com.obladex.grocessaryList;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class InitLoad extends Activity
{
	WindowManager wm;
	private ProgressBar progressBar;
	private int progressStatus = 0;
	/**
	 * Static, so a recreated splash carries on from the current count; progressStatus is per
	 * instance and copies each new value.
	 */
	private static int progress = 0;
	/**
	 * Created during construction on the main thread, so the runnables posted to it update views
	 * on that thread.
	 */
	private Handler handler = new Handler();
	// Set when the splash is destroyed, so its worker stops and opens no screen.
	private volatile boolean stopped = false;
	public static boolean flag=true;
	
    /**
     * 
     * Called when the activity is first created.
     */


    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.initload);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		
		if(wm.getDefaultDisplay().getOrientation()==0)
		{
			if(wm.getDefaultDisplay().getHeight()>480)	
			{
				
				((RelativeLayout)findViewById(R.id.RelativeLayout01)).setBackgroundResource(R.drawable.img_background_loadbackground);
				((TextView)findViewById(R.id.Version)).setPadding(10, 90, 0, 0);
				((TextView)findViewById(R.id.CopyRight)).setPadding(0, 220, 0, 0);
			}else if(wm.getDefaultDisplay().getHeight()<480)
			{
				
				((RelativeLayout)findViewById(R.id.RelativeLayout01)).setBackgroundResource(R.drawable.img_background_loadbackground);
				((TextView)findViewById(R.id.Version)).setPadding(10, 60, 0, 0);
				((TextView)findViewById(R.id.CopyRight)).setPadding(0, 150, 0, 0);
			}else
			{
				
				((RelativeLayout)findViewById(R.id.RelativeLayout01)).setBackgroundResource(R.drawable.img_background_loadbackground);
				((TextView)findViewById(R.id.Version)).setPadding(10, 75, 0, 0);
				((TextView)findViewById(R.id.CopyRight)).setPadding(0, 180, 0, 0);
				
			}
		}
		new Thread(new Runnable() {
			public void run() {
				// Starting from 0, this takes 100 steps of about 30 ms, roughly 3 seconds; a
				// recreated splash at 40 has 60 steps left.
				while (progressStatus < 100 && !stopped) {
					progressStatus = doSomeWork();
				
					// Update the progress bar
					handler.post(new Runnable() {
						public void run() {

							// Reads progressStatus when it runs, so it may show a later value than
							// the one current when it was posted.
							progressBar.setProgress(progressStatus);
						}
					});
				}
				// Compute completed
				handler.post(new Runnable() {
					public void run() {
						// Checked on the main thread, so a splash destroyed after the loop ended
						// still opens nothing.
						if (stopped)
							return;
						progressBar.setVisibility(View.VISIBLE);
						// Both counters go back to 0, so the next launch counts from the start.
						progressStatus = 0;
						progress = 0;
						Intent myIntent=new Intent(InitLoad.this, GrocessaryList.class);
						startActivity(myIntent);
			            finish();
					}
				});
			}
			
			/**
			 * Do Some background activity here
			 */
			private int doSomeWork()
			{
					try
					{
						// An interruption is printed and the step still counts.
						Thread.sleep(30);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					return ++progress;
			}
		}).start();
		


		// The flag is committed before loading, so every later launch takes the else branch,
		// whatever the load's outcome.
		if(getSharedPreferences("first", 0).getBoolean("firstTime", true)){

		// means first time
		getSharedPreferences("first", 0).edit().putBoolean("firstTime", false).commit();
			// Must run before readXml, because it creates the DataClass.dh that readXml inserts
			// through.
			getcategories();
			readXml();
			Log.v("","hi i am for the first time");

	}else{
		DataClass.dh = new DataHelper(this);
		// Reloads the category names that the first launch stored under "Categories".
		DataClass.categories=DataClass.dh.selectItems("Categories");
	}
    }
		
	/**
	 * Takes the attribute at index 0 of each "list" element as a category and skips repeats by a
	 * linear scan. For example, Fruit, Dairy and Fruit give [Fruit, Dairy], then "All" goes at
	 * index 0 to give [All, Fruit, Dairy], and each name is inserted under "Categories".
	 */
	private void getcategories(){
		
		AssetManager assetManager = getAssets();
		
		try {
			
			InputStream in = assetManager.open("newdata.xml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc;
			try {
				doc = db.parse(in);
			} finally {
				// The finally block closes the asset stream even when parsing throws.
				in.close();
			}
	
			NodeList nodeLst1 = doc.getElementsByTagName("list");

			for (int s = 0; s < nodeLst1.getLength(); s++) {
				String catName = nodeLst1.item(s).getAttributes().item(0)
						.getNodeValue();
					boolean exist=false;
					for(String old:DataClass.categories)
						if(old.equals(catName)){
							exist=true;
							break;


						}
					if(!exist){
						DataClass.categories.add(catName);

					}


			}
			// Reached only after a successful parse; if a caught exception ends this method
			// earlier, no helper is created here.
			DataClass.dh = new DataHelper(this);
			DataClass.categories.add(0, "All");
			for(String cat : DataClass.categories){
				DataClass.dh.insert(cat, "Categories");
			}
		} catch (DOMException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		
	}
	
	/**
	 * For each "list" element, inserts the element's text as an item under the category taken from
	 * its attribute at index 0, then logs the value insert returns.
	 */
	private void readXml(){
		
		AssetManager assetManager = getAssets();

		try {

			InputStream in = assetManager.open("newdata.xml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc;
			try {
				doc = db.parse(in);
			} finally {
				in.close();
			}

			NodeList nodeLst1 = doc.getElementsByTagName("list");

			for (int s = 0; s < nodeLst1.getLength(); s++) {
				String catName = nodeLst1.item(s).getAttributes().item(0)
						.getNodeValue();
				String itemName=getCharacterDataFromElement((Element)nodeLst1.item(s));
				Log.v("","inseted row ="+DataClass.dh.insert(itemName,catName));
				
					
			}
		
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns the data of the first child only when it is text or CDATA, so an empty element gives
	 * "?" and text broken up by other nodes yields just its first piece.
	 */
	public static String getCharacterDataFromElement(Element e) {
	    Node child = e.getFirstChild();
	    if (child instanceof CharacterData) {
	       CharacterData cd = (CharacterData) child;
	       return cd.getData();
	    }
	    return "?";
	  }


	@Override 
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stopped = true;
		// A splash that is left starts its count again at the next launch; a recreated one goes on.
		if (isFinishing())
			progress = 0;
		super.onDestroy();
	}

}
