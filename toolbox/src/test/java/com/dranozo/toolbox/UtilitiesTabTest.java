/*
 * Opens the Tools tab's file browser, terminal and backup buttons on a played phone and checks
 * what each screen does. The browser lists and enters a folder, and the terminal runs a typed line
 * and prints its output. Backup refuses an unsupported model with a toast.
 */
package com.dranozo.toolbox;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jackpal.androidterm.Term;
import net.micode.fileexplorer.FileExplorerTabActivity;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTabTest {

	@Test
	public void fileExplorerListsAndOpensFolders() {
		Phone.reset("XT907", "motorola");
		// Creates photos/holiday so that the browser's root listing has a folder to find.
		new File(Environment.getExternalStorageDirectory(), "photos/holiday").mkdirs();
		ListView list = Robolectric.buildActivity(FileExplorerTabActivity.class,
				Phone.fromTab("Tools", R.id.button_browser)).setup().get().getListView();
		int photos = 0;
		// The folder's place in the list is not fixed, so it is searched for by name.
		while (!"photos".equals(list.getItemAtPosition(photos))) {
			photos++;
		}
		list.performItemClick(null, photos, 0);
		// Inside photos, holiday is expected at position 1.
		assertEquals("holiday", list.getItemAtPosition(1));
	}

	@Test
	public void terminalRunsALine() {
		Phone.reset("XT907", "motorola");
		Term term = Robolectric.buildActivity(Term.class,
				Phone.fromTab("Tools", R.id.button_terminal)).setup().get();
		ViewGroup screen = (ViewGroup) ((ViewGroup) term.findViewById(android.R.id.content)).getChildAt(0);
		EditText input = (EditText) screen.getChildAt(0);
		input.setText("echo hi");
		// The Done action runs the line, after which the output view holds hi on its own line.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(((TextView) screen.getChildAt(1)).getText().toString().contains("\nhi\n"));
	}

	@Test
	public void backupIsForXt907AndRazrHdOnly() {
		Phone.reset("DROID4", "motorola");
		// On DROID4 no screen starts, so the started intent is null and a toast explains why.
		assertNull(Phone.fromTab("Tools", R.id.button_xml));
		assertEquals("Your device is not supported for this function.", ShadowToast.getTextOfLatestToast());
	}
}
