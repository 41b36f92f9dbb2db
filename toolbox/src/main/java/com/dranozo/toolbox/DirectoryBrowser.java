/*
 * Lists the files of one directory, optionally filtered by extension, and returns the tapped file
 * name to its caller. onCreate reads the directory and extension from the intent extras. With no
 * path it uses external storage, and it creates the directory if needed. onResume rebuilds the
 * list each time the screen is shown. A tap returns the bare name, without the directory, under
 * SELECTED with RESULT_OK.
 */
package com.dranozo.toolbox;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DirectoryBrowser extends ListActivity {
	
	/**
	 * The path extra code used to start the activity
	 */
	public static final String PATHKEY = "dirpath";

	/**
	 * The file extension extra code used to start the activity
	 */
	public static final String EXTKEY = "fileext";
	
	/**
	 * Key for the start code
	 */
	public static final String STARTCODE = "startcode";
	
	/**
	 * Code for the selected file name to use with the returning Intent
	 */
	public static final String SELECTED = "selected";
	
	private File path;
	private String extension;
	private String[] fPaths;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that leaving by back, or through the empty-directory dialog, reports
		// RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		
		Bundle mData = getIntent().getExtras();
		path = mData.getString(PATHKEY) != null ? new File(mData.getString(PATHKEY)) : Environment.getExternalStorageDirectory();
		path.mkdirs();
		extension = mData.getString(EXTKEY);
		
		setTitle("Directory: "+path);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(path.canRead() == false) 
			Common.longToast(this, "Could not read from directory: "+path.getPath());
		else 
			populate();
	}
	
	private void populate() {		
		final DirectoryBrowser browser = this;
		
		File[] files = path.listFiles ( new FileFilter() {
			public boolean accept(File f) {
				if(extension == null) return true;
				String fName = f.getName();
				
				// Both sides are lowercased, so matching ignores case. For extension "MP3" the
				// pattern is .*\.mp3, so Song.Mp3 is kept and a name with no dot before mp3 is
				// not.
				Pattern p = Pattern.compile(".*\\."+extension.toLowerCase());
                Matcher m = p.matcher(fName.toLowerCase());
                return m.matches();
			}
		} );
		
		if(files.length == 0) {
			// The positive button does nothing and leaves the screen open with no list. The
			// negative button finishes it.
			ConfirmationDialog.showConfirmationDialog(this, "The custom directory ("+path.getPath()+") contains no files of type ."+extension+". Please add some files of the correct type in order to use this feature.", new ConfirmationDialogHelper() {
				public void performPositiveAction() {
					return;
				}
				
				public void performNegativeAction() {
					browser.finish();
				}
				
			});
		} else {
			// fPaths keeps the listFiles order, so a list position indexes straight into it in
			// onListItemClick.
			fPaths = new String[files.length];
			for(int i = 0; i < files.length; i++) {
				fPaths[i] = files[i].getName();
			}
			
			setListAdapter(new ArrayAdapter<String>( this, R.layout.filechooserlayout, R.id.label, fPaths ));
			getListView().invalidate();
		}
	}
	
	@Override
	public void onListItemClick (ListView parent, View v, int position, long id) {
		String fName = fPaths[position];
		Intent i = new Intent();
		i.putExtra(SELECTED, fName);
		setResult(RESULT_OK, i);
		finish();
	}

}
