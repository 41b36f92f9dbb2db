/*
 * Static helpers shared by the app's screens for toasts, file existence checks and asset copying.
 * The two check methods build a path from the mod_path string resource plus a fixed APK name and
 * test it with fileExists. When the file is missing they finish the calling activity. CopyAssets
 * lists the asset root names and streams each one through copyFile into a fixed directory on
 * external storage.
 */
package com.dranozo.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Common {
	public static final String TOOLBOX = "toolbox";
	public static final String FILE_EXPLORER_APK = "com.p3droid.fileexplorer-2.apk";
	public static final String TERMINAL_APK = "jackpal.androidterm-1.apk";
	public static String TAG = "Toolbox";
	/**
	 * These are bare directory names for custom boot sounds, animations, logos and fonts, with no
	 * path prefix.
	 */
	public static final String CUSTOM_BOOT_SOUND_PATH = "custom_boot_sounds";
	public static final String CUSTOM_ANIMATIONS_PATH = "custom_boot_animations";
	public static final String CUSTOM_LOGOS_PATH = "custom_boot_logos";
	public static final String CUSTOM_FONT_PATH = "custom_fonts";
	
	/**
	 * Displays the toast communicating an error 
	 * @param context the calling context
	 */
	public static void errorToast(Context context) {
		shortToast(context, context.getString(R.string.toast_error));
	}
	
	public static void longToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG ).show();
	}
	
	public static void shortToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT ).show();
	}
	
	public static boolean fileExists(String fName) {
		boolean test;
		try {
			// A SecurityException from the check counts as missing, so false means either absent
			// or not inspectable.
			File f=new File(fName);
			test=f.exists();
		}
    catch (SecurityException e) {
    	test = false;
    }
    return test;
    }
	
	/**
	 * Finishes the calling activity with a long toast when FILE_EXPLORER_APK is missing. The path
	 * is a plain concatenation, so mod_path must end with a separator.
	 */
	public static void doFileExplorerCheck(Activity mContext) {
		String modPath = mContext.getString(R.string.mod_path);
		boolean exists = fileExists(modPath+FILE_EXPLORER_APK);
	 	if (!exists) { 
			  // The application context keeps the toast from being tied to the activity that is
			  // finished just below.
			  Context context=mContext.getApplicationContext();
			  String message = mContext.getString(R.string.missingfileexplorer);
			  int duration = Toast.LENGTH_LONG;
			  Toast toast = Toast.makeText(context, message, duration);
			  toast.show();
			  mContext.finish();
			  }
	}
	
	/**
	 * Same check as doFileExplorerCheck, but for TERMINAL_APK and with the missing-terminal
	 * message.
	 */
	public static void doTerminalCheck(Activity mContext) {
		String modPath = mContext.getString(R.string.mod_path);
		boolean exists = fileExists(modPath+TERMINAL_APK);
	 	if (!exists) { 
			  Context context=mContext.getApplicationContext();
			  String message = mContext.getString(R.string.missingterminal);
			  int duration = Toast.LENGTH_LONG;
			  Toast toast = Toast.makeText(context, message, duration);
			  toast.show();
			  mContext.finish();
			  }
	}

	/**
	 * Copies each of the app's assets into /sdcard/backup/tmp (made beforehand through the root shell).
	 */
	public static void CopyAssets(Context context) {
		AssetManager assetManager = context.getAssets();
		String[] files = null;
		try {
			// The empty path lists the names at the assets root. Subfolder names come back too,
			// and opening one fails, so that entry is only logged.
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		for (int i = 0; i < files.length; i++) {

			// Each name has its own try, so one failed copy is logged and the loop moves on to the
			// next.
			try {
				InputStream in = assetManager.open(files[i]);
				OutputStream out = new FileOutputStream("/sdcard/backup/tmp/" + files[i]);
				copyFile(in, out);
				in.close();
				out.flush();
				out.close();
			} catch (Exception e) {
				Log.e("tag", e.getMessage());
			}
		}
	}

	private static void copyFile(InputStream in, OutputStream out) throws IOException {
		// Copies in chunks of up to 1024 bytes until read returns -1 at end of stream. It neither
		// flushes nor closes the streams; CopyAssets does that afterwards.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
