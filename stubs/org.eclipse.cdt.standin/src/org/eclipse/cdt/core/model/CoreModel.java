/*
 * Stand-in for CDT's org.eclipse.cdt.core.model.CoreModel: only the members this project calls.
 */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * The C model over the workspace resources: every project can be seen as a C project.
 */
public class CoreModel {
	private static final CoreModel DEFAULT = new CoreModel();

	private final ICModel cModel = name -> create(ResourcesPlugin.getWorkspace().getRoot().getProject(name));

	public static CoreModel getDefault() {
		return DEFAULT;
	}

	public ICModel getCModel() {
		return cModel;
	}

	public ICProject create(IProject project) {
		return project == null ? null : new CProject(project);
	}

	/**
	 * The element of the workspace resource at that path: a project, a folder, an ELF binary or a
	 * source file; null for anything else.
	 */
	public ICElement create(IPath path) {
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
		if (resource instanceof IProject) {
			return create((IProject) resource);
		}
		if (resource instanceof IFolder) {
			return new CContainer((IFolder) resource);
		}
		if (resource instanceof IFile) {
			Binary binary = Binary.create((IFile) resource);
			if (binary != null) {
				return binary;
			}
			if (CContainer.isSourceFile(resource)) {
				return new CElement(resource, ICElement.C_UNIT);
			}
		}
		return null;
	}
}
