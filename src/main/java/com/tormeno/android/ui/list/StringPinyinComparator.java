/*
 * Orders strings by their uppercased pinyin under a Chinese-locale Collator. Each string's pinyin
 * is cached so it is converted once, and getCache reads the cache back. preloadCache fills the
 * cache for a list whose sort made no comparisons, because SectionIndexBuilder.buildIndex needs an
 * entry for every name.
 */
package com.tormeno.android.ui.list;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StringPinyinComparator implements Comparator<String> {
	
	HashMap<String, String> cache = new HashMap<String, String>();

	@Override
	public int compare(String o1, String o2) {
		return compareText(o1, o2);
	}
	
	public int compareText(String o1, String o2) {
		Collator collator = Collator.getInstance(java.util.Locale.CHINA);
		String pinyin1, pinyin2;
		if (!cache.containsKey(o1)) {
			pinyin1 = PinyinUtils.toPinyinString(o1).toUpperCase(Locale.CHINA);
			cache.put(o1, pinyin1);
		} else {
			pinyin1 = cache.get(o1);
		}
		if (!cache.containsKey(o2)) {
			pinyin2 = PinyinUtils.toPinyinString(o2).toUpperCase(Locale.CHINA);
			cache.put(o2, pinyin2);
		} else {
			pinyin2 = cache.get(o2);
		}
		// Folds the collator result to exactly -1, 0 or 1.
		return collator.compare(pinyin1, pinyin2) < 0 ? -1 : collator
				.compare(pinyin1, pinyin2) > 0 ? 1 : 0;
	}
	
	public HashMap<String, String> getCache() {
		return cache;
	}
	
	public void preloadCache(List<String> list) {
		String pinyin;
		for (int i = 0; i < list.size(); i++) {
			String o = list.get(i);
			// Strings already in the cache keep their stored pinyin; only new ones are converted.
			if (!cache.containsKey(o)) {
				pinyin = PinyinUtils.toPinyinString(o).toUpperCase(Locale.CHINA);
				cache.put(o, pinyin);
			} else {
				pinyin = cache.get(o);
			}
		}
	}
}
