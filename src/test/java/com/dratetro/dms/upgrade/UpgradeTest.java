/*
 * Runs profile upgrades end to end against an in-memory BrokerProxy. Before each test the service
 * gets its new declaration and three profiles: Web with two sub-jobs, Empty with none, and
 * Current, which already matches. Tests upgrade through ServiceUpgraderBroker or
 * ServiceUpgradeUtil, read the stored profiles back and check each parameter's outcome, value and
 * count. They also read outcomes through the reader and lookup factories, and check that a parent
 * frame gets one progress dialog.
 */
package com.dratetro.dms.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dratetro.dms.broker.BrokerProxy;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.Parameter;
import com.dratetro.dms.utils.ParameterList;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.ServiceParameterList;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Upgrades the "transcode" service of a stand-in broker: its new declaration makes Format required,
 * changes Bitrate's type, adds Codec, RetryPriority and the implicit mobid, mmCredentials and mob,
 * and no longer declares Legacy.
 */
public class UpgradeTest {

	private static final String SERVICE = "transcode";

	/**
	 * JUnit makes a new instance for each test, so every test starts from a fresh broker.
	 */
	private BrokerProxy proxy = new BrokerProxy();
	private ConnectionID id = new ConnectionID();
	private ServiceInfo info = new ServiceInfo();

	/**
	 * Every parameter starts with the value old, so a changed value shows that the upgrade wrote
	 * it.
	 */
	private static Parameter param(String name, String type, boolean required, String subJobID) {
		Parameter p = new Parameter();
		p.setName(name);
		p.setType(type);
		p.setRequired(required);
		p.setValue("old");
		p.setProfileSubJobID(subJobID);
		return p;
	}

	private void addProfile(String name, Parameter... parameters) {
		Profile profile = new Profile();
		profile.setName(name);
		for (Parameter p : parameters) {
			profile.getParameters().add(p);
		}
		// The broker stores a copy, so later changes to these Parameter objects do not reach the
		// stored profile.
		proxy.AddProfile(SERVICE, profile);
	}

	@Before
	public void installNewVersion() {
		info.setName(SERVICE);
		info.setUIName("Transcode");
		info.setVersion("01.01.00");
		info.setManufacturer("Acme");
		ServiceParameterList declaration = new ServiceParameterList();
		for (String name : new String[] {"Format", "Bitrate", "Codec", "RetryPriority", "mobid", "mmCredentials", "mob"}) {
			// Only Format is required, and only Format and Codec are strings.
			declaration.add(param(name, name.equals("Format") || name.equals("Codec") ? "String" : "int", name.equals("Format"), null));
		}
		proxy.AddService(info, declaration);
		// Sub-job 0 has Format not required, Bitrate typed String where the declaration says int,
		// and the undeclared Legacy and Priority. Sub-job 1 has Format already required, plus
		// Codec.
		addProfile("Web", param("Format", "String", false, "0"), param("Bitrate", "String", false, "0"), param("Legacy", "int", false, "0"),
				param("Priority", "int", false, "0"), param("Format", "String", true, "1"), param("Codec", "String", false, "1"));
		// Empty has no parameters, yet buildSubJobs still gives one empty sub-job, so it receives
		// insertions in sub-job 0.
		addProfile("Empty");
		addProfile("Current", param("Format", "String", true, "0"), param("Bitrate", "int", false, "0"), param("Codec", "String", false, "0"),
				param("RetryPriority", "int", false, "0"));
	}

	private ParameterList stored(String profileName) {
		Profile profile = new Profile();
		proxy.GetProfile(id, SERVICE, profileName, profile);
		return profile.getParameters();
	}

	private void assertOutcome(ParameterList parameters, String name, String subJobID, IResolvedParameterResult.OutCome outcome) {
		// Outcomes are stored on Parameter as the ordinal of OutCome, so the check compares
		// ordinals.
		assertEquals(name + "/" + subJobID, outcome.ordinal(), parameters.GetParameter(name, subJobID).getOutcome());
	}

