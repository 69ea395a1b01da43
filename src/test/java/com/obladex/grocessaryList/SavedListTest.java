/*
 * Exercises the List tab (DateList) and the screens its dialog opens, after saving lists with
 * GroceryTest.save, which selects items of "All" by position, two of each. Dialog choice 0 edits
 * the list in finellist, 1 shops it in Shopping and 2 deletes it. Each test checks that a change
 * reaches only the list it was made in.
 */
package com.obladex.grocessaryList;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

/** My lists, editing a saved list and going shopping. */
public class SavedListTest extends GroceryTest {
	@Test
	public void myListsOpenEditShoppingOrDelete() throws Exception {
		// Position 0 of the seeded "All" list is Apple and 15 is Coffee; lists show in the order
		// they were first saved.
		DateList lists = (DateList) currentTab(save(save(home(), "weekly", 0), "party", 15));
		assertEquals(Arrays.asList("Weekly", "Party"), rows(lists));
		tap(lists, 1);
		choose(0);
		assertEquals(Arrays.asList("Coffee 2"), rows(follow(finellist.class)));
		tap(lists, 0);
		choose(1);
		assertEquals(Arrays.asList("Apple 2"), rows(follow(Shopping.class)));
		tap(lists, 0);
		choose(2);
		assertEquals(Arrays.asList("Party"), rows(lists));

		click(lists, R.id.ButtonNewList);
		assertEquals("Categories", goHome().getTabHost().getCurrentTabTag());
	}

	@Test
	public void editChangesOrDeletesItemsOfThatListOnly() throws Exception {
		// Both lists hold Apple, so editing Weekly's Apple must leave Party's Apple at 2.
		DateList lists = (DateList) currentTab(save(save(home(), "weekly", 0, 8), "party", 0));
		tap(lists, 0);
		choose(0);
		finellist edit = follow(finellist.class);
		assertEquals("Weekly", ((TextView) edit.findViewById(R.id.ButtonListname)).getText().toString());
		tap(edit, 0);
		answer("5", BUTTON_POSITIVE);
		tap(edit, 1);
		// The negative button of an item's dialog deletes that item from this list.
		answer(null, BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Apple 5"), rows(edit));
		tap(lists, 1);
		choose(0);
		assertEquals(Arrays.asList("Apple 2"), rows(follow(finellist.class)));

		click(edit, R.id.ButtonStartShopping);
		assertEquals("Weekly", follow(Shopping.class).getIntent().getStringExtra("ListName"));
		click(edit, R.id.ButtonHome);
		assertEquals("List", goHome().getTabHost().getCurrentTabTag());
	}

	@Test
	public void addNewItemsToASavedList() throws Exception {
		DateList lists = (DateList) currentTab(save(home(), "weekly", 0));
		tap(lists, 0);
		choose(0);
		click(follow(finellist.class), R.id.ButtonAddNewItem);
		MyShoppingList prepare = (MyShoppingList) currentTab(goHome());
		assertEquals("Apple 2", rows(prepare).get(0));
		tap(prepare, 1);
		answer("3", BUTTON_POSITIVE);
		click(prepare, R.id.ButtonViewList);
		assertEquals(Arrays.asList("Apple 2", "Banana 3"), rows(follow(finellist.class)));
	}

	@Test
	public void shoppingTicksItemsOffForThatListOnly() throws Exception {
		DateList lists = (DateList) currentTab(save(save(home(), "weekly", 0, 8), "party", 0));
		tap(lists, 0);
		choose(1);
		Shopping shopping = follow(Shopping.class);
		tap(shopping, 0);
		// A tapped item turns green and an untapped one stays white; the state is kept per list,
		// so it survives reopening Weekly, and another tap turns it back.
		assertEquals(Color.GREEN, color(shopping, 0));
		assertEquals(Color.WHITE, color(shopping, 1));
		tap(lists, 1);
		choose(1);
		assertEquals(Color.WHITE, color(follow(Shopping.class), 0));
		tap(lists, 0);
		choose(1);
		shopping = follow(Shopping.class);
		assertEquals(Color.GREEN, color(shopping, 0));
		tap(shopping, 0);
		assertEquals(Color.WHITE, color(shopping, 0));

		click(shopping, R.id.ButtonHome);
		assertEquals("List", goHome().getTabHost().getCurrentTabTag());
	}
}
