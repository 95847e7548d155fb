package com.obreza.ude.eclipse;

import org.eclipse.e4.ui.model.application.ui.MElementContainer;
import org.eclipse.ui.internal.menus.MenuLocationURI;
import org.eclipse.ui.internal.util.Util;

/**
 * This class helps to manage toolbar elements as UDE does.
 *
 */
public class UDEToolbarManagementHelper 
{
	// Toolbar localtion identifiers
	public static final String GROUP_MARKER_FILE 		= "group.file"; //$NON-NLS-1$
	public static final String GROUP_MARKER_ADDITIONS	= "additions";  //$NON-NLS-1$
	public static final String GROUP_MARKER_NAV 		= "group.nav";  //$NON-NLS-1$
	public static final String GROUP_MARKER_EDIT 		= "group.editor";  //$NON-NLS-1$
	public static final String GROUP_MARKER_HELP 		= "group.help"; //$NON-NLS-1$
	public static final String GROUP_MARKER_PERSPECTIVE	= "PerspectiveSpacer"; //$NON-NLS-1$
	
	// Location query modifiers
	public static final String QUERY_BEFORE = "before";  //$NON-NLS-1$
	public static final String QUERY_AFTER  = "after"; //$NON-NLS-1$
	public static final String QUERY_ENDOF  = "endof"; //$NON-NLS-1$
	
	// List of toolbar group markers
	private static final String[] TOOLBARGROUPS = { GROUP_MARKER_FILE, 
													GROUP_MARKER_ADDITIONS, 
													GROUP_MARKER_NAV, 
													GROUP_MARKER_EDIT, 
													GROUP_MARKER_HELP, 
													GROUP_MARKER_PERSPECTIVE };
	
	// Eclipse's Toolbar IDs for UDE
	public static final String UDE_TB_URI_FILE  	= "com.obreza.ude.eclipse.toolbar.file"		+ "?" + QUERY_ENDOF + "=" + GROUP_MARKER_FILE;
	/**
	 * Each entry is "<toolbar id>?<modifier>=<group>", e.g. the edit toolbar is placed at the end
	 * of "group.editor".
	 */
	public static final String UDE_TB_URI_EDIT 		= "com.obreza.ude.eclipse.toolbar.edit"   		+ "?" + QUERY_ENDOF + "=" + GROUP_MARKER_EDIT;
	public static final String UDE_TB_URI_DEBUG 	= "com.obreza.ude.eclipse.toolbar.debug"   	+ "?" + QUERY_ENDOF + "=" + GROUP_MARKER_ADDITIONS;
	public static final String UDE_TB_URI_SHOW 		= "com.obreza.ude.eclipse.toolbar.show"   		+ "?" + QUERY_ENDOF + "=" + GROUP_MARKER_NAV;
	public static final String UDE_TB_URI_VIEWS 	= "com.obreza.ude.eclipse.toolbar.views"		+ "?" + QUERY_ENDOF + "=" + GROUP_MARKER_NAV;
	public static final String UDE_TB_URI_TOOLS 	= "com.obreza.ude.eclipse.toolbar.tools"   	+ "?" + QUERY_ENDOF + "=" + GROUP_MARKER_ADDITIONS;
	public static final String UDE_TB_URI_CONFIG 	= "com.obreza.ude.eclipse.toolbar.config"   	+ "?" + QUERY_ENDOF + "=" + GROUP_MARKER_ADDITIONS;
	public static final String UDE_TB_URI_WINDOW 	= "com.obreza.ude.eclipse.toolbar.window"   	+ "?" + QUERY_ENDOF + "=" + GROUP_MARKER_NAV;
    public static final String UDE_TB_URI_WORKSPACE = "com.obreza.ude.eclipse.toolbar.workspace"   + "?" + QUERY_ENDOF + "=" + GROUP_MARKER_FILE;
    public static final String UDE_TB_URI_MACRO     = "com.obreza.ude.eclipse.toolbar.macro"   	+ "?" + QUERY_ENDOF + "=" + GROUP_MARKER_HELP;
	public static final String UDE_TB_URI_HELP  	= "com.obreza.ude.eclipse.toolbar.help" 	    + "?" + QUERY_ENDOF + "=" + GROUP_MARKER_HELP;
	
	// List of all UDE specific toolbars (ID + LOCATION URI ...)
	private static final String[] UDETOOLBARS = { UDE_TB_URI_FILE, 
												  UDE_TB_URI_EDIT,
												  UDE_TB_URI_DEBUG,
												  UDE_TB_URI_SHOW,
												  UDE_TB_URI_VIEWS,
												  UDE_TB_URI_TOOLS,
												  UDE_TB_URI_CONFIG,
												  UDE_TB_URI_WINDOW,
												  UDE_TB_URI_WORKSPACE,
												  UDE_TB_URI_MACRO,
												  UDE_TB_URI_HELP };
	
	/**
	 * get the index to insert toolbar according to the toolbar position identifier
	 * 
	 * @param menuModel
	 * @param tbid
	 * @return
	 */
	public static int getInsertionIndexFromUDETBId(final MElementContainer<?> menuModel,  final String tbid)
	{
        // An unknown id gives an empty URI, which getInsertionIndex treats as the end of the
        // additions group.
        return getInsertionIndex(menuModel, getURIFromUDEToolbarid(tbid));
	}
	
