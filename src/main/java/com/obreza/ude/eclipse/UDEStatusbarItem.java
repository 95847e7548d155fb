package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.udeinterface.UDEFrameWorkManangerObj;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.StatusLineLayoutData;
import org.eclipse.jface.util.Util;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Status line panel for one command id; it stays hidden while its text is empty and lets the
 * framework manager handle double clicks and right-clicks.
 */
@SuppressWarnings("restriction")
public class UDEStatusbarItem extends ContributionItem {

    private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;
	private UDEFrameWorkManangerObj m_FrameWorkManangerObj  = null;

	
	private CLabel m_Label = null;
    private Composite m_StatusLine = null;
    private String m_Text = "";

   

	private int m_iWidthHint= -1;
    private int m_iHeightHint= -1;
    private int m_uiCmdId=0;
    private int m_iInitialWidth=0; 
    private String m_wszPanelTooltipText=null;
    

    
    /**
     * Positions are mapped to display coordinates so the manager can open popups at the click
     * point on screen.
     */
    private class StatusItemMouseListener extends MouseAdapter {
	public void mouseDoubleClick(MouseEvent e) {
            // Only the left button (1) triggers a double-click event.
            if( e.button ==1 ) {
                Point screenpoint = UDEStatusbarItem.this.m_Label.getDisplay().map(UDEStatusbarItem.this.m_Label,null,e.x,e.y);
                getUDEFrameWorkManangerObj().DblClickEvent(UDEStatusbarItem.this.m_uiCmdId,screenpoint);
            }
        }

	   public void mouseUp(MouseEvent e) {
		// The right button (3), on release, opens the local menu.
		if (e.button == 3) {
				Point screenpoint = UDEStatusbarItem.this.m_Label.getDisplay().map(
						UDEStatusbarItem.this.m_Label, null, e.x, e.y);
				getUDEFrameWorkManangerObj().openLocalMenuEvent(UDEStatusbarItem.this.m_uiCmdId, screenpoint);
			}
		}
    }
    private StatusItemMouseListener _MouseListener = null;





    public UDEStatusbarItem(int uiCmdId, int lInitialWidth, String wszPanelTooltipText,
       UDEEclipseFrameworkDelegator FrameworkDelegator ) {
        // The contribution id is the command id in hex, e.g. 255 gives "UDE_FF".
        super(getOwnId(uiCmdId));
				// Starts hidden; setText makes it visible once the text is non-empty.
				setVisible(false);  
				m_uiCmdId = uiCmdId;
				m_iInitialWidth = lInitialWidth;
        m_wszPanelTooltipText = wszPanelTooltipText;
				m_FrameworkDelegator = FrameworkDelegator;
    }




   
    
    /**
     * Check for this Item
     * 
     * @param uiCmdId
     * @return true if uniq identifier is matching
     */
    public boolean IsThisItem(int uiCmdId )
	  {
        	if( m_uiCmdId == uiCmdId )	  { return true;}
        	  return false;
        }
    
    /**
     * Update the Item data
     * 
     * @param lPanelWidth
     * @param pszNewPanelText
     */
    void UpdateItem(int lPanelWidth, String pszNewPanelText)
	{
	       // Initial width of status panel, which the layout of the new text takes as its minimum
	       m_iInitialWidth = lPanelWidth;
		     // Set the string text
	       setText(pszNewPanelText);
	}
	
    
    /**
     * update Item tooltip
     * @param pszNewTooltip
     */
    void UpdateTooltip(String pszNewTooltip)
	{
		     // init the new tooltiptext
	       m_wszPanelTooltipText = pszNewTooltip;
	       if( m_Label != null && !m_Label.isDisposed() ) {
	           m_Label.setToolTipText(m_wszPanelTooltipText);
	       }
	       
       
	}



