/*
 * Shows AreaRegion names in a list split into letter sections, with a letter header on the first
 * row of each section, and also acts as the list's SectionIndexer and scroll listener. Section
 * data comes from the static letters and letterPositions of SectionIndexBuilder, which must
 * describe the current regions list, with section starts in ascending order. While the user drags
 * or flings, onScroll highlights the side bar, shows a one-letter toast and drives the pinned
 * header through ShowSelectionCallback, which the context must implement. onScrollStateChanged
 * records the state that gates this, and it hides the header when scrolling stops.
 */
package com.tormeno.android.ui.adapter;

import static com.tormeno.android.ui.list.SectionIndexBuilder.letterPositions;
import static com.tormeno.android.ui.list.SectionIndexBuilder.letters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.ui.list.MySideBar;
import com.tormeno.android.ui.uibean.ShowSelectionCallback;

import java.util.Collections;
import java.util.List;

public class AreaIndexAdapter extends BaseAdapter implements OnScrollListener,SectionIndexer {
	Context context;
	List<AreaRegion> regions;
	LayoutInflater inflater = null;
	/**
	 * Last state passed to onScrollStateChanged; 0 is SCROLL_STATE_IDLE, so onScroll does nothing
	 * until a drag or fling starts.
	 */
	int scrollState = 0;
	MySideBar sideBar=null;
	View headView = null;
	/**
	 * Pinned header height plus 2, set on first use in onScroll; once set it is at least 2, so it
	 * is never recomputed.
	 */
	int headOffset = 0;
	boolean showCount = false;
	public AreaIndexAdapter(Context context, MySideBar sideBar, List<AreaRegion> regions,View headView) {
		this.context = context;
		this.regions = regions;
		this.sideBar=sideBar;
		inflater = LayoutInflater.from(context);
		this.headView = headView;
	}
	/**
	 * Only swaps the list; the static section data must still match it, and the caller must call
	 * notifyDataSetChanged.
	 */
	public void setRegions(List<AreaRegion> regions) {
		this.regions = regions;
	}
	
	public void setShowCount(boolean showCount) {
		this.showCount = showCount;
	}
	
	@Override
	public int getCount() {
		return regions.size();
	}

	@Override
	public Object getItem(int position) {
		return regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections, including the -1 that getSectionForPosition can return, map to
		// -1.
		if (section < 0 || section >= letterPositions.size()) {
			return -1;
		}
		return letterPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= regions.size()) {
			return -1;
		}
		// Finds the last section start at or before position. On a miss binarySearch returns
		// -(insertion point) - 1, so -index - 2 is the insertion point minus one; with starts [0,
		// 3, 7] and position 5 the search returns -3, giving section 1.
		int index = Collections.binarySearch(letterPositions, position);
		return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections() {
		return letters.toArray();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaIndexHolder holder = null;
		if (convertView == null) {
			holder = new AreaIndexHolder();
			convertView = inflater.inflate(R.layout.adapter_list_index_layout, null);
			holder.head = (TextView) convertView.findViewById(R.id.adapter_list_index_tv_head);
			holder.body = (TextView) convertView.findViewById(R.id.adapter_list_index_tv_body);
			holder.count= (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (AreaIndexHolder) convertView.getTag();
		}

		holder.body.setText(regions.get(position).getRegion_name());
		int section = getSectionForPosition(position);
		// Only the row that starts its section shows the letter; otherwise the header is hidden,
		// which also clears a recycled row's old header.
		if (getPositionForSection(section) == position) {
			holder.head.setVisibility(View.VISIBLE);
			holder.head.setText(letters.get(section));
		} else {
			holder.head.setVisibility(View.GONE);
		}
		// The count shows the region's total followed by the jia string only when
		// setShowCount(true) was called.
		if (showCount) {
			holder.count.setVisibility(View.VISIBLE);
			holder.count.setText(regions.get(position).getTotal() + context.getString(R.string.jia));
		} else {
			holder.count.setVisibility(View.GONE);
		}
	
		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Skipped when idle or empty, so only user drags and flings update the side bar and the
		// pinned header.
		if (getCount() > 0&&(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == OnScrollListener.SCROLL_STATE_FLING)) {
			// The context is cast to ShowSelectionCallback here and below, so a context that does
			// not implement it throws ClassCastException.
			sideBar.setColorWhenListViewScrolling(getSectionForPosition(firstVisibleItem));
			((ShowSelectionCallback) context).showSelectionToast(regions.get(firstVisibleItem).getRegion_name().substring(0, 1));
			// Computed on the first qualifying scroll.
			if (headOffset == 0) {
				headOffset = headView.getHeight() + 2;
			}
			// This is the section of the row below the first visible one (of the last row itself
			// when nothing is below). When that row starts a section, the pinned header is pushed
			// up by the row's top.
			int section = getSectionForPosition(Math.min(firstVisibleItem + 1, getCount() - 1));
			// letterPositions.get(section) gives that section's first row, which is compared with
			// the second visible row.
			int nextSecPosition = letterPositions.get(section);
			if (nextSecPosition == firstVisibleItem + 1) {
				// Child 1 is the view for firstVisibleItem + 1, since child 0 is the first visible
				// row.
				View childView = view.getChildAt(1);
				// Once that row's top reaches the header offset, configHeadView receives the
				// overlap so it can push the header up.
				if (childView.getTop() <= headOffset) {
					((ShowSelectionCallback) context).configHeadView(childView.getTop(), headOffset,section);
				}
			} else {
				((ShowSelectionCallback) context).setHeadView(0, letters.get(section));
				((ShowSelectionCallback) context).setFirstVisiablePosition(firstVisibleItem);
			}
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		// When scrolling stops with rows present, the header is made invisible until the next drag
		// or fling.
		if (this.scrollState == SCROLL_STATE_IDLE && getCount() > 0) {
			((ShowSelectionCallback) context).setHeadViewVisibility(View.INVISIBLE);
		}
	}

}
