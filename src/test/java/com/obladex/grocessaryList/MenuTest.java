/*
 * Drives the home screen's options menu and the About screen through GroceryTest's helpers,
 * checking the intents the app starts and what the shadowed SMS manager recorded. Menu item 1
 * opens Help and item 0 opens About. About's share button offers a choice: entry 0 wraps an email
 * intent holding the store link in a chooser, and entry 1 asks for a number in a dialog and sends
 * the link by SMS.
 */
package com.obladex.grocessaryList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

/** The options menu, the About screen's sharing and the Help screen. */
public class MenuTest extends GroceryTest {
	static final String LINK = "http://market.android.com/details?id=com.obladex.grocessaryList";

	@Test
	public void helpEntryOpensTheHelpScreen() throws Exception {
		shadowOf((Activity) home()).clickMenuItem(1);
		Help help = follow(Help.class);
		// texts gathers the text of every TextView in the Help window, so the check passes
		// wherever the layout puts the help string.
		assertTrue(texts(help.getWindow().getDecorView()).contains(help.getString(R.string.help_shopping)));
	}

	@Test
	public void aboutSharesTheStoreLinkOrSearchesTheStore() throws Exception {
		shadowOf((Activity) home()).clickMenuItem(0);
		About about = follow(About.class);

		click(about, R.id.ImageViewShare);
		choose(0);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Hi \n" + LINK, email.getStringExtra(Intent.EXTRA_TEXT));

		click(about, R.id.ImageViewShare);
		choose(1);
		answer("5551234", DialogInterface.BUTTON_POSITIVE);
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5551234", sms.getDestinationAddress());
		assertEquals(LINK, sms.getText());

		click(about, R.id.ImageView01);
		assertEquals("market://search?q=pub:ExamplePublisher", nextStarted().getDataString());
	}
}
