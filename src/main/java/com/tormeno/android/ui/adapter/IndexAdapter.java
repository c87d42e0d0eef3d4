/*
 * Alphabetical list adapter that also serves as the list's scroll listener and section indexer.
 * Section data lives in SectionIndexBuilder's static letters and letterPositions lists, which must
 * line up index by index, with letterPositions sorted ascending. getView uses them to show a
 * letter header only on the first row of each section. While the user drags or flings, onScroll
 * colours the side bar, shows the current letter and moves a pinned header, so context must
 * implement ShowSelectionCallback.
 */
package com.tormeno.android.ui.adapter;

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
import com.tormeno.android.ui.list.MySideBar;
import com.tormeno.android.ui.list.SectionIndexBuilder;
import com.tormeno.android.ui.uibean.ShowSelectionCallback;

import java.util.Collections;
import java.util.List;

public class IndexAdapter extends BaseAdapter implements OnScrollListener,SectionIndexer{
      Context context;
      List<String> items;
      LayoutInflater inflater=null;
      /**
       * Last state from onScrollStateChanged; onScroll acts only when this is touch scroll or
       * fling.
       */
      int scrollState=0;
      MySideBar sideBar=null;
      
      View headView=null;
      /**
       * Pinned header height plus 2 pixels, measured on the first scrolling onScroll and cached; 0
       * means not yet measured.
       */
      int headHeight=0;
      
      public IndexAdapter(Context context,MySideBar sideBar,List<String> items,View headView){
              this.context=context;
              this.items=items;
              this.sideBar=sideBar;
              inflater = LayoutInflater.from(context);
              
              this.headView=headView;
      }
      public int getCount() {
              return items.size();
      }
      public Object getItem(int position) {
              return items.get(position);
      }
      public long getItemId(int position) {
              return position;
      }
      
      public int getPositionForSection(int section) {
            if (section < 0 || section >= SectionIndexBuilder.letterPositions.size()) {
                return -1;
            }
            return SectionIndexBuilder.letterPositions.get(section);
        }
      public int getSectionForPosition(int position) {
    	  int ret;
            if (position < 0 || position >= items.size()) {
                ret=-1;
            }else {
            	int index = Collections.binarySearch(SectionIndexBuilder.letterPositions, position);
            // A miss returns -(insertion point)-1, and -index-2 turns that into the section
            // starting before position: with starts [0, 4, 9], position 6 gives -3 and then 1,
            // while position 9 is found directly as 2.
            ret=index >= 0 ? index : -index - 2;
            }
            return ret;
        }
        public Object[] getSections() {
            return SectionIndexBuilder.letters.toArray();
        }
      public View getView(int position, View convertView, ViewGroup parent) {
              if(convertView==null){
                      IndexHolder holder = new IndexHolder();
                      convertView = inflater.inflate(R.layout.adapter_list_index_layout, null);
                      holder.head=(TextView)convertView.findViewById(R.id.adapter_list_index_tv_head);
                      holder.body=(TextView)convertView.findViewById(R.id.adapter_list_index_tv_body);
                      convertView.setTag(holder);
              }

              IndexHolder newholder=(IndexHolder)convertView.getTag();
              newholder.body.setText(items.get(position));
              // The header shows only when this row starts its section: with starts [0, 4, 9],
              // rows 0, 4 and 9 show a letter and the others use GONE so the header takes no
              // space. An out-of-range section yields -1, which matches no row.
              int selection=getSectionForPosition(position);  
              int sectionStart=getPositionForSection(selection);
              // 只在每个字母分组的第一项显示分组头
              if (sectionStart==position) {
                      newholder.head.setVisibility(View.VISIBLE);
                      newholder.head.setText(SectionIndexBuilder.letters.get(selection));
              }else{
                      newholder.head.setVisibility(View.GONE);
              }
              return convertView;
      }

      public void onScroll(AbsListView listView, int firstVisibleItem,int visibleItemCount, int totalItemCount) {  
              
              if(getCount()>0&&(scrollState==OnScrollListener.SCROLL_STATE_TOUCH_SCROLL||scrollState==OnScrollListener.SCROLL_STATE_FLING)){//touch to scroll
                    
					int section = this.getSectionForPosition(firstVisibleItem);
					sideBar.setColorWhenListViewScrolling(section);
                    // The toast shows the first character of the top item, so items must be
                    // non-empty strings.
                    String first=items.get(firstVisibleItem );
                    ((ShowSelectionCallback) context).showSelectionToast(first.substring(0,1));

                    if(headHeight==0){
                            headHeight=headView.getHeight()+2;
                    }
                
                	// The next row's index is clamped to the last row, so at the end of the list
                	// the check looks at the last row itself.
                	int nextSelection=getSectionForPosition(Math.min(firstVisibleItem+1, getCount()-1));
                	int nextPosition=SectionIndexBuilder.letterPositions.get(nextSelection);
                	
                	// If the next row opens a new section, the second child is the row about to
                	// push the pinned header, and configHeadView runs only once that row's top is
                	// within headHeight. Otherwise the header shows the next row's section letter
                	// and the first visible position is passed on.
                	if(nextPosition==(firstVisibleItem+1)){
                		
                		View view = listView.getChildAt(1);//获取列表的第二个item(即将上推)
                		
                		if(view.getTop()<=headHeight){
                			((ShowSelectionCallback) context).configHeadView(view.getTop(),headHeight,nextSelection);
                		}
                	}else{
                		((ShowSelectionCallback) context).setHeadView(0, SectionIndexBuilder.letters.get(nextSelection));
                		((ShowSelectionCallback) context).setFirstVisiablePosition(firstVisibleItem);
                	}
              }
	}
      
      public void onScrollStateChanged(AbsListView view, int scrollState) {
              
              this.scrollState=scrollState;
              
              // Hiding the header on idle ends each gesture, and the stored idle state keeps
              // onScroll inactive until the next drag or fling.
              if(scrollState==OnScrollListener.SCROLL_STATE_IDLE&&getCount()>0){//stop scroll
                      ((ShowSelectionCallback) context).setHeadViewVisibility(View.INVISIBLE);
              }
      }       
}