	@Test
	public void brokerUpgradeResolvesEverySubJob() {
		// Web: Format, Bitrate updated, Codec, RetryPriority inserted and Legacy deleted in 0; Bitrate, RetryPriority inserted in 1
		// Empty: Format, Bitrate, Codec, RetryPriority inserted in 0; Current: nothing
		assertEquals(11, new ServiceUpgraderBroker(proxy, proxy, " transcode ").resolveProfiles());

		ParameterList web = stored("Web");
		assertOutcome(web, "Format", "0", IResolvedParameterResult.OutCome.UPDATED);
		assertOutcome(web, "Bitrate", "0", IResolvedParameterResult.OutCome.UPDATED);
		// Format in sub-job 1 already matches the declaration, so it keeps NONE.
		assertOutcome(web, "Format", "1", IResolvedParameterResult.OutCome.NONE);
		assertOutcome(web, "Codec", "1", IResolvedParameterResult.OutCome.NONE);
		for (String subJobID : new String[] {"0", "1"}) {
			assertOutcome(web, "RetryPriority", subJobID, IResolvedParameterResult.OutCome.INSERTED);
			// Inserted values are the defaults from the properties file, which are 50 for
			// RetryPriority.
			assertEquals("50", web.GetParameter("RetryPriority", subJobID).getValue());
			for (String implicit : new String[] {"mobid", "mmCredentials", "mob"}) {
				// The declared mobid, mmCredentials and mob are expected never to be inserted into
				// a profile.
				assertNull(web.GetParameter(implicit, subJobID));
			}
		}
		assertEquals("h264", web.GetParameter("Codec", "0").getValue());
		// The undeclared Priority is expected to stay with its old value, while the undeclared
		// Legacy is removed.
		assertEquals("old", web.GetParameter("Priority", "0").getValue());
		assertNull(web.GetParameter("Legacy", "0"));
		// Nine is five in sub-job 0 (Format, Bitrate, Priority, inserted Codec and RetryPriority)
		// plus four in sub-job 1 (Format, Codec, inserted Bitrate and RetryPriority).
		assertEquals(9, web.size());

		ParameterList empty = stored("Empty");
		assertEquals(4, empty.size());
		assertOutcome(empty, "Format", "0", IResolvedParameterResult.OutCome.INSERTED);
		assertEquals("mp4", empty.GetParameter("Format", "0").getValue());
	}

	@Test
	public void clientUpgradeResolvesEveryProfileAndReports() {
		ServiceUpgradeUtil upgrade = ServiceUpgradeUtil.getInstance(id, proxy, info);
		// Here the count is of profiles, not parameters: all three, including Current, which
		// needed no change.
		assertEquals(3, upgrade.resolveProfiles());
		assertTrue(upgrade.getFormattedReport().toString().contains("Number of profiles resolved automatically : 3 out of 3"));
		assertOutcome(stored("Web"), "RetryPriority", "1", IResolvedParameterResult.OutCome.INSERTED);
		assertEquals(4, stored("Empty").size());

		Profile gone = new Profile();
		gone.setName("Gone");
		gone.setServiceName(SERVICE);
		try {
			// Committing a profile the broker does not hold is expected to throw rather than pass
			// silently.
			ResolvedParameterResultWriterFactory.createResolvedParameterResultWriter(proxy, id).commit(gone);
			fail("a profile the broker does not hold was taken as saved");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void clientUpgradeWithParentFrameShowsProgressAndClosesIt() throws Exception {
		List<Window> opened = new ArrayList<Window>();
		AWTEventListener listener = event -> {
			if (event.getID() == WindowEvent.WINDOW_OPENED) {
				opened.add(((WindowEvent) event).getWindow());
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.WINDOW_EVENT_MASK);
		Frame frame = new Frame();
		try {
			assertEquals(3, ServiceUpgradeUtil.getInstance(id, proxy, info, frame).resolveProfiles());
			// Lets events already queued on the event dispatch thread run, so a dialog closed from
			// there is hidden before the check.
			SwingUtilities.invokeAndWait(() -> { });
			for (Window owned : frame.getOwnedWindows()) {
				assertFalse(owned.isShowing());
			}
		} finally {
			// Cleaning up in finally keeps a failed assertion from leaving a global listener or an
			// open frame behind.
			Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
			frame.dispose();
		}
		assertEquals(1, opened.size());
		assertTrue(opened.get(0) instanceof JDialog);
		assertEquals(frame, opened.get(0).getOwner());
	}

	@Test
	public void readsOutcomesBackAndLooksThemUp() {
		ServiceUpgradeUtil.getInstance(id, proxy, info).resolveProfiles();
		IResolvedParameterResultReader reader = ResolvedParameterResultReaderFactory.createResolvedParameterResultReader(proxy, id);

		List<IResolvedParameter> web = reader.resolvedProfileParameters(SERVICE, "Web");
		// One outcome per stored Web parameter; the insertions are Codec and RetryPriority in
		// sub-job 0 and Bitrate and RetryPriority in sub-job 1.
		assertEquals(9, web.size());
		int inserted = 0;
		for (IResolvedParameter p : web) {
			assertEquals("Web", p.getProfileName());
			if (p.getOutcome() == IResolvedParameterResult.OutCome.INSERTED) {
				inserted++;
			}
		}
		assertEquals(4, inserted);
		// With no arguments the reader covers all profiles: nine from Web, four from Empty and
		// four from Current.
		assertEquals(9 + 4 + 4, new ResolvedParameterResultReader(proxy, id).resolvedProfileParameters().size());

		IResolvedParameterLookup lookup = ResolvedParameterLookupFactory.createResolvedParameterLookup(reader);
		assertTrue(lookup.profileHasResolvedParameters(SERVICE, "Web"));
		assertTrue(lookup.profileHasResolvedParameters(SERVICE, "Empty"));
		// Current has parameters, but none of them was resolved.
		assertFalse(lookup.profileHasResolvedParameters(SERVICE, "Current"));
		assertTrue(lookup.profileParameterWasResolved(SERVICE, "Web", "Bitrate", "1"));
		assertFalse(lookup.profileParameterWasResolved(SERVICE, "Web", "Format", "1"));
		assertTrue(lookup.profileParameterWasResolved(SERVICE, "Empty", "Codec", "0"));
	}
}
