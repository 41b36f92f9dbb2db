/*
 * Stand-in for RootTools' Shell (the library is served by no registry): each command added runs in
 * a new process of this shell, its lines sent on standard input, and its output goes back to the
 * command line by line.
 */
package com.stericson.RootTools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;

public class Shell {

	private final String shell;

	Shell(String shell) {
		this.shell = shell;
	}

	public Command add(Command command) throws Exception {
		Process p = new ProcessBuilder(shell).redirectErrorStream(true).start();
		Writer in = new OutputStreamWriter(p.getOutputStream());
		for (String line : command.getCommands()) {
			in.write(line + "\n");
		}
		in.close();
		BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		for (String line; (line = out.readLine()) != null;) {
			command.output(command.getId(), line);
		}
		command.finished(p.waitFor());
		return command;
	}
}