	/**
	 * Return the index at which the new element should be inserted
	 * into the provided container.
	 * 
	 * @param menuModel
	 *            The container to be examined; must not be <code>null</code>.
	 * @param location
	 *            The location URI (must include the location surface).
	 * @return The index indicating where the element should be inserted, or
	 *         -1 if no location was found.
	 */
	public static int getInsertionIndex(final MElementContainer<?> menuModel,
			final String location) 
	{
        String query = ""; //$NON-NLS-1$
        
        // An empty location skips URI parsing and leaves the query empty.
        if (location.length() > 0) 
        {
            final MenuLocationURI uri = new MenuLocationURI(location);
            query = uri.getQuery();
        }

        int insertIndex = -1;
        if (query.length() == 0) 
        {
            // add to the end of the additions group
            insertIndex = findLastIndexInGroup(menuModel, GROUP_MARKER_ADDITIONS);
            if (-1 != insertIndex) 
            {
                return insertIndex;
            }
        }
        else
        {
            final String[] queryParts = Util.split(query, '=');
            // A query without "=" or with an empty group id leaves the index at -1, falling back
            // to the perspective spacer.
            if (queryParts.length > 1 && queryParts[1].length() > 0) {
                final String modifier = queryParts[0];
                final String id = queryParts[1];

                if (QUERY_BEFORE.equals(modifier)) {
                    // "before" inserts at the marker's own index, pushing the marker one place
                    // right.
                    insertIndex = findGroupIndex(menuModel, id);

                } 
                else if (QUERY_AFTER.equals(modifier)) 
                {
                    // "after" inserts directly after the marker, ahead of existing group members.
                    insertIndex = findFirstIndexInGroup(menuModel, id);

                } 
                else if (QUERY_ENDOF.equals(modifier)) 
                {
                    insertIndex = findLastIndexInGroup(menuModel, id);
                }
            }
        }
        if (-1 == insertIndex) 
        {
            // add to perspective spacer location
            insertIndex = findGroupIndex(menuModel, GROUP_MARKER_PERSPECTIVE);
        }
        return insertIndex;
    }
	
	/**
	 * Get the toolbar location URI from UDE's Toolbar ID List
	 * @param id Toolbar ID
	 * @return UriFromUDEToolbarid string, empty if the ID is not registered
	 */
	private static String getURIFromUDEToolbarid(String id)
	{
		int iIndex = 0;
		
		for (iIndex = 0; iIndex < UDETOOLBARS.length; iIndex++)
		{
            // Only the part before "?" is compared, so the id must match exactly, e.g.
            // "com.obreza.ude.eclipse.toolbar.help".
            final String[] uriParts = Util.split(UDETOOLBARS[iIndex], '?');
            if (uriParts.length >= 1) 
            {
                if(id.equals(uriParts[0]))
                {
                	return UDETOOLBARS[iIndex];
                }
            }
		}
		
		return "";
	}
	
    /**
     * Returns the index of the next group marker following the group marker
     * whose element id matches the given id.  Returns -1 if there is none.
     * @param menuModel The menu in which to search; must not be 
     * <code>null</code>.
     * @param id The id to match.
     * @return The index of the next group marker, or -1 if none.
     */
    private static int findLastIndexInGroup(final MElementContainer<?> menuModel,
            final String id) {

        final int iIndex = findGroupIndex(menuModel, id);

        if (-1 != iIndex) {
            // Ends at the next known group marker. For children [group.file, A, additions] and id
            // "group.file" the result is 2, so the new element goes after A. If the group is last,
            // there is no next marker and -1 is returned.
            final int iNextGroup = findAnyGroupIndex(menuModel, iIndex + 1);

            if (-1 != iNextGroup) {
                return iNextGroup;
            }
        }

        return -1;
    }
    
    /**
     * Returns the index following the first child in the given menu whose
     * element id matches the given id.  Returns -1 if no element with that id exists.
     * @param menuModel The menu in which to search; must not be 
     * <code>null</code>.
     * @param id The id to match.
     * @return The index after the first matching child, or -1 if none.
     */
    private static int findFirstIndexInGroup(final MElementContainer<?> menuModel,
            final String id) {

        final int iIndex = findGroupIndex(menuModel, id);

        if (-1 != iIndex) {
            return iIndex + 1;
        }

        return -1;
    }

	/**
     * Returns the index of the first child in the given menu whose element id
     * matches the given id.  Returns -1 if no element with that id exists.
     * @param menuModel The menu in which to search; must not be 
     * <code>null</code>.
     * @param id The id to match.
     * @return The index of the first matching child, or -1 if none.
     */
    private static int findGroupIndex(final MElementContainer<?> menuModel,
            final String id) {

        final int iSize = menuModel.getChildren().size();

        for (int iIndex = 0; iIndex < iSize; iIndex++) {
            // Throws NullPointerException if a child has no element id.
            if (id.equals(menuModel.getChildren().get(iIndex).getElementId())) {
                return iIndex;
            }
        }

        return -1;
    }
    
    /**
     * Returns the index of the first group marker, starting at iStartIndex
     * @param menuModel
     * @param iStartIndex
     * @return The index of the group marker, or -1 if none.
     */
    private static int findAnyGroupIndex(final MElementContainer<?> menuModel, int iStartIndex)
    {
    	final int iSize = menuModel.getChildren().size();
    	String strNextGroupId = null;
        
        for (int iIndex = iStartIndex; iIndex < iSize; iIndex++)
        {
        	strNextGroupId = menuModel.getChildren().get(iIndex).getElementId();
        
            if (isNextGroupMarker(strNextGroupId))
            {
                return iIndex;
            }
        }
        
        return -1;
    }
    
    private static boolean isNextGroupMarker(String id)
    {
    	boolean bFound = false;
    	
		for (int iIndex = 0; iIndex < TOOLBARGROUPS.length; iIndex++)
		{
			// A child without an element id is no group marker.
			if (TOOLBARGROUPS[iIndex].equals(id))
			{
				bFound = true;
				break;
			}
		}
    	
    	return bFound;
    }
}
