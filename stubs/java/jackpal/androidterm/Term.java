/*
 * Stand-in for the terminal app's screen, which no registry serves: a typed line runs with
 * `sh -c` and its output is shown below it.
 */
package jackpal.androidterm;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Term extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView output = new TextView(this);
		final EditText input = new EditText(this);
		input.setSingleLine();
		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String line = input.getText().toString();
				output.append("$ " + line + "\n" + run(line));
				input.setText("");
				return true;
			}
		});
		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(input);
		screen.addView(output);
		setContentView(screen);
	}

	/**
	 * Each line runs in a fresh `sh -c` process, so cd and variables are lost between lines,
	 * unlike the real terminal app, which keeps one shell session.
	 */
	private static String run(String line) {
		StringBuilder out = new StringBuilder();
		try {
			Process p = new ProcessBuilder("sh", "-c", line).redirectErrorStream(true).start();
			BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
			for (String l; (l = r.readLine()) != null;) {
				out.append(l).append('\n');
			}
			p.waitFor();
		} catch (Exception e) {
			out.append(e.getMessage()).append('\n');
		}
		return out.toString();
	}
}
