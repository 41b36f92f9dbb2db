/*
 * Fills a device information page with build details, battery level, kernel version, storage use
 * for the system, data and external volumes, and root, BusyBox and su status. onCreateView
 * inflates the layout, binds each row and fills it once, then hands the storage rows to
 * updateStorageInformation. onResume calls updateStorageInformation again, so the sizes refresh
 * each time the page comes back. Many rows start hidden, and a switch shows or hides them together
 * as an advanced view. The static size getters and the isRooted and isAdvanced flags can be read
 * without an instance, but the flags only change while this fragment builds its view or its switch
 * is used.
 */
package com.dranozo.toolbox;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.stericson.RootTools.CommandCapture;
import com.stericson.RootTools.RootTools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Needs an attached activity when onCreateView runs, because the battery receiver, the BusyBox
 * dialog and the package lookups all go through getActivity().
 */
@SuppressLint("SimpleDateFormat")
public class InfoPage extends Fragment {
	
	/**
	 * Static, so every instance shares it and isAdvanced can read it with no fragment at hand; the
	 * details switch sets it to true when checked.
	 */
	private static boolean advanced = false;
	/**
	 * Static and written in onCreateView: true whenever RootTools reports root available, whether
	 * or not access was granted. It also gates the BusyBox row.
	 */
	private static boolean rooted = false;
	/**
	 * Written by the first and last BusyBox branches in onCreateView; the dialog branch leaves it
	 * unchanged.
	 */
	private boolean busybox = false;
	/**
	 * Only the first line of this file is read and parsed by getFormattedKernelVersion.
	 */
	private static final String FILENAME_PROC_VERSION = "/proc/version";
	private ProgressBar dataStorageBar;
	private TextView dataStorageView;
	private TextView batterLevel;
	private TextView Root;
	private TextView Busybox;
	private TextView Suversion;
	private TextView indevice;
	private TextView inname;
	private TextView inbuilddate;
	private TextView inbuildversion;
	private TextView inandroid;
	private TextView insdk;
	private TextView inserial;
	private TextView inkernel;
	private TextView inbootloader;
	private TextView inboard;
	private TextView inradio;
	private TextView inhardware;
	private TextView incpu;
	private TextView insoftwareversion;
	private TextView systemStorageView;
	private ImageView line1;
	/**
	 * Root of the inflated layout, kept so updateStorageInformation can look up the external
	 * storage widgets by id.
	 */
	View view;
	private static final String TAG = "Information Activity";
	Context context;
	Switch switches;
	ToggleButton toggle;
	private ProgressBar systemStorageBar;
	private TextView externalStorageView;
	private ProgressBar externalStorageBar;
	PackageManager PM;
	private TextView versionInfoField;

	public static boolean isRooted(){
		return rooted;
	}
	
	public static boolean isAdvanced(){
		return advanced;
	}
	
	/**
	 * Both StatFs values are cast to long before multiplying so the product cannot overflow int:
	 * 1,000,000 free blocks of 4096 bytes give 4,096,000,000 bytes, above the int maximum of
	 * 2,147,483,647.
	 */
	public static long getDataFreeSpace(){
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		@SuppressWarnings("deprecation")
		long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		return availableSpace;
	}
	
	/**
	 * Same block arithmetic as getDataFreeSpace, but with the total block count, so the result is
	 * the whole volume whether used or free.
	 */
	public static long getDataSize(){
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		@SuppressWarnings("deprecation")
		long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		return totalSpace;
	}
	
	/**
	 * Picks the volume by exact, case-sensitive match on Build.MODEL. Five model strings map to
	 * /mnt/external1, three to /mnt/sdcard-ext, and any other model falls through to the
	 * platform's primary external storage directory.
	 */
	public static long getExternalStorageFreeSpace(){
		StatFs stat;
		if (Build.MODEL.equals("XT907")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		return availableSpace;
		} else
		if (Build.MODEL.equals("XT905")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		return availableSpace;
		} else
		if (Build.MODEL.equals("DROID RAZR HD")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		return availableSpace;
		} else
		if (Build.MODEL.equals("XT925")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		return availableSpace;
		} else
		if (Build.MODEL.equals("XT926")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		return availableSpace;
		} else
			if (Build.MODEL.equals("DROID RAZR")) {
				stat = new StatFs("/mnt/sdcard-ext");
				@SuppressWarnings("deprecation")
				long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
				return availableSpace;
			} else
				if (Build.MODEL.equals("DROID BIONIC")) {
				stat = new StatFs("/mnt/sdcard-ext");
				@SuppressWarnings("deprecation")
				long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
				return availableSpace;
				} else
					
					if (Build.MODEL.equals("DROID4")) {
						stat = new StatFs("/mnt/sdcard-ext");
						@SuppressWarnings("deprecation")
						long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
						return availableSpace;
					} else {
	       	stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
	        @SuppressWarnings("deprecation")
			long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
			return availableSpace;
					}
	}
	
