/*
 * Main activity: builds a tabbed pager and a sliding side menu, and asks for a first-run
 * disclaimer and for busybox before use. onCreate shows the disclaimer, loads an ad, registers the
 * pages and installs the menu fragment, taking the Motorola variants when the manufacturer string
 * is exactly "motorola". Accepting the disclaimer stores that choice and starts doBinfiles, which
 * runs shell steps through ThreadedProcess and posts any failure toast back through a Handler.
 * onResume repeats the busybox check every time the activity resumes.
 */
package com.dranozo.toolbox;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.stericson.RootTools.RootTools;

public class RazrToolbox extends SlidingFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The disclaimer dialog does not block, so the pager and menu below are built while it is
		// still showing.
		super.onCreate(savedInstanceState);

		// create tabs
		setContentView(R.layout.activity_home);

		// Warning on first run
		doFirstTimeWarning();
		// AdMob
		 com.google.ads.AdView adView = (com.google.ads.AdView)this.findViewById(R.id.adView);
		 com.google.ads.AdRequest adRequest = new com.google.ads.AdRequest();
		 adView.loadAd(adRequest);
		// ViewPager for the tabs
		mHeader = (PagerHeader) findViewById(R.id.pager_header);
		mPager = (ViewPager) findViewById(R.id.view_pager);
		mAdapter = new PagerAdapter(this, mPager, mHeader);
		mAdapter.addPage(UtilitiesTab.class, "Tools");
		mAdapter.addPage(ToolsTab.class, "Utilities");
		mAdapter.addPage(AdvancedUserTab.class, "Advanced");
		// String.equals makes this match case-sensitive; the same test below picks the Motorola
		// menu, so the Modifications page and that menu always come together.
		if (android.os.Build.MANUFACTURER.equals("motorola")) {
			mAdapter.addPage(UserInterfaceTab.class, "Modifications");
		}
		mAdapter.addPage(InfoPage.class, "Information");
		mAdapter.saveState();

		// create the slide out menu stuff
		setBehindContentView(R.layout.menu_frame);
		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		if (android.os.Build.MANUFACTURER.equals("motorola")) {
			mFrag = new SettingsSlideOutMenuMoto();
		} else {
			mFrag = new SettingsSlideOutMenu();
		}
		t.replace(R.id.menu_frame, mFrag);
		t.commit();

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setBehindWidth(245);
		sm.setFadeEnabled(true);
		sm.setFadeDegree(.75f);
		sm.setTouchModeAbove(0);
		sm.setMode(0);
		this.setSlidingActionBarEnabled(false);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Yes hands off to RootTools.offerBusyBox and No finishes the activity; setCancelable(false)
	 * leaves no other way out of the dialog.
	 */
	@Override
	public void onResume() {
		if (!RootTools.isBusyboxAvailable()) {
			DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						RootTools.offerBusyBox(RazrToolbox.this);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						RazrToolbox.this.finish();
						break;
					default:
						break;
					}
				}
			};
			new AlertDialog.Builder(this)
					.setMessage(
							"You need to install busybox (free) from the market, do you wish to install now?")
					.setCancelable(false).setPositiveButton("Yes", mDialogListener)
					.setNegativeButton("No", mDialogListener).show();
		}
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.button_settings:
			toggle();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainsetting, menu);
		return true;
	}

	/**
	 * Set once in onCreate to whichever menu fragment fills menu_frame.
	 */
	protected ListFragment mFrag;
	private PagerAdapter mAdapter;
	private ViewPager mPager;
	private PagerHeader mHeader;

	/**
	 * getBoolean defaults to true, so a missing firstRun key counts as a first run. Yes commits
	 * false before starting doBinfiles(Commands.MOVEBIN), so neither the warning nor that step
	 * repeats on later launches; No finishes the activity without writing, so the warning returns
	 * next time.
	 */
	private void doFirstTimeWarning() {
		// if this is the first time they are launching the app show a warning
		// must ACCEPT to use the app.

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RazrToolbox.this);
		if (prefs.getBoolean("firstRun", true)) {
			final SharedPreferences.Editor spEdit = prefs.edit();
			DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						spEdit.putBoolean("firstRun", false);
						spEdit.commit();
						doBinfiles(Commands.MOVEBIN);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						RazrToolbox.this.finish();
						break;
					default:
						break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.disclaimer)).setCancelable(false)
					.setPositiveButton("Yes", mDialogListener)
					.setNegativeButton("No", mDialogListener).show();
		}
	}

	/**
	 * perform() stages files in /sdcard/backup/tmp, remounts /system read-write, runs command,
	 * then deletes the tmp dir and remounts /system read-only on success and failure alike.
	 */
	private void doBinfiles(final String[] command) {

		// The Handler is bound to the calling thread, which is the UI thread because a dialog
		// click calls this, so perform() can show toasts through postToastToThread.
		final Handler aHandler = new Handler();
		final RazrToolbox toolbox = this;
		ThreadedProcess.execute(RazrToolbox.this, new ThreadProcessHelper() {

			public void postToastToThread(final String txt) {
				aHandler.post(new Runnable() {
					@Override
					public void run() {
						showToast(txt);
					}
				});
			}

			@Override
			public void perform() {
				// create a tmp dir to hold the files
				ShellBridge.execute("[ -d /sdcard/backup/tmp ] || mkdir -p /sdcard/backup/tmp");
				Common.CopyAssets(RazrToolbox.this);
				ShellBridge.execute("mount -o remount,rw /dev/null /system");
				// copy the files to the binaries dir
				if (!ShellBridge.executeMultiple(command)) {
					// A false from executeMultiple is the only failure signal; the long toast
					// shows the failure string, then cleanup matches the success branch.
					postToastToThread(toolbox.getString(R.string.failure));
					// failed
					ShellBridge.execute("busybox rm -r /sdcard/backup/tmp");
					ShellBridge.execute("mount -o remount,ro /dev/null /system");
				} else {
					// success, get rid of our tmp folder
					ShellBridge.execute("busybox rm -r /sdcard/backup/tmp");
					ShellBridge.execute("mount -o remount,ro /dev/null /system");
				}

			}

		});
	}

	private void showToast(String txt) {
		Common.longToast(this, txt);
	}
}
