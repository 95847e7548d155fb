package com.obreza.ude.eclipse;

import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionInfo;
import org.eclipse.core.expressions.ReferenceExpression;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.MCoreExpression;
import org.eclipse.e4.ui.model.application.ui.MElementContainer;
import org.eclipse.e4.ui.model.application.ui.basic.MTrimBar;
import org.eclipse.e4.ui.model.application.ui.basic.MTrimElement;
import org.eclipse.e4.ui.model.application.ui.impl.UiFactoryImpl;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBar;
import org.eclipse.e4.ui.workbench.renderers.swt.ToolBarManagerRenderer;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.internal.provisional.action.ToolBarContributionItem2;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.ui.internal.CoolBarToTrimManager;

/**
 * Toolbar contribution item to fill the UDE Trimbar according
 * to the UDE's Toolbar Syntax.
 * It is driven by the Visibility of all its Elements
 */
public class UDEToolBarContributionItem extends ToolBarContributionItem2 {

    /** Data object key used to store a CoolBar object */
    public static final String COOLBAR_OBJECT= "coolbar.object"; //$NON-NLS-1$
	
	/**
	 * The perspective in which the UDE's
	 * toolbar is active 
	 */
    private UDEPerspective      m_UdePerspective        = null;
    
    /**
     * The UDE's toolbar model element
     * according to the m_UdePerspective's "ToolBarManagerRenderer"
     */
    private MToolBar 	        m_MToolBarModel         = null;
    
    /**
    * The "ToolBarManagerRenderer" of the UDE
    */
    private ToolBarManagerRenderer  m_ToolBarManagerRenderer = null;
    
    /**
     * The m_UdePerspective's TrimBar model element
     * according to the m_UdePerspective's "ToolBarManagerRenderer"
     */
    private MTrimBar 	        m_TrimBarModel        = null;
    
    /**
     * The CoolBarToTrimManager of UDE Perspective 
     * (just a shortcut to the real object)
     */
    private CoolBarToTrimManager m_TrimManager       = null;
    
    /**
     * Whether this toolbar is visible or not
     */
    private boolean             m_isVisible             = true;
    
    /**
     * Whether GUI(!) is initialzed or not
     */
    private boolean             m_isInitialized         = false;
    
