// Stand-in for the Dms-Broker server's service interface (the server is not part of this library).
package com.dratetro.dms.broker;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.ServiceParameterList;

public interface IServices {
	public DMSResult GetServiceInputParameterList(ConnectionID cid, String serviceName, ServiceParameterList parameters);
}
