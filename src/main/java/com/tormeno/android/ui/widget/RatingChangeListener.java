/*
 * Callback reporting a new rating on a ColoredRatingBar and whether the user made the change.
 */
package com.tormeno.android.ui.widget;

public interface RatingChangeListener {

	void onRatingChanged(ColoredRatingBar ratingBar, float rating,
			boolean fromUser);

}
