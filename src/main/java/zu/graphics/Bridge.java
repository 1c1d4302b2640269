package zu.graphics;

import java.awt.Color;
import java.awt.Graphics;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Black line between two points: the backbone from one base to the next. Bridge2 and Knot draw
 * their pairs in other colours.
 */
public class Bridge implements GraphicObject {
	
	protected int x1;
	protected int y1;
	protected int x2;
	protected int y2;
	
	public Bridge(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	@Override
	public void paint(Graphics g) {
		g.setColor(Color.BLACK);
		g.drawLine(x1, y1, x2, y2);
	}
	
	@Override
	public void appendSVG(Node parent) {
		Element line = parent.getOwnerDocument().createElement("line");
		line.setAttribute("x1", Double.toString(this.x1));
		line.setAttribute("y1", Double.toString(this.y1));
		line.setAttribute("x2", Double.toString(this.x2));
		line.setAttribute("y2", Double.toString(this.y2));
		line.setAttribute("stroke", "rgb(0, 0, 0)");
		line.setAttribute("stroke-width", "1");
		line.setAttribute("fill", "none");
		parent.appendChild(line);
	}
}
