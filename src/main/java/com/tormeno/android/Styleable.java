/*
 * Exposes the generated styleable arrays under one fixed class, so views read their attributes
 * through it.
 */
package com.tormeno.android;

/**
 * The custom view attribute arrays declared in res/values/attrs.xml. aapt sorts each array by
 * attribute id, and the declaration order there keeps the indices the views read.
 */
public final class Styleable {
	/**
	 * Holds the same array reference as R.styleable, not a copy.
	 */
	public static final int[] ColoredRatingBar = R.styleable.ColoredRatingBar;
	public static final int[] BubbleImageView = R.styleable.BubbleImageView;
}
