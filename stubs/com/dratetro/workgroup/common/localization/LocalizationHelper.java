// Stand-in for the maker's localization library: the English text is the key and no translations
// ship, so every text is returned as given.
package com.dratetro.workgroup.common.localization;

public class LocalizationHelper {

	public static String getString(String text) {
		return text;
	}
}
