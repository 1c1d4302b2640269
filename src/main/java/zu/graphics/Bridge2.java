/*
 * Renders a straight red segment between the inherited endpoints (x1, y1) and (x2, y2), both on an
 * AWT Graphics and as a one-pixel SVG line element appended to a DOM node.
 */
package zu.graphics;

import java.awt.Color;
import java.awt.Graphics;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Bridge2 extends Bridge  {
	
	public Bridge2(int x1, int y1, int x2, int y2) {
		super(x1, y1, x2, y2);
	}
	
	@Override
	public void paint(Graphics g) {
		g.setColor(Color.RED);
		g.drawLine(x1, y1, x2, y2);
	}
	@Override
	public void appendSVG(Node parent) {
		Element line = parent.getOwnerDocument().createElement("line");
		line.setAttribute("x1", Double.toString(this.x1));
		line.setAttribute("y1", Double.toString(this.y1));
		line.setAttribute("x2", Double.toString(this.x2));
		line.setAttribute("y2", Double.toString(this.y2));
		// Same red as Color.RED in paint, so the screen and the SVG output match.
		line.setAttribute("stroke", "rgb(255, 0, 0)");
		line.setAttribute("stroke-width", "1");
		line.setAttribute("fill", "none");
		parent.appendChild(line);
	}
	
}
