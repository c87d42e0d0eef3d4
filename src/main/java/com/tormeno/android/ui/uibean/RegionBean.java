/*
 * Serializable address holder. Four AreaRegion slots fill in as the user drills down. toString
 * builds the display text from originAddr or from the names in the first three slots. Every slot
 * starts as a non-null empty AreaRegion, so toString works before any pick.
 */
package com.tormeno.android.ui.uibean;

import com.tormeno.android.bean.AreaRegion;

import java.io.Serializable;

/**
 * An address picked level by level: province, city and district regions, then the street
 * address. originAddr, when set (the registered address read from the ID card), stands in for
 * the three region names.
 */
public class RegionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** province, city, district, and the street level below them */
	private AreaRegion[] regions = { new AreaRegion(), new AreaRegion(), new AreaRegion(), new AreaRegion() };
	private String originAddr;
	private String addr;

	/**
	 * The region picked from the list of the given request level: -1 is the province (picked
	 * from the level 0 list), 0 the city, 1 the district and 2 the street level. An item click in
	 * OriginAddrActivity fills getRegion(level - 1) and labels getRegion(level) with level + 1,
	 * matching the city's level "1".
	 */
	public AreaRegion getRegion(int level) {
		// The level is shifted by one. For example, getRegion(-1) returns regions[0] and
		// getRegion(2) returns regions[3]. Levels below -1 or above 2 throw
		// ArrayIndexOutOfBoundsException.
		return regions[level + 1];
	}

	public AreaRegion getProvinceRegion() {
		return regions[0];
	}

	public AreaRegion getCityRegion() {
		return regions[1];
	}

	public AreaRegion getDistrictRegion() {
		return regions[2];
	}

	/**
	 * These setters replace the slot object. A null region would leave the slot null, and toString
	 * reads its name, so callers pass non-null regions.
	 */
	public void setProvRegion(AreaRegion region) {
		regions[0] = region;
	}

	public void setCityRegion(AreaRegion region) {
		regions[1] = region;
	}

	public void setDistRegion(AreaRegion region) {
		regions[2] = region;
	}

	public void setOriginAddr(String originAddr) {
		this.originAddr = originAddr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	/**
	 * The origin (originAddr, or province, city and district names) followed by the street
	 * address.
	 */
	@Override
	public String toString() {
		String origin = originAddr;
		if (origin == null || origin.length() == 0) {
			// The names are joined with no separator. For example, region names "A", "B", "C" with
			// addr "D" give "ABCD".
			origin = regions[0].getRegion_name() + regions[1].getRegion_name() + regions[2].getRegion_name();
		}
		// A null addr adds nothing, so only the origin text is returned.
		return origin + (addr == null ? "" : addr);
	}
}
