/*
 * Swaps the device boot logo through shell commands run off the UI thread, with preset and custom
 * commands taken from CommandsBionic, while the one-time bulk download still uses
 * Commands.GETLOGOS. It uses the same layout, DIRPATH folder and firstRunLogos preference key as
 * Logos, so accepting the download in either screen stops the prompt in both. On each resume it
 * verifies busybox, offering an install or closing the screen. Every background job is handed to
 * ThreadedProcess; failures come back through a Handler to showToast, and successes post a
 * status-bar notification with id 1.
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
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.stericson.RootTools.RootTools;
import com.dranozo.toolbox.Commands;
import com.dranozo.toolbox.CommandsBionic;
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.ConfirmationDialog;
import com.dranozo.toolbox.ConfirmationDialogHelper;
import com.dranozo.toolbox.DirectoryBrowser;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

public class LogosB extends Activity
{
  /**
   * Must match the request code checked in onActivityResult, or the picker result would be
   * dropped.
   */
  private static final int OPT_CUSTOM = 0;
  /**
   * Instance field computed at construction, so storage root /sdcard yields
   * /sdcard/toolbox/custom_boot_logos/; the chosen file name is appended to it.
   */
  private final String DIRPATH = Environment.getExternalStorageDirectory()
      + "/toolbox/custom_boot_logos/";

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.logo);
    // Called once per creation, and whether a dialog appears depends only on the stored flag.
    doFirstTimeWarning();
  }

  /**
   * Busybox is checked at each resume so the screen re-checks after the user returns from the
   * install offer. No finishes the activity and Yes calls offerBusyBox.
   */
  public void onResume()
  {

    // check for busybox
    if (!RootTools.isBusyboxAvailable())
    {

      // Kept because inside the listener this would mean the listener, not the activity.
      final Activity activity = this;

      DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          switch (which)
          {
            case DialogInterface.BUTTON_POSITIVE:
              RootTools.offerBusyBox(activity);
              break;
            case DialogInterface.BUTTON_NEGATIVE:
              activity.finish();
              break;
          }
        }
      };

      new AlertDialog.Builder(activity).setMessage(
          "You need to install busybox (free) from the market, do you wish to install now?")
          .setPositiveButton("Yes", mDialogListener).setNegativeButton("No", mDialogListener).show();
    }

    super.onResume();
  }

  /**
   * Maps clicked view ids to actions: frame1 to frame3 run CommandsBionic presets and frame4
   * launches the file picker for img files. Any other id is ignored.
   */
  public void Logo(View v)
  {
    switch (v.getId())
    {
      case R.id.frame1:
        doNewLogo(CommandsBionic.WHITETBHLOGO);
        break;

      case R.id.frame2:
        doNewLogo(CommandsBionic.BLACKTBHLOGO);
        break;

      case R.id.frame3:
        doNewLogo(CommandsBionic.STOCKLOGO);
          break;

      case R.id.frame4:
        /* Start DirectoryBrowser to select a custom logo image */
        Intent mI = new Intent(this, DirectoryBrowser.class);
        // These keys must match what DirectoryBrowser reads, and the picked name comes back under
        // selected.
        mI.putExtra("fileext", "img");
        mI.putExtra("dirpath", DIRPATH);
      startActivityForResult(mI, OPT_CUSTOM);
      break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // A cancelled or failed pick returns without running any command.
    if (resultCode != Activity.RESULT_OK)
    {
      return;
    }

    switch (requestCode)
    {
      case OPT_CUSTOM:
        doCustomLogo(data);
        break;
    }

  }

  /**
   * Joins DIRPATH and the selected name, so boot.img gives DIRPATH + boot.img, then runs the
   * CommandsBionic command for that path on a worker.
   */
  private void doCustomLogo(Intent data)
  {

    // Bound to the thread that calls this method, so toasts posted from perform run there.
    final Handler aHandler = new Handler();

    final String fName = data.getStringExtra("selected");
    final String fPath = DIRPATH + fName;

    final Activity activity = this;

    ThreadedProcess.execute(this, new ThreadProcessHelper()
    {

      @Override
      public void perform()
      {
        String command = CommandsBionic.getLogoCommandString(fPath);

        if (!ShellBridge.execute(command))
        {
          // Failure only shows a toast and the notification is skipped.
          postToastToThread(activity.getString(R.string.failure));
        }
        else
        {

          /* Status Bar Notify */
          String ns = Context.NOTIFICATION_SERVICE;
          NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
          int icon = R.drawable.icon;
          CharSequence tickerText = "Logo Change Complete";
          long when = System.currentTimeMillis();
          Notification notification = new Notification(icon, tickerText, when);
          // The notification clears itself once the user taps it.
          notification.flags = Notification.FLAG_AUTO_CANCEL;
          Context context = getApplicationContext();
          CharSequence contentTitle = "Toolbox";
          CharSequence contentText = "Logo Change Complete";
          Intent notificationIntent = new Intent(getBaseContext(), LogosB.class);
          // The pending intent reopens LogosB when the notification is tapped.
          PendingIntent contentIntent = PendingIntent.getActivity(LogosB.this, 0,
              notificationIntent, 0);
          notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
          // Id 1 is shared by all three success notifications here and in Logos, so each new one
          // replaces the previous.
          mNotificationManager.notify(1, notification);
        }
      }

      public void postToastToThread(final String txt)
      {
        aHandler.post(new Runnable()
        {
          public void run()
          {
            showToast(txt);
          }
        });
      }
    });

  }

  /**
   * Prompts while firstRunLogos is true, which is the default when the key is absent. Accepting
   * stores false before downloading, while declining finishes the activity without touching the
   * flag, so the prompt shows again on the next start.
   */
  private void doFirstTimeWarning()
  {

    final SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);

    if (p.getBoolean("firstRunLogos", true))
    {
      final Activity activity = this;
      // ask the user whether to download the boot logos
      ConfirmationDialog.showConfirmationDialog(this, getString(R.string.confirm_download_logos),
          new ConfirmationDialogHelper()
          {

            @Override
            public void performPositiveAction()
            {
              // set the firstRun to false
              SharedPreferences.Editor spEdit = p.edit();
              spEdit.putBoolean("firstRunLogos", false);
              // The synchronous commit saves the flag before the download thread starts.
              spEdit.commit();
              // The download list comes from Commands, not CommandsBionic.
              doDownloadall(Commands.GETLOGOS);

            }

            @Override
            public void performNegativeAction()
            {
              activity.finish();
            }
          });
    }
  }

  /**
   * Executes the command array through executeMultiple, which gives one result for the whole
   * batch. Failure toasts, remounts /system read-only and restores firstRunLogos to true. Success
   * remounts, notifies, then makes the done marker folder.
   */
  private void doDownloadall(final String[] command)
  {

    final Handler aHandler = new Handler();

    final Activity activity = this;

    ThreadedProcess.execute(this, new ThreadProcessHelper()
    {

      @Override
      public void perform()
      {
        if (!ShellBridge.executeMultiple(command))
        {
          postToastToThread(activity.getString(R.string.failure));
          // Both branches remount read-only, leaving /system read-only after either outcome.
          ShellBridge.execute("mount -o remount,ro /dev/null /system");
          // offer the download again next time
          PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("firstRunLogos", true).commit();
        }
        else
        {
          ShellBridge.execute("mount -o remount,ro /dev/null /system");

          /* Status Bar Notify */
          String ns = Context.NOTIFICATION_SERVICE;
          NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
          int icon = R.drawable.icon;
          CharSequence tickerText = "Boot Logo Download Complete";
          long when = System.currentTimeMillis();
          Notification notification = new Notification(icon, tickerText, when);
          notification.flags = Notification.FLAG_AUTO_CANCEL;
          Context context = getApplicationContext();
          CharSequence contentTitle = "Toolbox";
          CharSequence contentText = "Boot Logo Download Complete";
          Intent notificationIntent = new Intent(getBaseContext(), LogosB.class);
          PendingIntent contentIntent = PendingIntent.getActivity(LogosB.this, 0,
              notificationIntent, 0);
          notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
          mNotificationManager.notify(1, notification);
          // mkdir runs only when the -d test fails, and -p creates parent directories too.
          ShellBridge.execute("[ -d /sdcard/toolbox/logos/done ] || mkdir -p /sdcard/toolbox/logos/done");
        }
      }

      public void postToastToThread(final String txt)
      {
        aHandler.post(new Runnable()
        {
          public void run()
          {
            showToast(txt);
          }
        });
      }
    });
  }

  /**
   * Runs one preset command on a worker; failure reports logo_error instead of the general failure
   * string.
   */
  private void doNewLogo(final String command)
  {

    final Handler aHandler = new Handler();

    final Activity activity = this;

    ThreadedProcess.execute(this, new ThreadProcessHelper()
    {

      @Override
      public void perform()
      {
        if (!ShellBridge.execute(command))
        {
          postToastToThread(activity.getString(R.string.logo_error));
        }
        else
        {

          /* Status Bar Notify */
          String ns = Context.NOTIFICATION_SERVICE;
          NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
          int icon = R.drawable.icon;
          CharSequence tickerText = "Boot Logo Change Complete";
          long when = System.currentTimeMillis();
          Notification notification = new Notification(icon, tickerText, when);
          notification.flags = Notification.FLAG_AUTO_CANCEL;
          Context context = getApplicationContext();
          CharSequence contentTitle = "Toolbox";
          CharSequence contentText = "Boot Logo Change Complete";
          Intent notificationIntent = new Intent(getBaseContext(), LogosB.class);
          PendingIntent contentIntent = PendingIntent.getActivity(LogosB.this, 0,
              notificationIntent, 0);
          notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
          mNotificationManager.notify(1, notification);
        }
      }

      public void postToastToThread(final String txt)
      {
        aHandler.post(new Runnable()
        {
          public void run()
          {
            showToast(txt);
          }
        });
      }
    });
  }

  /**
   * Reached only through Handler posts, which move toast display off the worker thread.
   */
  private void showToast(String txt)
  {
    Common.longToast(this, txt);
  }

}
