/*
 * Fragment for a utilities tab that wires four buttons to itself and, on a click, opens a file
 * browser, a terminal, a backup screen or a log viewer by explicit class. Only the backup screen
 * is limited by device model.
 */
package com.dranozo.toolbox;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dranozo.toolbox.activities.Backup;
import com.dranozo.toolbox.logcat.LogcatActivity;

import jackpal.androidterm.Term;

import net.micode.fileexplorer.FileExplorerTabActivity;

public class UtilitiesTab extends Fragment implements OnClickListener {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.utilitiestab, container, false);
		v.findViewById(R.id.button_browser).setOnClickListener(this);
		v.findViewById(R.id.button_terminal).setOnClickListener(this);
		v.findViewById(R.id.button_xml).setOnClickListener(this);
		v.findViewById(R.id.button_logcat).setOnClickListener(this);
		return v;
	}

	public void onClick(View v) {
		// An id with no matching case is ignored.
		switch (v.getId()) {
		// FileExplorerTabActivity and Term come from other packages but start the same way, by
		// explicit class.
		case R.id.button_browser:
			Intent a = new Intent();
			a.setClass(getActivity(), FileExplorerTabActivity.class);
			startActivity(a);
			break;
		case R.id.button_terminal:
			Intent b = new Intent();
			b.setClass(getActivity(), Term.class);
			startActivity(b);
			break;
		// Backup opens only when Build.MODEL equals XT907 or DROID RAZR HD exactly; any other
		// model gets a long toast and nothing starts.
		case R.id.button_xml:
			if (Build.MODEL.equals("XT907")) {
				Intent b1 = new Intent();
				b1.setClass(getActivity(), Backup.class);
				startActivity(b1);
			} else if (Build.MODEL.equals("DROID RAZR HD")) {
				Intent b1 = new Intent();
				b1.setClass(getActivity(), Backup.class);
				startActivity(b1);
			} else {
				Toast.makeText(getActivity(),
						"Your device is not supported for this function.",
						Toast.LENGTH_LONG).show();
			}
			break;
		// The log viewer opens on any model.
		case R.id.button_logcat:
			Intent e = new Intent();
			e.setClass(getActivity(), LogcatActivity.class);
			startActivity(e);
			break;
		}
	}
}
