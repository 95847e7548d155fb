/*
 * Stand-in for CDT's org.eclipse.cdt.core.model.ICContainer: only the members this project calls.
 */
package org.eclipse.cdt.core.model;

/**
 * A C model element that holds others: sub-folders (C_CCONTAINER) and sources (C_UNIT).
 */
public interface ICContainer extends ICElement {
	ICElement[] getChildren() throws CModelException;
}
