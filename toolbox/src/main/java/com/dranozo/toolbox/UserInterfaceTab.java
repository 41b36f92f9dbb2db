/*
 * Fragment for a user-interface tab whose layout and actions depend on the exact device model
 * string in Build.MODEL. onCreateView picks a full layout with four buttons or a simpler one with
 * three, and onClick launches the activity a button and model map to, or shows a not-supported
 * toast. Every model check is an exact, case-sensitive equals, so a model named "Droid4" matches
 * nothing and falls through to the else branch.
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

import com.dranozo.toolbox.activities.Animations;
import com.dranozo.toolbox.activities.Bloated;
import com.dranozo.toolbox.activities.Logos;
import com.dranozo.toolbox.activities.LogosB;
import com.dranozo.toolbox.activities.LogosR;
import com.dranozo.toolbox.activities.Systemui;

public class UserInterfaceTab extends Fragment implements OnClickListener {

	/**
	 * Only calls through to the superclass.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v;
		// XT907 and DROID RAZR HD get the full layout, including the meters button; every other
		// model gets the simple layout, whose buttons carry ids ending in 2.
		if (Build.MODEL.equals("XT907")) {
			v = inflater.inflate(R.layout.userenhancements, container, false);
			v.findViewById(R.id.button_bloat).setOnClickListener(this);
			v.findViewById(R.id.button_logo).setOnClickListener(this);
			v.findViewById(R.id.button_animations).setOnClickListener(this);
			v.findViewById(R.id.button_meters).setOnClickListener(this);
		} else if (Build.MODEL.equals("DROID RAZR HD")) {
			v = inflater.inflate(R.layout.userenhancements, container, false);
			v.findViewById(R.id.button_bloat).setOnClickListener(this);
			v.findViewById(R.id.button_logo).setOnClickListener(this);
			v.findViewById(R.id.button_animations).setOnClickListener(this);
			v.findViewById(R.id.button_meters).setOnClickListener(this);
		} else {
			// The simple layout has no meters button, so only three listeners are set.
			v = inflater.inflate(R.layout.userenhancementsimple, container,
					false);
			v.findViewById(R.id.button_bloat2).setOnClickListener(this);
			v.findViewById(R.id.button_logo2).setOnClickListener(this);
			v.findViewById(R.id.button_animations2).setOnClickListener(this);
		}
		return v;
	}

	public void onClick(View v) {
		// Both layouts send clicks here; the full and simple buttons have separate ids, so each
		// has its own case.
		switch (v.getId()) {
		// Bloated opens on five models: XT907, DROID RAZR HD, DROID BIONIC, DROID RAZR and DROID4;
		// each branch does the same launch.
		case R.id.button_bloat:
			if (Build.MODEL.equals("XT907")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID RAZR HD")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID BIONIC")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID RAZR")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID4")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else {
				// Any model outside the list gets a long toast instead, and nothing opens.
				Toast.makeText(getActivity(),
						"Your device is not supported for this function.",
						Toast.LENGTH_LONG).show();
			}
			break;
		// The logo screen differs by model: DROID BIONIC gets LogosB, DROID RAZR and DROID4 get
		// LogosR, XT907 and DROID RAZR HD get Logos. For example, on a DROID4 the third test
		// matches and LogosR starts.
		case R.id.button_logo:
			if (Build.MODEL.equals("DROID BIONIC")) {
				Intent b = new Intent();
				b.setClass(getActivity(), LogosB.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID RAZR")) {
				Intent b = new Intent();
				b.setClass(getActivity(), LogosR.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID4")) {
				Intent b = new Intent();
				b.setClass(getActivity(), LogosR.class);
				startActivity(b);
			} else if (Build.MODEL.equals("XT907")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Logos.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID RAZR HD")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Logos.class);
				startActivity(b);
			} else {
				Toast.makeText(getActivity(),
						"Your device is not supported for this function.",
						Toast.LENGTH_LONG).show();
			}
			break;
		// Animations opens on any model with no check.
		case R.id.button_animations:
			Intent a = new Intent();
			a.setClass(getActivity(), Animations.class);
			startActivity(a);
			break;
		// Systemui opens only on XT907 and DROID RAZR HD, the same two models that get the full
		// layout.
		case R.id.button_meters:
			if (Build.MODEL.equals("XT907")) {
				Intent a2 = new Intent();
				a2.setClass(getActivity(), Systemui.class);
				startActivity(a2);
			} else if (Build.MODEL.equals("DROID RAZR HD")) {
				Intent a2 = new Intent();
				a2.setClass(getActivity(), Systemui.class);
				startActivity(a2);
			} else {
				Toast.makeText(getActivity(),
						"Your device is not supported for this function.",
						Toast.LENGTH_LONG).show();
			}
			break;
		// Same five-model check as button_bloat, for the simple layout's button.
		case R.id.button_bloat2:
			if (Build.MODEL.equals("XT907")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID RAZR HD")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID BIONIC")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID RAZR")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else if (Build.MODEL.equals("DROID4")) {
				Intent b = new Intent();
				b.setClass(getActivity(), Bloated.class);
				startActivity(b);
			} else {
				Toast.makeText(getActivity(),
						"Your device is not supported for this function.",
						Toast.LENGTH_LONG).show();
			}
			break;
		// Same model-to-activity mapping as button_logo: LogosB, LogosR or Logos.
		case R.id.button_logo2:
			if (Build.MODEL.equals("DROID BIONIC")) {
				Intent c = new Intent();
				c.setClass(getActivity(), LogosB.class);
				startActivity(c);
			} else if (Build.MODEL.equals("DROID RAZR")) {
				Intent d = new Intent();
				d.setClass(getActivity(), LogosR.class);
				startActivity(d);
			} else if (Build.MODEL.equals("DROID4")) {
				Intent d = new Intent();
				d.setClass(getActivity(), LogosR.class);
				startActivity(d);
			} else if (Build.MODEL.equals("XT907")) {
				Intent c = new Intent();
				c.setClass(getActivity(), Logos.class);
				startActivity(c);
			} else if (Build.MODEL.equals("DROID RAZR HD")) {
				Intent c = new Intent();
				c.setClass(getActivity(), Logos.class);
				startActivity(c);
			} else {
				Toast.makeText(getActivity(),
						"Your device is not supported for this function.",
						Toast.LENGTH_LONG).show();
			}
			break;
		// Like button_animations, no model check.
		case R.id.button_animations2:
			Intent e = new Intent();
			e.setClass(getActivity(), Animations.class);
			startActivity(e);
			break;
		}
	}
}
