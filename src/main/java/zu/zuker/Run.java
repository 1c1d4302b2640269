/*
 * Scores predicted RNA secondary structures against reference bracket annotations by the fraction
 * of positions whose symbols agree. main turns each reference sequence and structure into
 * character lists: bases become lowercase, other characters become '.', and brackets become '('
 * ')' (plus '[' ']' for the last three pairs). It then folds one sequence with ZUPModel and prints
 * its accuracy, and scores fixed prediction strings labelled mfold and ks against the matching
 * references. compare pairs symbols by index, so each prediction must line up position for
 * position with its reference.
 */
package zu.zuker;

import java.util.ArrayList;
import java.util.List;

import zu.model.ZUPModel;
import zu.structure.Structure;

public class Run {

	public static void main(String[] args) {

		String brackets1 = ".......<<<..<<<<.....>>>>.>>>.....................";
		String sequence1 = "AUACCUUUCU.CGGCCUUUU.GGCUAAGAUCAA.GUGUAGUAUCUGUUCU";
		String brackets2 = "<<<<<<........>>>>>>...<<<<<<<....>>>>>>>.........";
		String sequence2 = "UAUCAGUUUAAUAUCUGAUA..UGUGGGCC.AUCGGCCCACAC..GAUAU";
		String brackets3 = "......................<<<<.<<<<.......<<.<<<......";
		String sequence3 = "UAACUC.UAUUUUUUGAGGGA.GAAA.GCCCACUA.AGAU.AGCUU....";
		String brackets4 = ">>>>>.........>>..>>.>>>>.......<<<<<<..<<<<<<....";
		String sequence4 = "GCUAUCU.......GG..GC.UUUCAA.....GAGUCGCCUAUGCG..UU";
		String brackets5 = "..........>>>>>>....>>>>>>.......";
		String sequence5 = "GCA.CUAC..UGCACAGGCUUGGCUCAACCCGC";

		String brackets6 = ".....................<<<<<<<<<<<<<<....>>>>>>>>>>.>>>>...";
		String sequence6 = "UCUUUCA.AGUUUCUCUAGAAGAGUCUCGCUUCCGAAGUCGGAGGCGAGUGCCC...";
		String brackets7 = "......<<<<...<<..<<<.....>>>..>>..>>..>>.<<<<<<<<<...<<<<<<<<<<....>>.>>>>>>>>..";
		String sequence7 = "ACUUGU..GGUUGCGUCACA....AACCUC.AAUUUUUGGA.U.......AGCUCACUCGGGGAA.UCCGGGCGGGCAAC";

		// Both joins must use the same segment order, or bases and brackets stop lining up by
		// index.
		String brackets = brackets1 + brackets2 + brackets3 + brackets4 + brackets5;
		String sequence = sequence1 + sequence2 + sequence3 + sequence4 + sequence5;

		// convert bases to lower case and '<' / '>' to round brackets
		char[] listt1 = sequence.toCharArray();
		char[] klammernn1 = brackets.toCharArray();

		ArrayList<Character> list1 = new ArrayList<Character>();
		ArrayList<Character> klammern1 = new ArrayList<Character>();
		// The bound is the bracket length while sequence characters are read at the same index, so
		// each sequence must be at least as long as its brackets. Both output lists then have
		// exactly the bracket length.
		for (int i = 0; i < brackets.length(); i++) {
			// Only uppercase A, C, G and U survive, as lowercase letters. Gaps, lowercase input or
			// any other letter all become '.', so a 'T' would read as an unpaired gap.
			if (listt1[i] == 'A') {
				list1.add('a');
			} else {
				if (listt1[i] == 'C') {
					list1.add('c');
				} else {
					if (listt1[i] == 'G') {
						list1.add('g');
					} else {
						if (listt1[i] == 'U') {
							list1.add('u');
						} else {
							list1.add('.');
						}
					}
				}
			}
			// Angle brackets become round ones and every other character becomes '.', giving one
			// pair class for these references.
			if (klammernn1[i] == '<') {
				klammern1.add('(');
			} else {
				if (klammernn1[i] == '>') {
					klammern1.add(')');
				} else {
					klammern1.add('.');
				}
			}
		}
		
		// Same conversion for the sixth pair, which stands alone as one structure instead of being
		// joined to others.
		char[] listt2 = sequence6.toCharArray();
		char[] klammernn2 = brackets6.toCharArray();

		ArrayList<Character> list2 = new ArrayList<Character>();
		ArrayList<Character> klammern2 = new ArrayList<Character>();
		for (int i = 0; i < brackets6.length(); i++) {
			if (listt2[i] == 'A') {
				list2.add('a');
			} else {
				if (listt2[i] == 'C') {
					list2.add('c');
				} else {
					if (listt2[i] == 'G') {
						list2.add('g');
					} else {
						if (listt2[i] == 'U') {
							list2.add('u');
						} else {
							list2.add('.');
						}
					}
				}
			}
			if (klammernn2[i] == '<') {
				klammern2.add('(');
			} else {
				if (klammernn2[i] == '>') {
					klammern2.add(')');
				} else {
					klammern2.add('.');
				}
			}
		}
		
		// Same conversion again for the seventh pair.
		char[] listt3 = sequence7.toCharArray();
		char[] klammernn3 = brackets7.toCharArray();

		ArrayList<Character> list3 = new ArrayList<Character>();
		ArrayList<Character> klammern3 = new ArrayList<Character>();
		for (int i = 0; i < brackets7.length(); i++) {
			if (listt3[i] == 'A') {
				list3.add('a');
			} else {
				if (listt3[i] == 'C') {
					list3.add('c');
				} else {
					if (listt3[i] == 'G') {
						list3.add('g');
					} else {
						if (listt3[i] == 'U') {
							list3.add('u');
						} else {
							list3.add('.');
						}
					}
				}
			}
			if (klammernn3[i] == '<') {
				klammern3.add('(');
			} else {
				if (klammernn3[i] == '>') {
					klammern3.add(')');
				} else {
					klammern3.add('.');
				}
			}
		}
		
		
		// These references mark unpaired positions with ':' and use '[' ']' for a second pair
		// class that crosses the round pairs. The loop below keeps both bracket kinds and turns
		// ':' into '.'.
		String sequence8 = "GGGAAAUGGACUGAGCGGCGCCGACCGCCAAACAACCGGCA";
		String brackets8 = "::::::::::::::((((:[[[[:))))::::::::]]]]:";

		char[] listt4 = sequence8.toCharArray();
		char[] klammernn4 = brackets8.toCharArray();

		ArrayList<Character> list4 = new ArrayList<Character>();
		ArrayList<Character> klammern4 = new ArrayList<Character>();
		for (int i = 0; i < brackets8.length(); i++) {
			if (listt4[i] == 'A') {
				list4.add('a');
			} else {
				if (listt4[i] == 'C') {
					list4.add('c');
				} else {
					if (listt4[i] == 'G') {
						list4.add('g');
					} else {
						if (listt4[i] == 'U') {
							list4.add('u');
						} else {
							list4.add('.');
						}
					}
				}
			}
			if (klammernn4[i] == '(') {
				klammern4.add('(');
			} else {
				if (klammernn4[i] == ')') {
					klammern4.add(')');
				} else {
					if (klammernn4[i] == ']') {
						klammern4.add(']');
					} else {
						if (klammernn4[i] == '[') {
							klammern4.add('[');
						} else {
							klammern4.add('.');
						}
					}
				}
			}
		}
		
		// Converted like pair 8; here the sequence holds '.' gaps, which become '.' in list5 just
		// as the ':' marks do in klammern5.
		String sequence9 = "GUUAAACUGAGAGCGCCCCACAUCUUUCCCGGCGAUGUGGGGCGU......GCCCGGGACUU";
		String brackets9 = ":::::::::::::(((((((((((::[[[[[[:))))))))))):......::]]]]]]:::";

		char[] listt5 = sequence9.toCharArray();
		char[] klammernn5 = brackets9.toCharArray();

		ArrayList<Character> list5 = new ArrayList<Character>();
		ArrayList<Character> klammern5 = new ArrayList<Character>();
		for (int i = 0; i < brackets9.length(); i++) {
			if (listt5[i] == 'A') {
				list5.add('a');
			} else {
				if (listt5[i] == 'C') {
					list5.add('c');
				} else {
					if (listt5[i] == 'G') {
						list5.add('g');
					} else {
						if (listt5[i] == 'U') {
							list5.add('u');
						} else {
							list5.add('.');
						}
					}
				}
			}
			if (klammernn5[i] == '(') {
				klammern5.add('(');
			} else {
				if (klammernn5[i] == ')') {
					klammern5.add(')');
				} else {
					if (klammernn5[i] == ']') {
						klammern5.add(']');
					} else {
						if (klammernn5[i] == '[') {
							klammern5.add('[');
						} else {
							klammern5.add('.');
						}
					}
				}
			}
		}
		
		// Converted like pair 8, yielding 42 entries in each list.
		String sequence10 = "GGGGUGCAACUCCCCCGCCCAUCUCGAGCGUCAUCGAGACCA";
		String brackets10 = ":::::::::::::::(((:::[[[[[[))):::]]]]]]:::";

		char[] listt6 = sequence10.toCharArray();
		char[] klammernn6 = brackets10.toCharArray();

		ArrayList<Character> list6 = new ArrayList<Character>();
		ArrayList<Character> klammern6 = new ArrayList<Character>();
		for (int i = 0; i < brackets10.length(); i++) {
			if (listt6[i] == 'A') {
				list6.add('a');
			} else {
				if (listt6[i] == 'C') {
					list6.add('c');
				} else {
					if (listt6[i] == 'G') {
						list6.add('g');
					} else {
						if (listt6[i] == 'U') {
							list6.add('u');
						} else {
							list6.add('.');
						}
					}
				}
			}
			if (klammernn6[i] == '(') {
				klammern6.add('(');
			} else {
				if (klammernn6[i] == ')') {
					klammern6.add(')');
				} else {
					if (klammernn6[i] == ']') {
						klammern6.add(']');
					} else {
						if (klammernn6[i] == '[') {
							klammern6.add('[');
						} else {
							klammern6.add('.');
						}
					}
				}
			}
		}
		

		// These seven values go to the ZUPModel constructor in this order after the base list; no
		// other line here reads them.
		double a = 2;
		double b = 0.2;
		double c = 1;
		double alpha = 0.4;
		double beta = 0.2;
		double gamma = 0.3;
		double omega = 3.0;

		Structure structure = null;

		// Only list4 (sequence8) is folded, and changeEnMode(true) is set before calculate runs.
		ZUPModel model1 = new ZUPModel(list4, a, b, c, alpha, beta, gamma, omega);
		model1.changeEnMode(true);
		structure = model1.calculate();

		// compare walks klammern4's 41 entries, so the returned bracket list needs at least 41
		// entries or get throws.
		double accuracy4 = compare(klammern4, structure.getKlammern());
		System.out.println("" + accuracy4);

		// Prints the predicted row and then the reference row, each symbol preceded by a space, so
		// columns align for visual checking.
		for (int i = 0; i < klammern4.size(); i++) {
			System.out.print(" " + structure.getKlammern().get(i));
		}
		System.out.println("");
		for (int i = 0; i < klammern4.size(); i++) {
			System.out.print(" " + klammern4.get(i));
		}
		System.out.println("");
		
		// mfold
		String res1 = ".......(((..((((.....)))).)))....(((.((((((((....(((((((........))))))).((((((((....))))))))..)))))))))))............(((..((((.((((.....(((((.(((....)))))))).......))..)).)))).......(((((((((.(((..((((......))))))).))))..)))))..)))..";

		// The mfold strings hold only round brackets and dots, so this conversion keeps '(' and
		// ')' and maps everything else to '.'. Against references with '[' ']' those positions can
		// never match, so mfold 4 peaks at 33/41 ≈ 0.805.
		char[] resu1 = res1.toCharArray();
		ArrayList<Character> resul1 = new ArrayList<Character>();
		for (int i = 0; i < res1.length(); i++) {
			if (resu1[i] == '(') {
				resul1.add('(');
			} else {
				if (resu1[i] == ')') {
					resul1.add(')');
				} else {
					resul1.add('.');
				}
			}
		}
		// compare reads the prediction at every reference index, so each result string must be at
		// least as long as its reference.
		System.out.println("mfold 1: " + compare(klammern1, resul1));
		
		
		
		String res2 = ".............(((.....))).((((((((((....))))))))))........";

		char[] resu2 = res2.toCharArray();
		ArrayList<Character> resul2 = new ArrayList<Character>();
		for (int i = 0; i < res2.length(); i++) {
			if (resu2[i] == '(') {
				resul2.add('(');
			} else {
				if (resu2[i] == ')') {
					resul2.add(')');
				} else {
					resul2.add('.');
				}
			}
		}
		System.out.println("mfold 2: " + compare(klammern2, resul2));
		
		
		
		String res3 = "..(((..(((((............))))))))...................((((.((((((....)))))).))))...";

		char[] resu3 = res3.toCharArray();
		ArrayList<Character> resul3 = new ArrayList<Character>();
		for (int i = 0; i < res3.length(); i++) {
			if (resu3[i] == '(') {
				resul3.add('(');
			} else {
				if (resu3[i] == ')') {
					resul3.add(')');
				} else {
					resul3.add('.');
				}
			}
		}
		System.out.println("mfold 3: " + compare(klammern3, resul3));
		
		
		
		String res4 = ".((...((...((.((((......))))))..)).))....";

		char[] resu4 = res4.toCharArray();
		ArrayList<Character> resul4 = new ArrayList<Character>();
		for (int i = 0; i < res4.length(); i++) {
			if (resu4[i] == '(') {
				resul4.add('(');
			} else {
				if (resu4[i] == ')') {
					resul4.add(')');
				} else {
					resul4.add('.');
				}
			}
		}
		// res4 is 41 characters, the same as klammern4, so every position is scored.
		System.out.println("mfold 4: " + compare(klammern4, resul4));
		
		
		String res5 = "(((...((....((((((((((((.........)))))))))))).....)).....)))..";

		char[] resu5 = res5.toCharArray();
		ArrayList<Character> resul5 = new ArrayList<Character>();
		for (int i = 0; i < res5.length(); i++) {
			if (resu5[i] == '(') {
				resul5.add('(');
			} else {
				if (resu5[i] == ')') {
					resul5.add(')');
				} else {
					resul5.add('.');
				}
			}
		}
		System.out.println("mfold 5: " + compare(klammern5, resul5));
		
		
		
		String res6 = "((((........)))).....((((((......))))))...";

		char[] resu6 = res6.toCharArray();
		ArrayList<Character> resul6 = new ArrayList<Character>();
		for (int i = 0; i < res6.length(); i++) {
			if (resu6[i] == '(') {
				resul6.add('(');
			} else {
				if (resu6[i] == ')') {
					resul6.add(')');
				} else {
					resul6.add('.');
				}
			}
		}
		System.out.println("mfold 6: " + compare(klammern6, resul6));
		
		
		
		// Replaces the mfold arrays for pair 4 with a prediction that also keeps square brackets.
		// After mapping ':' to '.', this string equals klammern4 symbol for symbol, so it prints
		// 1.0.
		res4 = "..............((((.[[[[.))))........]]]].";

		resu4 = res4.toCharArray();
		resul4 = new ArrayList<Character>();
		for (int i = 0; i < res4.length(); i++) {
			if (resu4[i] == '(') {
				resul4.add('(');
			} else {
				if (resu4[i] == ')') {
					resul4.add(')');
				} else {
					if (resu4[i] == '[') {
						resul4.add('[');
					} else {
						if (resu4[i] == ']') {
							resul4.add(']');
						} else {
							resul4.add('.');
						}
					}
				}
			}
		}
		System.out.println("ks 4: " + compare(klammern4, resul4));
		
		
		
		// Against klammern5 this differs at index 12 ('(' versus '.') and index 44 (')' versus
		// '.'), scoring 60/62 ≈ 0.968.
		res5 = "............((((((((((((..[[[[[[.))))))))))))........]]]]]]...";

		resu5 = res5.toCharArray();
		resul5 = new ArrayList<Character>();
		for (int i = 0; i < res5.length(); i++) {
			if (resu5[i] == '(') {
				resul5.add('(');
			} else {
				if (resu5[i] == ')') {
					resul5.add(')');
				} else {
					if (resu5[i] == '[') {
						resul5.add('[');
					} else {
						if (resu5[i] == ']') {
							resul5.add(']');
						} else {
							resul5.add('.');
						}
					}
				}
			}
		}
		System.out.println("ks 5: " + compare(klammern5, resul5));
		
		
		
		// This string is 56 characters but klammern6 has 42, and compare stops at the reference
		// length, so the last 14 symbols are never scored.
		res6 = "............((((((((((((..[[[[[[.))))))))))))..]]]]]]...";

		resu6 = res6.toCharArray();
		resul6 = new ArrayList<Character>();
		for (int i = 0; i < res6.length(); i++) {
			if (resu6[i] == '(') {
				resul6.add('(');
			} else {
				if (resu6[i] == ')') {
					resul6.add(')');
				} else {
					if (resu6[i] == '[') {
						resul6.add('[');
					} else {
						if (resu6[i] == ']') {
							resul6.add(']');
						} else {
							resul6.add('.');
						}
					}
				}
			}
		}
		System.out.println("ks 6: " + compare(klammern6, resul6));
		
		
	}

	/**
	 * Returns the share of reference positions whose symbol equals the prediction's at the same
	 * index. For example, reference "(.)" against "..)" matches at indexes 1 and 2, giving 2/3 ≈
	 * 0.667. Entries of toProof past correct.size() are ignored.
	 */
	static double compare(ArrayList<Character> correct, List<Character> toProof) {
		int acc = 0;
		for (int i = 0; i < correct.size(); i++) {
			// == compares boxed Character references. The lists built in main hold autoboxed ASCII
			// characters, which Character.valueOf caches, so equal symbols there are the same
			// object.
			if (correct.get(i) == toProof.get(i)) {
				acc++;
			}
		}
		// An empty reference gives 0.0/0 and thus NaN rather than an exception, since the division
		// is done in double.
		return (double) acc / correct.size();
	}
}
