/*
 * Stand-in for the SlidingMenu library's activity, which no registry serves: a support
 * FragmentActivity whose content sits in a SlidingMenu; setBehindContentView puts its layout in
 * the menu pane at once.
 */
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu menu;
	private boolean slidingActionBarEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menu = new SlidingMenu(this);
		super.setContentView(menu);
	}

	@Override
	public void setContentView(int layoutResID) {
		menu.content.removeAllViews();
		LayoutInflater.from(this).inflate(layoutResID, menu.content, true);
	}

	public void setBehindContentView(int layoutResID) {
		menu.behind.removeAllViews();
		LayoutInflater.from(this).inflate(layoutResID, menu.behind, true);
	}

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	public void setSlidingActionBarEnabled(boolean enabled) {
		slidingActionBarEnabled = enabled;
	}

	public void toggle() {
		menu.toggle();
	}
}
