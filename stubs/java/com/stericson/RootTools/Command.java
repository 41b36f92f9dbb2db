/*
 * Stand-in for RootTools' Command (the library is served by no registry): command lines for a
 * Shell, the output it hands back, and its exit status once finished.
 */
package com.stericson.RootTools;

public abstract class Command {

	private final int id;
	private final String[] commands;
	private int exitCode = -1;

	public Command(int id, String... commands) {
		this.id = id;
		this.commands = commands;
	}

	public abstract void output(int id, String line);

	public int getId() {
		return id;
	}

	public String[] getCommands() {
		return commands;
	}

	public int exitCode() {
		return exitCode;
	}

	void finished(int exitCode) {
		this.exitCode = exitCode;
	}

	/** Shell.add runs the command before it returns, so it has finished by now. */
	public void waitForFinish() throws InterruptedException {
	}
}
