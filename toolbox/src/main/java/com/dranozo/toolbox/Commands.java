/*
 * Holds the shell command lines a root shell runs to manage the device. They remount /system, back
 * partitions up into a zip, download and flash boot logos, boot animations and SystemUI APKs, move
 * preinstalled APKs out of /system/app and back, and reboot in several ways. State passes between
 * the command sets only through files. /sdcard/backup/tmp collects backup pieces until MAKEZIP
 * packs them, and "done" marker directories decide whether the download arrays fetch anything. The
 * static methods build the same dd and cp commands for a caller-given path, quoting it with quote.
 */
package com.dranozo.toolbox;

public class Commands
{
    /**
     * Makes /system writable. Every command here that writes under /system (MOVEBIN, CHMOD, the
     * SystemUI copies, REMOVEBLOAT, ADDBLOAT) only succeeds after this remount, and UNMOUNT puts
     * it back to read-only afterwards.
     */
    public static final String MOUNT = "mount -o remount,rw /dev/null /system";
    public static final String UNMOUNT = "mount -o remount,ro /dev/null /system";
    /**
     * Because rm is given -r but no -f, this reports an error when /sdcard/backup/tmp is already
     * gone instead of passing silently.
     */
    public static final String CLEANUP = "busybox rm -r /sdcard/backup/tmp";
    /**
     * Removing the logos "done" marker re-arms every GETLOGOS entry, so the next run downloads all
     * logo images again.
     */
    public static final String CLEANUPLOGO = "busybox rm -r /sdcard/toolbox/logos/done";
    public static final String CLEANUPSYSTEMUI = "busybox rm -r /sdcard/toolbox/systemui/done";
    public static final String CLEANUPANIM = "busybox rm -r /sdcard/toolbox/animations/done";
    /**
     * Ends processes matching the SystemUI package name, so a SystemUI.apk copied into /system/app
     * is not left running in its old form.
     */
    public static final String KILLUI = "pkill com.android.systemui";
    public static final String SLEEP = "sleep 5";
    /**
     * The "[ -d X ] || cmd" form runs mkdir only when the test fails, that is when the directory
     * is missing, so running it twice does nothing the second time.
     */
    public static final String MAKETMP = "[ -d /sdcard/backup/tmp ] || mkdir -p /sdcard/backup/tmp";
    /**
     * Creates the marker that turns every GETLOGOS line into a no-op, because each of those lines
     * starts with the same test on this path.
     */
    public static final String DONELOGO = "[ -d /sdcard/toolbox/logos/done ] || mkdir -p /sdcard/toolbox/logos/done";
    /**
     * One marker serves both GETSYSTEMUI and GETSYSTEMUIHD, so once it exists neither set
     * downloads anything until CLEANUPSYSTEMUI removes it.
     */
    public static final String DONESYS = "[ -d /sdcard/toolbox/systemui/done ] || mkdir -p /sdcard/toolbox/systemui/done";
    public static final String DONEANIM = "[ -d /sdcard/toolbox/animations/done ] || mkdir -p /sdcard/toolbox/animations/done";
    /**
     * Sets mode 644 on every file directly in /system/app, including a SystemUI.apk just copied
     * in, which otherwise keeps whatever mode cp gave it.
     */
    public static final String CHMOD = "chmod 644 /system/app/*";
    public static final String[] SHUTDOWN = {"reboot -p"};
    public static final String[] REBOOT = {"reboot"};
    /**
     * Kills system_server in place of a full reboot, so the framework restarts without the kernel
     * going down.
     */
    public static final String[] HOTREBOOT = {"killall system_server"};
    public static final String[] RECOVERY = {"reboot recovery"};
    public static final String[] BOOTLOADER = {"reboot bootloader"};
    /**
     * /data is remounted writable before the chmod, so the two lines must stay in this order for
     * the mode change on the installed boot animation to take effect.
     */
    public static final String[] SETANIMPERM = new String[] {
        "mount -o remount,rw /dev/null /data",
        "chmod 755 /data/local/bootanimation.zip"
    };
    /**
     * Creates the staging directory and one subdirectory per host system. MOVEASSET moves files
     * into Linux, Darwin and Windows, and busybox mv cannot create those parent directories, so
     * this set has to run first.
     */
    public static final String[] MAKEDIR = new String[] {
        "[ -d /sdcard/backup/tmp ] || mkdir -p /sdcard/backup/tmp",
        "[ -d /sdcard/backup/tmp/Linux ] || mkdir -p /sdcard/backup/tmp/Linux",
        "[ -d /sdcard/backup/tmp/Darwin ] || mkdir -p /sdcard/backup/tmp/Darwin",
        "[ -d /sdcard/backup/tmp/Windows ] || mkdir -p /sdcard/backup/tmp/Windows"
    };
    /**
     * Each dd copies one named block partition into /sdcard/backup/tmp in 4096-byte blocks. The
     * last line builds a sparse ext4 image of /system there with make_ext4fs, using the fixed
     * length passed with -l. The staging directory has to exist beforehand, via MAKETMP or
     * MAKEDIR.
     */
    public static String [] MAKEXML = new String [] {
        "dd if=/dev/block/platform/msm_sdcc.1/by-name/modem of=/sdcard/backup/tmp/NON-HLOS.bin bs=4096",
        "dd if=/dev/block/platform/msm_sdcc.1/by-name/fsg of=/sdcard/backup/tmp/fsg.mbn bs=4096",
        "dd if=/dev/block/platform/msm_sdcc.1/by-name/logo of=/sdcard/backup/tmp/logo.bin bs=4096",
        "dd if=/dev/block/platform/msm_sdcc.1/by-name/devtree of=/sdcard/backup/tmp/device_tree.bin bs=4096",
        "dd if=/dev/block/platform/msm_sdcc.1/by-name/cdrom of=/sdcard/backup/tmp/cdrom bs=4096",
        "dd if=/dev/block/platform/msm_sdcc.1/by-name/recovery of=/sdcard/backup/tmp/recovery.img bs=4096",
        "dd if=/dev/block/platform/msm_sdcc.1/by-name/boot of=/sdcard/backup/tmp/boot.img bs=4096",
        "make_ext4fs -s -l 985768704 -a system /sdcard/backup/tmp/system.img.ext4 /system"
    };
    /**
     * The cd in the first line only affects later lines that run in the same shell session, and
     * "zip -r FullXML.zip *" relies on it because both its names are relative. The zip and wget
     * binaries are deleted from the staging directory before zipping so they are left out of the
     * archive. The shell expands $(date ...) when the last line runs, giving the archive a month,
     * day, hour, minute and second stamp.
     */
    public static final String[] MAKEZIP = new String[] {
        "cd /sdcard/backup/tmp/",
        "busybox rm /sdcard/backup/tmp/zip",
        "busybox rm /sdcard/backup/tmp/wget",
        "zip -r FullXML.zip *",
        "busybox mv /sdcard/backup/tmp/FullXML.zip /sdcard/backup/FullXML-$(date +%b.%d-%H.%M.%S).zip"
    };
    /**
     * The for loop runs pm install -r once per APK in /sdcard/toolbox/appbackup, and -r replaces
     * an installed package of the same name. If no file matches, the shell leaves the pattern
     * unexpanded and the loop runs once with the literal text "*.apk".
     */
    public static final String[] REINSTALL = new String[] {
        "cd /sdcard/toolbox/appbackup",
        "for app in *.apk; do pm install -r $app; done"
    };
    /**
     * Download, install and delete have to run in this order. The rm removes only the downloaded
     * copy, after pm install has already read it.
     */
    public static final String[] GETCPU = new String[] {
        "wget http://downloads.example/tbh/toolbox/CpuStats.apk -O /sdcard/toolbox/CpuStats.apk",
        "pm install /sdcard/toolbox/CpuStats.apk",
        "rm /sdcard/toolbox/CpuStats.apk"
    };
    /**
     * Sorts fastboot tools from the staging directory into the per-OS folders made by MAKEDIR; the
     * Darwin copy is renamed to plain fastboot on the way. The trailing chmod targets
     * /system/bin/zip, which exists only after MOVEBIN has moved it there.
     */
    public static final String[] MOVEASSET = new String[] {
        "busybox mv /sdcard/backup/tmp/fastboot /sdcard/backup/tmp/Linux/fastboot",
        "busybox mv /sdcard/backup/tmp/AdbWinApi.dll /sdcard/backup/tmp/Windows/AdbWinApi.dll",
        "busybox mv /sdcard/backup/tmp/fastboot.exe /sdcard/backup/tmp/Windows/fastboot.exe",
        "busybox mv /sdcard/backup/tmp/mac-fastboot /sdcard/backup/tmp/Darwin/fastboot",
        "chmod 777 /system/bin/zip"
    };
    /**
     * The first six lines create the working folders under /sdcard/toolbox, bloat among them,
     * which REMOVEBLOAT moves files into. The zip and wget binaries then move from the staging
     * directory into /system/bin and get mode 777. Those steps need the MOUNT remount, and
     * GETLOGOS, GETANIMATIONS and the SystemUI downloads all call wget.
     */
    public static final String[] MOVEBIN = new String[] {
        "[ -d /sdcard/toolbox/logos ] || mkdir -p /sdcard/toolbox/logos",
        "[ -d /sdcard/toolbox/bloat ] || mkdir -p /sdcard/toolbox/bloat",
        "[ -d /sdcard/toolbox/systemui ] || mkdir -p /sdcard/toolbox/systemui",
        "[ -d /sdcard/toolbox/animations ] || mkdir -p /sdcard/toolbox/animations",
        "[ -d /sdcard/toolbox/custom_boot_logos ] || mkdir -p /sdcard/toolbox/custom_boot_logos",
        "[ -d /sdcard/toolbox/custom_boot_animations ] || mkdir -p /sdcard/toolbox/custom_boot_animations",
        "busybox mv /sdcard/backup/tmp/zip /system/bin/zip",
        "busybox mv /sdcard/backup/tmp/zip /system/bin/zip",
        "busybox mv /sdcard/backup/tmp/wget /system/bin/wget",
        "busybox chmod 777 /system/bin/wget",
        "busybox chmod 777 /system/bin/zip"
    };
    /**
     * Every entry starts with the same test on /sdcard/toolbox/logos/done, so either all logo
     * downloads are skipped or none are. Two images go to custom_boot_logos instead of logos; none
     * of the fixed logo commands below read from there, and only getLogoCommandString with a
     * caller-given path can flash them.
     */
    public static String[] GETLOGOS = new String[] {
        "[ -d /sdcard/toolbox/logos/done ] || wget " +
        "http://downloads.example/tbh/toolbox/bionic/whitetbhlogo.img -O /sdcard/toolbox/logos/whitetbhlogo.img",
        "[ -d /sdcard/toolbox/logos/done ] || wget " +
        "http://downloads.example/tbh/toolbox/bionic/blacktbhlogo.img -O /sdcard/toolbox/logos/blacktbhlogo.img",
        "[ -d /sdcard/toolbox/logos/done ] || wget " +
        "http://downloads.example/tbh/toolbox/googlechrome.img -O /sdcard/toolbox/custom_boot_logos/googlechrome.img",
        "[ -d /sdcard/toolbox/logos/done ] || wget " +
        "http://downloads.example/tbh/toolbox/chromeandroid.img -O /sdcard/toolbox/custom_boot_logos/chromeandroid.img",
        "[ -d /sdcard/toolbox/logos/done ] || wget " +
        "http://downloads.example/tbh/toolbox/razrm/stocklogo.img -O /sdcard/toolbox/logos/stocklogo.img"
    };
    /**
     * Writes the downloaded image straight over the logo partition, addressed by name under
     * msm_sdcc.1, so the image file has to exist before this runs.
     */
    public static String WHITETBHLOGO = "busybox dd if=" + //White
        "/sdcard/toolbox/logos/whitetbhlogo.img " +
        "of=/dev/block/platform/msm_sdcc.1/by-name/logo " +
        "bs=4096";
    public static String BLACKTBHLOGO = "busybox dd if=" + //Black
        "/sdcard/toolbox/logos/blacktbhlogo.img " +
        "of=/dev/block/platform/msm_sdcc.1/by-name/logo " +
        "bs=4096";
    public static String STOCKLOGO = "busybox dd if=" + //Stock
        "/sdcard/toolbox/logos/stocklogo.img " +
        "of=/dev/block/platform/msm_sdcc.1/by-name/logo " +
        "bs=4096";
    /**
     * Targets the raw device node mmcblk1p10 instead of the by-name link. It reads from
     * /sdcard/tbhtoolbox/logos, not from the /sdcard/toolbox/logos folder that GETLOGOS fills.
     */
    public static String OLDWHITETBHLOGO = "busybox dd if=" + //White
        "/sdcard/tbhtoolbox/logos/whitetbhlogo.img " +
        "of=/dev/block/mmcblk1p10 " +
        "bs=4096";
    public static String OLDBLACKTBHLOGO = "busybox dd if=" + //Black
        "/sdcard/tbhtoolbox/logos/blacktbhlogo.img " +
        "of=/dev/block/mmcblk1p10 " +
        "bs=4096";
    public static String OLDSTOCKLOGO = "busybox dd if=" + //Stock
        "/sdcard/tbhtoolbox/logos/stocklogo.img " +
        "of=/dev/block/mmcblk1p10 " +
        "bs=4096";
    /**
     * All six downloads are gated by the animations "done" marker that DONEANIM creates and
     * CLEANUPANIM removes. The last one goes to custom_boot_animations, which none of the fixed
     * animation arrays read from.
     */
    public static String[] GETANIMATIONS = new String[] {
        "[ -d /sdcard/toolbox/animations/done ] || " +
        "wget http://downloads.example/tbh/toolbox/bionic/whitebootanimation.zip -O /sdcard/toolbox/animations/whiteanimation.zip",
        "[ -d /sdcard/toolbox/animations/done ] || " +
        "wget http://downloads.example/tbh/toolbox/bionic/blackbootanimation.zip -O /sdcard/toolbox/animations/blackanimation.zip",
        "[ -d /sdcard/toolbox/animations/done ] || " +
        "wget http://downloads.example/tbh/toolbox/bionic/chinabootanimation.zip -O /sdcard/toolbox/animations/chinaanimation.zip",
        "[ -d /sdcard/toolbox/animations/done ] || " +
        "wget http://downloads.example/tbh/toolbox/bionic/nex7bootanimation.zip -O /sdcard/toolbox/animations/nex7animation.zip",
        "[ -d /sdcard/toolbox/animations/done ] || " +
        "wget http://downloads.example/tbh/toolbox/bionic/jbbootanimation.zip -O /sdcard/toolbox/animations/jbanimation.zip",
        "[ -d /sdcard/toolbox/animations/done ] || " +
        "wget http://downloads.example/tbh/toolbox/bionic/tranqbootanimation.zip -O /sdcard/toolbox/custom_boot_animations/tranqanimation.zip"
    };
    /**
     * The copy overwrites /data/local/bootanimation.zip, and -f lets it replace an existing file.
     * SETANIMPERM then gives that fixed path mode 755.
     */
    public static String[] WHITETBHANIMATION = new String[] { //White
        "busybox cp -f " +
        "/sdcard/toolbox/animations/whiteanimation.zip " +
        "/data/local/bootanimation.zip"
    };
    public static String[] BLACKTBHANIMATION = new String[] { //Black
        "busybox cp -f " +
        "/sdcard/toolbox/animations/blackanimation.zip " +
        "/data/local/bootanimation.zip"
    };
    public static String[] CHINAANIMATION = new String[] { //China
        "busybox cp -f " +
        "/sdcard/toolbox/animations/chinaanimation.zip " +
        "/data/local/bootanimation.zip"
    };
    public static String[] NEX7ANIMATION = new String[] { //Nex7
        "busybox cp -f " +
        "/sdcard/toolbox/animations/nex7animation.zip " +
        "/data/local/bootanimation.zip"
    };
    public static String [] JBANIMATION = new String [] { //JB
        "busybox cp -f " +
        "/sdcard/toolbox/animations/jbanimation.zip " +
        "/data/local/bootanimation.zip"
    };
    /**
     * Deleting the copied animation, instead of copying a stock file, is what restores the stock
     * boot animation here. rm reports an error if no custom animation was installed.
     */
    public static String[] STOCKANIMATION = new String[] { //Stock
        "busybox rm " +
        "/data/local/bootanimation.zip"
    };
    /**
     * Downloads from the razrhd folder into the same systemui directory and file names that
     * GETSYSTEMUI uses, so whichever set runs later overwrites the files both share.
     */
    public static String[] GETSYSTEMUIHD = new String[] {
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrhd/aokpcircleSystemUI.apk -O /sdcard/toolbox/systemui/aokpcircleSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrhd/batterySystemUI.apk -O /sdcard/toolbox/systemui/batterySystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrhd/rightbarSystemUI.apk -O /sdcard/toolbox/systemui/rightbarSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrhd/SystemUI.apk -O /sdcard/toolbox/systemui/SystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrhd/SystemUI.apk -O /sdcard/toolbox/systemui/SystemUIHD.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrhd/holumSystemUI.apk -O /sdcard/toolbox/systemui/holumSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrhd/bottombarSystemUI.apk -O /sdcard/toolbox/systemui/bottombarSystemUI.apk"
    };
    /**
     * Downloads the razrm SystemUI variants, including the c-prefixed ones that the C* copy arrays
     * below install. Like GETSYSTEMUIHD, every line is skipped while /sdcard/toolbox/systemui/done
     * exists.
     */
    public static String[] GETSYSTEMUI = new String[] {
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/goneSystemUI.apk -O /sdcard/toolbox/systemui/goneSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/aokpcircleSystemUI.apk -O /sdcard/toolbox/systemui/aokpcircleSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/batterySystemUI.apk -O /sdcard/toolbox/systemui/batterySystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/rightbarSystemUI.apk -O /sdcard/toolbox/systemui/rightbarSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/SystemUI.apk -O /sdcard/toolbox/systemui/SystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/holumSystemUI.apk -O /sdcard/toolbox/systemui/holumSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/bottombarSystemUI.apk -O /sdcard/toolbox/systemui/bottombarSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/goneSystemUI.apk -O /sdcard/toolbox/systemui/goneSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/caokpcircleSystemUI.apk -O /sdcard/toolbox/systemui/caokpcircleSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/cbatterySystemUI.apk -O /sdcard/toolbox/systemui/cbatterySystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/crightbarSystemUI.apk -O /sdcard/toolbox/systemui/crightbarSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/cSystemUI.apk -O /sdcard/toolbox/systemui/cSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/cholumSystemUI.apk -O /sdcard/toolbox/systemui/cholumSystemUI.apk",
        "[ -d /sdcard/toolbox/systemui/done ] || " +
        "wget http://downloads.example/tbh/toolbox/razrm/cbottombarSystemUI.apk -O /sdcard/toolbox/systemui/cbottombarSystemUI.apk"
    };
    /**
     * Each SystemUI array copies one downloaded variant over /system/app/SystemUI.apk. They depend
     * on MOUNT having run and are usually followed by CHMOD and KILLUI so the replaced file is
     * readable and picked up.
     */
    public static String[] BRKSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/aokpcircleSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] GONESYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/goneSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] BATTERYSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/batterySystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] RIGHTBARSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/rightbarSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] HOLUMSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/holumSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] BOTTOMSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/bottombarSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    /**
     * Restores the file saved as SystemUI.apk in the systemui folder. That file is only a stock
     * copy if the download set that fetched it provided one.
     */
    public static String[] STOCKSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/SystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] CBRKSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/caokpcircleSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] CBATTERYSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/cbatterySystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] CRIGHTBARSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/crightbarSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] CHOLUMSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/cholumSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    public static String[] CBOTTOMSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/cbottombarSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    /**
     * Counterpart of STOCKSYSTEMUI for the c-prefixed set; it installs cSystemUI.apk.
     */
    public static String[] CSTOCKSYSTEMUI = new String[] {
        "cp /sdcard/toolbox/systemui/cSystemUI.apk " +
        "/system/app/SystemUI.apk"
    };
    /**
     * Moves each listed APK, and its .odex where one is listed, out of /system/app (one entry from
     * /vendor/app) into /sdcard/toolbox/bloat, which MOVEBIN creates. ADDBLOAT reverses the same
     * entries in the same order, so an entry added here needs a matching reverse move there to be
     * restorable.
     */
    public static String[] REMOVEBLOAT = new String[] {
        "busybox mv /system/app/Amazon_Appstore.apk /sdcard/toolbox/bloat/Amazon_Appstore.apk",
        "busybox mv /system/app/Amazon_Audible.apk /sdcard/toolbox/bloat/Amazon_Audible.apk",
        "busybox mv /system/app/Amazon_IMDb.apk /sdcard/toolbox/bloat/Amazon_IMDb.apk",
        "busybox mv /system/app/Amazon_mp3.apk /sdcard/toolbox/bloat/Amazon_mp3.apk",
        "busybox mv /system/app/Amazon_Mobile.apk /sdcard/toolbox/bloat/Amazon_Mobile.apk",
        "busybox mv /system/app/Amazon_zappos.apk /sdcard/toolbox/bloat/Amazon_zappos.apk",
        "busybox mv /system/app/Amazon_Zipaligned.apk /sdcard/toolbox/bloat/Amazon_Zipaligned.apk",
        "busybox mv /system/app/BackupAssistanceClient.apk /sdcard/toolbox/bloat/BackupAssistanceClient.apk",
        "busybox mv /system/app/BackupAssistanceClient.odex /sdcard/toolbox/bloat/BackupAssistanceClient.odex",
        "busybox mv /system/app/BlurUpdater_VZW.apk /sdcard/toolbox/bloat/BlurUpdater_VZW.apk",
        "busybox mv /system/app/BlurUpdater_VZW.odex /sdcard/toolbox/bloat/BlurUpdater_VZW.odex",
        "busybox mv /system/app/BooksTablet.apk /sdcard/toolbox/bloat/BooksTablet.apk",
        "busybox mv /system/app/Cmas.apk /sdcard/toolbox/bloat/Cmas.apk",
        "busybox mv /system/app/Cmas.odex /sdcard/toolbox/bloat/Cmas.odex",
        "busybox mv /system/app/com.mobitv.client.nfl2010.apk /sdcard/toolbox/bloat/com.mobitv.client.nfl2010.apk",
        "busybox mv /system/app/DemoMode.apk /sdcard/toolbox/bloat/DemoMode.apk",
        "busybox mv /system/app/DemoMode.odex /sdcard/toolbox/bloat/DemoMode.odex",
        "busybox mv /system/app/Facebook.apk /sdcard/toolbox/bloat/Facebook.apk",
        "busybox mv /system/app/Favorites.apk /sdcard/toolbox/bloat/Favorites.apk",
        "busybox mv /system/app/Favorites.odex /sdcard/toolbox/bloat/Favorites.odex",
        "busybox mv /system/app/GuidedTours.apk /sdcard/toolbox/bloat/GuidedTours.apk",
        "busybox mv /system/app/GuidedTours.odex /sdcard/toolbox/bloat/GuidedTours.odex",
        "busybox mv /system/app/GuideMe.apk /sdcard/toolbox/bloat/GuideMe.apk",
        "busybox mv /system/app/GuideMe.odex /sdcard/toolbox/bloat/GuideMe.odex",
        "busybox mv /system/app/HoloSpiralWallpaper.apk /sdcard/toolbox/bloat/HoloSpiralWallpaper.apk",
        "busybox mv /system/app/HoloSpiralWallpaper.odex /sdcard/toolbox/bloat/HoloSpiralWallpaper.odex",
        "busybox mv /system/app/Kindle.apk /sdcard/toolbox/bloat/Kindle.apk",
        "busybox mv /system/app/LiveWallpapers.apk /sdcard/toolbox/bloat/LiveWallpapers.apk",
        "busybox mv /system/app/LiveWallpapers.odex /sdcard/toolbox/bloat/LiveWallpapers.odex",
        "busybox mv /system/app/Magazines.apk /sdcard/toolbox/bloat/Magazines.apk",
        "busybox mv /system/app/MagicSmokeWallpapers.apk /sdcard/toolbox/bloat/MagicSmokeWallpapers.apk",
        "busybox mv /system/app/MagicSmokeWallpapers.odex /sdcard/toolbox/bloat/MagicSmokeWallpapers.odex",
        "busybox mv /system/app/MotorolaSmartHandWriting.apk /sdcard/toolbox/bloat/MotorolaSmartHandWriting.apk",
        "busybox mv /system/app/MyVerizon.apk /sdcard/toolbox/bloat/MyVerizon.apk",
        "busybox mv /system/app/NewBayService.apk /sdcard/toolbox/bloat/NewBayService.apk",
        "busybox mv /system/app/MyVerizon.apk /sdcard/toolbox/bloat/MyVerizon.apk",
        "busybox mv /system/app/NoiseField.apk /sdcard/toolbox/bloat/NoiseField.apk",
        "busybox mv /system/app/NoiseField.odex /sdcard/toolbox/bloat/NoiseField.odex",
        "busybox mv /system/app/PhaseBeam.apk /sdcard/toolbox/bloat/PhaseBeam.apk",
        "busybox mv /system/app/PhaseBeam.odex /sdcard/toolbox/bloat/PhaseBeam.odex",
        "busybox mv /system/app/Pinyin.apk /sdcard/toolbox/bloat/Pinyin.apk",
        "busybox mv /system/app/Protips.apk /sdcard/toolbox/bloat/Protips.apk",
        "busybox mv /system/app/Protips.odex /sdcard/toolbox/bloat/Protips.odex",
        "busybox mv /system/app/SlackerRadio.apk /sdcard/toolbox/bloat/SlackerRadio.apk",
        "busybox mv /system/app/SoundRecorder.apk /sdcard/toolbox/bloat/SoundRecorder.apk",
        "busybox mv /system/app/SoundRecorder.odex /sdcard/toolbox/bloat/SoundRecorder.odex",
        "busybox mv /system/app/StrokeIME.apk /sdcard/toolbox/bloat/StrokeIME.apk",
        "busybox mv /system/app/VCastApps.apk /sdcard/toolbox/bloat/VCastApps.apk",
        "busybox mv /system/app/VerizonSSOEngine.apk /sdcard/toolbox/bloat/VerizonSSOEngine.apk",
        "busybox mv /system/app/Viewdini.apk /sdcard/toolbox/bloat/Viewdini.apk",
        "busybox mv /system/app/VisualizationWallpapers.apk /sdcard/toolbox/bloat/VisualizationWallpapers.apk",
        "busybox mv /system/app/VisualizationWallpapers.odex /sdcard/toolbox/bloat/VisualizationWallpapers.odex",
        "busybox mv /system/app/vznavigator.apk /sdcard/toolbox/bloat/vznavigator.apk",
        "busybox mv /system/app/VzwMusicApp.apk /sdcard/toolbox/bloat/VzwMusicApp.apk",
        "busybox mv /system/app/VzwMusicApp.odex /sdcard/toolbox/bloat/VzwMusicApp.odex",
        "busybox mv /vendor/app/VCP.apk /sdcard/toolbox/bloat/VCP.apk"
    };
    /**
     * Moves every file REMOVEBLOAT set aside back to the exact directory it came from. An entry
     * whose file was never moved out makes busybox mv report a missing source.
     */
    public static String[] ADDBLOAT = new String[] {
        "busybox mv /sdcard/toolbox/bloat/Amazon_Appstore.apk /system/app/Amazon_Appstore.apk",
        "busybox mv /sdcard/toolbox/bloat/Amazon_Audible.apk /system/app/Amazon_Audible.apk",
        "busybox mv /sdcard/toolbox/bloat/Amazon_IMDb.apk /system/app/Amazon_IMDb.apk",
        "busybox mv /sdcard/toolbox/bloat/Amazon_mp3.apk /system/app/Amazon_mp3.apk",
        "busybox mv /sdcard/toolbox/bloat/Amazon_Mobile.apk /system/app/Amazon_Mobile.apk",
        "busybox mv /sdcard/toolbox/bloat/Amazon_zappos.apk /system/app/Amazon_zappos.apk",
        "busybox mv /sdcard/toolbox/bloat/Amazon_Zipaligned.apk /system/app/Amazon_Zipaligned.apk",
        "busybox mv /sdcard/toolbox/bloat/BackupAssistanceClient.apk /system/app/BackupAssistanceClient.apk",
        "busybox mv /sdcard/toolbox/bloat/BackupAssistanceClient.odex /system/app/BackupAssistanceClient.odex",
        "busybox mv /sdcard/toolbox/bloat/BlurUpdater_VZW.apk /system/app/BlurUpdater_VZW.apk",
        "busybox mv /sdcard/toolbox/bloat/BlurUpdater_VZW.odex /system/app/BlurUpdater_VZW.odex",
        "busybox mv /sdcard/toolbox/bloat/BooksTablet.apk /system/app/BooksTablet.apk",
        "busybox mv /sdcard/toolbox/bloat/Cmas.apk /system/app/Cmas.apk",
        "busybox mv /sdcard/toolbox/bloat/Cmas.odex /system/app/Cmas.odex",
        "busybox mv /sdcard/toolbox/bloat/com.mobitv.client.nfl2010.apk /system/app/com.mobitv.client.nfl2010.apk",
        "busybox mv /sdcard/toolbox/bloat/DemoMode.apk /system/app/DemoMode.apk",
        "busybox mv /sdcard/toolbox/bloat/DemoMode.odex /system/app/DemoMode.odex",
        "busybox mv /sdcard/toolbox/bloat/Facebook.apk /system/app/Facebook.apk",
        "busybox mv /sdcard/toolbox/bloat/Favorites.apk /system/app/Favorites.apk",
        "busybox mv /sdcard/toolbox/bloat/Favorites.odex /system/app/Favorites.odex",
        "busybox mv /sdcard/toolbox/bloat/GuidedTours.apk /system/app/GuidedTours.apk",
        "busybox mv /sdcard/toolbox/bloat/GuidedTours.odex /system/app/GuidedTours.odex",
        "busybox mv /sdcard/toolbox/bloat/GuideMe.apk /system/app/GuideMe.apk",
        "busybox mv /sdcard/toolbox/bloat/GuideMe.odex /system/app/GuideMe.odex",
        "busybox mv /sdcard/toolbox/bloat/HoloSpiralWallpaper.apk /system/app/HoloSpiralWallpaper.apk",
        "busybox mv /sdcard/toolbox/bloat/HoloSpiralWallpaper.odex /system/app/HoloSpiralWallpaper.odex",
        "busybox mv /sdcard/toolbox/bloat/Kindle.apk /system/app/Kindle.apk",
        "busybox mv /sdcard/toolbox/bloat/LiveWallpapers.apk /system/app/LiveWallpapers.apk",
        "busybox mv /sdcard/toolbox/bloat/LiveWallpapers.odex /system/app/LiveWallpapers.odex",
        "busybox mv /sdcard/toolbox/bloat/Magazines.apk /system/app/Magazines.apk",
        "busybox mv /sdcard/toolbox/bloat/MagicSmokeWallpapers.apk /system/app/MagicSmokeWallpapers.apk",
        "busybox mv /sdcard/toolbox/bloat/MagicSmokeWallpapers.odex /system/app/MagicSmokeWallpapers.odex",
        "busybox mv /sdcard/toolbox/bloat/MotorolaSmartHandWriting.apk /system/app/MotorolaSmartHandWriting.apk",
        "busybox mv /sdcard/toolbox/bloat/MyVerizon.apk /system/app/MyVerizon.apk",
        "busybox mv /sdcard/toolbox/bloat/NewBayService.apk /system/app/NewBayService.apk",
        "busybox mv /sdcard/toolbox/bloat/MyVerizon.apk /system/app/MyVerizon.apk",
        "busybox mv /sdcard/toolbox/bloat/NoiseField.apk /system/app/NoiseField.apk",
        "busybox mv /sdcard/toolbox/bloat/NoiseField.odex /system/app/NoiseField.odex",
        "busybox mv /sdcard/toolbox/bloat/PhaseBeam.apk /system/app/PhaseBeam.apk",
        "busybox mv /sdcard/toolbox/bloat/PhaseBeam.odex /system/app/PhaseBeam.odex",
        "busybox mv /sdcard/toolbox/bloat/Pinyin.apk /system/app/Pinyin.apk",
        "busybox mv /sdcard/toolbox/bloat/Protips.apk /system/app/Protips.apk",
        "busybox mv /sdcard/toolbox/bloat/Protips.odex /system/app/Protips.odex",
        "busybox mv /sdcard/toolbox/bloat/SlackerRadio.apk /system/app/SlackerRadio.apk",
        "busybox mv /sdcard/toolbox/bloat/SoundRecorder.apk /system/app/SoundRecorder.apk",
        "busybox mv /sdcard/toolbox/bloat/SoundRecorder.odex /system/app/SoundRecorder.odex",
        "busybox mv /sdcard/toolbox/bloat/StrokeIME.apk /system/app/StrokeIME.apk",
        "busybox mv /sdcard/toolbox/bloat/VCastApps.apk /system/app/VCastApps.apk",
        "busybox mv /sdcard/toolbox/bloat/VerizonSSOEngine.apk /system/app/VerizonSSOEngine.apk",
        "busybox mv /sdcard/toolbox/bloat/Viewdini.apk /system/app/Viewdini.apk",
        "busybox mv /sdcard/toolbox/bloat/VisualizationWallpapers.apk /system/app/VisualizationWallpapers.apk",
        "busybox mv /sdcard/toolbox/bloat/VisualizationWallpapers.odex /system/app/VisualizationWallpapers.odex",
        "busybox mv /sdcard/toolbox/bloat/vznavigator.apk /system/app/vznavigator.apk",
        "busybox mv /sdcard/toolbox/bloat/VzwMusicApp.apk /system/app/VzwMusicApp.apk",
        "busybox mv /sdcard/toolbox/bloat/VzwMusicApp.odex /system/app/VzwMusicApp.odex",
        "busybox mv /sdcard/toolbox/bloat/VCP.apk /vendor/app/VCP.apk"
    };

    /**
     * Builds a cp line by plain concatenation with single spaces. Neither path is quoted, so each
     * must be one shell word without spaces or shell characters. For example, ("/a", "/b", true)
     * gives "busybox cp -f /a /b" and false gives "busybox cp /a /b".
     */
    public static String basicCopy (String fromPath, String toPath, boolean force) {
        if (force) {
            return "busybox cp -f " + fromPath + " " + toPath;
        } else {
            return "busybox cp " + fromPath + " " + toPath;
        }
    }

    /**
     * Same write as the fixed logo strings but for any image path, passed through quote.
     * "/sdcard/my logo.img" becomes "dd if='/sdcard/my logo.img'
     * of=/dev/block/platform/msm_sdcc.1/by-name/logo bs=4096". It calls plain dd, not busybox dd.
     * A null fPath throws NullPointerException inside quote.
     */
    public static String getLogoCommandString (String fPath) {
        return "dd if=" + quote(fPath) +
                " of=/dev/block/platform/msm_sdcc.1/by-name/logo bs=4096";
    }

    /**
     * Builds the same dd line as getLogoCommandString, but the target is the raw node mmcblk1p10,
     * as in the OLD* logo strings.
     */
    public static String getoldLogoCommandString (String fPath) {
        return "dd if=" + quote(fPath) +
                " of=/dev/block/mmcblk1p10 bs=4096";
    }

    /**
     * Only the source path is quoted; the destination is the fixed /data/local/bootanimation.zip,
     * so SETANIMPERM applies to the result just as it does for the fixed animation arrays.
     */
    public static String getAnimationCommandString (String fPath) {
        return "busybox cp -f " + quote(fPath) + " /data/local/bootanimation.zip";
    }

    // Single-quotes a path for the root shell, so a space or shell character stays part of it.
    public static String quote(String path) {
        // Each embedded single quote is replaced by close-quote, escaped quote, reopen-quote,
        // since nothing can be escaped inside single quotes. For example, a'b becomes 'a'\''b'. An
        // empty path yields '' and a null path throws NullPointerException from replace.
        return "'" + path.replace("'", "'\\''") + "'";
    }

}
