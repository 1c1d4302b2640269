/*
 * Folds the sequence to a minimum-energy structure. tau[i][j] is the lowest energy of interval [i,
 * j] when i pairs with j. mu[i][j] is the lowest energy of [i, j] as part of a multi-branch loop.
 * epsilon[i] is the lowest energy of the prefix up to i. calculate fills these tables in
 * dependency order, then traceback1, traceback2 and traceback3 replay the winning choices into
 * klammern.
 */
package zu.model;

import java.util.ArrayList;
import java.util.List;

import zu.structure.Structure;

public class ZUModel extends Model {
	
	private double[] epsilon;
	private double[][] tau;
	private double[][] mu;
	private List<Character> klammern;
	private int l;
	/**
	 * 10E22 is 1e23 and marks impossible cases; sums that include it stay far above any real
	 * energy, so min never picks them.
	 */
	double inf = 10E22;
	/**
	 * enMode takes precedence: with it set, eH and eL use the tables and ignore lnMode, and eS
	 * ignores lnMode in every case.
	 */
	public boolean lnMode=false;
	public boolean enMode = false;
	/**
	 * a is added when a pair closes two mu pieces, b when mu takes a pair, and c for each base mu
	 * leaves out; alpha, beta and gamma scale hairpin, stacking and interior-loop costs, and omega
	 * seeds epsilon[1].
	 */
	private double a = 2, b = 0.2, c = 1, alpha = 0.4, beta = 0.2, gamma = 0.3, omega = 3.0;
	
	public ZUModel(List<Character> list) {
		super(list);
		klammern = new ArrayList<Character>();
		for (int i = 0; i < list.size(); i ++) klammern.add('.');
		this.l = list.size();
	}
	
	public ZUModel(List<Character> list, double a, double b, double c, double alpha, double beta, double gamma, double omega) {
		this(list);
		setA(a);
		setB(b);
		setC(c);
		setAlpha(alpha);
		setBeta(beta);
		setGamma(gamma);
		setOmega(omega);
	}
	
	public ZUModel(List<Character> list, double a, double b, double c, double alpha, double beta, double gamma, double omega, boolean lnMode, boolean enMode) {
		this(list,a,b,c,alpha,beta,gamma,omega);
		changeLnMode(lnMode);
		changeEnMode(enMode);
	}
	
	public void setA(double a) { this.a = a; }
	public void setB(double b) { this.b = b; }
	public void setC(double c) { this.c = c; }
	public void setAlpha(double alpha) { this.alpha = alpha; }
	public void setBeta(double beta) { this.beta = beta; }
	public void setGamma(double gamma) { this.gamma = gamma; }
	public void setOmega(double omega) { this.omega = omega; }
	
	public double getA() { return this.a; }
	public double getB() { return this.b; }
	public double getC() { return this.c; }	
	public double getAlpha() { return this.alpha; }
	public double getBeta() { return this.beta; }
	public double getGamma() { return this.gamma; }
	public double getOmega() { return this.omega; }

	
	@Override
	public Structure calculate() {
		// tau and mu must be complete before epsilon reads tau, and epsilon must be complete
		// before traceback1 compares against it.
		initializeMatrizes();
		fillTau();
		double energy = fillEpsilon();
		traceback1(l-1);
		return new Structure(list, klammern, energy);
	}
	
	public void initializeMatrizes() {
		// Cells start at inf so that the diagonal and the lower triangle read as impossible when
		// longer intervals look them up.
		mu = new double[l][l];
		tau = new double[l][l];
		epsilon = new double[l];
		
		epsilon[0] = 0;
		
		for (int i = 0; i < l; i++)
			for (int j = 0; j < l; j++) {
				mu[i][j] = inf;
				tau[i][j] = inf;
			}
	}
	
	/**
	 * Called after tau for diagonal h is done, because mu[i][j] can take tau[i][j] + b. For h = 1
	 * the one-base cells are inf, so only splits can be finite.
	 */
	public void fillMu (int h) {
		for (int i = 0; i < (l - h); i++) {
			int j = i + h;
			double neu = Math.min(mu[i+1][j]+c, mu[i][j-1]+c);
			neu = Math.min(neu, tau[i][j]+b);
			double k = teile(i,j);
			neu = Math.min(neu, k);
			mu[i][j] = neu;
		}
	}
	
