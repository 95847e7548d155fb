/*
 * Manages one numbered toolbar category as a JFace toolbar: it holds action items, control items
 * and separators, builds its SWT toolbar once, and puts a hovered item's status message on screen
 * through the framework delegator. Items come and go through the base manager's add and remove.
 * Most removals are followed by removeObsoleteToolbarSeparators, which collapses runs of adjacent
 * separators and drops a separator left alone. Updates can be deferred: markForUpdate sets a flag,
 * and a later delayUpdate performs update(true) once and clears it. Visibility comes from an inner
 * expression that asks the delegator about its perspective.
 */
package com.obreza.ude.eclipse;

import java.util.Collections;

import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.internal.provisional.action.ToolBarManager2;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.POINT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TypedListener;

public class UDEToolbarManager extends ToolBarManager2 {

    /**
     * Stays -1 until a constructor sets it; isThisToolbar compares category indexes against this
     * value.
     */
    private int m_iToolbarCat = -1; //Index Identifier for Toolbar
    private String m_strToolbarName; //Name of this toolbar
    private String m_strToolbarId; //Unique name identifier for this toobar in Eclipse
    private String m_strToolbarText; //Description string
    private boolean m_bForceDelayedUpdate = false; //indicates if an update is requested after an update lock was removed
        
    /**
     * Message sent to the native toolbar handle in mouseHover; the returned value is used as an
     * item index, and a negative result means no item.
     */
    public static final int TB_HITTEST = 0x445;

    private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;
    
    /**
     * Attached by createControl to MouseHover and MouseExit events. A hover finds the item under
     * the pointer and asks it to publish its own status text, and an exit clears the text.
     */
    private class ToolbarItemMouseTrackListener extends MouseTrackAdapter {
        public void mouseHover(MouseEvent e){
            ToolBar toolbar = getControl();
            POINT point=new POINT();
            point.x = e.x;
            point.y = e.y;
            // The event's pointer coordinates go to the native toolbar. A result below zero, or at
            // or past the item count, is ignored, so hovering a gap changes nothing.
            int iIndex = (int)OS.SendMessage(toolbar.handle, TB_HITTEST, 0, point);
            if(iIndex>=0) {
                ToolItem[] toolitem = toolbar.getItems();
                if(iIndex < toolitem.length) {
                    // getData on the SWT item yields the contribution item behind it. Only the two
                    // project item types can set the status panel; anything else, such as a
                    // separator, is skipped.
                    Object item = toolitem[iIndex].getData();
                    if(item != null) {
                        if(item instanceof UDEToolbarActionContributionItem) {
                            UDEToolbarActionContributionItem udeToolBarItem = (UDEToolbarActionContributionItem) item;
                            udeToolBarItem.SetMessageStatusPanel();
                        }
                        else if(item instanceof UDETbCtrlContributionItem) {
                            UDETbCtrlContributionItem udeToolBarCtrlItem = (UDETbCtrlContributionItem) item;
                            udeToolBarCtrlItem.SetMessageStatusPanel();                           
                        }
                    }
                }
            }
        }

        public void mouseExit(MouseEvent e)
        {
            // An empty string replaces whatever status text the last hover set.
            m_FrameworkDelegator.displayMessageString("");
        }        
    }

    /**
     * Non-null only while a toolbar built by createControl exists; the dispose listener sets it
     * back to null.
     */
    private ToolbarItemMouseTrackListener m_MouseTrackListener = null;
	/**
	 * Each constructor builds its own instance, so a copied manager's expression is bound to the
	 * copy.
	 */
	private Expression m_VisibleWhen = null;
    
    public UDEToolbarManager(int uiToolbar, String wszName, String wszText, UDEEclipseFrameworkDelegator FrameworkDelegator)
    {
        Debug.TRACE(new StringBuilder(" TRACE: UDEToolbarManager(").append(uiToolbar).append(":").append(wszName).append(") First\n").toString());
    	m_iToolbarCat = uiToolbar;
    	m_strToolbarName = wszName;
    	m_strToolbarText = wszText;
    	// Example: the name "Debug Tools" gives the id "com.obreza.ude.eclipse.toolbar.debug".
    	m_strToolbarId = createToolbarID(wszName);
        m_FrameworkDelegator  = FrameworkDelegator;
		m_VisibleWhen = new UDEToolbarActivationExpression();	
    }

