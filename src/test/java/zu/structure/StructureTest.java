/*
 * Checks the drawing objects Structure builds from a sequence and its bracket string. One test
 * lists makeObjects for a fold with round and square pairs and compares each line's SVG end points
 * with the base positions from createBases. The other paints a multiloop fold with paint2 into an
 * image and looks for red pixels.
 */
package zu.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import zu.graphics.Base;
import zu.graphics.Bridge;
import zu.graphics.Bridge2;
import zu.graphics.GraphicObject;
import zu.graphics.Knot;

public class StructureTest {

	private static List<Character> chars(String s) {
		List<Character> list = new ArrayList<Character>();
		for (char c : s.toCharArray()) list.add(c);
		return list;
	}

	/** End points of a line object, read from its SVG element. */
	private static String ends(GraphicObject o) throws Exception {
		// appendSVG needs a parent with an owner document, so a throwaway document with an svg
		// root is made; the element the object appends is then the root's first child.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("svg");
		doc.appendChild(root);
		o.appendSVG(root);
		Element line = (Element) root.getFirstChild();
		return line.getAttribute("x1") + "," + line.getAttribute("y1") + " "
				+ line.getAttribute("x2") + "," + line.getAttribute("y2");
	}

	/**
	 * Casting to double makes the text match what Bridge writes with Double.toString, e.g.
	 * coordinate 10 becomes "10.0".
	 */
	private static String ends(Base a, Base b) {
		return (double) a.getX() + "," + (double) a.getY() + " " + (double) b.getX() + "," + (double) b.getY();
	}

	@Test
	public void makeObjectsMatchesRoundLastInAndSquareFirstIn() throws Exception {
		// Round brackets pair last-opened first, giving (1,4) then (0,5); square brackets pair
		// first-opened first, giving (2,6) then (3,7).
		Structure s = new Structure(chars("gcgcgcgc"), chars("(([[))]]"));
		List<Base> b = s.createBases();
		List<GraphicObject> objects = s.makeObjects();

		List<String> pairs = new ArrayList<String>();
		List<String> knots = new ArrayList<String>();
		int base = 0;
		// Objects are read in list order, so a plain Bridge found here must lie between the last
		// base seen and the next one.
		for (GraphicObject o : objects) {
			if (o instanceof Base) {
				assertEquals(b.get(base).getX(), ((Base) o).getX());
				base++;
			} else if (o instanceof Bridge2) pairs.add(ends(o));
			else if (o instanceof Knot) knots.add(ends(o));
			else {
				// assertSame on the class keeps any other GraphicObject from passing as a backbone
				// line.
				assertSame(Bridge.class, o.getClass());
				assertEquals(ends(b.get(base - 1), b.get(base)), ends(o));
			}
		}
		assertEquals(8, base);
		// Round pairs are expected in the order their closing brackets appear.
		assertEquals(List.of(ends(b.get(1), b.get(4)), ends(b.get(0), b.get(5))), pairs);
		assertEquals(List.of(ends(b.get(2), b.get(6)), ends(b.get(3), b.get(7))), knots);
	}

	@Test
	public void paint2PlacesEveryBase() {
		Structure s = new Structure(chars("gcgacagugucugcaacugcaaggugagcugcaacaacuuucg"),
				chars(".(((((((.......))))..((((...........)))))))"));
		BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		// a base left unplaced would make the layout throw
		s.paint2(image.getGraphics()).paint(image.getGraphics());
		// Counts opaque pure-red pixels; at least one must appear.
		int red = 0;
		for (int x = 0; x < 600; x++)
			for (int y = 0; y < 600; y++)
				if (image.getRGB(x, y) == 0xFFFF0000) red++;
		assertTrue(red > 0);
	}
}
