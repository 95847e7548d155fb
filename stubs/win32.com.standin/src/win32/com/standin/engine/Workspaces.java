/*
 * Stands in for the debug engine (the COM server behind the plug-in): its files and file dialogs.
 * A workspace is a properties file (persistence nodes "node.<name>", open views "views",
 * breakpoints "breakpoint.<debugger>.<n>" = "<enabled>;<line>;<path>", module descriptions
 * "module.<debugger>.<n>" = "<module>;<path>", the target configuration); a target configuration
 * is a properties file with "architecture" and "name". The engine's dialogs (SelectWorkspace,
 * SelectTargetConfiguration) answer without showing anything, from the path and mode they get;
 * null means the dialog was cancelled. Paths may use '\' or '/'.
 */
package win32.com.standin.engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

final class Workspaces {
	static final String WORKSPACE_EXTENSION = ".wsx", CONFIGURATION_EXTENSION = ".cfg";
	static final String ENUMERATION_REQUEST = "UDEEclipsePlatform::";

	/** The target configuration given by SetTargetConfiguration (null before). */
	String targetConfiguration;
	/** The last folder of target configurations the plug-in named. */
	private File configurationFolder;

	/** The file of a path in either separator form. */
	static File file(String path) {
		return new File(path.replace((File.separatorChar == '/') ? '\\' : '/', File.separatorChar));
	}

	static String fileName(String path) {
		return (path == null) ? "" : file(path).getName();
	}

	static void read(File file, Properties data) throws IOException {
		try (InputStream stream = new FileInputStream(file)) {
			data.load(stream);
		}
	}

	static void write(File file, Properties data, String comment) throws IOException {
		try (OutputStream stream = new FileOutputStream(file)) {
			data.store(stream, comment);
		}
	}

	/** The ints of a comma-separated list ("" for none). */
	static List<Integer> ints(String list) {
		List<Integer> values = new ArrayList<>();
		for (String value : (list == null) ? new String[0] : list.split(",")) {
			if (!value.trim().isEmpty()) {
				values.add(Integer.valueOf(value.trim()));
			}
		}
		return values;
	}

	/**
	 * SelectWorkspace: 0 select the existing workspace in or at the path, 1 create a new one in the
	 * folder, 2 import (the path, else the engine's last workspace), 3 export (a file beside it).
	 */
	String selectWorkspace(int mode, String initialPath, String current) throws IOException {
		File start = initialPath.isEmpty() ? null : file(initialPath);
		switch (mode) {
		case 0:
			return existing(start, WORKSPACE_EXTENSION, current);
		case 1:
			return create(start, "workspace", WORKSPACE_EXTENSION, new Properties(), "debug engine stand-in workspace");
		case 2:
			return (start != null && start.isFile()) ? start.getPath() : (current != null && file(current).isFile()) ? current : null;
		case 3:
			return exportName(start);
		default:
			return null;
		}
	}

	/**
	 * SelectTargetConfiguration: 0 browse (the file, or one in the folder, else the current one),
	 * 1 create a new one in the folder, 2 find (the named one, made if missing), 3 export (a file
	 * beside it), 4 the one for "UDEEclipsePlatform::<arch>::<name>::<folder>", made if missing.
	 */
	String selectTargetConfiguration(int mode, String input) throws IOException {
		File start = input.isEmpty() ? null : resolve(input);
		switch (mode) {
		case 0:
			if (start == null) {
				return (targetConfiguration != null && file(targetConfiguration).isFile()) ? targetConfiguration
						: existing(configurationFolder, CONFIGURATION_EXTENSION, null);
			}
			return existing(start, CONFIGURATION_EXTENSION, targetConfiguration);
		case 1:
			return create(start, "target", CONFIGURATION_EXTENSION, configuration(EngineData.DEBUGGERS[0].architecture(), ""),
					"debug engine stand-in target configuration");
		case 2:
			if (start == null || start.getParentFile() == null || start.isFile()) {
				return (start == null || !start.isFile()) ? null : start.getPath();
			}
			return made(start, configuration(EngineData.DEBUGGERS[0].architecture(), baseName(start)));
		case 3:
			return exportName(start);
		case 4:
			String[] request = input.startsWith(ENUMERATION_REQUEST) ? input.split("::", 4) : new String[0];
			if (request.length < 4) {
				return null;
			}
			configurationFolder = file(request[3]);
			File configuration = new File(configurationFolder, request[2].replaceAll("[^A-Za-z0-9._-]", "_") + CONFIGURATION_EXTENSION);
			return configuration.isFile() ? configuration.getPath() : made(configuration, configuration(request[1], request[2]));
		default:
			return null;
		}
	}

	/** A bare file name is taken from the last configuration folder named. */
	private File resolve(String input) {
		File file = file(input);
		if (file.getParentFile() == null && !input.endsWith("\\") && !input.endsWith("/") && configurationFolder != null) {
			return new File(configurationFolder, file.getName());
		}
		if (file.isDirectory()) {
			configurationFolder = file;
		}
		return file;
	}

	/** The existing file at the path, or in the folder the current one, else the first by name. */
	private static String existing(File start, String extension, String current) {
		if (start != null && start.isFile()) {
			return start.getPath();
		}
		if (start == null || !start.isDirectory()) {
			return null;
		}
		if (current != null && start.getAbsoluteFile().equals(file(current).getAbsoluteFile().getParentFile()) && file(current).isFile()) {
			return current;
		}
		String[] names = start.list((folder, name) -> name.toLowerCase().endsWith(extension));
		if (names == null || names.length == 0) {
			return null;
		}
		Arrays.sort(names);
		return new File(start, names[0]).getPath();
	}

	/** A new file <stem><n><extension> in the folder (or the named new file), written with the data. */
	private static String create(File start, String stem, String extension, Properties data, String comment) throws IOException {
		File file = start;
		if (start != null && start.isDirectory()) {
			for (int n = 1; (file = new File(start, stem + n + extension)).exists(); n++) {
			}
		}
		if (file == null || file.exists() || file.getAbsoluteFile().getParentFile() == null
				|| !file.getAbsoluteFile().getParentFile().isDirectory()) {
			return null;
		}
		if ("".equals(data.getProperty("name"))) {
			data.setProperty("name", baseName(file));
		}
		write(file, data, comment);
		return file.getPath();
	}

	private static String made(File file, Properties data) throws IOException {
		write(file, data, "debug engine stand-in target configuration");
		return file.getPath();
	}

	/** The export target of a file: <name>_export<extension> beside it. */
	private static String exportName(File start) {
		if (start == null || !start.isFile()) {
			return null;
		}
		String name = start.getName();
		int dot = name.lastIndexOf('.');
		String exported = (dot > 0) ? name.substring(0, dot) + "_export" + name.substring(dot) : name + "_export";
		return new File(start.getAbsoluteFile().getParentFile(), exported).getPath();
	}

	private static String baseName(File file) {
		String name = file.getName();
		return (name.lastIndexOf('.') > 0) ? name.substring(0, name.lastIndexOf('.')) : name;
	}

	private static Properties configuration(String architecture, String name) {
		Properties data = new Properties();
		data.setProperty("architecture", architecture);
		data.setProperty("name", name);
		return data;
	}
}