    /**
     * Copies only the category, name, text, id and delegator, plus a fresh expression. No items
     * are added here, and the pending-update flag and toolbar control start unset.
     */
    public UDEToolbarManager(UDEToolbarManager OriginalManager)
    {
        Debug.TRACE(new StringBuilder(" TRACE: UDEToolbarManager(").append(OriginalManager.getToolbarIdentifier()).append(") Copied from\n").toString());
        m_iToolbarCat =  OriginalManager.m_iToolbarCat;
        m_strToolbarName = OriginalManager.m_strToolbarName;
        m_strToolbarText = OriginalManager.m_strToolbarText;
        m_strToolbarId = OriginalManager.m_strToolbarId;
        m_FrameworkDelegator  = OriginalManager.m_FrameworkDelegator;
		m_VisibleWhen = new UDEToolbarActivationExpression();	
    }
    
    public String getOriginalToolbarName()
    {
    	return m_strToolbarName;
    }

    public String getOriginalToolbarDescription()
    {
    	return m_strToolbarText;
    }

    public String getToolbarIdentifier()
    {
    	return m_strToolbarId;
    }

    public boolean isThisToolbar(int iToolbarCat)
    {
    	if (m_iToolbarCat == iToolbarCat)
    		return true;
    	return false;
    }
    
    /**
     * getSize counts every contribution item, separators included, so a toolbar holding only a
     * separator is not empty.
     */
    public boolean isToolbarEmpty()
    {
    	if (this.getSize() == 0)
    		return true;
    	return false;    	    	
    }

    /**
     * Wraps the action in a new contribution item on each call and always reports true.
     */
    public boolean addToolbarAction(UDEAction action)
    { 
    	add(new UDEToolbarActionContributionItem(action));
    	return true;    	    	
    }

    public boolean removeToolbarAction(UDEAction action)
    {
        String ActionId = action.getId();
    	// Looks the item up by the action's id; null means no item had that id, and the method
    	// then returns false.
    	UDEToolbarActionContributionItem RemActionItem = (UDEToolbarActionContributionItem)remove(ActionId);
        // Separator cleanup runs only for actions that are not delegated.
        if (RemActionItem != null && !action.isDelegatedAction()) {
            //check if after removing an item a separator item is at the right position and remove then also
            removeObsoleteToolbarSeparators();            
        }
        if (RemActionItem != null)
    		return true;
    	return false;    	    	
    }
    
    public boolean addControl(UDETbCtrlContributionItem item) 
    {
        Debug.TRACE(new StringBuilder(" TRACE: UDEToolbarManager.addControl(").append(item.getId()).append(")\n").toString());
        add(item);
        return true;
    }

    /**
     * Acts on the first control item that reports the given id. It releases that item's internal
     * interfaces before removing it, then tidies separators. Returns false when nothing matched.
     */
    public boolean removeControl(int uiMenuId) 
    {
        Debug.TRACE(new StringBuilder(" TRACE: UDEToolbarManager.removeControl(").append(uiMenuId).append(")\n").toString());
        boolean bReturn = false;
        IContributionItem[] items = getItems();
        for (int i = 0; i < items.length; i++)
        {
            if (items[i] instanceof UDETbCtrlContributionItem)
            {
                UDETbCtrlContributionItem item = (UDETbCtrlContributionItem) items[i];
                if (item.IsThisItem(uiMenuId))
                {
                    item.ReleaseInternalControlInterfaces();
                    remove(items[i]); 
                    removeObsoleteToolbarSeparators();
                    bReturn = true;
                    break;
                }
            }
        }
        return bReturn;
    }       

    /**
     * Same first-match search as removeControl, but it only sets the item's description and
     * removes nothing.
     */
    public boolean setMessageString(int uiMenuId, String strMessageString) 
    {
        Debug.TRACE(new StringBuilder(" TRACE: UDEToolbarManager.setMessageString(").append(uiMenuId)
                .append(":").append(strMessageString).append(")\n").toString());
        boolean bReturn = false;
        IContributionItem[] items = getItems();
        for (int i = 0; i < items.length; i++)
        {
            if (items[i] instanceof UDETbCtrlContributionItem)
            {
                UDETbCtrlContributionItem item = (UDETbCtrlContributionItem) items[i];
                if (item.IsThisItem(uiMenuId))
                {
                    item.setDescription(strMessageString);
                    bReturn = true;
                    break;
                }
            }
        }
        return bReturn;
    }

