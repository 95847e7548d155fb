package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Debug;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * The instruction pointer of one debugger core (index of the IP_CHANGED event), shown in a text
 * editor: the source file is opened at the line, the line is selected and carries the platform's
 * instruction pointer annotation. An empty location removes the annotation.
 */
public class UDEPseudoStackFrame extends UDESourceLocation
{
	/** Annotation type of the current instruction pointer, declared by org.eclipse.debug.ui */
	private static final String IP_ANNOTATION_TYPE = "org.eclipse.debug.ui.currentIP";
	/**
	 * Used when IDE has no default editor for the file.
	 */
	private static final String DEFAULT_TEXT_EDITOR_ID = "org.eclipse.ui.DefaultTextEditor";

	private UDEAsynchLaunchObject   m_LaunchObject      = null;
	private IAnnotationModel        m_AnnotationModel   = null;
	private Annotation              m_IPAnnotation      = null;

	public UDEPseudoStackFrame(UDEAsynchLaunchObject AsynchLaunchObj)
	{
		super(AsynchLaunchObj);
		Debug.TRACE(" TRACE: UDEPseudoStackFrame()\n");
		// Kept here because the superclass keeps only the launch settings, and the workbench page
		// comes from the launch object.
		m_LaunchObject = AsynchLaunchObj;
	}

	/**
	 * Moves the shown instruction pointer to the new location. The mark of the old location is
	 * removed first; an empty or unknown location shows nothing.
	 */
	public void NotifyIPChanged(String strNewLocation)
	{
		Debug.TRACE(" TRACE: UDEPseudoStackFrame.NotifyIPChanged(" + strNewLocation + ")\n");
		// Must run before the new description is set: showLocation overwrites both fields, so the
		// old annotation could no longer be removed, and an invalid new location would leave the
		// old mark standing.
		removeIPAnnotation();
		setNewDescription(strNewLocation);
		if (isValid())
		{
			showLocation();
		}
	}

	/**
	 * Opens the source file of the location in the launch's workbench page (without activating
	 * the editor), then selects and marks the line. Files outside the C project are not shown.
	 */
	private void showLocation()
	{
		IWorkbenchPage page = m_LaunchObject.getOwnWorkbenchPage();
		IResource resource = m_LaunchConfigurationSettings.findResourceOfModule(m_strSourceModulePath);
		// No page, no resource or a resource that is not a file shows nothing.
		if ((page == null) || !(resource instanceof IFile))
			return;

		IFile file = (IFile)resource;
		IEditorDescriptor descriptor = IDE.getDefaultEditor(file);
		try
		{
			// false opens the editor without activating it, so the focus stays where it is.
			IEditorPart editor = page.openEditor(new FileEditorInput(file),
			                                     (descriptor != null) ? descriptor.getId() : DEFAULT_TEXT_EDITOR_ID,
			                                     false);
			ITextEditor textEditor = (editor != null) ? editor.getAdapter(ITextEditor.class) : null;
			if (textEditor != null)
			{
				IDocumentProvider provider = textEditor.getDocumentProvider();
				IRegion line = provider.getDocument(textEditor.getEditorInput()).getLineInformation(m_iLineNumber - 1);
				// Kept so that the next change removes the annotation from the same model.
				m_AnnotationModel = provider.getAnnotationModel(textEditor.getEditorInput());
				if (m_AnnotationModel != null)
				{
					m_IPAnnotation = new Annotation(IP_ANNOTATION_TYPE, false, "UDE instruction pointer");
					m_AnnotationModel.addAnnotation(m_IPAnnotation, new Position(line.getOffset(), line.getLength()));
				}
				textEditor.selectAndReveal(line.getOffset(), line.getLength());
			}
		}
		catch (PartInitException | BadLocationException e)
		{
			// A failure is only traced; the location stays unmarked and nothing needs removing
			// later.
			Debug.TRACE(" TRACE: UDEPseudoStackFrame.showLocation() " + e.getMessage() + "\n");
		}
	}

	/**
	 * Both fields are cleared even when nothing was removed, so the same annotation is never
	 * removed twice.
	 */
	private void removeIPAnnotation()
	{
		if ((m_AnnotationModel != null) && (m_IPAnnotation != null))
		{
			m_AnnotationModel.removeAnnotation(m_IPAnnotation);
		}
		m_AnnotationModel = null;
		m_IPAnnotation = null;
	}
}
