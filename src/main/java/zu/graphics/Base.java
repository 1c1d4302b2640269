/*
 * Draws one labelled base as a black filled dot at (x, y) with its character to the right. It can
 * draw on an AWT Graphics or add SVG circle and text elements under a DOM node. The dot size r
 * defaults to 10 or is derived from a size argument.
 */
package zu.graphics;

import java.awt.Color;
import java.awt.Graphics;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Base implements GraphicObject {

	private char name;
	private int x;
	private int y;
	/**
	 * Dot diameter in pixels, which also sets the label offset.
	 */
	int r = 10;
	
	public Base (char name) {
		this.name = name;
	}
	
	public Base (char name, int x, int y) {
		this.name = name;
		this.x = x;
		this.y = y;
	}
	
	public Base (char name, int x, int y, int size) {
		this(name, x, y);
		// A larger size gives a smaller dot: size 5 gives 20, and size 200 gives 0, which is
		// raised to 1; size 0 throws ArithmeticException.
		this.r = 100/size;
		if (r < 1) r = 1;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public void setY(int y) {
		this.y = y;
	}

	public char getName() {
		return name;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
	
	@Override
	public void paint(Graphics g) {
		g.setColor(Color.BLACK);
		// Subtracting r/2 centres the oval on (x, y); for odd r the integer division drops half a
		// pixel.
		g.fillOval(x-r/2, y-r/2, r, r);
		g.drawString(Character.valueOf(name).toString(), x+r, y);
	}

	@Override
	public void appendSVG(Node parent) {
		// paint uses r as diameter, so the SVG circle gets r / 2 as radius.
		Element circle = parent.getOwnerDocument().createElement("circle");
		circle.setAttribute("cx", Double.toString(this.x));
		circle.setAttribute("cy", Double.toString(this.y));
		circle.setAttribute("r", Double.toString(this.r / 2.0));
		circle.setAttribute("stroke", "rgb(0, 0, 0)");
		circle.setAttribute("stroke-width", "1");
		circle.setAttribute("fill", "rgb(0, 0, 0)");
		parent.appendChild(circle);
		
		Element text = parent.getOwnerDocument().createElement("text");
		text.setAttribute("x", Double.toString(this.x + this.r));
		text.setAttribute("y", Double.toString(this.y));
		// Font size scales with the dot, so r = 10 gives "30.0px".
		text.setAttribute("font-size", Double.toString(this.r * 3) + "px");
		text.setTextContent(Character.valueOf(name).toString());
		parent.appendChild(text);
	}
}