    /**
     * Same first-match search, setting the item's tooltip; returns false when no control item has
     * the id.
     */
    public boolean setTooltipString(int uiMenuId, String strTooltipString) 
    {
        Debug.TRACE(new StringBuilder(" TRACE: UDEToolbarManager.strTooltipString(").append(uiMenuId).append(":").append(strTooltipString).append(")\n").toString());
        boolean bReturn = false;
        IContributionItem[] items = getItems();
        for (int i = 0; i < items.length; i++)
        {
            if (items[i] instanceof UDETbCtrlContributionItem)
            {
                UDETbCtrlContributionItem item = (UDETbCtrlContributionItem) items[i];
                if (item.IsThisItem(uiMenuId))
                {
                    item.setToolTipText(strTooltipString);
                    bReturn = true;
                    break;
                }
            }
        }
        return bReturn;
    }
    
    public boolean addToolbarSeparator() 
    { 
        Debug.TRACE(" TRACE: UDEToolbarManager.addToolbarSeparator()\n");
    	add(new Separator());
    	return true;    	    	
    }

    /**
     * Example: items [A, S, S, S, B]. Pass one keeps the S at index 1 and removes those at indexes
     * 2 and 3, because only a non-separator clears the flag. Pass two over [A, S, B] removes
     * nothing, and the method returns true. A leading or trailing separator next to items is kept.
     */
    public boolean removeObsoleteToolbarSeparators() 
    {
        int iRemoveCount = 0;
        boolean bSeparatorWasRemoved = true; //forces the first search pass
        // Reset at the start of each pass, so a separator at the end of one pass does not count
        // as preceding the first item of the next.
        boolean bLastWasSeparator = false;
        // Each pass works on a fresh snapshot of the items; a pass that removes nothing ends the
        // loop.
        while(bSeparatorWasRemoved) {
            bSeparatorWasRemoved = false;
            bLastWasSeparator = false;
            IContributionItem[] items = getItems();
            for(int i = 0; i < items.length; i++) {
                IContributionItem item = items[i];
                if (item instanceof Separator) {
                    // The first separator of a run is kept, and every later separator in the same
                    // run is removed.
                    if(bLastWasSeparator==false) {
                        bLastWasSeparator = true; 
                        continue;
                    }
                    Debug.TRACE(" TRACE: UDEToolbarManager.removeObsoleteToolbarSeparators() .. Remove(------------------------)\n");
                    remove(item);
                    bSeparatorWasRemoved = true;
                    iRemoveCount++;
                }
                else {
                    bLastWasSeparator = false;
                }
            }
        }
        // The flag is still true only if the last pass ended on a separator. That separator is
        // removed only when it is the sole item, so [S] becomes empty while [A, S] stays.
        if (bLastWasSeparator == true) {
            IContributionItem[] items = getItems();
            if(items.length == 1) {
                IContributionItem item = items[0];
                if(item instanceof Separator) {
                    Debug.TRACE(" TRACE: UDEToolbarManager.removeObsoleteToolbarSeparators() .. Remove(------------------------) LastSeparator\n");
                    remove(item);
                    iRemoveCount++;
                }
            }            
        }
        if (iRemoveCount > 0)
            return true;
        return false;
    }
    
    public void markForUpdate()
    {      
        m_bForceDelayedUpdate = true;
    }

    /**
     * Performs at most one forced update per markForUpdate call and returns whether it ran.
     */
    public boolean delayUpdate()
    {
        if (m_bForceDelayedUpdate)
        {
            this.update(true);
            m_bForceDelayedUpdate = false;
            return true;
        }
        return false;
    }

    private boolean existsToolBarAlready()
    {
        ToolBar toolbar = super.getControl();
        if (toolbar == null || toolbar.isDisposed())
            return false;
        return true;
    }
    
