/*
 * Covers the main screen: the tab titles for each maker, the first-run disclaimer and what
 * accepting or declining it does, and the header and pager keeping each other's selection. It also
 * covers the settings menu with the screens its rows start, and the changelog's opening text.
 * Tests that build RazrToolbox directly see the disclaimer, while those going through Phone.home
 * start past it.
 */
package com.dranozo.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranozo.toolbox.menitems.Downloads;
import com.dranozo.toolbox.menitems.WipeCache;
import com.dranozo.toolbox.shortcuts.RebootWidget;
import com.dranozo.toolbox.torch.Torch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RazrToolboxTest {

	/**
	 * Reads the header's child texts in order, which are the tab titles as shown.
	 */
	private static List<String> titles(RazrToolbox home) {
		ViewGroup header = (ViewGroup) home.findViewById(R.id.pager_header);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < header.getChildCount(); i++) {
			titles.add(((TextView) header.getChildAt(i)).getText().toString());
		}
		return titles;
	}

	@Test
	public void firstStartOnMotorolaAcceptsAndMovesTheBinaries() {
		Phone.reset("XT907", "motorola");
		RazrToolbox home = Robolectric.buildActivity(RazrToolbox.class).setup().get();
		// A motorola XT907 gets five tabs, with Modifications among them.
		assertEquals(Arrays.asList("Tools", "Utilities", "Advanced", "Modifications", "Information"), titles(home));
		AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.disclaimer), shadowOf(disclaimer).getMessage().toString());
		// Accepting the disclaimer starts root work off the UI thread, so settle waits for its
		// progress dialog to close before su.log is read.
		disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.settle();
		// containsAll checks that every MOVEBIN line was sent, in any order and among other lines.
		assertTrue(Phone.su().containsAll(Arrays.asList(Commands.MOVEBIN)));
		assertFalse(home.isFinishing());
	}

	@Test
	public void firstStartElsewhereHasFourTabsAndNoCloses() {
		Phone.reset("Nexus", "google");
		RazrToolbox home = Robolectric.buildActivity(RazrToolbox.class).setup().get();
		// Other makers lose the Modifications tab.
		assertEquals(Arrays.asList("Tools", "Utilities", "Advanced", "Information"), titles(home));
		// Declining closes the app and runs no root command, so su.log stays absent and su gives
		// an empty list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		assertTrue(Phone.su().isEmpty());
	}

	@Test
	public void titleTapAndSwipeMoveBothPagerAndHeader() {
		Phone.reset("XT907", "motorola");
		RazrToolbox home = Phone.home();
		ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
		ViewGroup header = (ViewGroup) home.findViewById(R.id.pager_header);
		// Index 2 is Advanced in the five-tab list.
		header.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(header.getChildAt(2).isSelected());
		// Moving the pager directly must move the header's selection too, once the looper has run
		// the queued work.
		pager.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(header.getChildAt(4).isSelected());
		assertFalse(header.getChildAt(2).isSelected());
	}


	@Test
	public void settingsItemTogglesTheMenuWhoseRowsStartTheirScreens() {
		Phone.reset("XT907", "motorola");
		RazrToolbox home = Phone.home();
		assertFalse(home.findViewById(R.id.menu_frame).isShown());
		// The settings item opens the menu, and the same item closes it again at the end of the
		// test.
		shadowOf(home).clickMenuItem(R.id.button_settings);
		assertTrue(home.findViewById(R.id.menu_frame).isShown());
		ListView list = (ListView) home.findViewById(android.R.id.list);
		// Builds the rows, so that item clicks have views to act on.
		shadowOf(list).populateItems();
		Class<?>[] screens = { RebootWidget.class, WipeCache.class, Torch.class, Downloads.class, ChangeLog.class };
		for (int i = 0; i < screens.length; i++) {
			// Positions run from 1: rows 1 to 5 start RebootWidget, WipeCache, Torch, Downloads
			// and ChangeLog, in that order.
			list.performItemClick(null, i + 1, i + 1);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		shadowOf(home).clickMenuItem(R.id.button_settings);
		assertFalse(home.findViewById(R.id.menu_frame).isShown());
	}

	@Test
	public void menuElsewhereHasNoDownloads() {
		Phone.reset("Nexus", "google");
		RazrToolbox home = Phone.home();
		ListView list = (ListView) home.findViewById(android.R.id.list);
		// On a google phone the list holds five entries, and ChangeLog sits at position 4, one
		// before its place on the XT907, because Downloads is gone.
		assertEquals(5, list.getAdapter().getCount());
		list.performItemClick(null, 4, 4);
		assertEquals(ChangeLog.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changelogShowsThisVersion() {
		ChangeLog log = Robolectric.buildActivity(ChangeLog.class).setup().get();
		ViewGroup scroll = (ViewGroup) log.findViewById(android.R.id.content);
		// The changelog's first text sits in the first child of the content's first child.
		TextView text = (TextView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Toolbox 1.0"));
	}
}
