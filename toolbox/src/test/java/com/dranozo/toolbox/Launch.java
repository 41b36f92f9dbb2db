/*
 * Boots the app once, outside any assertion, to show what a chosen phone would display. It sets
 * the Build model and maker from system properties, a fixed radio version and a battery of 80 out
 * of 100, then starts RazrToolbox through setup. It prints every visible text and renders the
 * window, and each open dialog, into target/screen.png. Dialogs are printed after the main screen
 * and drawn over it, centred.
 */
package com.dranozo.toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start, not a test: plays the phone given by -Dmodel and -Dmanufacturer, starts RazrToolbox
 * as the launcher does, prints the texts on screen, dialogs included, and writes target/screen.png.
 * Run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// An empty property leaves Robolectric's default Build value in place.
		String model = System.getProperty("model", "");
		String manufacturer = System.getProperty("manufacturer", "");
		if (!model.isEmpty()) {
			ShadowBuild.setModel(model);
		}
		if (!manufacturer.isEmpty()) {
			ShadowBuild.setManufacturer(manufacturer);
		}
		ShadowBuild.setRadioVersion("M8960A-AAAANAZM-1.0.3");
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", 80).putExtra("scale", 100));

		// setup takes the activity through create, start and resume. No firstRun preference is
		// written here, unlike in Phone.home.
		Activity home = Robolectric.buildActivity(RazrToolbox.class).setup().get();
		// Runs the work posted to the main looper, so that dialogs and texts set after resume are
		// in place before printing.
		shadowOf(Looper.getMainLooper()).idle();

		View screen = home.getWindow().getDecorView();
		System.out.println("== " + home.getTitle());
		print(screen);
		// The bitmap takes the decor view's laid-out size, and the dialogs are drawn into the same
		// canvas.
		Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(png);
		screen.draw(canvas);
		// getShownDialogs also keeps dialogs shown earlier, so the isShowing check leaves out any
		// that were dismissed.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				View w = d.getWindow().getDecorView();
				System.out.println("== dialog");
				print(w);
				canvas.save();
				// Centres the dialog: on a 480 by 800 screen, a 400 by 300 dialog is drawn from
				// (40, 250).
				canvas.translate((screen.getWidth() - w.getWidth()) / 2f, (screen.getHeight() - w.getHeight()) / 2f);
				w.draw(canvas);
				canvas.restore();
			}
		}
		FileOutputStream out = new FileOutputStream("target/screen.png");
		// PNG is lossless, so the quality argument of 100 has no effect.
		png.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void print(View v) {
		// An invisible view is skipped together with its whole subtree, so hidden tabs and GONE
		// rows print nothing.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and other TextView subclasses are printed too, while empty texts are left out.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i));
			}
		}
	}
}
