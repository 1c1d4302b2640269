/*
 * Builds the Swing interface for RNA secondary-structure prediction and connects user actions to
 * the folding models. It has three columns: sequence input and buttons, the parameter fields, and
 * a preview panel. Pressing start turns the field text into a character list and calls calculate,
 * which picks a model from mode, passes it the parameters, stores the resulting structure and
 * enables the show and save buttons only when the structure is non-null. The show and save methods
 * all read the shared sequenz and structure fields. Pressing Enter in the sequence field, changing
 * the preset or algorithm choice, or pressing start disables those buttons again, so output always
 * belongs to the last successful calculation.
 */
package zu.zuker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.OverlayLayout;

import org.w3c.dom.Node;

import zu.graphics.Base;
import zu.graphics.GraphicObject;
import zu.model.BPModel;
import zu.model.Model;
import zu.model.ZUModel;
import zu.model.ZUPModel;
import zu.structure.Structure;
import zu.structure.Todo;

/**Prepares All Swing Objects, that are needed for the GUI. Loads them into MainPanel on request. Receives user input via ActionListener.
 */
public class GUIBuilder {
	
	/**Hashmap containing all funcs with numberscode*/
	private Map<String, Integer> funcs;
	
	/**Hashmap containing all known data sequences with a numberscode*/
	private Map<String, Integer> data;
	
	/**Number of Used Function*/
	int mode;
	
	/**RNA-sequenz*/
	private List<Character> sequenz;
	
	/**Structure, that is found*/
	private Structure structure;
	
	/**Model used for calculations*/
	private Model model;
	
	
	///Start, show and save button
	private JButton start;
	/**
	 * Left column holding the instructions, sequence field, preset and algorithm choices, the
	 * action buttons and the state label, in that order.
	 */
	private JPanel gabe;
	private JButton show;
	private JButton save1;
	private JButton save2;
	private JButton save3;
	
	///State of the program, like "your request will be calcuated"
	private JLabel state;
	
	/**Parameters a,b,c and energy values alpha, beta, gamma, omega possible*/
	private JPanel paras;
	
	/**Checkbox for ln*/
	private JCheckBox ln;
	
	/**Checkbox for given or calcuated values*/
	private JCheckBox en;
	
	/**Parameters*/
	private JTextField fa;
	
	/**Parameters*/
	private JTextField fb;
	
	/**Parameters*/
	private JTextField fc;
	
	/**Parameters*/
	private JTextField falpha;
	
	/**Parameters*/
	private JTextField fbeta;
	
	/**Parameters*/
	private JTextField fgamma;
	
	/**Parameters*/
	private JTextField fomega;
	
	/**Parameters*/
	private JTextField fd;
	
	/**Panel for illustration of the results*/
	private JPanel panel;
	
