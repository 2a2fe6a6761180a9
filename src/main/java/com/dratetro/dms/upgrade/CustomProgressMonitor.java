package com.dratetro.dms.upgrade;

import com.dratetro.workgroup.common.localization.LocalizationHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.text.StrBuilder;

/**
 * Shows the progress of a long running task in a dialog with a progress bar and a text area.
 *
 */
public class CustomProgressMonitor extends JPanel {

	/**
	 * Set to null by close(); setTitle checks it to tell whether the monitor has been closed.
	 */
	private JDialog dialog = null;
	private JProgressBar progressBar;
	private JTextArea progressOutput;
	private String progressFormat;

	public static final String DEFAULT_PROGRESS_FORMAT = "Resolved {0} out of {1}";

	/**
	 * Starts with the default pattern while progressFormat stays null, so getProgressFormat
	 * returns null until setProgressFormat is called.
	 */
	private MessageFormat progressFormatter = new MessageFormat(DEFAULT_PROGRESS_FORMAT);
	/**
	 * The description text that setNote and appendNote restore at the top of the text area before
	 * adding notes.
	 */
	private StrBuilder progressDesc = new StrBuilder();

	/**
	 * Creates a new monitor and shows it in a dialog.
	 *
	 * <p><code><pre>
	 * import com.dratetro.dms.upgrade.CustomProgressMonitor;
	 *
	 * public class Main {
	 *
	 * 	public static void main(String[] args) throws InterruptedException {
	 * 		CustomProgressMonitor pm = CustomProgressMonitor.getInstance(null);
	 *
	 * 		pm.setTitle("Hello Word, I'm good!");
	 * 		pm.setDescription("Life sucks!\nbbbbb\ngjjhjghjghjj\njmbnjbjbjj");
	 *
	 * 		pm.setMin(0);
	 * 		pm.setMax(50);
	 * 		pm.setStarted("Please wait while dinner is being served...");
	 * 		for (int i = 0; i &lt; 50; i++) {
	 * 			pm.appendNote(&quot;Grrrrr! The dog bite me yesterday at the football field.&quot;);
	 * 			Thread.sleep(100); // sleep for 1/10sec
	 * 		}
	 *
	 * 		Thread.sleep(10000); // sleep for 10sec.
	 * 		for (int i = 0; i &lt; 50; i++) {
	 * 			pm.setProgressNote(i++);
	 * 			Thread.sleep(100); // sleep for 1/10sec
	 * 		}
	 *
	 * 		pm.close();
	 * 	}
	 * }
	 * </pre></code>
	 *
	 *
	 * @param parent the parent frame, if null, this monitor is a standalone frame.
	 * @return a new monitor.
	 */
	public static CustomProgressMonitor getInstance(Frame parent) {
		// The dialog is already visible when this returns, so title, range and notes are set on a
		// shown dialog.
		return createAndShowGUI(parent);
	}

	private CustomProgressMonitor(JDialog dialog) {
		super(new BorderLayout());
		this.dialog = dialog;

		// Create the progress bar setup
		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		// Color.getColor reads an integer system property and falls back to the given color when
		// the property is unset or not a number.
		Color bgColor = Color.getColor("dms.pp.progressbar.bgcolor", Color.LIGHT_GRAY);
		progressBar.setBackground(bgColor);
		Color fgColor = Color.getColor("dms.pp.progressbar.fgcolor", Color.DARK_GRAY);
		progressBar.setForeground(fgColor);

		// Create the text area for the status
		progressOutput = new JTextArea(5, 20);
		progressOutput.setMargin(new Insets(5, 5, 5, 5));
		progressOutput.setEditable(false);
		progressOutput.setWrapStyleWord(true);
        progressOutput.setLineWrap(true);
        Color textBgColor = Color.getColor("dms.pp.progresstext.bgcolor", Color.LIGHT_GRAY);
        progressOutput.setBackground(textBgColor);
        Font font = new Font("SansSerif", Font.BOLD, 12);
        progressOutput.setFont(font);

        // Place the Progress bar above and the text area below it.
        JPanel topPanel = new JPanel();
        topPanel.add(progressBar);

        add(topPanel, BorderLayout.PAGE_START);
        add(new JScrollPane(progressOutput), BorderLayout.CENTER);

        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
	}

	/**
	 * Computes the top left corner coordinates to be able to center this dialog in the screen.
	 *
	 * @return the top left corner coordinates relatively to the current screen resolution.
	 */
	private Point computeScreenCenter() {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = dialog.getSize().width;
        int h = dialog.getSize().height;
        int x = (dim.width - w)/2;
        int y = (dim.height - h)/2;
        return new Point(x, y);
	}

    /**
     * Create and show a dialog instance that contains this progress monitor.
     * @param parent the parent frame, may be null.
     * @return the monitor shown in the dialog.
     */
    private static CustomProgressMonitor createAndShowGUI(Frame parent) {
        //Create and set up the window.
        JDialog dialog = new JDialog(parent);
        dialog.setAlwaysOnTop(true);
        dialog.setResizable(false);
        // pack() later replaces these 400x200 bounds with the 400x300 preferred size.
        dialog.setBounds(new Rectangle(new Dimension(400, 200)));
        dialog.setPreferredSize(new Dimension(400, 300));
        // The window close button does nothing; only close(), setDone() or a progress value at the
        // maximum hides the dialog.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        //Create and set up the content pane.
        CustomProgressMonitor newContentPane = new CustomProgressMonitor(dialog);
        newContentPane.setOpaque(true); //content panes must be opaque
       dialog.setContentPane(newContentPane);

        // Must run before computeScreenCenter, which reads the packed size. For example, a
        // 1920x1080 screen and a 400x300 dialog give (760, 390).
        dialog.pack();
        // Center the top left corner coordinates to be able to show this dialog in center-screen.
        Point center = newContentPane.computeScreenCenter();
        dialog.setLocation(center);
        //Display the window.
        dialog.setVisible(true);

        return newContentPane;
    }


