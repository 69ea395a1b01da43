/*
 * Checks what the launcher's splash (InitLoad) leaves behind: the seeded categories, the two-tab
 * home screen and the tab chosen by the intent's extras. The timing tests sleep in real time and
 * then run the main looper, because the splash opens the home screen only after a wait.
 */
package com.obladex.grocessaryList;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The launcher's splash seeds the database and opens the two tabs. */
public class StartTest extends GroceryTest {
	static final List<String> CATEGORIES = Arrays.asList("All", "Fruits", "Vegetables", "Dairy", "Bakery", "Beverages");

	@Test
	public void freshInstallSeedsTheCategoriesAndOpensMyLists() throws Exception {
		GrocessaryList home = home();
		TabHost tabs = home.getTabHost();
		assertEquals(2, tabs.getTabWidget().getTabCount());
		assertEquals("List", tabs.getCurrentTabTag());
		assertEquals(DateList.class, home.getLocalActivityManager().getCurrentActivity().getClass());

		Spinner spinner = (Spinner) prepare(home).findViewById(R.id.CategorySpinner);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++)
			shown.add((String) spinner.getItemAtPosition(i));
		assertEquals(CATEGORIES, shown);
	}

	@Test
	public void splashOpensTheMainScreenOnceWhenRotatedAndNotWhenLeft() throws Exception {
		ActivityController<InitLoad> splash = Robolectric.buildActivity(InitLoad.class).setup();
		splash.recreate();
		// A recreated splash must start the home screen only once, and a splash finished before
		// its wait ends must start nothing.
		assertEquals(1, startedWithin(4000));

		splash = Robolectric.buildActivity(InitLoad.class).setup();
		splash.get().finish();
		splash.pause().stop().destroy();
		assertEquals(0, startedWithin(4000));
	}

	/**
	 * Counts the activities started during the wait by draining the queue of started intents.
	 */
	static int startedWithin(long millis) throws InterruptedException {
		Thread.sleep(millis);
		idle();
		int started = 0;
		while (nextStarted() != null)
			started++;
		return started;
	}

	@Test
	public void laterLaunchReadsTheCategoriesBackFromTheDatabase() throws Exception {
		launch();
		// Clearing the cached categories and helper makes the second launch read them back from
		// the database that the first launch seeded.
		DataClass.categories = new ArrayList<String>();
		DataClass.dh = null;
		launch();
		assertEquals(CATEGORIES, DataClass.categories);
	}

	@Test
	public void extrasPickTheTabAndPassTheListName() throws Exception {
		Intent intent = launch();
		// Extra "Check" selects the List tab and "shop" the Categories tab; "Final" with a
		// ListName opens Categories and passes that name on to the tab's activity.
		assertEquals("List", open(GrocessaryList.class, new Intent(intent).putExtra("Check", 1)).getTabHost().getCurrentTabTag());
		assertEquals("Categories", open(GrocessaryList.class, new Intent(intent).putExtra("shop", 1)).getTabHost().getCurrentTabTag());

		GrocessaryList edit = open(GrocessaryList.class, new Intent(intent).putExtra("Final", true).putExtra("ListName", "Weekly"));
		assertEquals("Categories", edit.getTabHost().getCurrentTabTag());
		assertEquals("Weekly", edit.getLocalActivityManager().getCurrentActivity().getIntent().getStringExtra("ListName"));
	}
}
