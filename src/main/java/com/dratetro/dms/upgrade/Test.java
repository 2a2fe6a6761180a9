/*
 * Holds an entry point whose main method does nothing when run.
 */
package com.dratetro.dms.upgrade;

public class Test {

	public static void main(String[] args) {
	}

}
