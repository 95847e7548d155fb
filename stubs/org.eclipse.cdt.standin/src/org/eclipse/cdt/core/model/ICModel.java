/*
 * Stand-in for CDT's org.eclipse.cdt.core.model.ICModel: only the members this project calls.
 */
package org.eclipse.cdt.core.model;

/**
 * The C model of the workspace.
 */
public interface ICModel {
	/** The C project of the workspace project of that name; it need not exist. */
	ICProject getCProject(String name);
}
