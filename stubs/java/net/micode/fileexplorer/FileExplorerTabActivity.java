/*
 * Stand-in for the file explorer app's screen, which no registry serves: a list of the folder on
 * external storage that is open; a folder opens, and ".." goes back up.
 */
package net.micode.fileexplorer;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileExplorerTabActivity extends ListActivity {

	private final File root = Environment.getExternalStorageDirectory();
	private File folder = root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(root);
	}

	private void show(File dir) {
		folder = dir;
		setTitle(dir.getPath());
		List<String> names = new ArrayList<String>();
		if (!dir.equals(root)) {
			names.add("..");
		}
		String[] list = dir.list();
		if (list != null) {
			Arrays.sort(list);
			names.addAll(Arrays.asList(list));
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String name = (String) l.getItemAtPosition(position);
		File target = name.equals("..") ? folder.getParentFile() : new File(folder, name);
		if (target.isDirectory()) {
			show(target);
		}
	}
}
