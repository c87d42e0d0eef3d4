/*
 * Builds the letter index for a fast-scroll side bar from a list already sorted by pinyin,
 * recording the position of the first item for each initial letter in list order. The index lives
 * in static lists and a map shared by every caller, so clearIndex must run before each build.
 */
package com.tormeno.android.ui.list;

import com.tormeno.android.bean.AreaRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SectionIndexBuilder {
	
	public static final List<Integer> letterPositions = new ArrayList<Integer>();
	public static final List<String> letters = new ArrayList<String>();
	public final static HashMap<String, Integer> letterIndex = new HashMap<String, Integer>();
	
	static void clearIndex() {
		letterPositions.clear();
		letters.clear();
		letterIndex.clear();
	}
	
	static void buildRegionIndex(List<AreaRegion> list, HashMap<String, String> cache) {
		int count = list.size();
		for (int i = 0; i < count; i++) {
			// Each region name must have a non-empty cache entry, as filled by
			// AreaRegionComparator.
			String letter = cache.get(list.get(i).getRegion_name()).substring(0, 1);
			char alpha = letter.toCharArray()[0];
			// Any initial outside A to Z, such as a digit, is grouped under "#" at its first
			// position.
			if (alpha >= 'A' && alpha <= 'Z') {
				if (!letterIndex.containsKey(letter)) {
					letterIndex.put(letter, i);
					letters.add(letter);
					letterPositions.add(i);
				}
			} else {
				if (!letterIndex.containsKey("#")) {
					letterIndex.put("#", i);
					letters.add("#");
					letterPositions.add(i);
				}
			}
		}
	}
	
	public static void buildIndex(List<String> names, HashMap<String, String> cache) {
		int count = names.size();
		for (int i = 0; i < count; i++) {
			String letter = cache.get(names.get(i))
					.substring(0, 1);
			char alpha = letter.toCharArray()[0];
			if (alpha >= 'A' && alpha <= 'Z') {
				// Example: cached pinyin AN, BAI, BEI gives letters [A, B], letterIndex A to 0 and
				// B to 1, and positions [0, 1].
				if (!letterIndex.containsKey(letter)) {
					letterIndex.put(letter, i);
					letters.add(letter);
					letterPositions.add(i);
				}
			} else {
				if (!letterIndex.containsKey("#")) {
					letterIndex.put("#", i);
					letters.add("#");
					letterPositions.add(i);
				}
			}
		}
	}
}
