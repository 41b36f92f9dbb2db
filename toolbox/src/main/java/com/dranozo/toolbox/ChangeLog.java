/*
 * Builds its screen in code, with no layout file: the changelog string goes in a TextView padded
 * 16 pixels (not dp) on each side, wrapped in a ScrollView.
 */
package com.dranozo.toolbox;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the changelog text in a scrolling view.
 */
public class ChangeLog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(16, 16, 16, 16);
		text.setText(R.string.changelog);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}
