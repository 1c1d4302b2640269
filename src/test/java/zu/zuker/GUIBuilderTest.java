/*
 * Builds the GUI and finds its left-column controls by type and label. The tests drive the
 * controls as a user would: typing a sequence, choosing an algorithm or a sample, and pressing
 * start. They then read the state label, the input field and the result buttons. One test reads
 * the computed structure from a private field.
 */
package zu.zuker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import zu.model.BPModel;
import zu.model.Model;
import zu.model.ZUModel;
import zu.model.ZUPModel;
import zu.structure.Structure;

/**
 * Drives the GUI as App and Applet build it, through the components of its left column.
 */
public class GUIBuilderTest {

	private GUIBuilder builder;
	private JTextField eingabe;
	private JComboBox<?> datas;
	private JComboBox<?> choice;
	private JButton start;
	private JLabel state;
	private List<JButton> results = new ArrayList<JButton>();

	@Before
	public void setUp() {
		// The left column is the GUI's first component.
		builder = new GUIBuilder();
		JPanel gabe = (JPanel) builder.getGUI().getComponent(0);
		// Order matters: the first combo box found is taken as the sample list and the second as
		// the algorithm choice. The button labelled start is kept apart; every other button counts
		// as a result button.
		for (Component c : gabe.getComponents()) {
			if (c instanceof JTextField) eingabe = (JTextField) c;
			else if (c instanceof JComboBox && datas == null) datas = (JComboBox<?>) c;
			else if (c instanceof JComboBox) choice = (JComboBox<?>) c;
			else if (c instanceof JButton && ((JButton) c).getText().equals("start")) start = (JButton) c;
			else if (c instanceof JButton) results.add((JButton) c);
			else if (c instanceof JLabel) state = (JLabel) c;
		}
	}

	private static String brackets(Structure s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.getKlammern()) b.append(c);
		return b.toString();
	}

	@Test
	public void startComputesTheAlgorithmTheBoxShows() throws Exception {
		String text = "gggaaaccc";
		List<Character> seq = new ArrayList<Character>();
		for (char c : text.toCharArray()) seq.add(c);
		String shown = choice.getSelectedItem().toString();
		// The expected model follows the box's current text; any entry other than the first two
		// falls back to ZUPModel.
		Model expected = shown.equals("Maximising the base pairs") ? new BPModel(seq)
				: shown.equals("Zuker-algorithm") ? new ZUModel(seq) : new ZUPModel(seq);

		eingabe.setText(text);
		start.doClick();

		assertEquals("Your results are available for showing or saving.", state.getText());
		assertEquals(4, results.size());
		for (JButton b : results) assertTrue(b.getText(), b.isEnabled());
		// The result is held only in the private field structure, so it is read by reflection.
		Field f = GUIBuilder.class.getDeclaredField("structure");
		f.setAccessible(true);
		assertEquals(brackets(expected.calculate()), brackets((Structure) f.get(builder)));
	}

	@Test
	public void startRejectsInvalidAndTooShortSequences() {
		// The x makes the sequence invalid, and errors are written into the input field itself.
		eingabe.setText("gaxc");
		start.doClick();
		assertEquals("RNA-sequence has not been valid.", eingabe.getText());
		eingabe.setText("g");
		start.doClick();
		assertEquals("RNA-sequence has been too short.", eingabe.getText());
		// After both rejections the state label stays empty and no result button is enabled.
		assertEquals("", state.getText());
		for (JButton b : results) assertFalse(b.getText(), b.isEnabled());
	}

	@Test
	public void pickingASampleFillsTheInput() {
		datas.setSelectedItem("SL2 RNA");
		assertEquals("acuugu..gguugcgucaca....aaccuc.aauuuuugga.u.......agcucacucggggaa.uccgggcgggcaac",
				eingabe.getText());
	}

	@Test
	public void pseudoknotWithoutCrossingPairsHasNoResult() {
		// Six g's have no crossing pair of pairs, so the one-pseudoknot model has no structure to
		// show.
		choice.setSelectedItem("Zuker-algorithm with 1 pseudoknot");
		eingabe.setText("gggggg");
		start.doClick();
		assertEquals("No valid result.", state.getText());
		for (JButton b : results) assertFalse(b.getText(), b.isEnabled());
	}
}
