package com.dratetro.dms.upgrade;

/**
 * A read only object that represents a parameter on every profile of every service 
 * that was handled by the upgrade process.
 *
 */
public interface IResolvedParameter {
	public String getProfileName();
	public String getParameterName();
	public String getSubJobID();
	public IResolvedParameterResult.OutCome getOutcome();
	/**
	 * In ResolvedParameter this is false only for outcome NONE.
	 */
	public boolean wasResolved();
}
