/*
 * Each title added becomes a TextView child whose click reports the child count at the time it was
 * added. setCurrentPage restyles the children by index, so a title's child index must equal its
 * page index, which holds while titles are only appended. PagerAdapter adds one title per page and
 * calls setCurrentPage when the pager settles on a page.
 */
package com.dranozo.toolbox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of page titles above the pager. The current page's title is marked; tapping a title
 * tells the listener which page was asked for.
 */
public class PagerHeader extends LinearLayout {

	public interface OnHeaderClickListener {
		void onHeaderClicked(int position);
	}

	private static final int CURRENT = 0xFF1E6FD9;
	private static final int OTHER = 0xFF222A33;

	/**
	 * Stays null until set; taps before then are ignored.
	 */
	private OnHeaderClickListener mListener;
	/**
	 * Starts at 0, so the first title added is marked as current.
	 */
	private int mCurrent;

	public PagerHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		mListener = listener;
	}

	public void add(String title) {
		final int position = getChildCount();
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setTextColor(Color.WHITE);
		tab.setTextSize(12);
		tab.setPadding(4, 16, 4, 16);
		tab.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onHeaderClicked(position);
				}
			}
		});
		// Width 0 with weight 1 splits the row evenly, so each of three titles gets a third.
		addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// Reapplies the current mark so the new tab gets its colour and typeface.
		setCurrentPage(mCurrent);
	}

	public void setCurrentPage(int position) {
		mCurrent = position;
		// Every child is cast to TextView, so the row must hold only the tabs that add creates.
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			// A position outside the range marks no tab.
			boolean current = i == position;
			tab.setSelected(current);
			tab.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
			tab.setBackgroundColor(current ? CURRENT : OTHER);
		}
	}
}
