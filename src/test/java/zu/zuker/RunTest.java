/*
 * Runs Run.main with standard output caught in a buffer, then checks the printed accuracy lines.
 */
package zu.zuker;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RunTest {

	@Test
	public void runPrintsTheAccuracies() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Run.main(new String[0]);
		} finally {
			// Restoring in finally keeps later output going to the console even if main throws.
			System.setOut(out);
		}
		String text = buffer.toString();
		assertTrue(text, text.startsWith("0.4878048780487805"));
		for (String line : new String[] { "mfold 1: ", "mfold 6: ", "ks 4: ", "ks 6: " })
			assertTrue(line, text.contains(line));
	}
}
