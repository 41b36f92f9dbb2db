/*
 * Lets the user replace the device boot animation by running shell command sets through
 * ShellBridge inside jobs started with ThreadedProcess. onCreate shows a one-time prompt that,
 * when accepted, downloads the animation set, and onResume asks for busybox when RootTools reports
 * it missing. A button tap either runs a preset command array or opens DirectoryBrowser. The zip
 * picked there comes back through onActivityResult and is turned into one command by
 * Commands.getAnimationCommandString. Each job reports failure with a toast posted back through a
 * Handler, and success with notification id 1, so a later success replaces the earlier notice.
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
import com.dranozo.toolbox.Common;
import com.dranozo.toolbox.ConfirmationDialog;
import com.dranozo.toolbox.ConfirmationDialogHelper;
import com.dranozo.toolbox.DirectoryBrowser;
import com.dranozo.toolbox.R;
import com.dranozo.toolbox.ShellBridge;
import com.dranozo.toolbox.ThreadProcessHelper;
import com.dranozo.toolbox.ThreadedProcess;

public class Animations extends Activity {

  /**
   * Run only after a successful install, so the copied /data/local/bootanimation.zip gets mode 755
   * whichever route put it there; it relies on busybox, which onResume checks for.
   */
  public static final String CHMOD = "busybox chmod 755 /data/local/bootanimation.zip";

  private static final int OPT_CUSTOM = 0;
  /**
   * Built once per instance from the external storage root; it is both the folder DirectoryBrowser
   * opens and the prefix joined to the returned file name, so the two must agree.
   */
  private final String DIRPATH = Environment.getExternalStorageDirectory() + "/toolbox/" + "custom_boot_animations/";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.animations);
    doFirstTimeWarning();
  }

  /**
   * Runs on every resume, so the busybox prompt reappears each time the activity returns to the
   * front while busybox is still missing; answering No closes the activity.
   */
  @Override
  public void onResume() {
    // Check to be sure busybox is installed, if not offer to install now
    if (!RootTools.isBusyboxAvailable()) {
      final Activity animations = this;
      DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
              RootTools.offerBusyBox(animations);
              break;
            case DialogInterface.BUTTON_NEGATIVE:
              animations.finish();
              break;
          }
        }
      };

      new AlertDialog.Builder(this).setMessage("You need to install busybox (free) from the market, do you wish to install now?").setPositiveButton("Yes", mDialogListener).setNegativeButton("No", mDialogListener).show();

    }
    super.onResume();

  }

  /**
   * Dispatches on the tapped view's id, and ids not listed fall through and do nothing. Preset
   * choices pass a command array straight to doMoveAnimation, while frameanim5 defers the work
   * until a file is picked.
   */
  public void Animation(View v) {
    // A boot animation button has been selected
    switch (v.getId()) {
    case R.id.frameanim1:
      // Use the white version
      doMoveAnimation(Commands.WHITETBHANIMATION);
      break;
    case R.id.frameanim2:
      // Use the black version
      doMoveAnimation(Commands.BLACKTBHANIMATION);
      break;
    case R.id.frameanim3:
      // Use the China version
      doMoveAnimation(Commands.CHINAANIMATION);
      break;
    case R.id.frameanim4:
      // Use the stock animation
      doMoveAnimation(Commands.STOCKANIMATION);
      break;
    case R.id.frameanim5:
      // Use a custom boot animation
      Intent intent = new Intent(this, DirectoryBrowser.class);
      // DirectoryBrowser is given the extension filter and the starting folder as extras; its
      // reply arrives in onActivityResult under request code OPT_CUSTOM.
      intent.putExtra("fileext", "zip");
      intent.putExtra("dirpath", DIRPATH);
      startActivityForResult(intent, OPT_CUSTOM);
      break;
    case R.id.frameanim6:
      // Use the Jellybean animation
      doMoveAnimation(Commands.JBANIMATION);
      break;
    case R.id.frameanim7:
        // Use Nexus 7 Animation
        doMoveAnimation(Commands.NEX7ANIMATION);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled pick does not return RESULT_OK and is ignored, so no command runs.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
      case Animations.OPT_CUSTOM:
        doCustomAnimation(data);
        break;
      }
    }
  }

  private void doCustomAnimation(final Intent data) {
    final Handler aHandler = new Handler();
    // The extra holds only the file name, so with "a.zip" the path becomes DIRPATH + "a.zip"; a
    // missing extra would concatenate as the text "null".
    String fName = data.getStringExtra("selected");
    final String fPath = DIRPATH + fName;

    final Activity animations = this;

    ThreadedProcess.execute(this, new ThreadProcessHelper() {
      // aHandler was created on the thread that called doCustomAnimation, so posting here makes
      // showToast run on that thread's looper instead of on whichever thread calls perform.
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
        // The whole install is a single command string, so it goes through execute rather than
        // executeMultiple.
        final String command = Commands.getAnimationCommandString(fPath);
        boolean result = ShellBridge.execute(command);
        if (!result) {
          postToastToThread(animations.getString(R.string.failure));
        } else {
          NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
          int icon = R.drawable.icon;
          CharSequence tickerText = "Boot Animation Change Complete";
          long when = System.currentTimeMillis();

          Notification notification = new Notification(icon, tickerText, when);
          notification.flags = Notification.FLAG_AUTO_CANCEL;

          Context context = getApplicationContext();
          CharSequence contentTitle = "Toolbox";
          CharSequence contentText = "Boot Animation Change Complete";
          Intent notificationIntent = new Intent(getBaseContext(), Animations.class);
          PendingIntent contentIntent = PendingIntent.getActivity(Animations.this, 0, notificationIntent, 0);

          notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

          // The fixed id 1 is also used by the other jobs here and by the notices in Bloated, so
          // the newest success message overwrites the previous one; CHMOD runs after the notice is
          // posted and its result is not checked.
          mNotificationManager.notify(1, notification);

          // Set animation permissions to 755
          ShellBridge.execute(CHMOD);
        }
      }
    });
  }

  /**
   * Same flow as doCustomAnimation, but it takes a ready-made array of commands, one of the
   * Commands presets chosen in Animation.
   */
  private void doMoveAnimation(final String[] command) {
    final Handler aHandler = new Handler();
    final Activity animations = this;

    ThreadedProcess.execute(this, new ThreadProcessHelper() {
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
        boolean result = ShellBridge.executeMultiple(command);
        if (!result) {
          postToastToThread(animations.getString(R.string.failure));
        } else {
          // Show notification upon completion
          NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
          int icon = R.drawable.icon;
          CharSequence tickerText = "Boot Animation Change Complete";
          long when = System.currentTimeMillis();

          Notification notification = new Notification(icon, tickerText, when);
          notification.flags = Notification.FLAG_AUTO_CANCEL;

          Context context = getApplicationContext();
          CharSequence contentTitle = "Toolbox";
          CharSequence contentText = "Boot Animation Change Complete";
          Intent notificationIntent = new Intent(getBaseContext(), Animations.class);
          PendingIntent contentIntent = PendingIntent.getActivity(Animations.this, 0, notificationIntent, 0);

          notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

          mNotificationManager.notify(1, notification);

          // Ensure preset animation gets set to 755
          ShellBridge.execute(CHMOD);
        }
      }
    });
  }

  private void showToast(String txt) {
    Common.longToast(this, txt);
  }

  /**
   * Reads firstRunAnimations with a default of true, so a fresh install sees the download prompt;
   * the flag is set to false only when the prompt is accepted.
   */
  private void doFirstTimeWarning() {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    if (prefs.getBoolean("firstRunAnimations", true)) {

      final Activity animations = this;

      ConfirmationDialog.showConfirmationDialog(this, getString(R.string.confirm_download_animations), new ConfirmationDialogHelper() {

        @Override
        public void performPositiveAction() {
          // The flag is cleared before the download starts, and doDownloadall sets it back to true
          // if the commands fail, so the prompt returns on the next onCreate.
          SharedPreferences.Editor spEdit = prefs.edit();
          spEdit.putBoolean("firstRunAnimations", false);
          spEdit.commit();
          doDownloadall(Commands.GETANIMATIONS);
        }

        @Override
        public void performNegativeAction() {
          // Declining closes the activity without touching the flag, so the prompt shows again
          // next time.
          animations.finish();
        }

      });
    }
  }

  private void doDownloadall(final String[] command) {
    final Handler aHandler = new Handler();
    final Activity animations = this;
    ThreadedProcess.execute(this, new ThreadProcessHelper() {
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
        boolean result = ShellBridge.executeMultiple(command);
        if (!result) {
          postToastToThread(animations.getString(R.string.failure));
          // offer the download again next time
          PreferenceManager.getDefaultSharedPreferences(animations).edit().putBoolean("firstRunAnimations", true).commit();
        } else {
          NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
          int icon = R.drawable.icon;
          CharSequence tickerText = "Boot Animations Download Complete";
          long when = System.currentTimeMillis();

          Notification notification = new Notification(icon, tickerText, when);
          notification.flags = Notification.FLAG_AUTO_CANCEL;

          Context context = getApplicationContext();
          CharSequence contentTitle = "Toolbox";
          CharSequence contentText = "Boot Animations Download Complete";
          Intent notificationIntent = new Intent(getBaseContext(), Animations.class);
          PendingIntent contentIntent = PendingIntent.getActivity(Animations.this, 0, notificationIntent, 0);

          notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

          mNotificationManager.notify(1, notification);

          // Success creates /sdcard/toolbox/animations/done if it is absent; the test-or-mkdir
          // form makes the step harmless on repeat runs.
          ShellBridge.execute("[ -d /sdcard/toolbox/animations/done ] || mkdir -p /sdcard/toolbox/animations/done");
        }
      }
    });
  }

}
