/*
 * Starts the desktop program: opens a 900×350 window holding the GUIBuilder interface, and closing
 * the window ends the process.
 */
package zu.zuker;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Main class for the .jar program.
 * 
 **/
public class App {
	public static void main(String[] args) {
		JFrame frame = new JFrame("RNA secondary structure prediction");
		frame.setPreferredSize(new Dimension(900, 350));
		frame.add(new GUIBuilder().getGUI(), BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setLocation(200, 200);
		frame.setVisible(true);
	}
}
