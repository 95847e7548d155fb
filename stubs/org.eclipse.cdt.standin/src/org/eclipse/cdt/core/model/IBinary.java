/*
 * Stand-in for CDT's org.eclipse.cdt.core.model.IBinary: only the members this project calls.
 */
package org.eclipse.cdt.core.model;

import org.eclipse.core.runtime.IPath;

/**
 * An ELF file of the workspace.
 */
public interface IBinary extends ICElement {
	/** True for an ELF executable (e_type 2). */
	boolean isExecutable();

	/** The workspace path of the file. */
	IPath getPath();
}