	public void fillTau() {
		// Diagonals go from shortest to longest, so every tau and mu cell that a longer interval
		// reads has already been filled.
		for (int h = 1; h < l; h ++) {
			for (int i = 0; i < (l - h); i++) {
				int j = i + h;
				if (delta(i,j) == 0) {
					tau[i][j] = inf;
				} else {
					// For a pair, the cost is the lowest of four options: stacking on (i+1, j-1),
					// a hairpin, an interior loop (teile2), or a multi-branch loop (teile3 + a).
					double neu = Math.min(eS(i,j)+tau[i+1][j-1],eH(i,j));
					neu = Math.min(neu, teile2(i,j));
					neu = Math.min(neu, teile3(i,j)+a);
					tau[i][j] = neu;
				}
			}
			fillMu(h);
		}
	}
	
	public double fillEpsilon() {
		// The first two bases together cost omega. Each later base either stays unpaired for 0.3
		// or closes a pair chosen by teile4.
		epsilon[1] = omega;
		for (int i = 2; i < l; i++) epsilon[i] = Math.min(epsilon[i-1]+0.3, teile4(i));
		return epsilon[l-1];
	}
	
	
	
	
	// hairpin loop energy closed by the pair (i, j)
	public double eH(int i, int j) {
		// A hairpin needs j - i of at least 4. With alpha 0.4 and j - i = 6, the linear mode gives
		// 2.4 and lnMode gives 0.4·ln 6 ≈ 0.72.
		if (delta(i, j) == 0 || j-i < 4) return inf;
		else if (!enMode) {
			if (lnMode) return alpha * Math.log(j - i);
			else return alpha*(j-i);
		}
		else {
			if (j-i == 4) return 4.1;
			else if (j-i == 5) return 4.9;
			else if (j-i == 6) return 4.4;
			else if (j-i <= 11) return 5.3;
			else if (j-i <= 16) return 5.8;
			else if (j-i <= 21) return 6.1;
			else if (j-i <= 26) return 6.3;
			else if (j-i <= 31) return 6.5;
			else return 2.0*Math.log(j - i - 1);
		}
	}
	
	// stacking energy of the pair (i, j) on the pair (i + 1, j - 1)
	public double eS(int i, int j) {
		if (delta(i, j) == 0) return inf;
		else if (!enMode) return beta;
		else {
			char a = list.get(i),
				b = list.get(j),
				c = list.get(i + 1),
				d = list.get(j - 1)
			;
			// Rows are keyed by the outer pair (i, j) and entries by the inner pair (i+1, j-1).
			// For example, c-g on g-c gives -3.4; an inner pair that cannot pair falls through to
			// inf.
			if (		a == 'a' && b == 'u') {
				if (	c == 'a' && d == 'u') return -0.9;
				else if (c == 'c' && d == 'g') return -1.8;
				else if (c == 'g' && d == 'c') return -2.3;
				else if (c == 'u' && d == 'a') return -1.1;
				else if (c == 'g' && d == 'u') return -1.1;
				else if (c == 'u' && d == 'g') return -0.8;
			} else if (	a == 'c' && b == 'g') {
				if (	c == 'a' && d == 'u') return -1.7;
				else if (c == 'c' && d == 'g') return -2.9;
				else if (c == 'g' && d == 'c') return -3.4;
				else if (c == 'u' && d == 'a') return -2.3;
				else if (c == 'g' && d == 'u') return -2.1;
				else if (c == 'u' && d == 'g') return -1.4;
			} else if (	a == 'g' && b == 'c') {
				if (	c == 'a' && d == 'u') return -2.1;
				else if (c == 'c' && d == 'g') return -2.0;
				else if (c == 'g' && d == 'c') return -2.9;
				else if (c == 'u' && d == 'a') return -1.8;
				else if (c == 'g' && d == 'u') return -1.9;
				else if (c == 'u' && d == 'g') return -1.2;
			} else if (	a == 'u' && b == 'a') {
				if (	c == 'a' && d == 'u') return -0.9;
				else if (c == 'c' && d == 'g') return -1.7;
				else if (c == 'g' && d == 'c') return -2.1;
				else if (c == 'u' && d == 'a') return -0.9;
				else if (c == 'g' && d == 'u') return -1.0;
				else if (c == 'u' && d == 'g') return -0.5;
			} else if (	a == 'g' && b == 'u') {
				if (	c == 'a' && d == 'u') return -0.5;
				else if (c == 'c' && d == 'g') return -1.2;
				else if (c == 'g' && d == 'c') return -1.4;
				else if (c == 'u' && d == 'a') return -0.8;
				else if (c == 'g' && d == 'u') return -0.4;
				else if (c == 'u' && d == 'g') return -0.2;
			} else if (	a == 'u' && b == 'g') {
				if (	c == 'a' && d == 'u') return -1.0;
				else if (c == 'c' && d == 'g') return -1.9;
				else if (c == 'g' && d == 'c') return -2.1;
				else if (c == 'u' && d == 'a') return -1.1;
				else if (c == 'g' && d == 'u') return -1.5;
				else if (c == 'u' && d == 'g') return -0.4;
			}	
		}
		return inf;
	}
	
