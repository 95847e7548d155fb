/*
 * Stand-in for CDT's org.eclipse.cdt.core.model.ICProject: only the members this project calls.
 */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IProject;

/**
 * A workspace project seen as a C project.
 */
public interface ICProject extends ICElement {
	/** True if the project exists and is open. */
	boolean exists();

	IProject getProject();

	IBinaryContainer getBinaryContainer() throws CModelException;

	ISourceRoot[] getAllSourceRoots() throws CModelException;
}
