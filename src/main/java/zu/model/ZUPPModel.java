package zu.model;

import java.util.ArrayList;
import java.util.List;

import zu.structure.Structure;

/**
 * Folds the sequence with three pairs (i,j), (k,m) and (n,o), where i < k < j < n < m < o. Here
 * (i,j) crosses (k,m) and (k,m) crosses (n,o), and the seven segments around them are folded on
 * their own.
 */
public class ZUPPModel extends Model
{
	private List<Character> klammern;
	private int l;
	double inf = 100000000000000000000000.0;
	/**
	 * Segments of the configuration last passed to run. makeStructure reads them, so it has to
	 * follow the matching run call with no other run in between.
	 */
	Structure teil1, teil2, teil3, teil4, teil5, teil6, teil7;

	//Values to calculate the energy
	private double d = 0.4, a = 2.0, b = 0.2, c = 1.0;
	
	//Values for offset
	private double alpha = 0.4, beta = 0.2, gamma = 0.3, omega = 3.0;
	
	public ZUPPModel(List<Character> list)
	{
		super(list);
		l = list.size();
	}
	
	public ZUPPModel(List<Character> list, double a, double b, double c,
			double alpha, double beta, double gamma, double omega){
		this(list);
		this.a = a;
		this.b = b;
		this.c = c;
		this.alpha = alpha;
		this.beta = beta;
		this.gamma = gamma;
		this.omega = omega;
		
	}
	
	/**
	 * Setter for the energy d
	 * @param d Measure of energy for each base pair
	 */
	public void setD(double d)
	{
 		// Only single-base segments get d as their energy here, because the ZUModel segments are
 		// not given d.
 		this.d = d;
	}
	
	public double getD()
	{
		return this.d;
	}

	@Override
	/**
	 * Returns the least expensive configuration.
	 */
	public Structure calculate()
	{
		Structure best = null;
		
		//Minimum energy
		double min = inf;
		for(int i = 0; i < l-1; i++)
		{

				for(int j = i+1; j < l; j++)
				{
					if(delta(i,j)==1)
					{
						for(int k = i+1; k < j ; k++)
						for(int m = j+1; m < l; m++)
						{
							if(delta(k,m)==1)
							{
								// n lies strictly between j and m, so when m == j+1 this loop is
								// empty and no third pair is tried for that choice.
								for(int n = j+1; n < m; n++)
								for(int o = m+1; o < l; o++)
								{
									if(delta(n,o)==1)
									{
										double tmp = run(i,j,k,m,n,o); //Get the energy for the configuration
										// With >=, an equal energy found later replaces the
										// earlier one.
										if(min>=tmp)
										{
											// This must follow run directly, since run left the
											// segment structures in teil1..teil7.
											best = makeStructure(tmp);
											min = tmp;

										}
									}
								}
							}
						}
					}
				
				}
		}
		// No valid triple exists, which is always the case for fewer than six bases.
		if(best == null) return null;
		// This prints the best energy to standard output on every call that finds a structure.
		System.out.println("OAE: "+best.getEnergy());

		return best;
	}

