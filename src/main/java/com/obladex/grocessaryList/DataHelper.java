package com.obladex.grocessaryList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database. "Categories" holds "All" and then each category, each category has a table of
 * its own holding its items, and FinalTable holds the saved lists, one row per item.
 */
public class DataHelper {
	private static final String DATABASE_NAME = "grocessaryList.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME3 = "FinalTable";
	private static final String ITEM_OF_LIST = "itemName=? AND listName=?";
	public static SQLiteDatabase db;
	public static SQLiteStatement insertStmt;

	/**
	 * Opens the database, so a new helper made after GrocessaryList closed it opens it again.
	 */
	public DataHelper(Context context) {
		db = new OpenHelper(context).getWritableDatabase();
	}

	// A table name is a quoted identifier, embedded double quotes doubled, as addItem does.
	private static String quote(String table) {
		return "\"" + table.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Adds name to table and returns its row id. A category's table is created with its first item.
	 */
	public long insert(String name, String table) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table) + "(id INTEGER PRIMARY KEY, name TEXT)");
		if (insertStmt != null)
			insertStmt.close();
		insertStmt = db.compileStatement("insert into " + quote(table) + "(name) values (?)");
		insertStmt.bindString(1, name);
		return insertStmt.executeInsert();
	}

	/** The names of table in the order they were added. */
	public List<String> selectItems(String table) {
		return names(db.rawQuery("SELECT name FROM " + quote(table) + " ORDER BY id", null));
	}

	/** The items of every category, category by category. */
	public List<String> selectAll() {
		List<String> list = new ArrayList<String>();
		for (String cat : selectItems("Categories")) {
			if (!cat.equals("All"))
				list.addAll(selectItems(cat));
		}
		return list;
	}

	/** Adds an item to its category, or returns -1 when the category already holds it. */
	public long insertNewItem(String itemName, String catName) {
		if (selectItems(catName).contains(itemName))
			return -1;
		return insert(itemName, catName);
	}

	/** Stores one item of a saved list. */
	public long insertitem(Cat cat) {
		ContentValues values = new ContentValues();
		values.put("catName", cat.catName);
		values.put("itemName", cat.itemName);
		values.put("qty", cat.qty);
		values.put("listName", cat.listName);
		values.put("status", cat.status);
		return db.insert(TABLE_NAME3, null, values);
	}

	/** The names of the saved lists, in the order they were first saved. */
	public List<String> selectAllDate() {
		return names(db.rawQuery("SELECT listName FROM " + TABLE_NAME3
				+ " GROUP BY listName ORDER BY MIN(id)", null));
	}

	/** The items of one saved list, as an ArrayList. */
	public ArrayList<Cat> dateItems(String listName) {
		ArrayList<Cat> list = new ArrayList<Cat>();
		Cursor cursor = db.query(TABLE_NAME3, new String[] { "catName", "itemName", "qty", "listName", "status" },
				"listName=?", new String[] { listName }, null, null, "id");
		while (cursor.moveToNext()) {
			list.add(new Cat(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getInt(4)));
		}
		cursor.close();
		return list;
	}

	/** Marks an item of a list as open (0) or bought (1). */
	public void updateStatus(String itemName, int status, String listName) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		db.update(TABLE_NAME3, values, ITEM_OF_LIST, new String[] { itemName, listName });
	}

	public void updateTheList(String itemName, String qty, String listName) {
		ContentValues values = new ContentValues();
		values.put("qty", qty);
		db.update(TABLE_NAME3, values, ITEM_OF_LIST, new String[] { itemName, listName });
	}

	/** Deletes an item of a list; the item name alone identifies it. */
	public void deleteItemFromFinalList(String itemName, String qty, String listName) {
		db.delete(TABLE_NAME3, ITEM_OF_LIST, new String[] { itemName, listName });
	}

	public void deleteList(String listName) {
		db.delete(TABLE_NAME3, "listName=?", new String[] { listName });
	}

	private static List<String> names(Cursor cursor) {
		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext())
			list.add(cursor.getString(0));
		cursor.close();
		return list;
	}

	private static class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE Categories(id INTEGER PRIMARY KEY, name TEXT)");
			db.execSQL("CREATE TABLE " + TABLE_NAME3 + "(id INTEGER PRIMARY KEY, catName TEXT,"
					+ " itemName TEXT, qty TEXT, listName TEXT, status INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
