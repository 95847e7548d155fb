/*
 * Part of the CDT stand-in: reads a project's .cproject, the file where CDT keeps its project
 * description (source entries, build configurations).
 */
package org.eclipse.cdt.internal.core;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;

public class CProjectFile {
	/** The parsed .cproject of the project, or null when it has none or it cannot be read. */
	public static Document read(IProject project) {
		IPath location = project.getFile(".cproject").getLocation();
		File file = location == null ? null : location.toFile();
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			return null;
		}
	}
}
