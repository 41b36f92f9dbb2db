/*
 * Reads build.prop once, at creation, into two lists: lines keeps every line for rewriting, and
 * entries keeps only the non-comment lines with an '=' for the list. An edit replaces the same
 * text in both lists. save then writes lines to the app cache and passes multiCommand four shell
 * commands: remount /system writable, copy the file over build.prop, set mode 644 and remount
 * read-only.
 */
package com.dranozo.toolbox.buildprop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.ExtendedListActivity;
import com.dranozo.toolbox.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the key=value lines of the system's build.prop. A tapped line's value is edited in a
 * dialog; saving writes the whole file to the cache and copies it over build.prop as root.
 */
public class BuildPropEditor extends ExtendedListActivity {
	/**
	 * Environment.getRootDirectory() is the system folder, so this is the system's build.prop.
	 */
	private final File prop = new File(Environment.getRootDirectory(), "build.prop");
	// Every line of the file, comments included, so the copy keeps them.
	private final ArrayList<String> lines = new ArrayList<String>();
	private final ArrayList<String> entries = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			BufferedReader reader = new BufferedReader(new FileReader(prop));
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
				// The check does not trim, so an indented "  #a=b" is still listed.
				if (!line.startsWith("#") && line.contains("=")) {
					entries.add(line);
				}
			}
			reader.close();
		} catch (IOException e) {
			// Lines read before the error stay in both lists.
			Common.longToast(this, "build.prop could not be read.");
		}
		adapter = new ArrayAdapter<String>(this, R.layout.listed_item, entries);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, final int position, long id) {
		final String line = entries.get(position);
		// The key ends at the first '=', so "a=b=c" gives key "a" and value "b=c".
		final String key = line.substring(0, line.indexOf('='));
		final EditText value = new EditText(this);
		value.setText(line.substring(key.length() + 1));
		new AlertDialog.Builder(this).setTitle(key).setView(value)
			.setPositiveButton("Save", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String edited = key + "=" + value.getText();
					// indexOf finds the first equal line, so if the file holds two identical
					// lines, the first one is edited.
					lines.set(lines.indexOf(line), edited);
					entries.set(position, edited);
					adapter.notifyDataSetChanged();
					save();
				}
			})
			.setNegativeButton(getString(R.string.cancel), null)
			.show();
	}

	private void save() {
		// The same cache file is overwritten on every save.
		File edited = new File(getCacheDir(), "build.prop");
		try {
			FileWriter writer = new FileWriter(edited);
			for (String line : lines) {
				writer.write(line + "\n");
			}
			writer.close();
		} catch (IOException e) {
			Common.errorToast(this);
			// Returning here skips the copy, so build.prop stays as it was when the cache write
			// fails.
			return;
		}
		multiCommand(this, new String[] {
			"mount -o remount,rw /dev/null /system",
			"cp " + edited + " " + prop,
			"chmod 644 " + prop,
			"mount -o remount,ro /dev/null /system"
		});
	}
}
