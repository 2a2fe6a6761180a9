// Stand-in for the Dms-Broker client's service list: reads the services of a broker connection.
package com.dratetro.dms.broker_interface;

import com.dratetro.dms.broker.BrokerProxy;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.ServiceInfo;

import java.util.Vector;

public class ServiceList {

	private BrokerProxy proxy;
	private ConnectionID cid;

	public void SetProxy(BrokerProxy proxy) {
		this.proxy = proxy;
	}

	public void SetCID(ConnectionID cid) {
		this.cid = cid;
	}

	public Vector<ServiceInfo> GetServiceList() {
		Vector<ServiceInfo> services = new Vector<ServiceInfo>();
		proxy.ListServices(cid, services);
		return services;
	}
}
