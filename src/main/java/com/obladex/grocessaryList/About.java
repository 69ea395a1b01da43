/*
 * Shows a full-screen about page whose gap paddings depend on the screen height, and wires taps on
 * two images. The share image opens a single-choice dialog: the first entry offers a chooser for a
 * plain-text send intent, and the second builds a further dialog where a phone number is typed and
 * a text message is sent through SmsManager. The other image starts a view intent for a market
 * search URI.
 */
package com.obladex.grocessaryList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class About extends Activity {
	WindowManager wm;
	/**
	 * Rebuilt each time the SMS entry is chosen; kept as a field so the anonymous listener can
	 * assign it.
	 */
	protected  AlertDialog smsDialog;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		
		wm=(WindowManager)this.getSystemService(WINDOW_SERVICE);
		LinearLayout ll=(LinearLayout)findViewById(R.id.LinearLayoutAbout);
		
			ll.setBackgroundResource(R.drawable.about);
			
			// Height bands in pixels: above 480 the top gap splits at 550, so a 533-high display
			// gets 40 and 175 and an 800-high one gets 60 and 175. Below 480 it gets 5 and 135,
			// and exactly 480 falls to the last branch with 30 and 150.
			if(wm.getDefaultDisplay().getHeight()>480)
			{
				if(wm.getDefaultDisplay().getHeight()<550)
				{
					((TextView)findViewById(R.id.topGap)).setPadding(0, 40, 0, 0);
				}else
				{
					((TextView)findViewById(R.id.topGap)).setPadding(0, 60, 0, 0);
				}
				((TextView)findViewById(R.id.middleGap)).setPadding(0, 175, 0, 0);
			}else if(wm.getDefaultDisplay().getHeight()<480)
			{
				((TextView)findViewById(R.id.topGap)).setPadding(0, 5, 0, 0);
				((TextView)findViewById(R.id.middleGap)).setPadding(0, 135, 0, 0);
			}else
			{
				((TextView)findViewById(R.id.topGap)).setPadding(0, 30, 0, 0);
				((TextView)findViewById(R.id.middleGap)).setPadding(0, 150, 0, 0);
			}
		ImageView iv=(ImageView)findViewById(R.id.ImageViewShare);
		
		iv.setOnClickListener(new OnClickListener() {
		@Override
			public void onClick(View v) {
			// Array positions match the which checks below: 0 sends by email and 1 by SMS. Item 0
			// starts checked, and a tap on either entry acts at once.
			final String[] list={"Email","SMS"};
			Dialog s=new AlertDialog.Builder(About.this).setSingleChoiceItems( list, 0, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(which==0)
					{
						try{
							String text="Hi ";
							text=text+"\n"+"http://market.android.com/details?id=com.obladex.grocessaryList";
							// The chooser lists every app that accepts a plain-text ACTION_SEND;
							// any exception while building or starting it is ignored.
							final Intent emailIntent =new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/plain");
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Simple Grocery List");
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,text);
							About.this.startActivity(Intent.createChooser(emailIntent,"Send mail..."));
							
							}catch(Exception e){}
					}					
					else if(which==1)
					{
						// The number row is built in code as a "To " label beside an EditText that
						// brings up the phone keypad.
						LinearLayout lindialog=new LinearLayout(About.this);
						lindialog.setOrientation(LinearLayout.HORIZONTAL);
						
						TextView to=new TextView(About.this);
						to.setText("To ");
						to.setTextSize(25);
						to.setTypeface(Typeface.MONOSPACE);
						to.setTextColor(Color.WHITE);
						
						final EditText number=new EditText(About.this);
						number.setWidth(180);
						number.setInputType(InputType.TYPE_CLASS_PHONE);
						
						lindialog.addView(to);
						lindialog.addView(number);
						
						smsDialog=new AlertDialog.Builder(About.this).setView(lindialog).setPositiveButton("Send", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									
									// Passed below as the sent-status intent, so when the send
									// finishes the system fires it and About is started.
									PendingIntent pi = PendingIntent.getActivity(About.this, 0,
									        new Intent(About.this, About.class), 0);                
									SmsManager sms = SmsManager.getDefault();
									// The number is used exactly as typed. An empty destination
									// makes sendTextMessage throw IllegalArgumentException, which
									// the catch below reports to the user.
									sms.sendTextMessage(number.getText().toString(), null, "http://market.android.com/details?id=com.obladex.grocessaryList", pi, null); 
								}
								catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(About.this, "Message not sent", Toast.LENGTH_SHORT).show();
								}
							}
						}).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
							
							// Cancel adds nothing; the dialog closes through the button's default
							// dismissal.
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						}).create();
						smsDialog.show();
					}
					// Closes the choice dialog after either branch; the SMS dialog shown above
					// stays open.
					dialog.dismiss();
					
				}
			}).create();
			s.show();
				
					
			}
		});
		((ImageView)findViewById(R.id.ImageView01)).setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
				
				About.this.startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pub:ExamplePublisher")));
		}
		});
	}
}