	// bulge / interior loop energy between the pairs (i, j) and (ibar, jbar)
	public double eL(int i, int j, int ibar, int jbar) {
		if (delta(i, j) == 0 || delta(ibar, jbar) == 0 || ibar >= jbar) return inf;
		if (enMode) {
			// If one side has no gap, the first table applies; otherwise the second. Both tables
			// are indexed by the outer span j - i, not by the loop size.
			if (ibar == i + 1 || jbar == j - 1) {
				if (j-i == 2) return 3.9;
				else if (j-i == 3) return 3.1;
				else if (j-i == 4) return 3.5;
				else if (j-i == 5) return 4.2;
				else if (j-i == 6) return 4.8;
				else if (j-i <= 11) return 5.5;
				else if (j-i <= 16) return 6.0;
				else if (j-i <= 21) return 6.3;
				else if (j-i <= 26) return 6.5;
				else if (j-i <= 31) return 6.7;
				else return 2.0*Math.log(j - i);
			} else {
				if (j-i == 3) return 4.1;
				else if (j-i == 4) return 5.1;
				else if (j-i == 5) return 4.9;
				else if (j-i == 6) return 5.3;
				else if (j-i <= 11) return 6.3;
				else if (j-i <= 16) return 6.7;
				else if (j-i <= 21) return 7.0;
				else if (j-i <= 26) return 7.2;
				else if (j-i <= 31) return 7.4;
				else return 2.0*Math.log(j - i)+1;
			}
		}
		else if (lnMode) return gamma*Math.log(j-jbar+(ibar-i));
		else return gamma*(j-jbar+(ibar-i));
	}
		
	// 1 if the bases at i and j can pair (including g-u wobble), otherwise 0
	public int delta(int i, int j) {
		
		// Unlike the pair rule in BPModel, this one also accepts g-u and u-g, which the eS table
		// needs.
		if (i == j - 1) return 0;
		char x = list.get(i);
		char y = list.get(j);
		if ((x == 'a' && y == 'u') || 
				(x == 'u' && y == 'a') || 
				(x == 'c' && y == 'g') || 
				(x == 'g' && y == 'c') ||
				(x == 'g' && y == 'u') || 
				(x == 'u' && y == 'g')
				)
			return 1;
		else
			return 0;
		
	}
	
	/**
	 * Lowest cost of splitting [i, j] into two adjacent mu pieces, over every split point x.
	 */
	public double teile(int i, int j) {
		double min = inf;
		for (int x = i; x < j; x++) {
			double tmp = mu[i][x] + mu[x + 1][j];
			if (min > tmp)
				min = tmp;
		}
		return min;
	}
	