	/**
	 * Mirrors getExternalStorageFreeSpace branch for branch with the same model-to-path mapping,
	 * but uses the total block count. Both must stay in step, or the used space in
	 * updateStorageInformation is computed from two different volumes.
	 */
	public static long getExternalStorageSize(){
		StatFs stat;
		if (Build.MODEL.equals("XT907")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		return totalSpace;
		} else
		if (Build.MODEL.equals("XT905")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		return totalSpace;
		} else
		if (Build.MODEL.equals("DROID RAZR HD")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		return totalSpace;
		} else
		if (Build.MODEL.equals("XT925")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		return totalSpace;
		} else
		if (Build.MODEL.equals("XT926")) {
		stat = new StatFs("/mnt/external1");
		@SuppressWarnings("deprecation")
		long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		return totalSpace;
		} else
			if (Build.MODEL.equals("DROID RAZR")) {
				stat = new StatFs("/mnt/sdcard-ext");
				@SuppressWarnings("deprecation")
				long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
				return totalSpace;
			} else
				if (Build.MODEL.equals("DROID BIONIC")) {
				stat = new StatFs("/mnt/sdcard-ext");
				@SuppressWarnings("deprecation")
				long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
				return totalSpace;
				} else
					
					if (Build.MODEL.equals("DROID4")) {
						stat = new StatFs("/mnt/sdcard-ext");
						@SuppressWarnings("deprecation")
						long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
						return totalSpace;
					} else {
	       	stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
	        @SuppressWarnings("deprecation")
			long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
			return totalSpace;
					}
	}

	/**
	 * Uses the fixed /mnt/sdcard path for every model rather than asking the platform for a
	 * directory.
	 */
	public static long getInternalStorageFreeSpace(){
		StatFs stat = new StatFs("/mnt/sdcard");
		@SuppressWarnings("deprecation")
		long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		return availableSpace;
	}
	
	public static long getInternalStorageSize(){
		StatFs stat = new StatFs("/mnt/sdcard");
		@SuppressWarnings("deprecation")
		long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		return totalSpace;
	}
	
	/**
	 * Measures the volume that holds Environment.getRootDirectory(), the system partition, with
	 * the same long arithmetic as the data getters.
	 */
	public static long getSystemFreeSpace(){
		StatFs stat = new StatFs(Environment.getRootDirectory().getPath());
		@SuppressWarnings("deprecation")
		long availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		return availableSpace;
	}
	
	public static long getSystemSize(){
		StatFs stat = new StatFs(Environment.getRootDirectory().getPath());
		@SuppressWarnings("deprecation")
		long totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		return totalSpace;
	}
	
	/**
	 * True when the model-selected external volume reports a nonzero total size.
	 * updateStorageInformation relies on this so it never divides by a zero size.
	 */
	public static boolean hasExternalStorage(){
		return InfoPage.getExternalStorageSize() > 0;
	}




	/**
	 * Builds the whole page in one pass. Plain build fields are filled first, then storage, then
	 * the advanced switch, then the root, BusyBox and su rows, and the inflated view is returned
	 * for the fragment to display.
	 */
	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		view = inflater.inflate(R.layout.infopage_layout, container, false);
		
		indevice = (TextView) view.findViewById(R.id.deviceView);
		
		// Exactly one model string is shown under a fixed display name; every other model shows
		// Build.MODEL unchanged.
		if (Build.MODEL.equals("XT907")) {
			indevice.setText("Device: DROID RAZR M");
			indevice.setTypeface(null, Typeface.BOLD);
			
		}
		else {
			indevice.setText("Device: " + Build.MODEL);
		indevice.setTypeface(null, Typeface.BOLD);
		}
		
