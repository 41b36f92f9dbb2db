/*
 * Stand-in for the SlidingMenu library's view, which no registry serves: the screen's content with
 * a menu pane over its left side; toggle() opens and closes the pane. The setters take effect on
 * the pane (width, offset, shadow) or are kept.
 */
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {

	public final FrameLayout content;
	public final FrameLayout behind;
	private final LinearLayout pane;
	private final View shadow;
	private boolean fadeEnabled;
	private float fadeDegree;
	private int touchModeAbove;
	private int mode;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pane = new LinearLayout(context);
		behind = new FrameLayout(context);
		shadow = new View(context);
		pane.addView(behind, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pane.addView(shadow, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
		pane.setVisibility(View.GONE);
		addView(pane, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public void setShadowWidthRes(int resId) {
		shadow.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		Drawable d = getResources().getDrawable(resId);
		shadow.setBackgroundDrawable(d);
	}

	/** The pane leaves this much of the content uncovered. */
	public void setBehindOffsetRes(int resId) {
		int offset = getResources().getDimensionPixelSize(resId);
		int width = getResources().getDisplayMetrics().widthPixels - offset;
		behind.getLayoutParams().width = Math.max(width, 0);
	}

	public void setBehindWidth(int width) {
		behind.getLayoutParams().width = width;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void toggle() {
		pane.setVisibility(pane.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		requestLayout();
	}
}
