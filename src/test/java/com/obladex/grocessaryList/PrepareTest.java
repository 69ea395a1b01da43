/*
 * Walks the Categories tab (MyShoppingList), its add-item screen and the shop list through taps
 * and dialog answers, checking the rows each list shows after every step. A row reads as the
 * item's name followed by its chosen quantity, so the asserted strings show which items are
 * selected. Each test starts from the seeded install that GroceryTest's freshInstall resets to.
 */
package com.obladex.grocessaryList;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;

/** Preparing a list, adding an item and saving the list. */
public class PrepareTest extends GroceryTest {
	/**
	 * Sets an EditText's text and then runs the main looper, so the filtering or toast the text
	 * triggers lands before the next assertion.
	 */
	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
		idle();
	}

	@Test
	public void pickItemsByCategoryAndSearch() throws Exception {
		MyShoppingList prepare = prepare(home());
		// "All" shows the 18 seeded items; spinner position 3, Dairy in StartTest's category
		// order, narrows the list to its four items.
		assertEquals(18, rows(prepare).size());
		((Spinner) prepare.findViewById(R.id.CategorySpinner)).setSelection(3);
		idle();
		assertEquals(Arrays.asList("Milk", "Butter", "Cheese", "Yogurt"), rows(prepare));

		tap(prepare, 0);
		answer("2", BUTTON_POSITIVE);
		tap(prepare, 2);
		answer("1", BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Milk 2", "Butter", "Cheese 1", "Yogurt"), rows(prepare));
		tap(prepare, 2);
		// An empty quantity deselects the item, so its row loses the number.
		answer("", BUTTON_POSITIVE);
		assertEquals("Cheese", rows(prepare).get(2));

		// The search keeps only the Dairy rows that start with the typed text, matching across
		// case, so "mi" leaves Milk with its quantity.
		type(prepare, R.id.EditTextSearch, "mi");
		assertEquals(Arrays.asList("Milk 2"), rows(prepare));

		click(prepare, R.id.ButtonViewList);
		assertEquals(Arrays.asList("Milk 2"), rows(follow(ShopList.class)));
	}

	@Test
	public void selectionSurvivesRotatingTheScreen() throws Exception {
		tap(prepare(home()), 0);
		answer("2", BUTTON_POSITIVE);
		assertEquals("Apple 2", rows(prepare(rotateHome())).get(0));
	}

	@Test
	public void viewingAnEmptySelectionOnlyWarns() throws Exception {
		MyShoppingList prepare = prepare(home());
		click(prepare, R.id.ButtonViewList);
		assertEquals("Select atlest one item", toast());
		assertNull(nextStarted());
	}

	@Test
	public void searchWithoutMatchOffersToAddTheItem() throws Exception {
		MyShoppingList prepare = prepare(home());
		((Spinner) prepare.findViewById(R.id.CategorySpinner)).setSelection(3);
		idle();
		type(prepare, R.id.EditTextSearch, "paneer");
		// The toast capitalises the search text, while the name handed on to addItem keeps the
		// case it was typed in.
		assertEquals("There is no Item Start with Paneer click AddItem To add New Item", toast());

		((ViewGroup) prepare.findViewById(R.id.LinearLayout02)).getChildAt(0).performClick();
		addItem add = follow(addItem.class);
		assertEquals("Dairy", ((Spinner) add.findViewById(R.id.Spinner01)).getSelectedItem());
		assertEquals("paneer", ((EditText) add.findViewById(R.id.EditTextItemName)).getText().toString());
		type(add, R.id.EditTextQuantity, "1");
		click(add, R.id.ImageViewAdd);
		// Once addItem's result arrives, the spinner stays on the item's category and the new item
		// is last, already selected with its quantity.
		returnTo(prepare, add);
		assertEquals("Dairy", ((Spinner) prepare.findViewById(R.id.CategorySpinner)).getSelectedItem());
		assertEquals(Arrays.asList("Milk", "Butter", "Cheese", "Yogurt", "Paneer 1"), rows(prepare));
	}

	@Test
	public void addItemIntoANewOneWordCategory() throws Exception {
		MyShoppingList prepare = prepare(home());
		click(prepare, R.id.ButtonViewNewItem);
		addItem add = follow(addItem.class);
		// Button01 switches addItem to a new category, whose name must be one word and must not
		// match an existing category in any case ("dairy" is refused); it is stored capitalised.
		click(add, R.id.Button01);
		type(add, R.id.EditTextItemName, "Chips");
		type(add, R.id.EditTextCatName, "snack food");
		click(add, R.id.ImageViewAdd);
		assertEquals("Category name must be a single word", toast());
		type(add, R.id.EditTextCatName, "dairy");
		click(add, R.id.ImageViewAdd);
		assertEquals("Category already Existed ,So please select that item from that category", toast());
		assertFalse(add.isFinishing());

		type(add, R.id.EditTextCatName, "snacks");
		click(add, R.id.ImageViewAdd);
		returnTo(prepare, add);
		assertEquals("Snacks", ((Spinner) prepare.findViewById(R.id.CategorySpinner)).getSelectedItem());
		assertEquals(Arrays.asList("Chips"), rows(prepare));
	}

	@Test
	public void addItemRefusesAnEmptyOrExistingName() throws Exception {
		MyShoppingList prepare = prepare(home());
		click(prepare, R.id.ButtonViewNewItem);
		addItem add = follow(addItem.class);
		click(add, R.id.ImageViewAdd);
		assertEquals("Please Enter Item Name ", toast());
		((Spinner) add.findViewById(R.id.Spinner01)).setSelection(2);
		type(add, R.id.EditTextItemName, "milk");
		click(add, R.id.ImageViewAdd);
		assertEquals(" Item already Exist ", toast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void saveTheListUnderAName() throws Exception {
		MyShoppingList prepare = prepare(home());
		tap(prepare, 0);
		answer("2", BUTTON_POSITIVE);
		click(prepare, R.id.ButtonViewList);
		ShopList shopList = follow(ShopList.class);
		// AddMore returns to MyShoppingList with the earlier pick kept, so choosing position 8
		// (Milk) adds it next to Apple.
		click(shopList, R.id.ImageViewAddMore);
		returnTo(prepare, shopList);
		tap(prepare, 8);
		answer("1", BUTTON_POSITIVE);
		click(prepare, R.id.ButtonViewList);
		shopList = follow(ShopList.class);
		assertEquals(Arrays.asList("Apple 2", "Milk 1"), rows(shopList));

		click(shopList, R.id.ImageViewSave);
		// A blank name is refused with a toast; a valid one is saved capitalised, the app returns
		// to the List tab, and DateList's first dialog choice reopens the list in finellist.
		answer(" ", BUTTON_POSITIVE);
		assertEquals("Please enter List Name", toast());
		click(shopList, R.id.ImageViewSave);
		answer("weekly shop", BUTTON_POSITIVE);
		DateList lists = (DateList) currentTab(goHome());
		assertEquals(Arrays.asList("Weekly shop"), rows(lists));
		tap(lists, 0);
		choose(0);
		assertEquals(Arrays.asList("Apple 2", "Milk 1"), rows(follow(finellist.class)));
	}
}
