/*
 * Drives profile resolution for one service through a broker proxy and connection and can show
 * progress in a window. resolveProfiles builds a resolver once, lists the service's profiles, and
 * passes each one to the inherited doResolve, updating a progress monitor as profiles succeed. The
 * counts it fills in feed getFormattedReport, so the report is only meaningful after
 * resolveProfiles has run. Without a parent window, every progress call does nothing.
 */
package com.dratetro.dms.upgrade;

import com.dratetro.dms.broker.BrokerProxy;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.ServiceParameterList;
import com.dratetro.workgroup.common.localization.LocalizationHelper;

import java.awt.Frame;
import java.util.Formatter;
import java.util.List;
import java.util.Vector;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

public class ServiceUpgradeUtil extends ServiceUpgrader {

	private BrokerProxy proxy;
	private ConnectionID id; 
	private ServiceInfo serviceInfo;
	/**
	 * Both counts stay -1 until resolveProfiles runs, so a report built earlier reads "-1 out of
	 * -1".
	 */
	private int totalProfiles = -1;
	private int totalResolvedProfiles = -1;
	private StringBuilder sb;
	
	// A visual progress monitor for profile resolution 
	private CustomProgressMonitor progressMon = null;
	/**
	 * A null window turns off the progress monitor entirely; the monitor helpers below all check
	 * for this.
	 */
	private Frame parentWindow = null;
	
	// could be passed as arg i.e:
	// -Dcom.avid.dms.upgrade.PP.debug=100
	private static final String debugPPPropertyKey = "com.dratetro.dms.upgrade.PP.debug";
	/**
	 * Milliseconds to sleep after each profile, read from the system property at construction. A
	 * non-numeric value makes Integer.valueOf throw, so construction fails.
	 */
	private int debugPPPause = 0; 
	
	private ServiceUpgradeUtil(ConnectionID id, BrokerProxy proxy, ServiceInfo serviceInfo) {
		this(id, proxy, serviceInfo, null);
	}
	
	private ServiceUpgradeUtil(ConnectionID id, BrokerProxy proxy, ServiceInfo serviceInfo, Frame parentWindow) {
		this.id = id;
		this.proxy = proxy;
		this.serviceInfo = serviceInfo;
		this.parentWindow = parentWindow; 
		this.debugPPPause = Integer.valueOf(System.getProperty(debugPPPropertyKey, "0"));
	}
	
	public static ServiceUpgradeUtil getInstance(ConnectionID id, BrokerProxy proxy, ServiceInfo serviceInfo) {
		return new ServiceUpgradeUtil(id, proxy, serviceInfo);
	}

	public static ServiceUpgradeUtil getInstance(ConnectionID id, BrokerProxy proxy, ServiceInfo serviceInfo, Frame parentWindow) {
		return new ServiceUpgradeUtil(id, proxy, serviceInfo, parentWindow);
	}
	
	private void setupProgressMonitor(int minProfiles, int maxProfiles) {
		// The range runs from min to max as given. resolveProfiles passes the profile count plus
		// one, so five profiles give a range of 0 to 6.
		if(parentWindow != null) {
			String messageNote   = LocalizationHelper.getString("Resolving started, please wait...");
			String title = LocalizationHelper.getString("Resolving profiles for upgraded service...");
			String description = ServiceVersionUtil.getFormattedVersionInfo(serviceInfo).toString();
			progressMon = CustomProgressMonitor.getInstance(parentWindow);
			progressMon.setTitle(title);
			progressMon.setDescription(description);
			progressMon.setMin(minProfiles);
			progressMon.setMax(maxProfiles);		
			progressMon.setStarted(messageNote);
		}	
	}

	private void updateProgressMon(int currentResolved) {
		if(progressMon != null) 
			progressMon.setProgressNote(currentResolved);
	}
	
	private void updateProgressMonNote(String note) {
		if(progressMon != null) 
			progressMon.setNote(note);
	}
	
	private void closeProgressMon() {
		if(progressMon != null) {
			progressMon.setDone();
			// Clearing the field makes later progress calls no-ops until a new monitor is set up.
			progressMon = null;
		}
	}
	
	private void pause() {
		// The default of 0 skips sleeping. If the thread is interrupted, the pause just ends early
		// and resolution goes on.
		if(debugPPPause == 0) return;
		try {
			Thread.sleep(debugPPPause);
		} catch (InterruptedException ex) {
		}
	}
	
