/*
 * Resolves profiles for a named service from inside the broker, using its profiles and services
 * interfaces with the broker's internal connection ID rather than a client connection.
 * resolveProfiles lists the profiles, builds one resolver shared by all of them, and adds up the
 * resolution counts that the inherited doResolve returns for each profile. It shows no progress UI
 * and logs each step instead.
 */
package com.dratetro.dms.upgrade;

import com.dratetro.dms.broker.IProfiles;
import com.dratetro.dms.broker.IServices;
import com.dratetro.dms.utils.BrokerInternalConnectionID;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceParameterList;

import java.util.Vector;
import java.util.logging.Logger;

/**
 * Resolves profile parameters after upgrading the Media Services service.
 *
 */
public class ServiceUpgraderBroker extends ServiceUpgrader {
    
    /**
     * This hides the parent's logger of the same name, so messages logged inside the inherited
     * doResolve still go through ServiceUpgrader's logger.
     */
    protected final static Logger s_logger = Logger.getLogger( ServiceUpgraderBroker.class.getPackage().getName() );

    IProfiles profiles;
    IServices services;
    String serviceName;
    
    public ServiceUpgraderBroker(IProfiles b, IServices s, String serviceName) {
        profiles = b;
        services = s;
        this.serviceName = serviceName;
    }
    
    /**
     * An object to record information about parameter resolution to the
     * broker, and calculate statistics or other information.
     *
     */
    @Override
    protected IResolvedParameterResult getResolvedParameterResult() {
        return ResolvedParameterResultWriterFactory.createResolvedParameterResultWriter(profiles);
    }
    
    /**
     * @param baseParamList Will be populated with the service input parameters. 
     */
    @Override
    protected void getServiceParameterList(ServiceParameterList baseParamList) {
        // The same trimmed service name is used for both the parameter lookup and the profile
        // listing.
        services.GetServiceInputParameterList(BrokerInternalConnectionID.BROKER_INTERNAL_ID, serviceName.trim(), baseParamList);
    }

    @Override
    protected void getProfileList(Vector<Profile> pList) {
        profiles.ListProfilesInfo(BrokerInternalConnectionID.BROKER_INTERNAL_ID, serviceName.trim(), pList);
    }

    /**
     * Resolves all profiles of an upgraded service and returns
     * the total number of resolutions.
     */
    @Override
    public int resolveProfiles() {
        IResolvedParameterResult resolutionLogger = getResolvedParameterResult();
        IDefaultParameterValue defaultParameterValue = ValidParameterValuesFactory.createDefaultParameterValue();
        IProfileParameterCreator newParamAdder = ProfileParameterCreatorFactory.createParameterCreator(defaultParameterValue);
        IProfileParametersResolver resolver = ProfileParametersResolverFactory.createResolver(resolutionLogger, newParamAdder);

        Vector< Profile > pList = new Vector< Profile >();
        getProfileList(pList);
        // Listing happens outside the try, so a failure here is not wrapped with a profile name.
        s_logger.info("resolveProfiles, profiles.size()=" + pList.size());

        String profileName = "";
        try {
            int total = 0;
            int i = 0;
            int len = pList.size();
            for(Profile p: pList) {
                // The counter is incremented after it is concatenated, so the log is zero-based,
                // for example "#0 of 3" for the first profile.
                s_logger.info("Resolving profiles #"+i+++" of "+len);
                profileName = p.getName();
                total = total + doResolve(p, resolver);
            }
            // Unlike ServiceUpgradeUtil, this returns the sum of all resolutions across profiles,
            // not the number of profiles processed.
            return total;
        } catch (Exception ex) {
            // Any exception from a profile stops the loop, so profiles after it are not resolved;
            // the wrapper names the profile that failed.
            throw new RuntimeException( "Error in resolving profile:" + profileName, ex);
        }
    }
}