	public void setTitle(String title) {
		if (dialog == null) return; // closed
		dialog.setTitle(title);
	}

	public String getTitle() {
		return dialog.getTitle();
	}

	public void setDescription(String desc) {
		// Replaces any earlier description. appendln ends it with a line separator so notes start
		// on their own line.
		progressDesc = new StrBuilder().appendln(desc);
		progressOutput.setText(null);
		progressOutput.setText(progressDesc.toString());
	}

	public String getDescription() {
		return progressDesc.toString();
	}

	public void setMin(int min) {
		progressBar.setMinimum(min);
	}

	public int getMin() {
		return progressBar.getMinimum();
	}

	public void setMax(int max) {
		progressBar.setMaximum(max);
	}

	public int getMax() {
		return progressBar.getMaximum();
	}

	/**
	 * Sets the progress value; reaching the maximum shows the done note and closes the monitor.
	 */
	public void setProgress(int value) {
		// Any value at or above the maximum shows the done note and disposes the dialog, so the
		// bar itself never draws the maximum.
		if (value >= getMax()) {
			setNote(LocalizationHelper.getString("Done!"));
			close();
		} else {
			progressBar.setValue(value);
		}
	}

	public int getProgress() {
		return progressBar.getValue();
	}

	/**
	 * Passing null resets to the localized default pattern, where {0} is the progress value and
	 * {1} the maximum.
	 */
	public void setProgressFormat(String format) {
		if (format != null) {
			progressFormat = format;
			progressFormatter = new MessageFormat(format);
		} else {
			progressFormat = LocalizationHelper.getString(DEFAULT_PROGRESS_FORMAT);
			progressFormatter = new MessageFormat(progressFormat);
		}
	}

	public String getProgressFormat() {
		return progressFormat;
	}

	public void appendNote(String note) {
		// Restart from the description once the text grows too long
		if (progressOutput.getLineCount() > 200) {
			progressOutput.setText(null);
			progressOutput.setText(progressDesc.toString());
		}
		StrBuilder out = new StrBuilder();
		out.appendln(note);
		progressOutput.append(out.toString());
	}

	/**
	 * Replaces all earlier notes, keeping only the description followed by this note.
	 */
	public void setNote(String note) {
		if (progressOutput == null) return; // closed
		progressOutput.setText(null);
		progressOutput.setText(progressDesc.toString());

		StrBuilder out = new StrBuilder();
		out.appendln(note);
		progressOutput.append(out.toString());
	}

	public void setProgressNote(int value, Object[] values) {
		if (progressFormatter != null) {
			// The progress value is inserted at index 0 to fill {0}, which shifts the caller's
			// values to {1} and up.
			values = ArrayUtils.add(values, 0, value);
			String output = progressFormatter.format(values);
			// The note is set before setProgress, so a value reaching the maximum replaces this
			// note with the done note.
			setNote(output);
		}

		setProgress(value);
	}

	public void setProgressNote(int value) {
		// With max 50 and the default pattern, value 10 gives "Resolved 10 out of 50".
		setProgressNote(value, new Object[] {getMax()});
	}

	public void setStarted(String note) {
		setNote(note);
		// If the minimum is not below the maximum, this closes the monitor at once.
		setProgress(getMin()); // Reset the progress bar to its minimum value.
	}

	public void setDone() {
		Toolkit.getDefaultToolkit().beep();
		setNote(LocalizationHelper.getString("Done!"));
        close();
	}

	/**
	 * A second call does nothing because dialog is already null. Bar and text area are released
	 * along with the dialog.
	 */
	public void close() {
		if (dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
			dialog = null;
			progressBar = null;
			progressOutput = null;
		}

	}

	/**
	 * Demo entry point that shows a standalone monitor with sample notes and progress.
	 */
	public static void main(String[] args) throws InterruptedException {
		CustomProgressMonitor pm = CustomProgressMonitor.getInstance(null);

		pm.setTitle("Hello Word, I'm good!");
		pm.setDescription("Life sucks!\nbbbbb\ngjjhjghjghjj\njmbnjbjbjj\nfghgfgfgg\nnbjbbjhbjbj");

		pm.setMin(0);
		pm.setMax(50);
		pm.setStarted("Please wait while dinner is being served...");
		for (int i = 0; i < 50; i++) {
			pm.appendNote("Grrrrr! The dog bite me yesterday at the football field.");
			Thread.sleep(100); // sleep for 1/10sec
		}

		Thread.sleep(10000); // sleep for 10sec.
		for (int i = 0; i < 50; i++) {
			pm.setProgressNote(i++);
			Thread.sleep(100); // sleep for 1/10sec
		}

		pm.close();
	}
}
