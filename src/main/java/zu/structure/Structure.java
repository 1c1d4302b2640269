package zu.structure;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import zu.graphics.Base;
import zu.graphics.Bridge;
import zu.graphics.Bridge2;
import zu.graphics.GraphicObject;
import zu.graphics.Knot;

public class Structure {
	/**
	 * Stays 0.0 when the two-argument constructor is used.
	 */
	private double energy = 0.0;

	/**
	 * klammern is read at every index of list, so it needs at least as many entries as list.
	 */
	private List<Character> list;
	private List<Character> klammern;

	public Structure(List<Character> list, List<Character> klammern) {
		this.list=list;
		this.klammern=klammern;

	}

	public Structure(List<Character> list, List<Character> klammern, double energy){
		this(list,klammern);
		this.energy = energy;
	}

	public List<Character> getList() {
		return list;
	}

	public List<Character> getKlammern() {
		return klammern;
	}

	public double getEnergy() {
		return energy;
	}

	/**
	 * returns an abstract JComponent containing the secondary structure drawn on a circle
	 * as specified in the input.
	 * 
	 * @return {@link JComponent}
	 **/
	public JComponent paint(final Graphics g) {
		return new JComponent() {
			@Override
			public void paint(Graphics g) {				

				// Both lists must be non-empty, because index 0 seeds the two strings. The bracket
				// row puts two spaces between characters where the base row puts one.
				String text = list.get(0).toString();
				String kl = klammern.get(0).toString();

				for(int i = 1; i<list.size(); i++) {
					text=text.concat(" ");
					text=text.concat(list.get(i).toString());
					kl=kl.concat("  ");
					kl=kl.concat(klammern.get(i).toString());

				}

				g.drawString(text,10,10);
				g.drawString(kl,10,30);

				// The objects and their coordinates are rebuilt from the lists on every repaint.
				List <GraphicObject> objects = makeObjects();

				for(GraphicObject o:objects){
					o.paint(g);
				}

			}

		};
	}
	public List<GraphicObject> makeObjects(){
		List<Base> basen = createBases();
		List<GraphicObject> objects = new ArrayList<GraphicObject>();
		// Base 0 goes in before the loop because each step i links base i-1 to base i.
		objects.add(basen.get(0));
		//baut die list pairs
		ArrayList<Integer> stack = new ArrayList<Integer>();
		ArrayList<Integer> stack2 = new ArrayList<Integer>();
		// A bracket at index 0 is pushed here, since the loop starts at 1.
		if (klammern.get(0).charValue()=='(') stack.add(0);
		if (klammern.get(0).charValue()=='[') stack2.add(0);
		for (int i=1; i<list.size(); i++) {
			// Round brackets pair last-in first-out: a ')' joins the most recently opened '('
			// still pending, so nested pairs match. Every ')' needs an earlier unmatched '('.
			if (klammern.get(i).charValue()==')') {
				int last = stack.size()-1;			
				objects.add(new Bridge2(basen.get(stack.get(last)).getX(),basen.get(stack.get(last)).getY(),basen.get(i).getX(),basen.get(i).getY()));
				stack.remove(last);
			}
			else
				if (klammern.get(i).charValue()=='(') 
					stack.add(i);
				else
					if (klammern.get(i).charValue()==']') {
						// Square brackets pair first-in first-out: a ']' joins the oldest pending
						// '['. For "[[..]]", index 4 pairs with 0 and index 5 with 1.
						objects.add(new Knot(basen.get(stack2.get(0)).getX(),basen.get(stack2.get(0)).getY(),basen.get(i).getX(),basen.get(i).getY()));
						stack2.remove(0);
					}
					else
						if (klammern.get(i).charValue()=='[') 
							stack2.add(i);
			// The backbone link and any pair line ending at base i are added before base i, so
			// base i is painted over them.
			objects.add(new Bridge(basen.get(i-1).getX(),basen.get(i-1).getY(),basen.get(i).getX(),basen.get(i).getY()));
			objects.add(basen.get(i));
		}			
		return objects;
	}

	public List<Base> createBases() {
		List<Base> basen = new ArrayList<Base>();

		int x=0;
		int y=100;
		// Each base moves one step of 2π/n around (150,150) at radius 100, and the first base
		// already sits one step past angle 0. With n=4 the step is π/2, and base 0 lands at
		// (150,250).
		double angle = 2 * Math.PI / list.size();
		for (int i=0; i<list.size(); i++) {
			double x1 = Math.cos(angle) * 100;
			double y1 = Math.sin(angle) * 100;
			x=(int)(0.5+x1);
			y=(int)(0.5+y1);
			basen.add(new Base(list.get(i).charValue(), x+150, y+150,list.size()));	
			angle=2*Math.PI/list.size()+angle;
		}
		return basen;
	}

