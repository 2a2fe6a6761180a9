/*
 * Sets up a "transcode" service at version 01.00.00 with two profiles, then registers a 01.01.00
 * declaration of the same service on the same proxy and prints how the two versions compare. It
 * then runs profile resolution against the new version and prints the report. Last, it reads each
 * profile's resolved parameters back from the proxy under the same connection ID. The calls run in
 * that order, with resolution only after both declarations and both profiles are on the proxy.
 */
import com.dratetro.dms.broker.BrokerProxy;
import com.dratetro.dms.upgrade.IResolvedParameter;
import com.dratetro.dms.upgrade.IResolvedParameterLookup;
import com.dratetro.dms.upgrade.IResolvedParameterResultReader;
import com.dratetro.dms.upgrade.ResolvedParameterLookupFactory;
import com.dratetro.dms.upgrade.ResolvedParameterResultReaderFactory;
import com.dratetro.dms.upgrade.ServiceUpgradeUtil;
import com.dratetro.dms.upgrade.ServiceVersionUtil;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.Parameter;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.ServiceParameterList;

/**
 * Upgrades the "transcode" service of a stand-in broker from 01.00.00 to 01.01.00 and shows
 * what happened to the parameters of its profiles.
 */
public class UpgradeExample {

	/**
	 * The same proxy and connection ID serve the setup, the upgrade and the readers below.
	 */
	public static void main(String[] args) {
		BrokerProxy proxy = new BrokerProxy();
		ConnectionID id = new ConnectionID();

		ServiceInfo installed = info("01.00.00");
		proxy.AddService(installed, declaration(param("Format", "String", "0"), param("Bitrate", "int", "0"), param("Legacy", "String", "0")));
		// "Web" has two sub-jobs: "0" holds all three old parameters and "1" holds only Format and
		// Bitrate, so Legacy appears in just one of them.
		proxy.AddProfile("transcode", profile("Web", param("Format", "String", "0"), param("Bitrate", "int", "0"), param("Legacy", "String", "0"),
				param("Format", "String", "1"), param("Bitrate", "int", "1")));
		// "Archive" has a single sub-job "0" and no Legacy parameter at all.
		proxy.AddProfile("transcode", profile("Archive", param("Format", "String", "0"), param("Bitrate", "int", "0")));

		// Installing the new version: RetryPriority is added, Bitrate becomes a String, Legacy is dropped
		ServiceInfo newInfo = info("01.01.00");
		// Declaration parameters get a null sub-job ID, since only profile entries belong to
		// sub-jobs.
		proxy.AddService(newInfo, declaration(param("Format", "String", null), param("Bitrate", "String", null), param("RetryPriority", "int", null)));
		System.out.println("Installed against new version: " + ServiceVersionUtil.toDMSResult(installed, newInfo));

		ServiceUpgradeUtil upgrade = ServiceUpgradeUtil.getInstance(id, proxy, newInfo);
		upgrade.resolveProfiles();
		System.out.println(upgrade.getFormattedReport());

		IResolvedParameterResultReader reader = ResolvedParameterResultReaderFactory.createResolvedParameterResultReader(proxy, id);
		IResolvedParameterLookup lookup = ResolvedParameterLookupFactory.createResolvedParameterLookup(reader);
		for (String profileName : new String[] {"Web", "Archive"}) {
			System.out.println("Profile " + profileName + ", has resolved parameters: " + lookup.profileHasResolvedParameters("transcode", profileName));
			// Each outcome is printed per sub-job, so one parameter name can show up once for each
			// sub-job that holds it.
			for (IResolvedParameter p : reader.resolvedProfileParameters("transcode", profileName)) {
				System.out.println("  sub-job " + p.getSubJobID() + " " + p.getParameterName() + ": " + p.getOutcome());
			}
		}
	}

	private static ServiceInfo info(String version) {
		ServiceInfo info = new ServiceInfo();
		info.setName("transcode");
		info.setUIName("Transcode");
		info.setVersion(version);
		info.setManufacturer("Acme");
		return info;
	}

	/**
	 * Every parameter gets the value "1"; a null subJobID marks a declaration entry rather than a
	 * profile entry.
	 */
	private static Parameter param(String name, String type, String subJobID) {
		Parameter p = new Parameter();
		p.setName(name);
		p.setType(type);
		p.setValue("1");
		p.setProfileSubJobID(subJobID);
		return p;
	}

	private static ServiceParameterList declaration(Parameter... parameters) {
		ServiceParameterList list = new ServiceParameterList();
		list.addAll(java.util.Arrays.asList(parameters));
		return list;
	}

	/**
	 * Appends to the list the new Profile already creates, so getParameters() is never null here.
	 */
	private static Profile profile(String name, Parameter... parameters) {
		Profile profile = new Profile();
		profile.setName(name);
		profile.getParameters().addAll(java.util.Arrays.asList(parameters));
		return profile;
	}
}
