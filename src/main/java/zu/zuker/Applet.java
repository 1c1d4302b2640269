/*
 * Applet entry point that shows the same GUIBuilder interface in the applet's centre.
 */
package zu.zuker;

import java.awt.BorderLayout;

import javax.swing.JApplet;

/**
 * Main class for the applet.
 * 
 **/
public class Applet extends JApplet {
	private static final long serialVersionUID = 1L;

	@Override
	public void init() {
		add(new GUIBuilder().getGUI(),BorderLayout.CENTER);
	}
}
