/*
 * Mutable paging cursor: callers set the page number and size for the next request. pageCount has
 * no setter here and stays 0 unless it is filled in.
 */
package com.tormeno.android.bean;

/**
 * 服务器分页信息（data.pager）。新建时为第 0 页、每页 10 条、共 0 页。
 */
public class Pager {
	private int pageNumber = 0;
	private int pageSize = 10;
	private int pageCount = 0;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}
}
