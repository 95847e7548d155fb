/*
 * Stand-in for CDT's org.eclipse.cdt.core.model.ISourceRoot.
 */
package org.eclipse.cdt.core.model;

/**
 * A folder of a C project where sources are kept.
 */
public interface ISourceRoot extends ICContainer {
}
