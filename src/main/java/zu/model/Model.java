/*
 * Holds the base sequence. The default calculate pairs nothing and passes an empty bracket list to
 * Structure; subclasses override it.
 */
package zu.model;

import java.util.ArrayList;
import java.util.List;

import zu.structure.Structure;

public class Model{
	List<Character> list;
	List<Character> klammern;
	
	public Model (List<Character> list) {
		this.list = list;
	}
	
	public Structure calculate() {
		return new Structure(list, new ArrayList<Character>());
	}
	
}
