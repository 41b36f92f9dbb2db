/*
 * Exercises the build.prop editor against a file written under the Robolectric root directory. One
 * test writes three lines and changes the second listed property through its dialog. It then
 * checks the rewritten copy in the cache directory and the four root commands that remount /system
 * writable, copy the file, chmod it and remount read-only. The other test deletes the file and
 * expects a toast.
 */
package com.dranozo.toolbox.buildprop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.dranozo.toolbox.Phone;
import com.dranozo.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BuildPropEditorTest {
	private final File prop = new File(Environment.getRootDirectory(), "build.prop");

	@Test
	public void savedValueIsCopiedOverBuildProp() throws Exception {
		Phone.reset("XT907", "motorola");
		prop.getParentFile().mkdirs();
		Files.write(prop.toPath(), Arrays.asList("# made here", "ro.product.model=XT907", "ro.sf.lcd_density=240"));
		Intent intent = Phone.fromTab("Advanced", R.id.button_buildprop);
		BuildPropEditor editor = Robolectric.buildActivity(BuildPropEditor.class, intent).setup().get();
		// The comment line is not listed: three lines give two rows, so row 1 below is
		// ro.sf.lcd_density.
		assertEquals(2, editor.getListAdapter().getCount());
		editor.getListView().performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("320");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.settle();
		File copy = new File(editor.getCacheDir(), "build.prop");
		assertEquals(Arrays.asList("# made here", "ro.product.model=XT907", "ro.sf.lcd_density=320"),
				Files.readAllLines(copy.toPath()));
		// The order matters: /system is made writable first, then the copy and chmod 644 run, then
		// /system goes back to read-only.
		assertEquals(Arrays.asList("mount -o remount,rw /dev/null /system", "cp " + copy + " " + prop,
				"chmod 644 " + prop, "mount -o remount,ro /dev/null /system"), Phone.su());
	}

	@Test
	public void missingBuildPropToasts() {
		Phone.reset("XT907", "motorola");
		// Deleting the file the other test wrote makes the read fail whichever test runs first.
		prop.delete();
		Robolectric.buildActivity(BuildPropEditor.class).setup();
		assertEquals("build.prop could not be read.", ShadowToast.getTextOfLatestToast());
	}
}