	public double teile2(int i, int j) {
		double min = inf;
		// Tries every inner pair strictly inside (i, j), including the directly stacked one, each
		// scored by eL.
		for (int ibar = i + 1; ibar < j - 2; ibar++) {
			for (int jbar = ibar + 1; jbar < j; jbar++) {
				
				double tmp = eL(i, j, ibar, jbar) + tau[ibar][jbar];
				if (min > tmp)
					min = tmp;
			}
			
		}
			
		return min;
	}
	
	public double teile3(int i, int j) {
		double min = inf;
		// Splits the inside of pair (i, j) into two mu pieces at k; the caller adds a.
		for (int k = i + 2; k < j - 1; k++) {
			double tmp = mu[i+1][k-1] + mu[k][j-1];
			if (min > tmp)
				min = tmp;
		}
		return min;
	}
	
	/**
	 * Base i closes a pair opened at k. An opener at base 0 has nothing before it, which costs 0.
	 */
	public double teile4(int i) {
		double min = inf;
		// tau[i][i] is inf, so k = i never wins.
		for (int k = 0; k <= i; k++) {
			double tmp = (k == 0 ? 0 : epsilon[k-1]) + tau[k][i];
			if (min > tmp)
				min = tmp;
		}
		return min;
	}
	
	/**
	 * Recovers each choice by exact double equality, so the 0.3 here must match fillEpsilon. After
	 * marking (k, j), the prefix before k is traced and then the inside of the pair.
	 */
	public void traceback1(int j) {
		if (j <= 0) {
			return;
		} else {
			
			if (epsilon[j] == epsilon[j-1]+0.3) {
				traceback1(j-1);
			} else {
				for(int k = 0; k <= j-1; k++) {
					if (epsilon[j] == (k == 0 ? 0 : epsilon[k-1]) + tau[k][j]) {
						klammern.set(j,')');
						klammern.set(k, '(');
						traceback1(k-1);
						traceback2(k,j);
						break;
					}
				}
			}
		}
	}
	
	public void traceback2(int i, int j) {
		if (i >= j) {
			return;
		} else {
			boolean done = false;
			// Marks the pair first, then checks hairpin, stack, multi-branch split and interior
			// loop, mirroring how fillTau and teile2/teile3 built the value.
			klammern.set(j, ')');
			klammern.set(i, '(');
			if (tau[i][j] == eH(i, j)) {
				done = true;
			} else if (tau[i][j] == tau[i+1][j-1]+eS(i, j)) {
				traceback2(i+1, j-1);
			} else {
			
				for (int k = i + 1; k <= j-1 && !done; k++) {
					if (tau[i][j] == mu[i+1][k-1]+mu[k][j-1] + a) {
						traceback3(i+1, k-1);
						traceback3(k, j-1);
						done = true;
						break;
					}
					
					for (int kk = k + 1; kk < j; kk++) {
						if (tau[i][j] == eL(i, j, k, kk) + tau[k][kk]) {
							traceback2(k, kk);
							done = true;
							break;
						}

					}
				}
			}
			
		}
		
	}
	
	public void traceback3(int i, int j) {
		if (i >= j) {
			return;
		} else {
			
			// Replays fillMu's options in order. The split test mu[i][k-1] + mu[k][j] is teile's
			// sum with x = k - 1.
			if (mu[i][j] == mu[i + 1][j]+c) {
				traceback3(i + 1, j);
			} else if (mu[i][j] == mu[i][j-1]+c) {
				traceback3(i, j-1);
			} else if (mu[i][j] == tau[i][j]+b) {
				traceback2(i,j);
			} else {
				for (int k = i + 1; k <= j - 1; k++) {
						if (mu[i][j] == mu[i][k-1]+mu[k][j]) {
							traceback3(i, k-1);
							traceback3(k, j);
							break;
						}
					
				}				
			}
		}
	}
	
	/**
	 * Takes effect only on the next calculate, because the tables are filled there.
	 */
	public void changeLnMode (boolean mode) { this.lnMode = mode; }
	public void changeEnMode (boolean mode) { this.enMode = mode; }

}
