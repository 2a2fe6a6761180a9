package com.dratetro.dms.upgrade;

/**
 * Should be used from outside this package to create an object which implements
 * the IProfileParametersResolver interface.
 *
 */
public class ProfileParametersResolverFactory {

	/**
	 * Creates an object, implementing the IProfileParametersResolver interface.
	 *  
	 * @param resultCallBack an object, implementing the IResolvedParameterResult interface.
	 * @param parameterCreator an object, implementing the IProfileParameterCreator interface. 
	 * @return an object, implementing the IProfileParametersResolver interface.
	 */
	public static IProfileParametersResolver createResolver(IResolvedParameterResult resultCallBack,
															IProfileParameterCreator parameterCreator) {
		// Creates a new resolver on every call. The arguments are stored unchecked and first used
		// by resolveParameters or commit.
		return new ProfileParametersResolver(resultCallBack, parameterCreator);
	}
}
