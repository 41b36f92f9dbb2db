/*
 * Fragment for a tools tab: its view wires four buttons to itself, and each click opens a matching
 * activity by explicit class, with no device check.
 */
package com.dranozo.toolbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.dranozo.toolbox.md5.MD5;
import com.dranozo.toolbox.menitems.WipeCache;
import com.dranozo.toolbox.shortcuts.RebootWidget;
import com.dranozo.toolbox.torch.Torch;

public class ToolsTab extends Fragment implements OnClickListener {

	/**
	 * Only delegates to the superclass; no extra setup happens here.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.tools, container, false);
		v.findViewById(R.id.button_reboot).setOnClickListener(this);
		// The id must exist in the tools layout, or findViewById returns null and this line
		// throws.
		v.findViewById(R.id.button_wipedavlikcache).setOnClickListener(this);
		v.findViewById(R.id.button_torch).setOnClickListener(this);
		v.findViewById(R.id.button_md5).setOnClickListener(this);
		return v;
	}

	public void onClick(View v) {
		// Clicks are told apart by view id; an id with no case does nothing.
		switch (v.getId()) {
		case R.id.button_reboot:
			Intent a = new Intent();
			a.setClass(getActivity(), RebootWidget.class);
			startActivity(a);
			break;
		case R.id.button_wipedavlikcache:
			Intent intent = new Intent();
			intent.setClass(getActivity(), WipeCache.class);
			startActivity(intent);
			break;
		case R.id.button_torch:
			Intent a1 = new Intent();
			a1.setClass(getActivity(), Torch.class);
			startActivity(a1);
			break;
		case R.id.button_md5:
			Intent intentY = new Intent();
			intentY.setClass(getActivity(), MD5.class);
			startActivity(intentY);
			break;
		}
	}
}
