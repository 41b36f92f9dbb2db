/*
 * Lists three component types and runs the matching shell command list as a background task when
 * one is picked. Each branch first deletes its own done marker directory under /sdcard/toolbox. On
 * success it posts an auto-cancelling notification, recreates the marker and finishes the
 * activity; on failure it posts a toast and leaves the activity open. The logo and meter branches
 * also remount /system read-only after the commands, whatever the outcome. Battery meters choose
 * their command set by device model and reject every other model.
 */
package com.dranozo.toolbox.menitems;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

public class Downloads extends Activity

{
	
	@Override
	public void onCreate(Bundle savedInstanceState) 		
	{
		super.onCreate(savedInstanceState);
		
		// Labels double as the keys tested in the click handler below, so a change here must be
		// matched there.
		final CharSequence[] items = {"Boot Logos", "Boot Animations", "Battery Meters"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Redownload a component");
		// Captured so the anonymous listeners and task helpers can finish this activity.
		final Downloads downloads = this;
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {			
			public void onCancel(DialogInterface dialog) 			
			{
				downloads.finish();
			}			
		});
	
		builder.setItems(items, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int item) 	
			{
		
				// The reference comparison matches because the array entries and these literals
				// are the same interned compile-time constants; the labels must stay literal
				// strings for any branch to be taken.
				if (items[item] == "Boot Logos") 
				{
					doLogos(Commands.GETLOGOS);					
				} 
				else if (items[item] == "Boot Animations")
				{
					doAnimations(Commands.GETANIMATIONS);
				}
				else if (items[item] == "Battery Meters")
				{
					// Exact model string match: "XT907" takes the base command set and "DROID RAZR
					// HD" the HD one; any other model gets a toast and the activity closes without
					// running anything.
					if(Build.MODEL.equals("XT907"))
						doMeters(Commands.GETSYSTEMUI);
					else if(Build.MODEL.equals("DROID RAZR HD"))
						doMeters(Commands.GETSYSTEMUIHD);
					else
					{
						Toast.makeText(Downloads.this.getApplicationContext(), "Your device is not supported)", Toast.LENGTH_LONG).show();
						downloads.finish();
					}						
				}	
			}
		});
		
		// Finishes the activity directly, just as a cancel of the dialog does.
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) 
			{
				downloads.finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void doLogos(final String[] command) 

	{
		// Bound to the thread running this method, the click thread, so failure toasts are shown
		// there and not on the background task.
		final Handler aHandler = new Handler();
		final Downloads downloads = this;
		ThreadedProcess.execute(this, new ThreadProcessHelper() {


			public void postToastToThread(final String txt) 
			{
				aHandler.post(new Runnable(){
					public void run() 			
					{
						Downloads.this.showToast(txt);
					}

				});

			}
			public void perform() 

			{
				// Clearing the marker first means it exists after this run only if the download
				// succeeded, because only the success path recreates it.
				ShellBridge.execute("busybox rm -r /sdcard/toolbox/logos/done");
				if (!ShellBridge.executeMultiple(command)) { 
					postToastToThread(downloads.getString(R.string.failure));
					// The read-only remount runs on both outcomes, after the commands have had
					// their chance to write.
					ShellBridge.execute("mount -o remount,ro /dev/null /system");
				}
				else{
					ShellBridge.execute("mount -o remount,ro /dev/null /system");
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) Downloads.this.getSystemService(ns);

					int icon = R.drawable.icon;
					CharSequence tickerText = "Boot Logo Download Complete";
					long when = System.currentTimeMillis();

					// Built with the legacy constructor; the time stamp is the moment the download
					// finished.
					Notification notification = new Notification(icon, tickerText, when);       


					// Assigned rather than OR-ed, so auto-cancel, which dismisses the notification
					// on tap, is its only flag.
					notification.flags = Notification.FLAG_AUTO_CANCEL;

					Context context = getApplicationContext();
					CharSequence contentTitle = "Toolbox";
					CharSequence contentText = "Boot Logo Download Complete";
					// Tapping the notification opens this same activity, which shows the component
					// list again.
					Intent notificationIntent = new Intent(Downloads.this.getBaseContext(), Downloads.class);

					PendingIntent contentIntent = PendingIntent.getActivity(Downloads.this, 0, notificationIntent, 0);

					notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

					// All three branches use notification id 1, so a later completion replaces an
					// earlier one that is still showing.
					mNotificationManager.notify(1, notification);		  

					// Creates the marker only if it is absent; mkdir -p also creates missing
					// parent directories.
					ShellBridge.execute("[ -d /sdcard/toolbox/logos/done ] || mkdir -p /sdcard/toolbox/logos/done");
					downloads.finish();
				}
			}											
		});

	}
	private void doAnimations(final String[] command) 

	{
		final Handler aHandler = new Handler();
		final Downloads downloads = this;
		ThreadedProcess.execute(this, new ThreadProcessHelper() {
			public void postToastToThread(final String txt) 
			{
				aHandler.post(new Runnable(){
					public void run() 			
					{
						Downloads.this.showToast(txt);
					}

				});

			}
			public void perform() 

			{
				// Same marker handling as the logo branch, but this branch does no /system remount
				// on either outcome.
				ShellBridge.execute("busybox rm -r /sdcard/toolbox/animations/done");
				if (!ShellBridge.executeMultiple(command)) { 
					// Failure leaves the activity open with the toast; only success finishes it.
					postToastToThread(downloads.getString(R.string.failure));
				}
				else
				
				{
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) Downloads.this.getSystemService(ns);

					int icon = R.drawable.icon;
					CharSequence tickerText = "Boot Animations Download Complete";
					long when = System.currentTimeMillis();

					Notification notification = new Notification(icon, tickerText, when);       


					notification.flags = Notification.FLAG_AUTO_CANCEL;

					Context context = getApplicationContext();
					CharSequence contentTitle = "Toolbox";
					CharSequence contentText = "Boot Animations Download Complete";
					Intent notificationIntent = new Intent(Downloads.this.getBaseContext(), Downloads.class);

					PendingIntent contentIntent = PendingIntent.getActivity(Downloads.this, 0, notificationIntent, 0);

					notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

					mNotificationManager.notify(1, notification);		  

					// Recreated only after the notification is posted, so the marker's existence
					// signals that this download succeeded.
					ShellBridge.execute("[ -d /sdcard/toolbox/animations/done ] || mkdir -p /sdcard/toolbox/animations/done");
					downloads.finish();

				}
				
				
				}											
		});
	

	}
	/**
	 * Receives the command set already chosen by device model in the click handler.
	 */
	private void doMeters(final String[] command) 

	{
		final Handler aHandler = new Handler();
		final Downloads downloads = this;
		ThreadedProcess.execute(this, new ThreadProcessHelper() {
			public void postToastToThread(final String txt) 
			{
				aHandler.post(new Runnable(){
					public void run() 			
					{
						Downloads.this.showToast(txt);
					}

				});

			}
			public void perform() 


			{
				// Removed before the commands run, so its later presence reflects only this run's
				// success.
				ShellBridge.execute("busybox rm -r /sdcard/toolbox/systemui/done");				
				if (!ShellBridge.executeMultiple(command)) { 
					postToastToThread(downloads.getString(R.string.failure));
					// Remounting read-only happens in both branches, after the commands in each
					// case.
					ShellBridge.execute("mount -o remount,ro /dev/null /system");
				}	
				else 
				{
					ShellBridge.execute("mount -o remount,ro /dev/null /system");
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) Downloads.this.getSystemService(ns);

					int icon = R.drawable.icon;
					CharSequence tickerText = "Meter Download Complete";
					long when = System.currentTimeMillis();

					Notification notification = new Notification(icon, tickerText, when);       


					notification.flags = Notification.FLAG_AUTO_CANCEL;

					Context context = getApplicationContext();
					CharSequence contentTitle = "Toolbox";
					CharSequence contentText = "Meter Download Complete";
					Intent notificationIntent = new Intent(Downloads.this.getBaseContext(), Downloads.class);

					PendingIntent contentIntent = PendingIntent.getActivity(Downloads.this, 0, notificationIntent, 0);

					notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

					mNotificationManager.notify(1, notification);

					// Test-then-create keeps this step harmless when the directory already exists.
					ShellBridge.execute("[ -d /sdcard/toolbox/systemui/done ] || mkdir -p /sdcard/toolbox/systemui/done");
					downloads.finish();
					
				}	
				}											
		});

	}
	/**
	 * Reached only through the handler post, so the long toast is always shown on the handler's
	 * thread.
	 */
	private void showToast(String txt) {
		Common.longToast(this, txt);		
	}	
}
