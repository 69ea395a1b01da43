/*
 * Holds one grocery entry (category, item, quantity, optional list name and status) plus static
 * state shared between screens. The two static lists hold entries for the whole process. ADD_ITEM,
 * FINAL_LIST and SHOP_LIST are fixed mode codes, while Lists and Categories start at -1; other
 * screens set Categories back to -1 before opening the tab screen.
 */
package com.obladex.grocessaryList;

import java.util.ArrayList;

public class Cat {
	
	public String catName;
	public String itemName;
	public String qty;
	public static ArrayList<Cat> selectedLst=new ArrayList<Cat>();
	public static ArrayList<Cat> finalList=new ArrayList<Cat>();
	public static  final int  ADD_ITEM=0;
	public static  final int  FINAL_LIST=1;
	public static  final int  SHOP_LIST=2;
	public static int Lists=-1;
	public static int Categories=-1;
	public  String listName;
	int status;
	
	public Cat()
	{}
	public Cat(String catName,String itemName,String qty)
	{
		this.catName=catName;
		this.itemName=itemName;
		this.qty=qty;
	}
	 
	public Cat(String itemName,String qty)
	{
		this.itemName=itemName;
		this.qty=qty;
	}
	public Cat(String catName,String itemName,String qty,String listName,int status)
	{
		this.catName=catName;
		this.itemName=itemName;
		this.qty=qty;
		this.listName=listName;
		this.status=status;
	}
	/**
	 * getGroup and setGroup read and write catName, and getName and setName read and write
	 * itemName.
	 */
	public String getGroup()
	{
		return catName;
	}
	public void setGroup(String catName)
	{
		this.catName=catName;
	}
	public String getName()
	{
		return itemName;
	}
	public void setName(String itemName)
	{
		this.itemName=itemName;
	}
}