    /**
     * Whether GUI(!) content is modified or not
     */
    private boolean             m_isModified            = false;
    
    
	/**
	 * UDEToolBarContributionItem constructor
	 * @param   toolbarManager  Own Toolbar Manager
	 * @param   perspective  m_UdePerspective instance
	 */
	public UDEToolBarContributionItem(IToolBarManager toolbarManager, UDEPerspective perspective) 
	{
		// The manager must be a UDEToolbarManager; its toolbar identifier becomes this item's id,
		// which later must match a trim bar child's element id.
		super(toolbarManager, ((UDEToolbarManager)toolbarManager).getToolbarIdentifier());
		Debug.TRACE(" TRACE:   UDEToolBarContributionItem(" + ((UDEToolbarManager)toolbarManager).getToolbarIdentifier()+")\n");
         
        m_UdePerspective = perspective;
        m_ToolBarManagerRenderer = m_UdePerspective.getToolBarManagerRenderer();
        m_TrimBarModel = m_UdePerspective.getWorkbenchWindowTrimBar();
        // The perspective's cool bar manager is cast to CoolBarToTrimManager, so any other kind
        // fails here with a ClassCastException.
        m_TrimManager  = (CoolBarToTrimManager) m_UdePerspective.getCoolBarManager2();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.ContributionItem#getParent()
	 */
	public IContributionManager getParent() 
	{
		return super.getParent();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.ContributionItem#setParent(
	 *      org.eclipse.jface.action.IContributionManager)
	 */
	public void setParent(IContributionManager parent) 
	{
		super.setParent(parent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.ToolBarContributionItem#fill(
     *      org.eclipse.swt.widgets.CoolBar, int)
	 */
	public void fill(CoolBar coolBar, int index) 
	{
	    // An IllegalArgumentException from the superclass fill is printed and swallowed, so the
	    // cool bar is left without this item instead of aborting the whole fill.
	    try
	    {
	        super.fill(coolBar, index);
	    }
	    catch(IllegalArgumentException e)
	    {
	        System.err.println(e.toString());
	    }
	}
	
    /**
	 * On first call, replaces the toolbar model in the trim bar by the one
	 * created for this item, moves it to its UDE location and attaches the
	 * visibility expression. Afterwards the toolbar content is processed.
	 * 
	 * @return modified
	 */
	public boolean initContent() 
	{  
	    Debug.TRACE(" TRACE: UDEToolBarContributionItem.initContent()\n");

	    // The model swap runs until a UDEToolbarManager is found with a matching trim child; if
	    // that never succeeds, every call retries it.
	    if (!m_isInitialized)
	    {
	        Debug.TRACE(" TRACE:   UDEToolBarContributionItem.initContent() .. if not m_isInitialized\n");

	        // A first-time call always reports modified, even when setup fails.
	        m_isModified = true;

	    	ToolBarManager toolBarManager = (ToolBarManager) getToolBarManager();
	        if((m_TrimManager != null) && (toolBarManager != null))
	        {
	            // Identify and remove UDE toolbars
	            MTrimElement itemToRemove = null;
	        	// Only the first child with this id that is also an MToolBar is taken; other
	        	// children with the same id stay in the trim bar.
	        	for (MTrimElement item : m_TrimBarModel.getChildren())
	        	{
	        		if(getId().equals(item.getElementId()) && (item instanceof MToolBar))
	        		{ 
	        		    itemToRemove = item;
	                    Debug.TRACE(" TRACE:   UDEToolBarContributionItem.initContent() .. itemToRemove ("+itemToRemove.getElementId()+")\n");
	        			break;
	        		}
	        	}
	        	
	        	// remove from workbench window trim toolbar
	        	if(itemToRemove != null)
	        	{
	        	    Debug.TRACE(" TRACE:   UDEToolBarContributionItem.initContent() .. Remove("+itemToRemove.getElementId()+")\n");
	        	    m_TrimBarModel.getChildren().remove(itemToRemove);
	        	    
	        	    // remove UDE's toolbar manager from toolbar model
	                m_ToolBarManagerRenderer.clearModelToManager((MToolBar)itemToRemove, toolBarManager);
	        	}
                
                // add the toolbar to cool bar
	            Debug.TRACE(" TRACE:   UDEToolBarContributionItem.initContent() .. Add("+this.toString()+")\n");
	        	// Adding this item makes the trim manager create a fresh toolbar model in the trim
	        	// bar, which the loop below looks up by id.
	        	m_TrimManager.add(this);
                
                // find the new toolbar model
                for (MTrimElement item : m_TrimBarModel.getChildren())
                {
                    if(getId().equals(item.getElementId()) && (item instanceof MToolBar))
                    { 
                        m_MToolBarModel = (MToolBar) item;
                        // Starts hidden; processContent and updateVisibility decide when it
                        // becomes visible.
                        m_MToolBarModel.setVisible(false);
                        break;
                    }
                }
                
                if(m_MToolBarModel != null)
                {
                    if(toolBarManager instanceof UDEToolbarManager)
                    {
                        // remove for repositioning
                        m_TrimBarModel.getChildren().remove(m_MToolBarModel);
                        // repositioning on correct location
                        int iNewIndex = UDEToolbarManagementHelper.getInsertionIndexFromUDETBId(m_TrimBarModel, getId());
                        m_TrimBarModel.getChildren().add(iNewIndex,m_MToolBarModel);

                        // attach the visibility expression
                        final Expression ex = ((UDEToolbarManager) toolBarManager).visibleWhen();
                        MCoreExpression exp = UiFactoryImpl.eINSTANCE.createCoreExpression();
                        // The id prefix "programmatic." plus the toolbar id, e.g.
                        // "programmatic.com.obreza.ude.eclipse.toolbar.file".
                        exp.setCoreExpressionId("programmatic." + getId());
                        exp.setCoreExpression(ex);
                        m_MToolBarModel.setVisibleWhen(exp);
                        
                        // Set only after the visibility expression is attached, because
                        // updateIsVisible relies on getVisibleWhen being present.
                        m_isInitialized = true;
                    }
                }
	        }
	    }
	    
	    // process toolbar content
	    if(processContent())
	    {
	        Debug.TRACE(" TRACE:   UDEToolBarContributionItem.initContent() .. processContent()\n");
            // reflect whether content is modified
            m_isModified = true;
	    }
      
        return m_isModified;
	}
    /**
     * processContent
     * 
     * Change the UDE Toolbar Content
     */
    public boolean processContent()
    {
        UDEToolbarManager theToolbarManager = (UDEToolbarManager)getToolBarManager();
        Debug.TRACE(" TRACE: UDEToolBarContributionItem.processContent("+theToolbarManager.getToolbarIdentifier()+")\n");
        
        // Once set, the flag stays true until updateVisibility clears it, so dirtiness of the
        // manager is only sampled while unmodified.
        if(!m_isModified)
        {
            // reflect whether toolbar manger is modified
            m_isModified = theToolbarManager.isDirty();
        }
        
        // process toolbar content changes
        if(m_MToolBarModel != null)
        {
            // remove not longer used items
            m_ToolBarManagerRenderer.reconcileManagerToModel(theToolbarManager, m_MToolBarModel);
    
            m_MToolBarModel.setVisible(!theToolbarManager.isToolbarEmpty());
            
            if(!theToolbarManager.isToolbarEmpty())
            {
                // A non-empty toolbar without an SWT control gets its widget created once; later
                // calls only update the existing control.
                if(theToolbarManager.getControl() == null)
                {
                    // create a widget for the toolbar
                    m_ToolBarManagerRenderer.createWidget(m_MToolBarModel, m_TrimBarModel.getWidget());
                    // refresh all
                    m_isModified = true;
                    // set inactive
                    m_MToolBarModel.setVisible(false);
                }
                else
                {
                    // update
                    theToolbarManager.update(true);
                }
            }
            else if(theToolbarManager.getControl() != null)
            {
                // destroy the widget for the toolbar
                theToolbarManager.dispose();
                // refresh all
                m_isModified = true;
            }
        }
        return m_isModified;
    }
    
    /**
     * update visibility of the toolbar and it's items
     */
    public boolean updateVisibility(IEclipseContext context, boolean bUpdateAll)
    {
        Debug.TRACE(" TRACE: UDEToolBarContributionItem.updateVisibility()\n");
        
        boolean bChanged = false;

        // check visibility
        UDEExpressionContext eContext = new UDEExpressionContext(context);
        // Requires initContent to have set the toolbar model; otherwise m_MToolBarModel is null
        // and this throws a NullPointerException.
        updateIsVisible(eContext);

        // check each item
        UDEToolbarManager theToolbarManager = (UDEToolbarManager)getToolBarManager();
        IContributionItem[] itemArray = theToolbarManager.getItems();
        for (IContributionItem cItem : itemArray)
        {
            // synchronize item visible with it's elements
            if(cItem.isVisible() != m_isVisible)
            {
                // Every item is forced to the toolbar's overall visibility, so per-item visibility
                // is overridden here.
                cItem.setVisible(m_isVisible);
                bChanged = true;
            }
        }
        
        // prepare visibility by content geometry
        if(!theToolbarManager.isToolbarEmpty())
        {
            if(m_isVisible)
            {
                if(!m_MToolBarModel.isVisible())
                {
                    m_MToolBarModel.setVisible(true);
                }
            }
        }
        // Hiding wins over showing: an empty toolbar or a false expression always ends hidden.
        if(theToolbarManager.isToolbarEmpty() || !m_isVisible)
        {
            if(m_MToolBarModel.isVisible())
            {
                m_MToolBarModel.setVisible(false);
            }
        }

        // check for item modification
        if(m_isModified)
        {
            // Pending content changes from initContent or processContent force a refresh and are
            // reported as a change.
            bChanged = m_isModified;
        }
        
        // refresh representation
        if(bChanged || bUpdateAll)
        {
            theToolbarManager.update(true);
            // content changes are cared
            m_isModified = false;
        }
        
        return bChanged;
    }
    
    /**
     * calculate whether the toolbar is visible
     */
    public void updateIsVisible(UDEExpressionContext eContext)
    {
        // The toolbar model's visibleWhen must be an MCoreExpression.
        m_isVisible = isVisible((MCoreExpression) m_MToolBarModel.getVisibleWhen(), eContext);
    }

    /**
     * Hides this toolbar, removes its model from the trim bar and
     * removes this item from the trim manager.
     */
    public void removePostItem() 
    {
        ToolBarManager toolBarManager = (ToolBarManager) getToolBarManager();
        Debug.TRACE(" TRACE: UDEToolBarContributionItem.removePostItem()\n");

        // setup the visibility
        if(m_MToolBarModel != null)
        {
            // set inactive
            m_MToolBarModel.setVisible(false);
            
            // Identify and remove UDE toolbars
            MTrimElement itemToRemove = null;
            for (MTrimElement item : m_TrimBarModel.getChildren())
            {
                if(getId().equals(item.getElementId()) && (item instanceof MToolBar))
                { 
                    itemToRemove = item;
                    Debug.TRACE(" TRACE:   UDEToolBarContributionItem.removePostItem() .. itemToRemove ("+itemToRemove.getElementId()+")\n");
                    break;
                }
            }
            
            // remove from window trim toolbar
            if(itemToRemove != null)
            {
                Debug.TRACE(" TRACE:   UDEToolBarContributionItem.removePostItem() .. Remove("+itemToRemove.getElementId()+")\n");
                m_TrimBarModel.getChildren().remove(itemToRemove);
                
                // remove UDE's toolbar manager from toolbar model
                m_ToolBarManagerRenderer.clearModelToManager((MToolBar)itemToRemove, toolBarManager);
            }
            // The toolbar widget stays in the frame of the removed model; dispose it, so that
            // adding the toolbar again creates a new one for the new model.
            toolBarManager.dispose();
             
            // Only runs when a toolbar model exists; an item never initialized stays registered in
            // the trim manager.
            m_TrimManager.remove(this);
        }
    }
    
    /**
     * returns whether this element is visible with given context
     * 
     * @param   exp         Core Expression
     * @param   eContext    Expression context
     */
    public static boolean isVisible(final MCoreExpression exp, final UDEExpressionContext eContext)
    {
        boolean returnValue = false;
        Object coreExpression;
        if (exp.getCoreExpression() instanceof Expression) 
        {
            coreExpression = exp.getCoreExpression();
        } 
        else 
        {
            // A non-Expression value is replaced by a reference to the expression id and stored
            // back, so the lookup is done only once.
            coreExpression = new ReferenceExpression(exp.getCoreExpressionId());
            exp.setCoreExpression(coreExpression);
        }

        try {
            final ExpressionInfo info = ((Expression) coreExpression).computeExpressionInfo();
            for (final String name : info.getAccessedPropertyNames()) {
                // Touching each accessed property name with this suffix lets the context resolve
                // those properties before evaluation.
                eContext.getVariable(name + ".evaluationServiceLink");
            }
            // evaluate for visibility
            final EvaluationResult result = ((Expression) coreExpression).evaluate(eContext);
            // NOT_LOADED counts as visible; only an explicit FALSE hides the toolbar.
            if (result != EvaluationResult.FALSE) {
                returnValue = true;
            }
        } catch (final CoreException e) {
            // An evaluation error hides the toolbar, since returnValue stays false.
            trace("isVisible exception", e);
        }
        // Return
        return returnValue;
    }
    
    /**
     * Trace and log trap resource
     */
    public static void trace(String msg, Throwable error) 
    {
    	org.eclipse.e4.ui.internal.workbench.Activator.trace("/UDEToolBarContributionItem/toolbar", msg, error);
    }
}
