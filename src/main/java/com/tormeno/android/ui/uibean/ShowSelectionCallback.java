/*
 * All methods return void: the screen owns the head view and the letter toast, and the adapter
 * only reports letters, offsets, sections and positions.
 */
package com.tormeno.android.ui.uibean;

/**
 * Implemented by the letter-indexed list screens; the index adapters drive the floating head
 * view and the letter toast through it.
 */
public interface ShowSelectionCallback {
	void showSelectionToast(String letter);

	void setHeadView(int y, String text);

	void setHeadViewVisibility(int visibility);

	void configHeadView(int top, int headHeight, int section);

	void setFirstVisiablePosition(int position);
}