	/**Special graphics for panel*/
	private Graphics g;
	
	
	//default-parameters:
	private double a=2;
	/**
	 * Fallback values for the pseudoknot mode only; a field that fails to parse leaves the
	 * previous value here, so a number typed once stays in use after the field is cleared.
	 */
	private double b=0.2;
	private double c=1;
	private double d=0.4;
	private double alpha=0.4;
	private double beta=0.2;
	private double gamma=0.3;
	private double omega=3;
	
	
	/**Initialize the Swing Objects and set all attributes*/
	public GUIBuilder () {
		JLabel angabe1 = new JLabel ("Please enter an appropriate RNA-sequence.");
		JLabel angabe2 = new JLabel ("Type a,c,g or u.");
		// Declared final because the preset and start listeners below read and overwrite its text.
		final JTextField eingabe = new JTextField ("please type here...");
		eingabe.setBorder(BorderFactory.createEtchedBorder());
		eingabe.addActionListener(new ActionListener() {
	
			@Override
			public void actionPerformed(ActionEvent e) {
				// Enter does not start a calculation; it only withdraws access to results that may
				// no longer match the text.
				show.setEnabled(false);
				save1.setEnabled(false);
				save2.setEnabled(false);
				save3.setEnabled(false);
				state.setText("");
				
				
			}
			
		});
		data = new HashMap <String, Integer> ();
		data.put("U2 spliceosomal RNA", 0);
		data.put("U7 small nuclear RNA", 1);
		data.put("SL2 RNA", 2);
		data.put("BChV", 3);
		data.put("EAV", 4);
		data.put("OMV", 5);
		
		// The entries appear in HashMap iteration order, not the order of the put calls; the
		// number looked up from data, not the list position, selects the preset.
		final JComboBox datas = new JComboBox(data.keySet().toArray());
		datas.setBorder(BorderFactory.createEtchedBorder());
		datas.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				show.setEnabled(false);
				save1.setEnabled(false);
				save2.setEnabled(false);
				save3.setEnabled(false);
				String item = e.getItem().toString();
				// The lookup happens for both the DESELECTED event of the old item and the
				// SELECTED event of the new one, but only the SELECTED event replaces the text.
				int i = data.get(item);
				if (e.getStateChange()==ItemEvent.SELECTED) {
					if (i==0) {
						// Preset texts contain '.', which the start check accepts alongside a, c,
						// g and u.
						eingabe.setText("auaccuuucu.cggccuuuu.ggcuaagaucaa.guguaguaucuguucuuaucaguuuaauaucugaua..ugugggcc."
					+"aucggcccacac..gauauuaacuc.uauuuuuugaggga.gaaa.gcccacua.agau.agcuu....gcuaucu.......gg..gc."
					+"uuucaa.....gagucgccuaugcg..uugca.cuac..ugcacaggcuuggcucaacccgc");
					} else if (i==1) {
						eingabe.setText("ucuuuca.aguuucucuagaagagucucgcuuccgaagucggaggcgagugccc...");
					} else if (i==2) {
						eingabe.setText("acuugu..gguugcgucaca....aaccuc.aauuuuugga.u.......agcucacucggggaa.uccgggcgggcaac");
					} else if (i==3) {
						eingabe.setText("gggaaauggacugagcggcgccgaccgccaaacaaccggca");
					} else if (i==4) {
						eingabe.setText("guuaaacugagagcgccccacaucuuucccggcgauguggggcgu......gcccgggacuu");
					} else if (i==5) {
						eingabe.setText("ggggugcaacucccccgcccaucucgagcgucaucgagacca");
					}
					
				}	
			
		
		
	}
	
	});
		
		start = new JButton ("start");
		start.addActionListener( new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				show.setEnabled(false);
				save1.setEnabled(false);
				save2.setEnabled(false);
				save3.setEnabled(false);
				state.setText("");
				// A new list is built on every press, so a rejected input leaves no characters
				// from an earlier run.
				sequenz = new ArrayList <Character> ();
				String text = eingabe.getText();
				for (int i=0;i<text.length();i++) {
					char x=text.charAt(i);
					// Only lowercase a, c, g, u and '.' pass; for "acgU" the loop stops at 'U',
					// the message replaces the user's text and the list is emptied, so calculate
					// is skipped.
					if (x=='a'||x=='c'||x=='g'||x=='u'||x=='.') {
						sequenz.add(x);
					} else {
						eingabe.setText("RNA-sequence has not been valid.");
						sequenz.clear();
						break;
					}
				}
				// A single character is rejected as too short, while an empty field gives an empty
				// list that 222 skips without any message.
				if (sequenz.size()==1) {
					eingabe.setText("RNA-sequence has been too short.");
					sequenz.clear();
				}
					// calculate runs inside this listener on the event dispatch thread, so the
					// window stays unresponsive until the model returns.
					if (!sequenz.isEmpty()) calculate ();
					
			}	
			
			
				
		});
		start.setBorder(BorderFactory.createEtchedBorder());
		
		funcs = new HashMap <String, Integer> ();
		funcs.put("Maximising the base pairs", 0);
		funcs.put("Zuker-algorithm", 1);
		funcs.put("Zuker-algorithm with 1 pseudoknot", 2);
		
		// The display order again follows HashMap iteration, so the first visible algorithm is not
		// necessarily the one put first.
		final JComboBox choice = new JComboBox (funcs.keySet().toArray());
		choice.setBorder(BorderFactory.createEtchedBorder());
		choice.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				show.setEnabled(false);
				save1.setEnabled(false);
				save2.setEnabled(false);
				save3.setEnabled(false);
				String item = e.getItem().toString();
				if (e.getStateChange()==ItemEvent.SELECTED) {
					// Only the SELECTED event changes mode, so the DESELECTED event for the old
					// entry leaves it untouched.
					mode = funcs.get(item);
					
				}
				
				
			}
			
		});
		// Reads the code of whichever entry the combo box shows first; without this, mode would
		// stay 0 while a different algorithm is displayed.
		mode = funcs.get(choice.getSelectedItem());
		show = new JButton ("show result");
		show.setBorder(BorderFactory.createEtchedBorder());
		show.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				show2();
				
			}
			
		});
		
		save1 = new JButton ("save result in bracket notation");
		save1.setBorder(BorderFactory.createEtchedBorder());
		save1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				save1 ();
			}

			
		});
		
		save2 = new JButton ("save result in circle notation");
		save2.setBorder(BorderFactory.createEtchedBorder());
		save2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
			save2 ();	
			}
			
		});
		
		save3 = new JButton ("save result in graphical notation");
		save3.setBorder(BorderFactory.createEtchedBorder());
		save3.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				save3();
				
			}
			
		});
		
		// Every result button starts disabled and is enabled only by a calculate call that returns
		// a non-null structure.
		show.setEnabled(false);
		save1.setEnabled(false);
		save2.setEnabled(false);
		save3.setEnabled(false);
		
		
		state = new JLabel ();
		state.setBorder(BorderFactory.createEtchedBorder());
		
		gabe = new JPanel ();
		// Eleven rows, one for each component added below.
		gabe.setLayout(new GridLayout(11,1));
		gabe.add(angabe1);
		gabe.add(angabe2);
		gabe.add(eingabe);
		gabe.add(datas);
		gabe.add(start);
		gabe.add(choice);
		gabe.add(show);
		gabe.add(save1);
		gabe.add(save2);
		gabe.add(save3);
		gabe.add(state);
		
		JPanel parasN = new JPanel ();
		// Six rows for three labels, two checkboxes and the help button.
		parasN.setLayout(new GridLayout(6,1));
		
		JLabel p1 = new JLabel ("  Here you can enter the values for");
		JLabel p2 = new JLabel("  the different parameters.");
		JLabel p3 = new JLabel ("  See help for more information.");
		
		
		ln = new JCheckBox ("energy calculations with ln");
		en = new JCheckBox ("energy calculations with given values");
		JButton help = new JButton ("help");
		
		help.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Each press opens a separate dialog; earlier ones stay open.
				JDialog help = new JDialog();
				help.setSize(new Dimension(530, 700));
				
				JLabel text = new JLabel ();
				// The default numbers in this text are literals, not read from the fields, so they
				// have to be changed by hand along with the initial values of the fields.
				String s = "<html><center>MANUAL FOR USERS: <br>"
						+"The user of the program is able to enter any RNA structure or load  <br>"
						+"a predefined structure into the specified textfield. Then he or she can <br>"
						+"decide to let the program run the computations either with the Nussinov <br>"
						+"algorithm, the Zuker algorithm or with a variation of the Zuker algorithm <br>"
						+"which is able to predict one pseudoknot. Furthermore the user can enter the <br>"
						+"values for the several parameters, if appropriate. There are for instance no <br>"
						+"parameter values to be changed in the Nussinov algorithm. If the user does not <br>"
						+"enter any values or only some, the program uses predefined default values. <br>"
						+"Moreover two JCheckBoxes can be found which activate to take into account the natural logarithm of the length of the unpaired bases or to make use of energy values."
						+"<br>Whenever the user now clicks on the start button the program first reads in the <br>"
						+"sequence and the values and checks weither they are admissible and then it starts <br>"
						+"the computations with the method the user has decided for. <br>"
						+"As soon as the best structure has been found and the calculations have been <br>"
						+"finished, the program loads two of the graphical illustrations of the structure <br>"
						+"into a panel and the user can observe it. He or she can also have a closer look on the <br>"
						+"structure by clicking on a show button and then a window pops up with the third graphical <br>"
						+"illustration. But because this one needs more time to be created the user has to <br>"
						+"request it especially."
						+"<br>  Furthermore exists the option to save the computed structure in one of the three possible <br>"
						+"formats. Therefor the user has to click on one of the three appropriate buttons and then <br>"
						+"a dialog pops up, which asks the user where to store the result. <br>"
						+"<br>The method returning the energy of a hairpin loop,returns the product of the number of<br>"
						+"unpaired bases times the parameter alpha. Its default value is: "+0.4
						+"<br>The method which returns the energy of a stem uses the parameter beta as a constant. <br>"
						+"Its default value is: "+0.2
						+"<br>The method which returns the energy of an internal loop or bulge loop returns the product<br>"
						+"of the number of unpaired bases times the parameter gamma. Its default value is: "+0.3
						+"<br>The constant a is the penalty which is charged for each multiloop and it has a value of: "+2.0
						+"<br>The constant b is the reward which is given for each base pair within a multiloop and it "
						+"<br>has a value of: "+0.2
						+"<br>The constant c is the penalty which is charged for each unpaired base in a multiloop and it<br>"
						+"has a value of: "+1.0
						+"<br>The constant omega is used within the computation of epsilon, since there has to be a high <br>"
						+"energy for the sequence of the first two bases. If this would not be the case no structures<br>"
						+"would be build up at all and only one large chain would be the result. But nevertheless it<br>"
						+"cannot be infinite. The default value of omega is: "+3.0
						+"<br>The parameter d is the energy of a substructure containing only one unpaired base <br>"
						+"and its default value is: "+0.4
						+"</center></html>";
				text.setText(s);
				text.setBorder(BorderFactory.createEtchedBorder());
				help.setLayout(new BorderLayout());
				help.add(text, BorderLayout.CENTER);
				help.setVisible(true);
				
			}
		});
		
		parasN.add(p1);
		parasN.add(p2);
		parasN.add(p3);
		parasN.add(ln);
		parasN.add(en);
		parasN.add(help);
		
		JPanel parasS = new JPanel ();
		// Eight label/field pairs, one pair per row.
		parasS.setLayout(new GridLayout(8,2));
		
		JLabel la = new JLabel ("     a: ");
		// Double.valueOf trims surrounding whitespace, so this blank text parses as an empty
		// string and throws NumberFormatException; an untouched field therefore keeps the default.
		fa = new JTextField ("   ");
		
		JLabel lb = new JLabel ("     b: ");
		fb = new JTextField ("   ");
		
		JLabel lc = new JLabel ("     c: ");
		fc = new JTextField ("   ");
		
		JLabel lalpha = new JLabel (" alpha: ");
		falpha = new JTextField ("   ");
		
		JLabel lbeta = new JLabel ("  beta: ");
		fbeta = new JTextField ("   ");
		
		JLabel lgamma = new JLabel (" gamma: ");
		fgamma = new JTextField ("   ");
		
		JLabel lomega = new JLabel (" omega: ");
		fomega = new JTextField ("   ");
		
		JLabel ld = new JLabel ("     d: ");
		fd = new JTextField ("   ");
		
		parasS.add(la);
		parasS.add(fa);
		parasS.add(lb);
		parasS.add(fb);
		parasS.add(lc);
		parasS.add(fc);
		parasS.add(lalpha);
		parasS.add(falpha);
		parasS.add(lbeta);
		parasS.add(fbeta);
		parasS.add(lgamma);
		parasS.add(fgamma);
		parasS.add(lomega);
		parasS.add(fomega);
		parasS.add(ld);
		parasS.add(fd);
		
		paras = new JPanel ();
		paras.setSize(200,350);
		paras.setLayout(new GridLayout(2, 1));
		paras.add(parasN);
		paras.add(parasS);
		
		panel = new JPanel ();
		// OverlayLayout stacks its children on top of each other, so show removes the old preview
		// before adding a new one.
		panel.setLayout(new OverlayLayout(panel));
		panel.setForeground(Color.BLACK);
		panel.setBackground(Color.WHITE);
		panel.setSize(300, 300);
		// Before the panel is displayable this is null; show fetches a fresh Graphics before every
		// paint.
		g = panel.getGraphics();
		
		
}
	
	/**
	 * 
	 * @return MainPanel of Programm.
	 */
	public JPanel getGUI ()
	
	{
		// A new container is built on each call; a Swing component has only one parent, so adding
		// gabe, paras and panel here removes them from any earlier container.
		JPanel mainPanel = new JPanel ();
		mainPanel.setLayout(new GridLayout(1,3));
		mainPanel.setPreferredSize(new Dimension (850,350));
		mainPanel.add(gabe);
		mainPanel.add(paras);
		mainPanel.add(panel);
		
		return mainPanel;
	}
	
	/**
	 * Calculates the model selected in MainPanel with the selected input. Selected functions are executed on demand of user.
	 */
	public void calculate() {
		state.setText ("Your request is calculated. Please wait.");
		
		// The base-pair model gets only the sequence; the checkboxes and parameter fields have no
		// effect in this mode.
		if (mode==0) {
			model=new BPModel(sequenz);
		}
		else if (mode==1) {
			// Each setter is called only when its field parses, so an empty or bad field leaves
			// the model's own value; field d is not read in this mode.
			model=new ZUModel(sequenz);
			((ZUModel) model).changeLnMode(ln.isSelected());
			((ZUModel) model).changeEnMode(en.isSelected());
			
			//values
			try {
				((ZUModel) model).setA(Double.valueOf(fa.getText()));
				
			} catch (java.lang.NumberFormatException e) {
				
			}
			
			try {
				((ZUModel) model).setB(Double.valueOf(fb.getText()));
				
			} catch (java.lang.NumberFormatException e) {
			
			}
			
			try {
				((ZUModel) model).setC(Double.valueOf(fc.getText()));
				
			} catch (java.lang.NumberFormatException e) {
				
			}
			

			try {
				((ZUModel) model).setAlpha(Double.valueOf(falpha.getText()));
				
			} catch (java.lang.NumberFormatException e) {
				
			}

			
			try {
				((ZUModel) model).setBeta(Double.valueOf(fbeta.getText()));
				
			} catch (java.lang.NumberFormatException e) {
				
			}

			
			try {
				((ZUModel) model).setGamma(Double.valueOf(fgamma.getText()));
				
			} catch (java.lang.NumberFormatException e) {
				
			}

			
			try {
				((ZUModel) model).setOmega(Double.valueOf(fomega.getText()));
				
			} catch (java.lang.NumberFormatException e) {
				
			}
			
		}
		
		else if (mode==2) {
			// The pseudoknot model takes its parameters in the constructor, so they are parsed
			// into this object's fields first; for example, typing 5 in a and then clearing it
			// still passes 5 on the next run.
			try {
				a=Double.valueOf(fa.getText());
				
			} catch (java.lang.NumberFormatException e) {
				
			}
			
			try {
				b=Double.valueOf(fb.getText());
				
			} catch (java.lang.NumberFormatException e) {
			
			}
			
			try {
				c=Double.valueOf(fc.getText());
				
			} catch (java.lang.NumberFormatException e) {
				
			}
			

			try {
				alpha=Double.valueOf(falpha.getText());
				
			} catch (java.lang.NumberFormatException e) {
				
			}

			
			try {
				beta=Double.valueOf(fbeta.getText());
				
			} catch (java.lang.NumberFormatException e) {
				
			}

			
			try {
				gamma=Double.valueOf(fgamma.getText());
				
			} catch (java.lang.NumberFormatException e) {
				
			}

			
			try {
				omega=Double.valueOf(fomega.getText());
				
			} catch (java.lang.NumberFormatException e) {
				
			}
			// The ln and energy flags are applied after construction, before calculate runs at
			// 619.
			model = new ZUPModel (sequenz, a, b, c, alpha, beta, gamma, omega);
			((ZUPModel) model).changeLnMode(ln.isSelected());
			((ZUPModel) model).changeEnMode(en.isSelected());
			
			//value
			try {
				// d follows the same fallback rule but is passed through a setter rather than the
				// constructor.
				d=Double.valueOf(fd.getText());
				
			} catch (java.lang.NumberFormatException e) {
				
			}
		
			((ZUPModel) model).setD(d);
			
			
		}
		// A null structure means no valid result; the result buttons then stay disabled, as start
		// left them.
		structure=model.calculate();
		if (structure!=null)
		{
			state.setText("Your results are available for showing or saving.");
			show.setEnabled(true);
			// The small preview is drawn right away, while the larger dialog view waits for the
			// show button.
			show();
			save1.setEnabled(true);
			save2.setEnabled(true);
			save3.setEnabled(true); 
		}
		else {
			state.setText("No valid result.");
		}
	}
	
	/**
	 * Loads preview into MainPanel.
	 */
	public void show ()
	{
		if (structure!=null) {
			// Clears the earlier preview so that the overlay layout shows only the current one.
			panel.removeAll();
			
			//Structure has a Panel to be printed within MainPanel
			g=panel.getGraphics();
			// The structure returns a component drawn with this Graphics, which is then added to
			// the panel.
			JComponent j=structure.paint(g);
			
			panel.add(j);
			panel.validate();
			
		} else {
			state.setText("No valid results.");
		}
		
	}
	
	/**
	 * Loads a bigger preview into a new window and enables ScrollPanes for scrolling around in this window.
	 */
	public void show2 ()
{
		if (structure!=null) {
			// Made visible before getGraphics, since that call returns null while the window
			// cannot be displayed.
			JDialog dia = new JDialog ();
			dia.setSize(350, 350);
			dia.setVisible(true);
			dia.setBackground(Color.WHITE);
			
			//Structure has a Panel to be printed within new Window
			Graphics gra=dia.getGraphics();
			JComponent j=structure.paint2(gra);
			
			// The scroll pane lets a drawing larger than the 350 by 350 dialog be scrolled.
			JScrollPane scroll = new JScrollPane(j);
			dia.add(scroll);
			dia.validate();
		} else {
			state.setText("No valid results.");
		}
}
	
	/**
	 * Saves bracket notation to a file, the user chooses.
	 */
	public void save1 ()
{
	// Writes two lines: the sequence characters, then the bracket notation, each entry followed by
	// a space.
	JFileChooser chooser = new JFileChooser();
	File f=null;
	int returnVal = chooser.showSaveDialog(null);
	if(returnVal == JFileChooser.APPROVE_OPTION) {
		f=chooser.getSelectedFile();
		
	}
	//dialog cancelled
	if (f == null) return;
	// try-with-resources closes the writer even when a write fails; an IOException is only printed
	// to the console and the user sees no message.
	try (BufferedWriter writer=new BufferedWriter(new FileWriter(f))) {
			// The bound comes from sequenz, so for "acgu" the first line is "a c g u " followed by
			// CRLF and the bracket line.
			for (int i = 0 ; i < sequenz.size(); i++) {
						writer.write(structure.getList().get(i)+" ");
					}
			writer.write("\r\n");
			for (int i=0;i<sequenz.size();i++) {
				writer.write(structure.getKlammern().get(i)+" ");
			}
		} catch (IOException e1) {
			
			e1.printStackTrace();
		}
 }
	
	/**
	 * Saves circle notation to a file, the user chooses.
	 */
	public void save2 ()
{
	// The objects are built before the dialog opens, so they are also built when the user cancels.
	List<GraphicObject> objects = structure.makeObjects();
	JFileChooser chooser = new JFileChooser();
	DOMFileWriter dom = null;
	int returnVal = chooser.showSaveDialog(null);
	
	if(returnVal == JFileChooser.APPROVE_OPTION) {
		File f=chooser.getSelectedFile();
		dom = new DOMFileWriter (f);
		Node topNode = dom.getAppendNode();
		// Each object adds its own SVG elements under the node that the writer supplies.
		if (objects.size()!=0) {
			for (int i = 0; i < objects.size(); i++) {
				objects.get(i).appendSVG(topNode);
			}	
		
	}
	}
	//dialog cancelled
	if (dom == null) return;
	try {
		dom.write();
	} catch (IOException e1) {
		
		e1.printStackTrace();}
	}
	
	/**
	 * Saves graphical notation to a file, the user chooses.
	 */	
	public void save3 ()
{
	
	Base [] basen = new Base [sequenz.size()];
	List <Todo> agenda = new ArrayList <Todo> ();
	
	
	// The root task spans the whole sequence from 0 to n-1; calculate can append further tasks to
	// agenda.
	Todo td = new Todo(0, sequenz.size()-1, 0, 0, 0, 50, 2*Math.PI, structure.getList(), structure.getKlammern());
	td.calculate(basen, agenda);
	// Tasks are taken from the front, so they run in the order they were added, until no task
	// remains.
	while (!agenda.isEmpty()) {
		Todo td2 = agenda.remove(0);
		td2.calculate(basen, agenda);
		
	}
	// Searches all bases for the smallest x and y, then shifts every base by them; with minx -30
	// and miny -10, a base at (-30, -10) moves to (20, 50).
	int minx = basen[0].getX();
	int miny = basen[0].getY();
	List <Base> basen2 = new ArrayList <Base> ();
	
	
	for (int i=0;i<sequenz.size();i++) {
		// Prints each placed base to standard output.
		System.out.println(basen[i].toString());
		if (minx>basen[i].getX()) minx = basen[i].getX();
		if (miny>basen[i].getY()) miny = basen[i].getY();
		basen2.add(basen[i]);
	}
	// basen2 holds the same Base objects, so this shift is visible through basen2 even though it
	// was filled before the shift.
	for (Base b: basen) {
		b.setX(b.getX()-minx+20);
		b.setY(b.getY()-miny+50);
	}
	
	
	// Uses the shifted base positions so that the drawing starts at the 20 and 50 margins.
	List<GraphicObject> objects = structure.makeObjects(basen2);
	JFileChooser chooser = new JFileChooser();
	DOMFileWriter dom = null;
	int returnVal = chooser.showSaveDialog(null);
	
	// From here on the steps match save2: build SVG nodes under the writer's top node and write
	// only when the dialog was approved.
	if(returnVal == JFileChooser.APPROVE_OPTION) {
		File f=chooser.getSelectedFile();
		dom = new DOMFileWriter (f);
		Node topNode = dom.getAppendNode();
		if (objects.size()!=0) {
			for (int i = 0; i < objects.size(); i++) {
				objects.get(i).appendSVG(topNode);
			}	
		
	}
	}
	//dialog cancelled
	if (dom == null) return;
	try {
		dom.write();
	} catch (IOException e1) {
		
		e1.printStackTrace();}
	}
	
	
}