    /**
     * Builds a new toolbar only when none exists or the old one is disposed, and the parent is
     * non-null. Otherwise it returns the existing control, which is null when nothing was ever
     * built.
     */
    public ToolBar createControl(Composite parent)
    {
        if (!existsToolBarAlready())
        {
            if(parent != null) {
                Debug.TRACE(new StringBuilder(" TRACE: UDEToolbarManager.createControl(").append(parent.toString()).append(")\n").toString());
                ToolBar toolbar = super.createControl(parent);
                if (toolbar != null) 
                {
                    // Each newly built toolbar gets its own dispose hook and a fresh hover
                    // listener, so a toolbar rebuilt after disposal is wired the same way.
                    toolbar.addDisposeListener(new DisposeListener() 
                    {           
                        public void widgetDisposed(DisposeEvent e)  {
                            m_MouseTrackListener = null; 
                        }
                    });
                    m_MouseTrackListener = new ToolbarItemMouseTrackListener();
                    // TypedListener routes the raw SWT hover and exit events to the
                    // MouseTrackAdapter methods.
                    TypedListener typedListener = new TypedListener(m_MouseTrackListener);
                    toolbar.addListener(SWT.MouseHover, typedListener);    
                    toolbar.addListener(SWT.MouseExit, typedListener);    
                }
            }
        }
        return super.getControl();
    }

    /**
     * The inverse of isToolbarEmpty: true once any item, separators included, exists.
     */
    public boolean ExistToolbarContributionItems()
    {
        if (this.getSize() > 0)
            return true;
        return false;
    }

    public Expression visibleWhen() {
		return m_VisibleWhen;
	}
    
    //------------------------------------
    // implementation part
    //------------------------------------
    private static String createToolbarID(String strName) {
        Debug.TRACE(new StringBuilder(" TRACE: UDEToolbarManager.createToolbarID(").append(strName).append(")\n").toString());
        String identifier = null;
        // Splits on single whitespace characters and keeps the first word in lowercase. A name
        // made only of whitespace splits to an empty array and yields null. A leading space makes
        // the first word empty.
        String[] pattern = strName.split("\\s");
        if (pattern.length > 0) {
            identifier = String.format("%1$s.toolbar.%2$s", "com.obreza.ude.eclipse", pattern[0].toLowerCase());
        }
        return identifier;
    }
    
    /**
     * Writes a header line padded with '=' to roughly 130 characters, then one line per item.
     * Items without an id print as a dash line. A closing rule of the same width follows.
     */
    private void traceCurrentToolbar(String strString) 
    {
        IContributionItem[] itemsDebugAfter = getItems();
        Debug.TRACE(new StringBuilder(" TRACE:     = ").append(m_strToolbarName).append(" ").append(strString).append(" ").append(String.join("", Collections.nCopies(Math.max(129 - strString.length() - m_strToolbarName.length(), 0), "="))).append("\n").toString());
        if (itemsDebugAfter.length > 0) {
            for (int i = 0; i < itemsDebugAfter.length; i++)
            {
                IContributionItem itemDebugAfter = itemsDebugAfter[i];
                if (itemDebugAfter.getId() == null)
                    Debug.TRACE(new StringBuilder(" TRACE:     = ").append(m_strToolbarName).append("  (------------------------)\n").toString());
                else
                    Debug.TRACE(new StringBuilder(" TRACE:     = ").append(m_strToolbarName).append("  (").append(itemDebugAfter.getId()).append(")\n").toString());
            }
        }
        else
            Debug.TRACE(new StringBuilder(" TRACE:     = ").append(m_strToolbarName).append("  (null)\n").toString());
        Debug.TRACE(new StringBuilder(" TRACE:     = ").append(m_strToolbarName).append(" ").append(String.join("", Collections.nCopies(Math.max(130 - m_strToolbarName.length(), 0), "="))).append("\n").toString());
    }

	/**
	 * Returns false when the delegator has no perspective of its own. It returns true when hiding
	 * is turned off. Otherwise it returns true only if the active perspective id is a String that
	 * the delegator recognises as its own.
	 */
	class UDEToolbarActivationExpression extends Expression {
		@Override
		public EvaluationResult evaluate(IEvaluationContext context) throws CoreException {
            if (m_FrameworkDelegator.getOwnPerspective() == null) return EvaluationResult.FALSE;
            if (m_FrameworkDelegator.isDoNotHideOwnFramework()) return EvaluationResult.TRUE;
            EvaluationResult result = EvaluationResult.FALSE;
            // Any non-String value, including a missing variable, leaves the result FALSE.
            Object obj = context.getVariable("activeWorkbenchWindow.activePerspective"); //$NON-NLS-1$
            if (obj instanceof String) {
                String strActivePerspective = (String) obj;
                if (m_FrameworkDelegator.isOwnPerspective(strActivePerspective)) result = EvaluationResult.TRUE;
            }
            return result;
		}		
	}
}
