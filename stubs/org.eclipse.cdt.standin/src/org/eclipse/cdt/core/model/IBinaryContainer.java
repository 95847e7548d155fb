/*
 * Stand-in for CDT's org.eclipse.cdt.core.model.IBinaryContainer: only the members this project calls.
 */
package org.eclipse.cdt.core.model;

/**
 * The binaries (ELF files) of a C project.
 */
public interface IBinaryContainer {
	IBinary[] getBinaries() throws CModelException;
}
