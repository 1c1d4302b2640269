/*
 * Writes the drawing objects of a five-base structure into a temporary SVG file through
 * DOMFileWriter. It then parses the file back to check the root element and its namespace, and
 * that five circle elements were written.
 */
package zu.zuker;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

import zu.graphics.GraphicObject;
import zu.structure.Structure;

public class DOMFileWriterTest {

	@Test
	public void circleNotationIsWrittenAsSvg() throws Exception {
		List<Character> list = new ArrayList<Character>();
		List<Character> klammern = new ArrayList<Character>();
		for (char c : "gacgc".toCharArray()) list.add(c);
		for (char c : "(.)[]".toCharArray()) klammern.add(c);
		File file = File.createTempFile("circle", ".svg");
		file.deleteOnExit();

		DOMFileWriter dom = new DOMFileWriter(file);
		for (GraphicObject o : new Structure(list, klammern).makeObjects()) o.appendSVG(dom.getAppendNode());
		dom.write();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness getLocalName and getNamespaceURI would return null.
		factory.setNamespaceAware(true);
		// Stops the parser from loading an external DTD, should the written file declare one.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
		assertEquals("svg", root.getLocalName());
		assertEquals("http://www.w3.org/2000/svg", root.getNamespaceURI());
		assertEquals(5, root.getElementsByTagNameNS("http://www.w3.org/2000/svg", "circle").getLength());
	}
}
