/*
 * Finds a secondary structure with the most complementary base pairs. forward fills matrix[i][j]
 * with the best pair count for each interval. traceback then follows equal scores back from the
 * full interval and writes '(' and ')' into klammern, which starts as all dots. calculate runs
 * these two steps in that order and wraps the result in a Structure.
 */
package zu.model;

import java.util.ArrayList;
import java.util.List;

import zu.structure.Structure;

public class BPModel extends Model {
	
	private int[][] matrix;
	private List<Character> klammern;
	
	public BPModel (List<Character> list) {
		super(list);
		
		klammern = new ArrayList<Character>();
		for (int i = 0; i < list.size(); i ++) klammern.add('.');
	}
	
	@Override
	public Structure calculate() {
		forward();
		traceback(0, list.size() - 1);
		return new Structure(list, klammern);
	}
	
	// fills the matrix with the maximum number of pairs per interval [i, j]
	public int forward() {
		int l = list.size();
			
		matrix = new int[l][l];
		
		for (int i = 0; i < l; i++)
			for (int j = 0; j < l; j++) {
				matrix[i][j] = 0;
			}
		
		// Each diagonal h reads only shorter intervals. For h = 1, matrix[i+1][j-1] lies below the
		// diagonal and stays 0.
		for (int h = 1; h < l; h ++) {
			for (int i = 0; i < (l - h); i++) {
				int j = i + h;
				int neu = Math.max(matrix[i+1][j], matrix[i][j-1]);
				neu = Math.max(neu, matrix[i+1][j-1] + delta(i,j));
				int k = teile(i,j);
				neu = Math.max(neu, k);
				matrix[i][j] = neu;
			}
		}
		
		return matrix[0][l-1];
	}
	
	// 1 if the bases at i and j form a pair, otherwise 0
	public int delta(int i, int j) {
		
		// Neighbouring bases never pair. For "gac", matrix[0][2] = 0 + delta(0,2) = 1.
		if (i == j - 1) return 0;
		char x = list.get(i);
		char y = list.get(j);
		if ((x == 'a' && y == 'u') || 
				(x == 'u' && y == 'a') || 
				(x == 'c' && y == 'g') || 
				(x == 'g' && y == 'c')
				)
			return 1;
		else
			return 0;
		
	}
	
	// best split of [i, j] into two neighbouring intervals
	public int teile(int i, int j) {
		int max = 0;
		for (int x = i; x < j; x++) {
			int tmp = matrix[i][x] + matrix[x + 1][j];
			if (max < tmp)
				max = tmp;
		}
		return max;
	}
	
	/**
	 * Tie cases are checked in order: leave i unpaired, leave j unpaired, pair i with j, then
	 * split. For "gac" the third case fires and gives "(.)".
	 */
	public void traceback(int i, int j) {
		if (i >= j) {
			return;
		}
		else {
			
			if (matrix[i][j] == matrix[i+1][j]) {
				traceback(i+1,j);
			} else if (matrix[i][j] == matrix[i][j-1]) {
				traceback(i,j-1);
			} else if (matrix[i][j] == matrix[i+1][j-1] + delta(i,j)) {
				traceback(i+1,j-1);
				klammern.set(i,'(');
				klammern.set(j,')');
			} else {
			for(int k = i+1; k <= j-1; k++) {
				if (matrix[i][j] == matrix[i][k] + matrix[k+1][j]) {
					traceback(i,k);
					traceback(k+1,j);
					break;
				}
			}
			}
		}
	}
}