		inname = (TextView) view.findViewById(R.id.nameView);
		inname.setText("Name: " + Build.DEVICE);
		inname.setTypeface(null, Typeface.BOLD);
		inname.setVisibility(View.GONE);
		
		line1= (ImageView) view.findViewById(R.id.line3);
		line1.setVisibility(View.GONE);

		// Build.TIME is milliseconds since the epoch. Formatting in a fixed time zone makes the
		// shown date the same whatever zone the device uses. KK gives hours 0 to 11 with the a
		// marker, so 12:30 in the afternoon prints as 00:30:00 PM.
		long millis = Build.TIME;
		Date date = new Date(millis);
		SimpleDateFormat format = new SimpleDateFormat("MMM/dd/yyyy KK:mm:ss a");
	    TimeZone tz = TimeZone.getTimeZone("America/Chicago");
	    format.setTimeZone(tz);
	    String formatted = format.format(date);
	    

	    inbuilddate = (TextView) view.findViewById(R.id.dateView);
		inbuilddate.setText("Build Date: " + formatted);
	    
	    inbuildversion = (TextView) view.findViewById(R.id.versionView);
		inbuildversion.setText("Build Version: " + Build.ID);
		inbuildversion.setTypeface(null, Typeface.BOLD);
		
		 inandroid = (TextView) view.findViewById(R.id.androidView);
			inandroid.setText("Android: " + Build.VERSION.RELEASE);
			inandroid.setTypeface(null, Typeface.BOLD);
		
		insdk = (TextView) view.findViewById(R.id.sdkView);
		insdk.setText("SDK: " + Build.VERSION.SDK_INT);
		insdk.setVisibility(View.GONE);
			
		 // The serial row is hidden from the start either way. Text is only set for a real serial;
		 // when Build.SERIAL holds the platform placeholder "unknown" the row stays empty and the
		 // switch keeps it hidden.
		 inserial = (TextView) view.findViewById(R.id.serialView);
		 inserial.setVisibility(View.GONE);
		 if (Build.SERIAL.equals("unknown")) {
		      inserial.setVisibility(View.GONE);
		        } else {
		        	inserial.setText("Serial: " + Build.SERIAL);
		        }
		 
		 inbootloader = (TextView) view.findViewById(R.id.bootloaderView);
		 inbootloader.setText("Bootloader: " + Build.BOOTLOADER);
		 inbootloader.setVisibility(View.GONE);
		 
		 inboard = (TextView) view.findViewById(R.id.boardView);
		 inboard.setText("Board: " + Build.BOARD);
		 inboard.setVisibility(View.GONE);
		 
