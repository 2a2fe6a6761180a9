/*
 * Records per-parameter resolution outcomes into a profile's parameter list and then writes the
 * whole profile back through a broker proxy. resolvedParameter may be called many times for one
 * profile; each call edits that profile's list in place. commit then sends the profile once, under
 * its service name and profile name. Subclasses change only where the write goes by overriding
 * updateProfile.
 */
package com.dratetro.dms.upgrade;

import com.dratetro.dms.broker.BrokerProxy;
import com.dratetro.dms.broker_interface.ServiceList;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.Parameter;
import com.dratetro.dms.utils.ParameterList;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceInfo;

import java.util.Vector;

/**
 * Collects resolved parameter results. */
public class ResolvedParameterResultWriter implements IResolvedParameterResult {

	/**
	 * Both are set only by the public constructor; the no-argument constructor leaves them null,
	 * so that path relies on a subclass overriding updateProfile.
	 */
	private BrokerProxy mBroker;
	private ConnectionID mConnectionID;
	@SuppressWarnings("unused")
	private ServiceList mServiceList = null;
	@SuppressWarnings("unused")
	private Vector< ServiceInfo > mServices = null;

	/**
	 * Used implicitly by ResolvedParameterResultWriterBroker, which supplies its own update target
	 * instead of a proxy and connection.
	 */
	protected ResolvedParameterResultWriter() {
	}
	

	public ResolvedParameterResultWriter(BrokerProxy broker, ConnectionID connectionID) {
		mConnectionID = connectionID;
		mBroker = broker;
	}

	/**
	 * Writes the updated profile back to the broker.
	 */
	protected DMSResult updateProfile(String serviceName, Profile newProfile) {
        // The profile's own name is the key of the update, so renaming the profile before commit
        // targets a different stored profile.
        return mBroker.UpdateProfile(mConnectionID, serviceName, newProfile.getName(), newProfile);
     }
	
	@Override
	public void resolvedParameter(Profile pfile,
            Parameter resolvedParam, String subjobID, OutCome outcome) {
        ParameterList paramList = pfile.getParameters();
		String paramName = resolvedParam.getName();
        // The entry is looked up by name and sub-job ID, so a parameter with the same name in
        // another sub-job is left alone.
        Parameter updatedParam = paramList.GetParameter(paramName, subjobID);

        // The outcome is stored as its enum position, so reordering the OutCome constants changes
        // what is saved for later profiles.
        updatedParam.setOutcome(outcome.ordinal());
        
        // The list is edited in place and the same instance is returned, so setParameters hands
        // the profile back its own list.
        ParameterList newPList = updateParameterList(paramList, updatedParam, subjobID, outcome);
        pfile.setParameters(newPList);
    }

	@Override
	public void commit(Profile pfile) {
		String serviceName = pfile.getServiceName();
		DMSResult result = updateProfile(serviceName, pfile);
		// Any result other than success aborts the caller with the profile name and the broker's
		// result code.
		if (result != DMSResult.success) {
			throw new RuntimeException("Error in updating profile:" + pfile.getName() + ", " + result);
		}
	}


	private ParameterList updateParameterList(ParameterList ListToChange,
			Parameter ParamToChange, String subjobID, OutCome outcome) {
		// DELETED drops the matching entries. Any other outcome overwrites each entry whose name
		// and sub-job ID both match with the updated parameter.
		if(outcome.equals(IResolvedParameterResult.OutCome.DELETED) ){
			removeFromParameterList(ListToChange, ParamToChange, subjobID);
		} else {
			for ( int i = 0 ; i < ListToChange.size() ; i++ ) {
				Parameter element = ListToChange.elementAt(i);
				if (element.getName().equals(ParamToChange.getName())
						&& element.getProfileSubJobID().equals(subjobID) ) {
					ListToChange.setElementAt(ParamToChange, i);
				}
			}
		}
		return ListToChange;
	}

	private void removeFromParameterList(ParameterList ListToChange,
			Parameter ParamToRemove, String subjobID) {
		for ( int i = 0 ; i < ListToChange.size() ; i++ ) {
			Parameter element = ListToChange.elementAt(i);
			if (element.getName().equals(ParamToRemove.getName())
					&& element.getProfileSubJobID().equals(subjobID) ) {
				ListToChange.removeElementAt(i);
			}
		}
	}
}
