package com.dranozo.toolbox;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * One tab fragment per page of the ViewPager. The header follows the pager when a page is
 * swiped to, and the pager follows the header when a title is tapped.
 */
public class PagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener,
		PagerHeader.OnHeaderClickListener {

	private final Context mContext;
	private final ViewPager mPager;
	private final PagerHeader mHeader;
	private final ArrayList<Class<?>> mPages = new ArrayList<Class<?>>();

	public PagerAdapter(FragmentActivity activity, ViewPager pager, PagerHeader header) {
		super(activity.getSupportFragmentManager());
		mContext = activity;
		mPager = pager;
		mHeader = header;
		mHeader.setOnHeaderClickListener(this);
		mPager.setAdapter(this);
		mPager.setOnPageChangeListener(this);
	}

	/** Adds a page showing a new fragment of the given class, with its title in the header. */
	public void addPage(Class<?> clss, String title) {
		mPages.add(clss);
		mHeader.add(title);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mPages.size();
	}

	@Override
	public Fragment getItem(int position) {
		return Fragment.instantiate(mContext, mPages.get(position).getName());
	}

	public void onHeaderClicked(int position) {
		mPager.setCurrentItem(position);
	}

	public void onPageSelected(int position) {
		mHeader.setCurrentPage(position);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
