package zu.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import zu.structure.Structure;

/**
 * A known small fold for each model, as the GUI and Run call them.
 */
public class ModelTest {

	private static List<Character> seq(String s) {
		List<Character> list = new ArrayList<Character>();
		for (char c : s.toCharArray()) list.add(c);
		return list;
	}

	private static String brackets(Structure s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.getKlammern()) b.append(c);
		return b.toString();
	}

	@Test
	public void bpModelMaximisesThePairs() {
		assertEquals("(((...)))", brackets(new BPModel(seq("gggaaaccc")).calculate()));
	}

	@Test
	public void zuModelFoldsWithParametersAndWithGivenEnergies() {
		Structure plain = new ZUModel(seq("agggaaaccc")).calculate();
		assertEquals(".(((...)))", brackets(plain));
		// hairpin 0.4 * 4 and two stacks of 0.2
		assertEquals(2.0, plain.getEnergy(), 1e-9);

		ZUModel given = new ZUModel(seq("agggaaaccc"));
		given.changeEnMode(true);
		Structure s = given.calculate();
		assertEquals(".(((...)))", brackets(s));
		// hairpin of four 4.1 and two g-c on g-c stacks of -2.9
		assertEquals(-1.7, s.getEnergy(), 1e-9);
		// the first base opens a pair
		assertEquals("(((...)))", brackets(new ZUModel(seq("gggaaaccc")).calculate()));
	}

	@Test
	public void zuModelDrawsTheBranchesOfAMultiloop() {
		ZUModel model = new ZUModel(seq("gcgacagugucugcaacugcaaggugagcugcaacaacuuucg"));
		model.changeEnMode(true);
		assertEquals(".(((((((.......))))..((((...........)))))))", brackets(model.calculate()));
	}

	@Test
	public void zupModelAddsOneCrossingPairOfPairs() {
		// (0,10) and (1,11) cross; the segment between them is folded on its own
		assertEquals("[[((....))]]", brackets(new ZUPModel(seq("aagcuuaagcuu")).calculate()));
		assertNull(new ZUPModel(seq("gggggg")).calculate());
	}

	@Test
	public void zuppModelAddsTwoPseudoknots() {
		// (1,5) crosses (3,8), which crosses (7,10)
		assertEquals(".[.[.].[].].", brackets(new ZUPPModel(seq("aagcuuaagcuu")).calculate()));
	}
}
