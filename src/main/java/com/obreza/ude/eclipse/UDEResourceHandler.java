package com.obreza.ude.eclipse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import org.eclipse.e4.ui.internal.workbench.E4XMIResource;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.advanced.impl.PerspectiveStackImpl;
import org.eclipse.e4.ui.model.application.ui.basic.MPartSashContainerElement;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.model.application.ui.basic.MWindowElement;
import org.eclipse.e4.ui.model.application.ui.basic.impl.PartSashContainerImpl;
import org.eclipse.e4.ui.model.application.ui.basic.impl.TrimmedWindowImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Round-trips the application model through one reusable E4XMIResource; save strips the XML
 * declaration and load adds it back, so stored buffers hold only the model body.
 */
public class UDEResourceHandler {
	private UDEPerspective  m_Perspective=null;
	private E4XMIResource   m_StreamResource=null;
	
	
	/**
	 * Must match the declaration that save emits and that ENDOF_XMI_HEADER cuts off, including the
	 * ASCII encoding.
	 */
	private static final String XMI_HEADER ="<?xml version=\"1.0\" encoding=\"ASCII\"?>";
	/**
	 * Save writes the declaration followed by the platform's line separator.
	 */
	private static final String ENDOF_XMI_HEADER ="?>" + System.lineSeparator();
	/**
	 * Used to encode the loaded text, so it has to agree with the encoding named in XMI_HEADER.
	 */
	private static final String XMI_ENCODING="ASCII";
	
	
	public UDEResourceHandler(UDEPerspective udepersp) {
		 m_Perspective = udepersp;
		 m_StreamResource = new E4XMIResource();
	}

	
	/**
	 * Load the UDE Perspective Persistence data
	 * @param  strBuffer  this is the persisted ApplicationModel as String Buffer format
	 * @return true  if a saved UDE placeholder perspective was processed
	 */ 
	public boolean createSavedPerspectiveFromBuffer( String strBuffer )
	  {
		 boolean bPersistRead=false; 
		 
		 // add the XMI Header to the buffer and read the ApplicationModel buffer
		 try{
			 // The stored buffer has no declaration because save removed it, so it is put back
			 // here before parsing.
			 String strReadInput= new StringBuilder(XMI_HEADER).append(strBuffer).toString();
			 ByteArrayInputStream inputStream = new ByteArrayInputStream(strReadInput.getBytes(XMI_ENCODING));
			 // clear content, if exists and load input stream
			 m_StreamResource.getContents().clear();
			 // Any parse or encoding failure returns false, leaving whatever partial content the
			 // load produced in the resource.
			 m_StreamResource.doLoad(inputStream,null);
		 }
		 catch (Exception e) {
			    return false;	
		  }

		 // search and find the saved UDE Perspective in the persisted ApplicationModel
		 if( m_StreamResource.getContents().size() > 0 ){
			   //get the loaded persisted ApplicationModel
			   EObject obj = m_StreamResource.getContents().get(0);
			   // Only the first root object is looked at, and only when it is an MApplication; any
			   // other root gives false.
			   if( obj instanceof MApplication ){
				    MApplication appElement = (MApplication) obj;
				    // go through children of ApplicationModel
				    for( MWindow el : appElement.getChildren()){
				    	 // The walk follows the fixed shape window, sash container, perspective
				    	 // stack; perspective stacks nested any deeper are not reached.
				    	 if( el instanceof TrimmedWindowImpl) {
				    		  for( MWindowElement ewe : ((TrimmedWindowImpl)el).getChildren()) {
				    			   if( ewe instanceof PartSashContainerImpl){
				    				   for( MPartSashContainerElement sashelement : ((PartSashContainerImpl)ewe).getChildren() )	{
				    					    if( sashelement instanceof PerspectiveStackImpl) {
				    					    	// go through perspective stacks
				    					    	   for( MPerspective mPers : ((PerspectiveStackImpl)sashelement).getChildren()) {
				    					    		   // process UDE placeholder perspective, stop at the first one processed
				    					    		   if(m_Perspective.processPlaceholderOfSavedPerspective(mPers)){
				    					    			   bPersistRead=true;
				    					    			   // Only the innermost loop is left, so later stacks
				    					    			   // or windows can still be processed, but the result
				    					    			   // stays true.
				    					    			   break;
				    					    		   }
				    					    	   }
				    					    }
				    				   }   
				    			   }
				    		  }
				    	 }
				   }
			   }
		 }
		
		return bPersistRead;
	}
	
	/**
	 * Save the UDE Perspective as buffer
	 * 
	 * @return string buffer of ApplicationModel
	 */ 
	public String saveCurrentAppModelToBuffer()
	{
		// The stream must live outside the try block because it is decoded after the resource has
		// been emptied again.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try  {
		   //get a clone of the ApplicationModel
		   EObject eModelObj = (EObject)m_Perspective.getModelApplicationClone();
		   //clear all existing content of the internal resource
		   m_StreamResource.getContents().clear();
		   //add ApplicationModel to internal resource
		   m_StreamResource.getContents().add(eModelObj);
		   // A failed save returns null, and the clone can then stay in the resource until the
		   // next load or save clears it.
		   m_StreamResource.save( os ,null);
		   // remove ApplicationModel from internal resource
		   m_StreamResource.getContents().remove(eModelObj);
		}
		catch (Exception e) {
		return null;	
	  }
		
		  // Decodes with the platform default charset, which should be able to read the ASCII
		  // bytes that save wrote.
		  String strPersistenceStateBuffer = os.toString();
		  // remove the XMI Header in persisted UDE ApplicationModel buffer
		  int iFindIndex=strPersistenceStateBuffer.indexOf(ENDOF_XMI_HEADER);
		  // If the header end is not found, the whole output, declaration included, is returned.
		  if( -1 != iFindIndex) {
			 strPersistenceStateBuffer= strPersistenceStateBuffer.substring(iFindIndex + ENDOF_XMI_HEADER.length());
		  }
		 
		  // return the persistence buffer of ApplicationModel 
		  return strPersistenceStateBuffer;
		}
	
}
