/*
 * Contract for shapes that draw onto an AWT Graphics and add their SVG markup under a DOM node.
 */
package zu.graphics;

import java.awt.Graphics;

import org.w3c.dom.Node;

public interface GraphicObject {
	
	void paint (Graphics g);
	void appendSVG (Node parent);
	
}
