/*
 * Generic slide-out menu: a list of four actions under a header that cannot be selected, where
 * each click starts its own activity, plus a static helper that clears dalvik cache files through
 * a root shell.
 */
package com.dranozo.toolbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.stericson.RootTools.CommandCapture;
import com.stericson.RootTools.RootTools;
import com.dranozo.toolbox.menitems.WipeCache;
import com.dranozo.toolbox.shortcuts.RebootWidget;
import com.dranozo.toolbox.torch.Torch;

public class SettingsSlideOutMenu extends ListFragment {

	/**
	 * These constants are list positions, not array indexes: the header takes position 0, so
	 * "Reboot" at index 0 of values arrives as position 1.
	 */
	private static final int REBOOT = 1;
	private static final int DAVLIK = 2;
	private static final int FLASHLIGHT = 3;
	private static final int CHANGELOG = 4;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String[] values = new String[] { "Reboot", "Wipe Dalvik", "FlashLight", "Changelog" };
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.listed_item, values);

		View myHeaderView = getLayoutInflater(savedInstanceState).inflate(R.layout.header, null);
		ListView lv = getListView();
		// Passing false for isSelectable keeps the header from being chosen, though it still
		// shifts every item down one position.
		lv.addHeaderView(myHeaderView, null, false);
		lv.setBackgroundDrawable(getResources().getDrawable(R.drawable.slidebackground));

		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent();
		// Any position outside 1 to 4 matches no case and starts nothing.
		switch (position) {
		case REBOOT:
			intent.setClass(getActivity(), RebootWidget.class);
			this.startActivity(intent);
			break;
		case DAVLIK:
			intent.setClass(getActivity(), WipeCache.class);
			this.startActivity(intent);
			break;
		case FLASHLIGHT:
			intent.setClass(getActivity(), Torch.class);
			this.startActivity(intent);
			break;
		case CHANGELOG:
			intent.setClass(getActivity(), ChangeLog.class);
			this.startActivity(intent);
			break;
		}
	}

	// Delete the dalvik files. False when /cache can't be remounted or the root shell fails.
	public static boolean wipeDalvikCache() {

		// The three rm commands run as one CommandCapture on a root shell; true only means
		// waitForFinish returned, because the rm exit codes are not checked.
		if ((RootTools.remount("/cache", "rw"))) {
			CommandCapture command = new CommandCapture(0,
					"rm -r /data/dalvik-cache/*", "rm -r /cache/dalvik-cache/*",
					"rm -r /cache/dc/*");
			try {
				RootTools.getShell(true).add(command).waitForFinish();
				return true;
			} catch (Exception e) {

			}
		}
		return false;
	}

}
