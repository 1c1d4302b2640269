package zu.structure;

import java.util.ArrayList;
import java.util.List;

import zu.graphics.Base;

public class Todo {
	int a;
	int b;
	int mx;
	int my;
	double angle;
	double r;
	double umkreis;
	List<Character> list;
	List<Character> klammern;
	
	public Todo(int a, int b, int mx, int my, double angle, double r,
			double umkreis, List<Character> list, List<Character> klammern) {
		super();
		this.a = a;
		this.b = b;
		this.mx = mx;
		this.my = my;
		this.angle = angle;
		this.r = r;
		this.umkreis = umkreis;
		this.list = list;
		this.klammern = klammern;
	}
	
	
	public void calculate(Base[] basen, List<Todo> agenda) {
		
		List<Integer> circle = new ArrayList<Integer>(b);
		List<Integer> circle2 = new ArrayList<Integer>();
		int c=0;
		boolean correct=false;
		for (int i=a; i<=b; i++) {
			circle.add(i);
			c++;
			if ((klammern.get(i).charValue()=='(')) {
			 int j=i+1;
			 int count=0;
			 // search the matching closing bracket, j ends one past it
			 while(!correct) {
				 if (klammern.get(j).charValue()=='(')
					 count++;
				 else
					 if (klammern.get(j).charValue()==')')
						 if (count==0)
							 correct=true;
						 else
							 count--;
				 j++;
			 }
			// An empty pair has no inner range, and a stale entry would send i back later.
			if (j-2 > i) {
				circle2.add(i+1);
				circle2.add(j-2);
			}
			// Jumping to j-2 makes the increment land on the closing bracket, so both ends of a
			// pair join this circle and the bases between them go to a child.
			i=j-2;
			correct=false;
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
				basen[i] =new Base(list.get(i).charValue(), x+mx, y+my,list.size());
				angle=stepwidth+angle;
			}
			else {
				if (!circle2.isEmpty()) {
					i=circle2.get(1);
					// The child centre lies on the bisector of the pair, half a chord beyond the
					// chord's midpoint. rNew, √2 times that half chord, puts both bases on the
					// child circle: a step of π/2 at r=50 gives distance ≈70.7 and rNew=50.
					double l = (Math.cos(stepwidth/2) + Math.sin(stepwidth/2)) * r ;
					double x1 = Math.cos(angle-stepwidth/2) * l;
					double y1 = Math.sin(angle-stepwidth/2) * l;
					int x=(int)(0.5+x1);
					int y=(int)(0.5+y1);
					double umkreisNew = Math.PI*1.5;
					double rNew = Math.sqrt(Math.sin(stepwidth/2)*r*(Math.sin(stepwidth/2)*r) * 2);
					double angleNew = angle-stepwidth/2-3*Math.PI/4;				
					
					agenda.add(new Todo(circle2.remove(0),circle2.remove(0),x+mx,y+my,angleNew,rNew, umkreisNew,list,klammern));
				}
			}
		}
		
	}
}
