/*
 * Stand-in for RootTools' CommandCapture (the library is served by no registry): a Command that
 * keeps its output; toString() gives it, a line each.
 */
package com.stericson.RootTools;

public class CommandCapture extends Command {

	private final StringBuilder captured = new StringBuilder();

	public CommandCapture(int id, String... commands) {
		super(id, commands);
	}

	@Override
	public void output(int id, String line) {
		captured.append(line).append('\n');
	}

	@Override
	public String toString() {
		return captured.toString();
	}
}
