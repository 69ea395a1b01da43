package com.obladex.grocessaryList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs the app as its users do: from the launcher, through the intents each screen starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class GroceryTest {
	private static ActivityController<GrocessaryList> home;

	@Before
	public void freshInstall() {
		home = null;
		if (DataHelper.db != null)
			DataHelper.db.close();
		DataClass.categories = new ArrayList<String>();
		DataClass.dh = null;
		Cat.selectedLst = new ArrayList<Cat>();
		Cat.finalList = new ArrayList<Cat>();
		Cat.Categories = -1;
	}

	/** Starts the launcher activity and waits for the screen its splash opens. */
	static Intent launch() throws InterruptedException {
		Robolectric.buildActivity(InitLoad.class).setup();
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(50);
			idle();
			next = nextStarted();
		}
		return next;
	}

	static GrocessaryList home() throws InterruptedException {
		return goHome(launch());
	}

	/** Recreates the tab screen, as Android does when the screen rotates. */
	static GrocessaryList rotateHome() {
		home.recreate();
		idle();
		return home.get();
	}

	/** Opens the tab screen that the app started last. */
	static GrocessaryList goHome() {
		return goHome(nextStarted());
	}

	/** Android finishes the tab screen that an intent clears to before it opens the new one. */
	static GrocessaryList goHome(Intent intent) {
		assertEquals(GrocessaryList.class.getName(), intent.getComponent().getClassName());
		if (home != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			home.get().finish();
			home.pause().stop().destroy();
		}
		home = Robolectric.buildActivity(GrocessaryList.class, intent).setup();
		idle();
		return home.get();
	}

	static Activity currentTab(GrocessaryList home) {
		return home.getLocalActivityManager().getCurrentActivity();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the screen that the app started last. */
	static <T extends Activity> T follow(Class<T> screen) {
		return open(screen, nextStarted());
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MyShoppingList prepare(GrocessaryList home) {
		home.getTabHost().setCurrentTab(1);
		idle();
		return (MyShoppingList) home.getLocalActivityManager().getActivity("Categories");
	}

	/** Saves a list through the screens: picks items of "All" by position, two of each. */
	static GrocessaryList save(GrocessaryList home, String name, int... positions) {
		MyShoppingList prepare = prepare(home);
		for (int position : positions) {
			tap(prepare, position);
			answer("2", DialogInterface.BUTTON_POSITIVE);
		}
		click(prepare, R.id.ButtonViewList);
		ShopList shopList = follow(ShopList.class);
		click(shopList, R.id.ImageViewSave);
		answer(name, DialogInterface.BUTTON_POSITIVE);
		return goHome();
	}

	/** A screen that finished gives its result to the screen that started it for one. */
	static void returnTo(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		idle();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static ListView list(Activity screen) {
		return (ListView) ((ViewGroup) screen.findViewById(R.id.listViewLinearLayout)).getChildAt(0);
	}

	static void tap(Activity screen, int position) {
		list(screen).performItemClick(null, position, position);
		idle();
	}

	/** Each row as its texts joined by spaces, e.g. "Apple 2". */
	static List<String> rows(Activity screen) {
		ListView list = list(screen);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
		return rows;
	}

	static int color(Activity screen, int row) {
		ListView list = list(screen);
		return find(list.getAdapter().getView(row, null, list), TextView.class).get(0).getCurrentTextColor();
	}

	static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		String text = "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text += texts(((ViewGroup) view).getChildAt(i));
		return text;
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types text into the latest dialog's last text field, unless null, and presses a button. */
	static void answer(String text, int button) {
		if (text != null) {
			List<EditText> fields = find(shadowOf(dialog()).getView(), EditText.class);
			fields.get(fields.size() - 1).setText(text);
		}
		dialog().getButton(button).performClick();
		idle();
	}

	static void choose(int item) {
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	/** The views of a type in a tree, depth first. */
	static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
		return found;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
