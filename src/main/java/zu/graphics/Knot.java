package zu.graphics;

import java.awt.Color;
import java.awt.Graphics;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Knot extends Bridge {
	
	public Knot(int x1, int y1, int x2, int y2) {
		super(x1, y1, x2, y2);
	}
	
	@Override
	public void paint(Graphics g) {
		g.setColor(Color.BLUE);
		g.drawLine(x1, y1, x2, y2);
	}
	
	/**
	 * The SVG stroke is rgb(0, 0, 200), while paint uses Color.BLUE, which is rgb(0, 0, 255).
	 * Coordinates are written as doubles, e.g. "10.0".
	 */
	@Override
	public void appendSVG(Node parent) {
		Element line = parent.getOwnerDocument().createElement("line");
		Double dax = new Double(this.x1),
		day = new Double(this.y1),
		dex = new Double(this.x2),
		dey = new Double(this.y2);
		line.setAttribute("x1", dax.toString());
		line.setAttribute("y1", day.toString());
		line.setAttribute("x2", dex.toString());
		line.setAttribute("y2", dey.toString());
		line.setAttribute("stroke", "rgb(0, 0, 200)");
		line.setAttribute("stroke-width", "1");
		line.setAttribute("fill", "none");
		parent.appendChild(line);
	}
}