		 inradio = (TextView) view.findViewById(R.id.radioView);

		 
		 // Below API 11 the radio version comes from the Build.RADIO field; from API 11 on it
		 // comes from Build.getRadioVersion(). An empty value is shown as "None" in both cases, and
		 // so is a missing one (no radio, or the radio off).
		 if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
	            if(Build.RADIO.equals(""))
	            {
	            	inradio.setText("Radio: None");
	            }else
	            {
	            	inradio.setText("Radio: " + Build.RADIO);
	            }

	        } else {
	        	if(Build.getRadioVersion() == null || Build.getRadioVersion().equals(""))
	            {
	            	inradio.setText("Radio: None");
	            }else
	            {
	            	inradio.setText("Radio: " + Build.getRadioVersion());
	            }
	        }
		 
		 
		 
		 inhardware = (TextView) view.findViewById(R.id.hardwareView);
		 inhardware.setText("Hardware: " + Build.HARDWARE);
		 inhardware.setVisibility(View.GONE);
		 
		 incpu = (TextView) view.findViewById(R.id.cpuView);
		 incpu.setText("Cpu: " + Build.CPU_ABI);
		 incpu.setVisibility(View.GONE);
		 
		 // Build.BRAND is checked before Build.MANUFACTURER, so a device matching the first brand
		 // hides the row even if its manufacturer also matches. Each of the three manufacturer
		 // matches reads its own system property through a shell, with its own label; any other
		 // device hides the row.
		 insoftwareversion = (TextView) view.findViewById(R.id.softwareView);
		 if (Build.BRAND.equals("google"))
			 insoftwareversion.setVisibility(View.GONE);
		 else if (Build.MANUFACTURER.equals("motorola"))
			 insoftwareversion.setText("Software Version: " + motorolainfo());
		 else if (Build.MANUFACTURER.equals("HTC"))
			 insoftwareversion.setText("Rom Version: " + htcinfo());
		 else if (Build.MANUFACTURER.equals("samsung"))
			 insoftwareversion.setText("Build Version: " + samsunginfo());
		 else
		 insoftwareversion.setVisibility(View.GONE);
		 
		 // The battery text is filled asynchronously when the battery broadcast arrives, not
		 // during this call.
		 batterLevel = (TextView) view.findViewById(R.id.batteryView);
		 batteryLevel();
		 
		 // The kernel string is computed now even though the row starts hidden, so the switch only
		 // changes visibility and never rereads /proc/version.
		 inkernel = (TextView) view.findViewById(R.id.kernelView);
		 inkernel.setText("Kernel: " + getFormattedKernelVersion());
		 inkernel.setVisibility(View.GONE);
		 
		 systemStorageView = (TextView) view.findViewById(R.id.systemStorageView);
	       	systemStorageBar = (ProgressBar) view.findViewById(R.id.systemStorageProgressBar);
	       	
	    	dataStorageView = (TextView) view.findViewById(R.id.dataStorageView);
	       	dataStorageBar = (ProgressBar) view.findViewById(R.id.dataStorageProgressBar);
	 
	    	externalStorageView = (TextView) view.findViewById(R.id.ExternalStorageView);
	       	externalStorageBar = (ProgressBar) view.findViewById(R.id.ExternalStorageProgressBar);
	       	
	       	// Must run after the six storage widgets above are bound, since it writes to all of
	       	// them.
	       	updateStorageInformation();
		 
		
	       	
	     // Local variable; the field with the same name is never assigned in this code.
	     Switch switches = (Switch) view.findViewById(R.id.togglebutton);
	     switches.setOnCheckedChangeListener(new OnCheckedChangeListener() {


				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked) {
						insdk.setVisibility(View.VISIBLE);
						inboard.setVisibility(View.VISIBLE);
						inhardware.setVisibility(View.VISIBLE);
						inbootloader.setVisibility(View.VISIBLE);
						incpu.setVisibility(View.VISIBLE);    
						inname.setVisibility(View.VISIBLE);
						inkernel.setVisibility(View.VISIBLE);
						Root.setVisibility(View.VISIBLE);
						Busybox.setVisibility(View.VISIBLE);
						Suversion.setVisibility(View.VISIBLE);
						versionInfoField.setVisibility(View.VISIBLE);
						line1.setVisibility(View.VISIBLE);
						
						// Showing the rows re-applies the serial rule, so a placeholder serial
						// stays hidden even in the advanced view.
						if (Build.SERIAL.equals("unknown")) {
						      inserial.setVisibility(View.GONE);
						        }
						  else {
							  inserial.setVisibility(View.VISIBLE);
						      }
					    
						advanced = true;
					}
					else {
						insdk.setVisibility(View.GONE);
						inserial.setVisibility(View.GONE);
						inboard.setVisibility(View.GONE);
						inhardware.setVisibility(View.GONE);
						inbootloader.setVisibility(View.GONE);
						incpu.setVisibility(View.GONE);
						inname.setVisibility(View.GONE);
						inkernel.setVisibility(View.GONE);
						Root.setVisibility(View.GONE);
						Busybox.setVisibility(View.GONE);
						Suversion.setVisibility(View.GONE);
						versionInfoField.setVisibility(View.GONE);
						line1.setVisibility(View.GONE);
					}
					
				}


       	 
        });
	     
	 
	     // Three outcomes. Root available with access granted shows yes in green. Root available
	     // without access shows a yellow notice. No root shows no in red. RootTools is asked again
	     // in each condition, so a check can run more than once here.
	     Root = (TextView) view.findViewById(R.id.rootView);
  		Root.setVisibility(View.GONE);
  		if(RootTools.isRootAvailable() && RootTools.isAccessGiven()){
  			rooted = true;
  			Root.setText(getResources().getString(R.string.information_tab_RootAccess) + " " + getResources().getString(R.string.yes));
  			Root.setTextColor(Color.GREEN); 
    		}
  		
    		else if(RootTools.isRootAvailable() && RootTools.isAccessGiven() != true){
    			rooted = true;
    			Log.d(TAG, "Not Rooted");
    			Root.setText(getResources().getString(R.string.information_tab_RootAccess) + " " + "Access not granted");
    			Root.setTextColor(Color.YELLOW);
    		}
  		else {
  			rooted = false;
  			Log.d(TAG, "Not Rooted");
  			Root.setText(getResources().getString(R.string.information_tab_RootAccess) + " " + getResources().getString(R.string.no));
  			Root.setTextColor(Color.RED);
  			
  		}
  		  
  	    Busybox = (TextView) view.findViewById(R.id.busyboxView);
  	    Busybox.setVisibility(View.GONE);
  	    // Needs both BusyBox and the rooted flag. For example, BusyBox present on an unrooted
  	    // device skips this branch and the next one, and lands in the last branch showing no.
  	    if(RootTools.isBusyboxAvailable() && rooted){
  	    	busybox=true;
		    Busybox.setText(getResources().getString(R.string.information_tab_BusyBox) + " " + RootTools.getBusyBoxVersion());
		    Log.d(TAG, "BusyBox available");
	    }
	    else if(RootTools.isRootAvailable() && RootTools.isAccessGiven() && RootTools.isBusyboxAvailable() != true) {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getString(R.string.information_tab_message_BusyBox_Not_Found)).setMessage(getString(R.string.information_tab_offerBusyBox));

			builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					Log.d(TAG, "Rooted but BusyBox is not available, offering busybox");
					RootTools.offerBusyBox(getActivity());
					}
				});
			builder.setNegativeButton(getResources().getString(R.string.no), null);
			builder.show();
		}
	    else {
	    	Log.d(TAG, "BusyBox not available");
	    	Busybox.setText(getResources().getString(R.string.information_tab_BusyBox) + " " + getResources().getString(R.string.no));
	    	busybox=false;
	    	Busybox.setTextColor(Color.RED);
	    }
	    
	      // Super User Version:
	    
	    Suversion = (TextView) view.findViewById(R.id.suView);
	    Suversion.setVisibility(View.GONE);
		  	// An empty trimmed output from su -v means no su binary answered, shown as None in
		  	// red.
		  	if(suinfo().equals("")){
		  		Suversion.setText("SU Version: None");
		  		Suversion.setTextColor(Color.RED);
		  		
		  	}
		  	else {
		  		// suinfo runs su -v a second time here instead of reusing the first result.
		  		Suversion.setText("SU Version: " + suinfo());
		  	}  	
	
		  	// Super User App Version:
		  	
		  	
		  		

	 		versionInfoField = (TextView) view.findViewById(R.id.suappView) ;

		 	versionInfoField.setVisibility(View.GONE);
	     
	     
			// Must come after versionInfoField is bound, because getVersion writes to it.
			getVersion();
	 
	 
	 
	 
		return view;

	}
	
	@Override
	public void onResume() {
		// Storage can change while the page is in the background, so the sizes are recomputed on
		// every resume. onCreateView always runs first, so the widgets are already bound.
		updateStorageInformation();
		super.onResume();
	}
	
	public void updateStorageInformation(){
		// Sizes are shown in whole megabytes by integer division: 2,147,483,648 bytes / 1024 /
		// 1024 = 2048MB.
		systemStorageView.setText(InfoPage.getSystemSize()/1024/1024 + "MB" + " (" + InfoPage.getSystemFreeSpace()/1024/1024 + "MB free)");
        long systemSpaceUsed = InfoPage.getSystemSize() - InfoPage.getSystemFreeSpace();
        // Used share is rounded to a percent. A 1000 MB volume with 250 MB free gives 750 / 1000 *
        // 100 = 75. A zero size would make the double division NaN, which Math.round turns into 0.
        int systemProgress = (int) Math.round((double) systemSpaceUsed / InfoPage.getSystemSize() * 100);
        systemStorageBar.setProgress(systemProgress);
        
        dataStorageView.setText(InfoPage.getDataSize()/1024/1024 + "MB" + " (" + InfoPage.getDataFreeSpace()/1024/1024 + "MB free)");
        long DataSpaceUsed = InfoPage.getDataSize() - InfoPage.getDataFreeSpace();
        int DataProgress = (int) Math.round((double) DataSpaceUsed / InfoPage.getDataSize() * 100);
        dataStorageBar.setProgress(DataProgress);

        
        // Without external storage the rows are disabled rather than hidden, and the bar keeps its
        // previous progress.
        if (hasExternalStorage()) {
            externalStorageView.setText(InfoPage.getExternalStorageSize()/1024/1024 + "MB" + " (" + InfoPage.getExternalStorageFreeSpace()/1024/1024 + "MB free)");
            long externalSpaceUsed = InfoPage.getExternalStorageSize() - InfoPage.getExternalStorageFreeSpace();
            int externalProgress = (int) Math.round((double) externalSpaceUsed / InfoPage.getExternalStorageSize() * 100);
            externalStorageBar.setProgress(externalProgress);
			} else {
				view.findViewById(R.id.ExternalStorageLabel).setEnabled(false);
				view.findViewById(R.id.ExternalStorageView).setEnabled(false);
				view.findViewById(R.id.ExternalStorageProgressBar).setEnabled(false);
			}
	}
	
	/**
	 * Reads a system property through a non-root RootTools shell and waits for the command to
	 * finish.
	 */
	public String htcinfo(){
		CommandCapture command = new CommandCapture(0, "getprop ro.aa.romver");
		  try {
			  RootTools.getShell(false).add(command).waitForFinish();
		  } catch (Exception e) { }
		  // The captured output of the command is returned with its trailing newline trimmed. Any
		  // exception from the shell is swallowed, so a failed lookup returns whatever was
		  // captured, possibly nothing.
		  return command.toString().trim();
		 }
	public String samsunginfo(){
		CommandCapture command = new CommandCapture(0, "getprop ro.build.hidden_ver");
		  try {
			  RootTools.getShell(false).add(command).waitForFinish();
		  } catch (Exception e) { }
		  return command.toString().trim();
		 }
	public String motorolainfo(){
		CommandCapture command = new CommandCapture(0, "getprop ro.build.version.full");
		  try {
			  RootTools.getShell(false).add(command).waitForFinish();
		  } catch (Exception e) { }
		  return command.toString().trim();
		 }
	/**
	 * Runs the same property lookup as motorolainfo.
	 */
	public String Someinfo(){
		CommandCapture command = new CommandCapture(0, "getprop ro.build.version.full");
		  try {
			  RootTools.getShell(false).add(command).waitForFinish();
		  } catch (Exception e) { }
		  return command.toString().trim();
		 }
	
	
	/**
	 * Registers for ACTION_BATTERY_CHANGED, a sticky broadcast, so the last battery state is
	 * delivered right away even if it does not change.
	 */
	private void batteryLevel() {
	    BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
	        public void onReceive(Context context, Intent intent) {
	            // Unregistering on the first delivery makes the row a one-time snapshot rather
	            // than a live reading.
	            context.unregisterReceiver(this);
	            int rawlevel = intent.getIntExtra("level", -1);
	            int scale = intent.getIntExtra("scale", -1);
	            int level = -1;
	            // The level is scaled to a percent: raw 45 of scale 100 gives 45, and raw 3 of
	            // scale 4 gives 75. A missing extra or a zero scale leaves -1, shown as "Battery:
	            // -1%".
	            if (rawlevel >= 0 && scale > 0) {
	                level = (rawlevel * 100) / scale;
	            }
	            batterLevel.setText("Battery: " + level + "%");
	            batterLevel.setTypeface(null, Typeface.BOLD);
	        }
	    };
	    IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	    getActivity().registerReceiver(batteryLevelReceiver, batteryLevelFilter);
	}
	
	/**
	 * Returns only the first line, or null if the file is empty. The reader is closed in finally,
	 * so it is released even when readLine throws.
	 */
	private String readLine(String filename) throws IOException {
		 BufferedReader reader = new BufferedReader(new FileReader(filename), 256);
		 try {
			 return reader.readLine();
		 } finally {
			 reader.close();
		 }
	 }
	
	/**
	 * Parses the first line of /proc/version into three display lines; any mismatch or read error
	 * yields "Unavailable" instead of an exception.
	 */
	private String getFormattedKernelVersion() {
		String FormattedVersion;
		try {
			String procVersionStr = readLine(FILENAME_PROC_VERSION);

			final String PROC_VERSION_REGEX =
					"\\w+\\s+" + /* ignore: Linux */
					"\\w+\\s+" + /* ignore: version */
					"([^\\s]+)\\s+" + /* group 1: 2.6.22-omap1 */
					"\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+" + /* group 2: (user@host) */
					"\\((?:[^(]*\\([^)]*\\))?[^)]*\\)\\s+" + /* ignore: (gcc ..) */
					"([^\\s]+)\\s+" + /* group 3: #26 */
					"(?:PREEMPT\\s+)?" + /* ignore: PREEMPT (optional) */
					"(.+)"; /* group 4: date */

			Pattern p = Pattern.compile(PROC_VERSION_REGEX);
			Matcher m = p.matcher(procVersionStr);

			if (!m.matches()) {
				Log.e(TAG, "Regex did not match on /proc/version: " + procVersionStr);
				FormattedVersion = "Unavailable";
			} else if (m.groupCount() < 4) {
				Log.e(TAG, "Regex match on /proc/version only returned " + m.groupCount() + " groups");
				FormattedVersion = "Unavailable";
			} else {
				FormattedVersion = (new StringBuilder(m.group(1)).append("\n").append(m.group(2)).append(" ").append(m.group(3)).append("\n").append(m.group(4)).toString());
			}
		}
		catch (IOException e) {
			Log.e(TAG, "IO Exception when getting kernel version for Device Info screen",e);
			FormattedVersion = "Unavailable";
		}
		return FormattedVersion;
	}

	/**
	 * Unlike the property lookups, this asks RootTools for a root shell (getShell(true)), so it
	 * can trigger a root access request. The output is trimmed and any exception is swallowed.
	 */
	public String suinfo(){
	  CommandCapture command = new CommandCapture(0, "su -v");
	  try {
		  RootTools.getShell(true).add(command).waitForFinish();
	  } catch (Exception e) { }
	  return command.toString().trim();
	 }
	
	  /**
	   * Tries five superuser package names in a fixed order through nested catches. The first
	   * installed one sets the row with its own label and version name; later names are not
	   * checked.
	   */
	  public void getVersion() {
		  try {
			  String packageName = "com.noshufou.android.su";
			  String versionName = getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
			  versionInfoField.setText("Superuser: " + versionName);
			  
	     } catch (NameNotFoundException e1) {

	         try {
	        	  String packageName = "com.koushidutta.superuser";
	        	  String versionName = getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
	        	  versionInfoField.setText("Koush Superuser: " + versionName);

		     } catch (NameNotFoundException e2) { 
		    	 
		    	 try {
		    	 String packageName = "eu.chainfire.supersu";
		    	  String versionName = getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
		    	  versionInfoField.setText("SuperSU: " + versionName);
		    	 } catch (NameNotFoundException e3) { 
		    		 try {
		    			 String packageName = "eu.chainfire.supersu.pro";
		    			 String versionName = getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
		    			  versionInfoField.setText("SuperSU Pro: " + versionName);
		    		 } catch (NameNotFoundException e4) { 
		    			 try {
		    				 String packageName = "com.noshufou.android.su.elite";
		    				  String versionName = getActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
		    				  versionInfoField.setText("Superuser Elite: " + versionName);
		    				 
		    			 } catch (NameNotFoundException e5) {
		    			 
		    	 // Reached only when none of the five packages is installed.
		    	 versionInfoField.setText("Superuser App: Uknown or Not Found");
		    	 versionInfoField.setTextColor(Color.RED);
		    	 
		    		 } } } }

	  } }

	
	  /**
	   * Runs the command with Runtime.exec, which splits it on whitespace without a shell, so
	   * pipes and redirects are not interpreted. Only standard output is captured.
	   */
	  public String shell(String command) {
	        String result = "";
	        try {
	            Process process = Runtime.getRuntime().exec(command);
	            BufferedReader reader = new BufferedReader(
	                    new InputStreamReader(process.getInputStream()));
	            int read;
	            char[] buffer = new char[4096];
	            StringBuffer output = new StringBuffer();
	            // Reads 4096-char chunks until read returns -1 at end of stream.
	            while ((read = reader.read(buffer)) > 0) {
	                output.append(buffer, 0, read);
	            }
	            reader.close();

	            // Waits for the process to exit only after its output is drained.
	            process.waitFor();

	            result = output.toString();

	        } catch (Exception e) { }
	        return result;
	    }
	  

}