	/**
	 * Calls out to create specific ResolvedParameterResult writer
	 */
	@Override
	protected IResolvedParameterResult getResolvedParameterResult() {
		return ResolvedParameterResultWriterFactory.createResolvedParameterResultWriter( proxy, id);
	}
	
	/**
	 * Resolves all profiles of the service and returns
	 * the number of profiles resolved.
	 */
	@Override
	public int resolveProfiles() {
        IResolvedParameterResult resolutionLogger = getResolvedParameterResult();
        IDefaultParameterValue defaultParameterValue = ValidParameterValuesFactory.createDefaultParameterValue();
        IProfileParameterCreator newParamAdder = ProfileParameterCreatorFactory.createParameterCreator(defaultParameterValue);
        IProfileParametersResolver resolver = ProfileParametersResolverFactory
        		.createResolver(resolutionLogger, newParamAdder);
        
        totalResolvedProfiles = 0;
        totalProfiles = 0;
        // This also sets totalProfiles, and it must run before setupProgressMonitor, which sizes
        // the range from that count.
        List<Profile> profiles = getProfiles();
        
        setupProgressMonitor(0, totalProfiles+1);

		// Holds the name of the profile in progress, so a failure message can say which profile
		// broke.
		String profileName = "";
		try {
			for(Profile p: profiles) {
				profileName = p.getName();
	        	int resolutions = doResolve(p, resolver);
	        	// A profile counts as resolved when doResolve returns zero or more, so the result
	        	// is a count of profiles, not of individual resolutions.
	        	if(resolutions >= 0) {
	        		totalResolvedProfiles++;
	        		updateProgressMon(totalResolvedProfiles);
	        	}
	        	pause();
	        }
		} catch (Exception ex) {
			// The full stack trace is shown in the monitor before the error is rethrown with the
			// failing profile's name.
			updateProgressMonNote(ExceptionUtils.getFullStackTrace(ex));
			throw new RuntimeException( "Error in resolving profile:" + profileName, ex);
		} finally {
			// Runs on both success and failure, so the monitor window is always closed.
			closeProgressMon();
		}
        
        return totalResolvedProfiles;
	}

	@Override
	protected void getServiceParameterList(ServiceParameterList baseParamList) {
		// The service name is trimmed before the lookup.
		proxy.GetServiceInputParameterList(id, serviceInfo.getName().trim(), baseParamList);
	}

	@Override
	protected void getProfileList(Vector<Profile> pList) {
		proxy.ListProfilesInfo(id, serviceInfo.getName().trim(), pList);	
	}
	
	private List < Profile > getProfiles() {
		Vector<Profile> pList = new Vector<Profile>();
		getProfileList(pList);
		totalProfiles = pList.size();
		return pList;
	}
	
	public int getTotalProfiles() {
		return totalProfiles;
	}

	public int getTotalResolvedProfiles() {
		return totalResolvedProfiles;
	}

	/**
	 * The advice line is filled only when some profiles are left. For example, 3 resolved of 5
	 * adds "left to resolve manually : 2"; otherwise that Formatter stays empty and only a blank
	 * line appears in its place.
	 */
	public StringBuilder getFormattedReport() {
		Formatter statsFmt = new Formatter();
		Formatter adviceFmt = new Formatter();
		
		statsFmt.format(LocalizationHelper.getString("Number of profiles resolved automatically : %d out of %d"), getTotalResolvedProfiles(), getTotalProfiles());
		if(getTotalResolvedProfiles() < getTotalProfiles()) {
			adviceFmt.format(LocalizationHelper.getString("Number of profiles left to resolve manually : %d"), getTotalProfiles() - getTotalResolvedProfiles());
		}
		
		// The builder is also kept in the sb field, and each call replaces it with a new one.
		sb = new StringBuilder().append(IOUtils.LINE_SEPARATOR);
		sb = sb.append(LocalizationHelper.getString("Service upgrade successfully completed.") );
		sb = sb.append(IOUtils.LINE_SEPARATOR);
		sb = sb.append(statsFmt).append(IOUtils.LINE_SEPARATOR);
		sb = sb.append(adviceFmt).append(IOUtils.LINE_SEPARATOR);
		sb = sb.append(IOUtils.LINE_SEPARATOR);
		sb = sb.append(LocalizationHelper.getString("Important: Please review your profiles' settings before resuming."));
		return sb;
	}
}
