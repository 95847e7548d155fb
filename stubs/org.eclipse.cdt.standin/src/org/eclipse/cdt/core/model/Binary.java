/*
 * Stand-in for CDT's binary element: an ELF file of the workspace.
 */
package org.eclipse.cdt.core.model;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

class Binary extends CElement implements IBinary {
	private final boolean executable;

	private Binary(IFile file, boolean executable) {
		super(file, C_BINARY);
		this.executable = executable;
	}

	@Override
	public boolean isExecutable() {
		return executable;
	}

	@Override
	public IPath getPath() {
		return getUnderlyingResource().getFullPath();
	}

	/**
	 * Reads the ELF header: magic 7F 'E' 'L' 'F', byte 5 the byte order (2 = big endian), e_type
	 * at offset 16. Null if the file is not ELF.
	 */
	static Binary create(IFile file) {
		// This stub takes any ELF file by its header; CDT uses the binary parsers set for the
		// project.
		IPath location = file.getLocation();
		if (location == null) {
			return null;
		}
		byte[] header = new byte[18];
		try (InputStream in = new FileInputStream(location.toFile())) {
			if (in.readNBytes(header, 0, header.length) < header.length
					|| header[0] != 0x7F || header[1] != 'E' || header[2] != 'L' || header[3] != 'F') {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		int type = header[5] == 2
				? (header[16] & 0xFF) << 8 | (header[17] & 0xFF)
				: (header[17] & 0xFF) << 8 | (header[16] & 0xFF);
		return new Binary(file, type == 2);
	}

	/** All ELF files of the project. */
	static IBinary[] findAll(IProject project) throws CModelException {
		List<IBinary> binaries = new ArrayList<>();
		try {
			project.accept(resource -> {
				Binary binary = resource instanceof IFile ? create((IFile) resource) : null;
				if (binary != null) {
					binaries.add(binary);
				}
				return true;
			});
		} catch (CoreException e) {
			throw new CModelException(e.getStatus());
		}
		return binaries.toArray(new IBinary[0]);
	}
}
