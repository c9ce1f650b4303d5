/*
 * Wraps a list of CartItem packages behind a getter and setter; the list is stored as given.
 */
package com.evvator.miningexams.model;

import java.util.ArrayList;

public class TestPackageList {
	private ArrayList<CartItem> packages;

	public ArrayList<CartItem> getPackages() {
		return packages;
	}

	public void setPackages(ArrayList<CartItem> packages) {
		this.packages = packages;
	}
}
