/*
 * Drives a progress monitor through a whole run and checks what its dialog shows. The description
 * and a formatted count appear in its text area, and a new format replaces the default wording.
 * Reaching the maximum hides and disposes the dialog, and setters called after that must not
 * throw.
 */
package com.dratetro.dms.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CustomProgressMonitorTest {

	/**
	 * Searches the component tree depth first for the first JTextArea, and returns null when there
	 * is none.
	 */
	private static JTextArea textArea(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JTextArea) {
				return (JTextArea) c;
			}
			JTextArea inner = c instanceof Container ? textArea((Container) c) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	@Test
	public void notesProgressAndClosesAtTheMaximum() {
		// With a null argument the monitor still sits in a window, which the test expects to be
		// showing at once.
		CustomProgressMonitor pm = CustomProgressMonitor.getInstance(null);
		Window dialog = SwingUtilities.getWindowAncestor(pm);
		JTextArea text = textArea(pm);
		assertTrue(dialog.isShowing());

		pm.setDescription("Upgrading transcode");
		pm.setMin(0);
		pm.setMax(4);
		pm.setStarted("Started");
		pm.setProgressNote(2);
		assertEquals(2, pm.getProgress());
		assertTrue(text.getText(), text.getText().startsWith("Upgrading transcode"));
		assertTrue(text.getText(), text.getText().contains("Resolved 2 out of 4"));

		pm.setProgressFormat("{0} of {1} profiles");
		pm.setProgressNote(3);
		assertTrue(text.getText(), text.getText().contains("3 of 4 profiles"));

		pm.setProgressNote(4);
		assertFalse(dialog.isShowing());
		assertFalse(dialog.isDisplayable());
		// calls after the monitor closed itself at the maximum
		pm.setNote("Done");
		pm.setTitle("Done");
		pm.setDone();
	}
}
