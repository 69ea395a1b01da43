/*
 * Holds process-wide static state: category names and one shared DataHelper.
 */
package com.obladex.grocessaryList;

import java.util.ArrayList;
import java.util.List;

public class DataClass {

	public static List<String> categories=new ArrayList<String>();
	public static DataHelper dh;
	
}
