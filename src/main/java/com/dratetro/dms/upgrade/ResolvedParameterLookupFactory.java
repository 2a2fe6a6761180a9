/*
 * Lets code outside the package create a lookup, since the lookup's constructor is
 * package-private.
 */
package com.dratetro.dms.upgrade;

public class ResolvedParameterLookupFactory {
	
	public static IResolvedParameterLookup createResolvedParameterLookup(IResolvedParameterResultReader reader) {
		return new ResolvedParameterLookup(reader);
	}

}