    /////////////////////////////////////////////////////////////////////////
    // the internal eclipse methods
    
    
    @Override
    public void fill(Composite parent) {
					// The label and separator are created only here, so until fill runs, setText
					// only stores the text.
					m_StatusLine = parent;
	        Label sep = new Label(parent, SWT.SEPARATOR);
	        m_Label = new CLabel(m_StatusLine, SWT.SHADOW_NONE);
	        m_Label.addDisposeListener(new DisposeListener() {
	            public void widgetDisposed(DisposeEvent e) { _MouseListener=null; }
	        });
	        _MouseListener = new StatusItemMouseListener();
	        m_Label.addMouseListener(_MouseListener);
	        // Width is an estimate: average character width times text length plus 10. Ten
	        // characters at 7 px give 80.
	        calculatePreferedSize();

	        // The width passed by the caller is a lower bound.
	        if (m_iWidthHint < m_iInitialWidth) {m_iWidthHint = m_iInitialWidth;} // take at least the initial width
      
          StatusLineLayoutData data = new StatusLineLayoutData();
	        data.widthHint = m_iWidthHint;
	        m_Label.setLayoutData(data);
	        m_Label.setText(m_Text);
	        m_Label.setToolTipText(m_wszPanelTooltipText);
	        
	        // layout the separator
	        data = new StatusLineLayoutData();
	        // The separator takes the font height, so it is as tall as one line of text.
	        data.heightHint = m_iHeightHint;
	        sep.setLayoutData(data);
	    }

    
    
    /**
     * @return The screen coordinates of the status label
     */
     public Point getDisplayLocation() {
        if( m_Label != null && m_StatusLine!= null ) {
            return m_StatusLine.toDisplay(m_Label.getLocation());
        }
        return null;
    }
    
    
    
    public String getText() {
        return m_Text;
    }


    /**
     * Set panal messagetext
     * 
     * @param _text
     */
    public void setText(String _text) {
        Assert.isNotNull(_text);
        // A stored "&" is doubled so SWT does not read it as a mnemonic, and the label is given
        // that text, as fill does. That makes length checks count each "&" twice.
        m_Text = escape(_text);
        boolean bWidgetWasChanged = false;
        if( m_Label != null && !m_Label.isDisposed() ) {
            m_Label.setText(m_Text);
            bWidgetWasChanged=true;
        }
       
        // if text would be empty there should be no visibility anymore
        if (m_Text.length() == 0) {
          // Going from non-empty to empty hides the item, and the parent is refreshed so the
          // status line relayouts.
          if (isVisible()) {
            setVisible(false);
            IContributionManager contributionManager = getParent();
            if (contributionManager != null) {
                contributionManager.update(true);
            }
          }
        }
        // if text is not empty we should be visible
         else  
         if (!isVisible()) {
            setVisible(true);
            IContributionManager contributionManager = getParent();
            if (contributionManager != null) {
                contributionManager.update(true);
            }
        }
       // There is no need to calculate the Prefered size if the widget didn't have been initialized yet
         else
         if( bWidgetWasChanged ) {
	            // Layout is redone only when the estimated width changes, so updates that keep the
	            // length do not relayout.
	            int iOldwidthHint = m_iWidthHint;
        	    calculatePreferedSize();
				if( iOldwidthHint != m_iWidthHint) {
	         	    if (m_iWidthHint < m_iInitialWidth) {m_iWidthHint = m_iInitialWidth;} // take at least the initial width
	        	    StatusLineLayoutData data = new StatusLineLayoutData();
	        	    data.widthHint = m_iWidthHint;
		            m_Label.setLayoutData(data);
		            m_StatusLine.layout(true);
	            }
       }
    }





    ////////////////////////////////////////////////////////////////////////
    // private methods
    
    private String escape(String _text) {
        return Util.replaceAll(_text, "&", "&&");
    }

    private static String getOwnId(int uiCmdId) {
        return String.format("UDE_%1$X",uiCmdId);
    }

    private void calculatePreferedSize() {
        if( m_StatusLine != null ) {
            // The GC is disposed right away so a native graphics handle is not leaked on each
            // resize.
            GC gc = new GC(m_StatusLine);
            gc.setFont(m_StatusLine.getFont());
            FontMetrics fm = gc.getFontMetrics();
            m_iWidthHint = fm.getAverageCharWidth() * m_Text.length() + 10;
            m_iHeightHint = fm.getHeight();
            gc.dispose();
        } else {
            // Negative hints mean no preferred size until fill gives a parent.
            m_iWidthHint = -1;
            m_iHeightHint = -1;
        }
    }
    
    
    
    /**
     * Fetched lazily on first click, so the delegator only needs to provide it by the time of user
     * interaction.
     */
    private UDEFrameWorkManangerObj getUDEFrameWorkManangerObj() {
		if( m_FrameWorkManangerObj == null ) {
			m_FrameWorkManangerObj = m_FrameworkDelegator.getUDEFrameWorkManangerObj();
    }
    return m_FrameWorkManangerObj;
  }

}