	public JComponent paint2(final Graphics g) {
		return new JComponent() {
			@Override
			public void paint(Graphics g) {				

				String text = list.get(0).toString();
				String kl = klammern.get(0).toString();

				for(int i = 1; i<list.size(); i++) {
					text=text.concat(" ");
					text=text.concat(list.get(i).toString());
					kl=kl.concat("  ");
					kl=kl.concat(klammern.get(i).toString());

				}

				g.drawString(text,10,10);
				g.drawString(kl,10,30);

				Base[] basen = new Base[list.size()];

				List<Todo> agenda = new ArrayList<Todo>();
				// The first task covers the whole sequence on a full circle of radius 50 around
				// the origin. Taking tasks from the front, while calculate appends one task per
				// inner loop, places the loops breadth-first until none remain.
				Todo init = new Todo(0, list.size()-1, 0, 0, 0.0, 50.0, 2 * Math.PI, list, klammern);
				init.calculate(basen,agenda);

				while (!agenda.isEmpty()) {
					Todo todo = agenda.remove(0);
					todo.calculate(basen,agenda);					
				}

				// The smallest x and y found here let the shift below move the leftmost base to
				// x=20 and the topmost to y=50, below the text rows at y 10 and 30.
				int minx = basen[0].getX();
				int miny = basen[0].getY();

				//basen zwischenspeicher um die Koordinaten nicht 2x zu berechnen
				List<Base> basen2 = new ArrayList<Base>();

				for (int i=0; i<list.size(); i++) {
					if(minx>basen[i].getX())
						minx=basen[i].getX();
					if(miny>basen[i].getY())
						miny=basen[i].getY();
					// basen2 holds the same Base objects as the array, so the shift below also
					// reaches what makeObjects(List) receives.
					basen2.add(basen[i]);
				}

				for(Base b: basen) {
					b.setX(b.getX()-minx+20);
					b.setY(b.getY()-miny+50);
				}

				List <GraphicObject> objects = makeObjects(basen2);

				for(GraphicObject o:objects){
					o.paint(g);
				}
			}
		};
	}
	public void createBases2(List<Base> basen, int a, int b, int mx, int my, double angle, double r, double umkreis) {
		List<Integer> circle = new ArrayList<Integer>();
		List<Integer> circle2 = new ArrayList<Integer>();
		for (int i=a; i<=b; i++) {
			circle.add(i);
			if ((klammern.get(i).charValue()=='(')) {
				int j=b;
				while((klammern.get(j).charValue()!=')'))
					j--;
				circle2.add(i+1);
				circle2.add(j-1);
				i=j-1;
			}
		}
		double stepwidth = umkreis / (circle.size()+1);
		angle+=stepwidth;
		for (int i=a; i<=b; i++) {
			if(circle.contains(i)) {
				double x1 = Math.cos(angle) * r;
				double y1 = Math.sin(angle) * r;
				int x=(int)(0.5+x1);
				int y=(int)(0.5+y1);
				basen.add(new Base(list.get(i).charValue(), x+mx, y+my,list.size()));	
				angle=stepwidth+angle;
			}
			else {
				if (!circle2.isEmpty()) {
					i=circle2.get(1)-1;
					double l = (Math.cos(stepwidth/2) + Math.sin(stepwidth/2)) * r ;
					double x1 = Math.cos(angle-stepwidth/2) * l;
					double y1 = Math.sin(angle-stepwidth/2) * l;
					int x=(int)(0.5+x1);
					int y=(int)(0.5+y1);
					double umkreisNew = Math.PI*1.5;
					double rNew = Math.sqrt(Math.sin(stepwidth/2)*r*(Math.sin(stepwidth/2)*r) * 2);
					double angleNew = angle-stepwidth/2-3*Math.PI/4;				
					createBases2(basen,circle2.remove(0),circle2.remove(0),x+mx,y+my,angleNew,rNew, umkreisNew);					
				}
			}
		}

	}

	/**
	 * Builds the same base, pair, knot and backbone objects as makeObjects(), but from positions
	 * the caller already computed. basen must be ordered by sequence index.
	 */
	public List<GraphicObject> makeObjects(List<Base> basen){
		List<GraphicObject> objects = new ArrayList<GraphicObject>();
		objects.add(basen.get(0));
		//baut die list pairs
		ArrayList<Integer> stack = new ArrayList<Integer>();
		ArrayList<Integer> stack2 = new ArrayList<Integer>();
		if (klammern.get(0).charValue()=='(') stack.add(0);
		if (klammern.get(0).charValue()=='[') stack2.add(0);
		for (int i=1; i<list.size(); i++) {
			if (klammern.get(i).charValue()==')') {
				int last = stack.size()-1;			
				objects.add(new Bridge2(basen.get(stack.get(last)).getX(),basen.get(stack.get(last)).getY(),basen.get(i).getX(),basen.get(i).getY()));
				stack.remove(last);
			}
			else
				if (klammern.get(i).charValue()=='(') 
					stack.add(i);
				else
					if (klammern.get(i).charValue()==']') {
						objects.add(new Knot(basen.get(stack2.get(0)).getX(),basen.get(stack2.get(0)).getY(),basen.get(i).getX(),basen.get(i).getY()));
						stack2.remove(0);
					}
					else
						if (klammern.get(i).charValue()=='[') 
							stack2.add(i);
			objects.add(new Bridge(basen.get(i-1).getX(),basen.get(i-1).getY(),basen.get(i).getX(),basen.get(i).getY()));
			objects.add(basen.get(i));
		}			
		return objects;
	}

}
