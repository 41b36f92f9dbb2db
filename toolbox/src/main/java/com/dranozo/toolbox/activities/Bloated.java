/*
 * Removes or restores preinstalled system apps by running a device-specific array of shell
 * commands chosen from Build.MODEL. Each tap first shows a ConfirmationDialog, and accepting
 * starts a ThreadedProcess job. That job remounts /system read/write, runs the array through
 * ShellBridge.executeMultiple, then remounts it read-only. Failure is reported by a toast posted
 * through a Handler, and success by a notification with id 1 that opens this activity when tapped.
 * onResume offers a busybox install when RootTools reports it missing.
 */
package com.dranozo.toolbox.activities;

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
import android.view.View;

import com.stericson.RootTools.RootTools;
import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.CommandsBionic;
import com.dranozo.toolbox.CommandsRazr;
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.ConfirmationDialog;
import com.dranozo.toolbox.ConfirmationDialogHelper;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

public class Bloated extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.debloat);
  }

  /**
   * Checked on every resume, so the prompt keeps returning until busybox is present or the user
   * says No, which finishes the activity.
   */
  @Override
  public void onResume() {
    // Check to be sure busybox is installed, if not offer to install now
    if (!RootTools.isBusyboxAvailable()) {
      final Activity bloated = this;
      DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            // User has chosen to install, call RootTools to handle
            RootTools.offerBusyBox(bloated);
            break;
          case DialogInterface.BUTTON_NEGATIVE:
            // User has decided not to install, close activity
            bloated.finish();
            break;
          }
        }
      };

      new AlertDialog.Builder(this).setMessage("You need to install busybox (free) from the market, do you wish to install now?").setPositiveButton("Yes", mDialogListener).setNegativeButton("No", mDialogListener).show();

    }
    super.onResume();

  }

  /**
   * Only the maxdebloatframe id does anything. The model match is exact and case-sensitive, so a
   * model string with any extra suffix after "DROID RAZR" does not match and gets the default
   * Commands.REMOVEBLOAT list.
   */
  public void DeBloat(View v) {
    switch (v.getId()) {
    case R.id.maxdebloatframe:
      // User has chosen to debloat
       if (android.os.Build.MODEL.equals("DROID BIONIC")) {
      // Run removal of Bionic bloat procs
      doDebloat(CommandsBionic.BIONICDEBLOAT);
      } else if (android.os.Build.MODEL.equals("DROID RAZR")) {
      // Run removal of Razr bloat procs
        doDebloat(CommandsRazr.RAZRDEBLOAT);
       } else if (android.os.Build.MODEL.equals("DROID4")) {
        // The DROID4 list is kept in CommandsRazr alongside the Razr lists.
        doDebloat(CommandsRazr.DROID4DEBLOAT);      
      } else {
      // Run removal of default bloat procs
      doDebloat(Commands.REMOVEBLOAT);
      }
      break;
    }
    
    
  }

  /**
   * Mirror of DeBloat: the same model tests in the same order choose the matching restore list,
   * with Commands.ADDBLOAT as the fallback for any other model.
   */
  public void Bloat(View v) {
    switch (v.getId()) {
    case R.id.maxbloatframe:
      // User has chosen to rebloat
      if (android.os.Build.MODEL.equals("DROID BIONIC")) {
      // Reload Bionic bloat procs
      doBloat(CommandsBionic.BIONICREBLOAT);
      }else if (android.os.Build.MODEL.equals("DROID RAZR")) {
      // Reload Razr bloat procs
        doBloat(CommandsRazr.RAZRREBLOAT);
      }else if (android.os.Build.MODEL.equals("DROID4")) {
        doBloat(CommandsRazr.DROID4REBLOAT);
      }else {
      // Reload default bloat procs
        doBloat(Commands.ADDBLOAT);
      }
      break;
    }
  
  }

  /**
   * Nothing runs until the user confirms; the command array is captured by the dialog callback and
   * handed to the worker only from performPositiveAction.
   */
  private void doDebloat(final String[] command) {
	//Display confirmation dialog
	ConfirmationDialog.showConfirmationDialog(this, getString(R.string.confirm_debloat), new ConfirmationDialogHelper() {

        @Override
        public void performPositiveAction() {
        	// The Handler is created here, on the thread that delivers the confirm click, so
        	// toasts posted from perform land back on that thread.
        	final Handler aHandler = new Handler();
        	final String[] commandLines = command;
    
        	final Activity bloated = Bloated.this;

        	ThreadedProcess.execute(Bloated.this, new ThreadProcessHelper() {
        	  public void postToastToThread(final String txt) {
        	    aHandler.post(new Runnable() {
        	      @Override
        	      public void run() {
        		       showToast(txt);
        	      }
        	    });
        	  }

        	  // The write remount must come first because the command lists change /system, and
        	  // its own result is not checked. The read-only remount is issued on both branches,
        	  // so a failed list does not skip it.
        	  @Override
        	  public void perform() {
        	    // Remount /system as read/write (required for bloat control)
        	    ShellBridge.execute("mount -o remount,rw /dev/null /system");
        	    // Nuke the bloat
        	    boolean result = ShellBridge.executeMultiple(commandLines);
        	    if (!result) {
        	      // Problem with execution!
        	      postToastToThread(bloated.getString(R.string.failure));
        	      // Remount as read only
        	      ShellBridge.execute("mount -o remount,ro /dev/null /system");
        	    } else {
        	      // Remount as read only
        	      ShellBridge.execute("mount -o remount,ro /dev/null /system");

        	      // Show notification upon completion
        	      NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        	      int icon = R.drawable.icon;
        	      CharSequence tickerText = "Debloat Complete";
        	      long when = System.currentTimeMillis();

        	      // FLAG_AUTO_CANCEL removes the notice once it is tapped, and the PendingIntent
        	      // reopens Bloated.
        	      Notification notification = new Notification(icon, tickerText, when);
        	      notification.flags = Notification.FLAG_AUTO_CANCEL;

        	      Context context = getApplicationContext();
        	      CharSequence contentTitle = "Toolbox";
        	      CharSequence contentText = "Debloat Complete";
        	      Intent notificationIntent = new Intent(getBaseContext(), Bloated.class);
        	      PendingIntent contentIntent = PendingIntent.getActivity(Bloated.this, 0, notificationIntent, 0);

        	      notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

        	      mNotificationManager.notify(1, notification);
        	    }

        	  }
        	});
        }

        // Declining runs no commands and leaves /system untouched.
        @Override
        public void performNegativeAction() {
          /** We don't handle this. */
        }
	});

  }

  /**
   * Same structure as doDebloat, but with the rebloat confirmation text; the extra step on success
   * resets file modes before the partition is locked again.
   */
  private void doBloat(final String[] command) {
	//Display confirmation dialog
	ConfirmationDialog.showConfirmationDialog(this, getString(R.string.confirm_bloat), new ConfirmationDialogHelper() {

        @Override
        public void performPositiveAction() {
        	final Handler aHandler = new Handler();
        	final String[] commandLines = command;
        	
        	final Activity bloated = Bloated.this;

        	ThreadedProcess.execute(Bloated.this, new ThreadProcessHelper() {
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
        	    // Remount /system as read/write (required for bloat control)
        	    ShellBridge.execute("mount -o remount,rw /dev/null /system");
        	    // Restore the bloat
        	    boolean result = ShellBridge.executeMultiple(commandLines);
        	    if (!result) {
        	      // Problem with execution!
        	      postToastToThread(bloated.getString(R.string.failure));
        	      // Remount as read only
        	      ShellBridge.execute("mount -o remount,ro /dev/null /system");
        	    } else {
        	      // Set correct permissions on files
        	      ShellBridge.execute("chmod 644 /system/app/*");
        	      // Remount as read only
        	      ShellBridge.execute("mount -o remount,ro /dev/null /system");

        	      // Show notification upon completion
        	      NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        	      int icon = R.drawable.icon;
        	      CharSequence tickerText = "ReBloat Complete";
        	      long when = System.currentTimeMillis();

        	      Notification notification = new Notification(icon, tickerText, when);
        	      notification.flags = Notification.FLAG_AUTO_CANCEL;

        	      Context context = getApplicationContext();
        	      CharSequence contentTitle = "Toolbox";
        	      CharSequence contentText = "ReBloat Complete";
        	      Intent notificationIntent = new Intent(getBaseContext(), Bloated.class);
        	      PendingIntent contentIntent = PendingIntent.getActivity(Bloated.this, 0, notificationIntent, 0);

        	      notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

        	      // Uses the same id 1 as the debloat notice, so a rebloat message replaces an
        	      // earlier debloat one.
        	      mNotificationManager.notify(1, notification);

        	    }

        	  }
        	});
          
        }

        @Override
        public void performNegativeAction() {
          /** We don't handle this. */
        }
      });
  }

  /**
   * Called only from the Runnable posted by postToastToThread, so it runs on the Handler's thread.
   */
  private void showToast(String txt) {
    Common.longToast(this, txt);
  }

}
