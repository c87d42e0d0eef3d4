/*
 * Orders AreaRegion objects by the pinyin of their region names, compared with a Chinese-locale
 * Collator. Each name's uppercased pinyin is cached, so a name is converted only once. getCache
 * exposes that cache to SectionIndexBuilder.buildRegionIndex, which needs an entry for every
 * region it indexes.
 */
package com.tormeno.android.ui.list;

import com.tormeno.android.bean.AreaRegion;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public class AreaRegionComparator implements Comparator<AreaRegion> {
	
	/**
	 * Maps each region name to its uppercased pinyin and is filled lazily by compareRegions.
	 */
	HashMap<String, String> cache = new HashMap<String, String>();

	@Override
	public int compare(AreaRegion o1, AreaRegion o2) {
		return this.compareRegions(o1, o2);
	}
	
	/**
	 * Sorting a one-element list makes no comparisons, so the constructor seeds the cache with
	 * that region's name here. Without this the cache would stay empty.
	 */
	public AreaRegionComparator(ArrayList<AreaRegion> list) {
		if (list.size() == 1) {
			String name = list.get(0).getRegion_name();
			String pinyin1;
			if (!cache.containsKey(name)) {
				pinyin1 = PinyinUtils.toPinyinString(name).toUpperCase(Locale.CHINA);
				cache.put(name, pinyin1);
			} else {
				pinyin1 = cache.get(name);
			}
		}
	}

	public int compareRegions(AreaRegion o1, AreaRegion o2) {
		String name1 = o1.getRegion_name();
		String name2 = o2.getRegion_name();
		Collator collator = Collator.getInstance(java.util.Locale.CHINA);
		String pinyin1, pinyin2;
		if (!cache.containsKey(name1)) {
			pinyin1 = PinyinUtils.toPinyinString(name1).toUpperCase(Locale.CHINA);
			cache.put(name1, pinyin1);
		} else {
			pinyin1 = cache.get(name1);
		}
		if (!cache.containsKey(name2)) {
			pinyin2 = PinyinUtils.toPinyinString(name2).toUpperCase(Locale.CHINA);
			cache.put(name2, pinyin2);
		} else {
			pinyin2 = cache.get(name2);
		}
		// Folds the collator result to exactly -1, 0 or 1.
		return collator.compare(pinyin1, pinyin2) < 0 ? -1 : collator
				.compare(pinyin1, pinyin2) > 0 ? 1 : 0;
	}
	
	public HashMap<String, String> getCache() {
		return cache;
	}
}