	/**
	 * Calculates the Energy for a given configuration
	 * @param i Start of Interval 1
	 * @param j End of Interval 1
	 * @param k Start of Interval 2
	 * @param m End of Interval 2
	 * @param n Start of Interval 3
	 * @param o End of Interval 3
	 * @return
	 */
	public double run(int i, int j, int k, int m, int n, int o)
	{
		// For i=0, k=2, j=4, n=6, m=8, o=10, l=12 the segments are [], [1], [3], [5], [7], [9],
		// [11]. The six paired bases belong to no segment.
		ArrayList<Character> help1 = new ArrayList<Character>();
		
		for(int x = 0; x < i; x++)
		{
			help1.add(list.get(x));
		}

		//Construct the substructures branching off the pairs i,j and k,m and n,o
		if(help1.size() == 0) 
		{
			teil1 = null;
		}else  if(help1.size() == 1)
		{
			ArrayList<Character> kl = new ArrayList<Character>();
			kl.add('.');
			teil1 = new Structure(help1, kl, d);
		} else{
			// No ln or en mode is passed on here, so each segment is folded with what ZUModel uses
			// when none is given.
			ZUModel zum1 = new ZUModel(help1,a,b,c,alpha,beta,gamma,omega);
			teil1 = zum1.calculate();
		}
		
		
		
		ArrayList<Character> help2 = new ArrayList<Character>();
		for(int x = i+1; x < k; x++)
		{
			help2.add(list.get(x));
		}
		if(help2.size() == 0)
		{
			teil2 = null;
		}else
		if(help2.size() == 1)
		{
			ArrayList<Character> kl = new ArrayList<Character>();
			kl.add('.');
			teil2 = new Structure(help2, kl, d);
		}else{
			ZUModel zum2 = new ZUModel(help2,a,b,c,alpha,beta,gamma,omega);
			teil2 = zum2.calculate();
		}
		
		
		ArrayList<Character> help3 = new ArrayList<Character>();
		for(int x = k+1; x < j; x++)
		{
			help3.add(list.get(x));
		}
		
		if(help3.size() == 0)
		{
			teil3 = null;
		}
		else if(help3.size() == 1)
		{
			ArrayList<Character> kl = new ArrayList<Character>();
			kl.add('.');
			teil3 = new Structure(help3, kl, d);
		} else{
			ZUModel zum3 = new ZUModel(help3,a,b,c,alpha,beta,gamma,omega);
			teil3 = zum3.calculate();
		}
		ArrayList<Character> help4 = new ArrayList<Character>();
		for(int x = j+1; x < n; x++)
		{
			help4.add(list.get(x));
		}
		
		if(help4.size() == 0)
		{
			teil4 = null;
		} else if(help4.size() == 1)
		{
			ArrayList<Character> kl = new ArrayList<Character>();
			kl.add('.');
			teil4 = new Structure(help4, kl, d);
		} else{
			ZUModel zum4 = new ZUModel(help4,a,b,c,alpha,beta,gamma,omega);
			teil4 = zum4.calculate();
		}
		
		ArrayList<Character> help5 = new ArrayList<Character>();
		for(int x = n+1; x < m; x++)
		{
			help5.add(list.get(x));
		}
		
		if(help5.size() == 0)
		{
			teil5 = null;
		} else if(help5.size() == 1)
		{
			ArrayList<Character> kl = new ArrayList<Character>();
			kl.add('.');
			teil5 = new Structure(help5, kl, d);
		} else{
			ZUModel zum5 = new ZUModel(help5,a,b,c,alpha,beta,gamma,omega);
			teil5 = zum5.calculate();
		}
		
		
		ArrayList<Character> help6 = new ArrayList<Character>();
		for(int x = m+1; x < o; x++)
		{
			help6.add(list.get(x));
		}
		
		if(help6.size() == 0)
		{
			teil6 = null;
		} else if(help6.size() == 1)
		{
			ArrayList<Character> kl = new ArrayList<Character>();
			kl.add('.');
			teil6 = new Structure(help6, kl, d);
		} else{
			ZUModel zum6 = new ZUModel(help6,a,b,c,alpha,beta,gamma,omega);
			teil6 = zum6.calculate();
		}
		
		ArrayList<Character> help7 = new ArrayList<Character>();
		for(int x = o+1; x < l; x++)
		{
			help7.add(list.get(x));
		}
		
		if(help7.size() == 0)
		{
			teil7 = null;
		}else if(help7.size()==1)
		{
			ArrayList<Character> kl = new ArrayList<Character>();
			kl.add('.');
			teil7 = new Structure(help7, kl, d);
		} else{
			ZUModel zum7 = new ZUModel(help7,a,b,c,alpha,beta,gamma,omega);
			teil7 = zum7.calculate();
		}
		
		// The six paired bases add no energy of their own, so only the segments count.
		double energy = 0.0;
		if(teil1!=null)	energy += teil1.getEnergy();
		if(teil2!=null)	energy += teil2.getEnergy();
		if(teil3!=null)	energy += teil3.getEnergy();
		if(teil4!=null)	energy += teil4.getEnergy();
		if(teil5!=null)	energy += teil5.getEnergy();
		if(teil6!=null)	energy += teil6.getEnergy();
		if(teil7!=null)	energy += teil7.getEnergy();
		
		return energy;
	}

	/**
	 * Returns, if there is a possible pairing
	 * @param i Index of the pairing
	 * @param j Index of the pairing
	 * @return
	 */
	public int delta(int i, int j)
	{
		// Adjacent bases never pair. Only lowercase a-u and c-g, in either order, count.
		if(i==j-1) return 0;
		
		char x = list.get(i);
		char y = list.get(j);
		
		if((x == 'a' && y== 'u') || (x == 'u' && y == 'a') || (x == 'c' && y =='g') || (x == 'g' && y == 'c'))
		{
			return 1;
		}
		return 0;
	}
	
	/**
	 * Constructs a structure with the correct Klammerfolge and the given Energy
	 * @param energy
	 * @return
	 */
	public Structure makeStructure(double energy)
	{
		// The six added brackets stand for positions i, k, j, n, m and o, in that order.
		klammern = new ArrayList<Character>(); //Copy the brackets from the substructures
		if(teil1!=null)	klammern.addAll(teil1.getKlammern()); 
		klammern.add('['); 
		if(teil2!=null) klammern.addAll(teil2.getKlammern());
		klammern.add('[');
		if(teil3!=null) klammern.addAll(teil3.getKlammern());
		klammern.add(']');
		if(teil4!=null) klammern.addAll(teil4.getKlammern());
		klammern.add('[');
		if(teil5!=null) klammern.addAll(teil5.getKlammern());
		klammern.add(']');
		if(teil6!=null) klammern.addAll(teil6.getKlammern());
		klammern.add(']');
		if(teil7!=null) klammern.addAll(teil7.getKlammern());
		
		

		return new Structure(list, klammern, energy); 
	}
}
