package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.COMObject;
import org.eclipse.swt.internal.ole.win32.GUID;
import org.eclipse.swt.internal.win32.OS;

/*******************************************************************************
 * class name:		IUDEPlatformCtrl
 *
 * description:		This class implements a COM IUDEPlatformCtrl interface, which
 * 					forwards menu, toolbar, frame and status bar requests to the
 * 					framework delegator.
 ******************************************************************************/
class IUDEPlatformCtrl extends IUdeJavaCOMInterfaceImpl {

	/** The COM object implementing the IUDEPlatformCtrl interface. */
	private COMObject	m_iUDEPlatformCtrl			= null;

	/** The m_ framework delegator. */
	private UDEEclipseFrameworkDelegator m_FrameworkDelegator;

	/** Decides which menu, toolbar and string entries are dropped. */
	private IUDEPlatformCtrlMenuFilter m_MenuFilter = null;

	/**
	 * Instantiates a new IUDEPlatformCtrl.
	 *
	 * @param FrameworkDelegator the framework delegator
	 */
	IUDEPlatformCtrl(UDEEclipseFrameworkDelegator FrameworkDelegator) {
		// The COM object is built before the menu filter is assigned. Its address only reaches
		// native callers through getAddress() after construction, so no filtered call can run
		// while m_MenuFilter is still null.
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl()\n");
		m_FrameworkDelegator = FrameworkDelegator;
		createCOMInterfaces();
		m_MenuFilter = new IUDEPlatformCtrlMenuFilter();
	}

	/**
	 * Dispose.
	 */
	void Dispose() {
		// Dispose COM Interfaces
		disposeCOMInterfaces();
	}

	/**
	 * Gets the address.
	 *
	 * @return the address
	 */
	long getAddress() {
		return m_iUDEPlatformCtrl.getAddress();
	}

	/**
	 * {@inheritDoc}
	 */
	 @Override
	protected void createCOMInterfaces() {
		super.createCOMInterfaces();
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl.createCOMInterfaces()\n");
		// Number of arguments for each vtable entry
		int[] argCounts = new int[26];
		// The order of these entries must match the slot order of the native IUDEPlatformCtrl
		// vtable. Entry N gives the argument count for methodN below, so inserting or reordering
		// one entry shifts every later slot.
		argCounts[0x00] = 2; // _QueryInterface
		argCounts[0x01] = 0; // AddRef
		argCounts[0x02] = 0; // Release
		argCounts[0x03] = 4; // _SetMenu
		argCounts[0x04] = 5; // _AddMenu
		argCounts[0x05] = 2; // _RemoveMenu
		argCounts[0x06] = 3; // _MenuInsertPosition
		argCounts[0x07] = 6; // _AddPopupMenu
		argCounts[0x08] = 3; // _RemovePopupMenu
		argCounts[0x09] = 2; // _ClearPopupMenu
		argCounts[0x0A] = 4; // _SetToolbar
		argCounts[0x0B] = 6; // _AddToolbarButton
		argCounts[0x0C] = 2; // _RemoveToolbarButton
		argCounts[0x0D] = 5; // _AddToolbarControl
		argCounts[0x0E] = 2; // _RemoveToolbarControl
		argCounts[0x0F] = 4; // _CreateFrame
		argCounts[0x10] = 2; // _CloseFrame
		argCounts[0x11] = 1; // _ApplyLayoutChanges
		argCounts[0x12] = 4; // _StatusBarPanel
		argCounts[0x13] = 1; // _ExitApplication
		argCounts[0x14] = 1; // _DefaultViewTypeCount
		argCounts[0x15] = 3; // _DefaultViewFrameLocator
		argCounts[0x16] = 2; // _ConvertViewFrameLocator
		argCounts[0x17] = 1; // _WorkspaceStateChange
		argCounts[0x18] = 2; // _AddMessageString
		argCounts[0x19] = 2; // _AddTooltipString

		// Each methodN unpacks the raw argument words for vtable slot N. Numeric arguments are
		// narrowed to int, and BSTR and out-pointers stay long so that they keep their full
		// pointer width.
		m_iUDEPlatformCtrl = new COMObject(argCounts) {
			@Override
			public long method0(long[] args) {
				return _QueryInterface(args[0], args[1]);
			}

			@Override
			public long method1(long[] args) {
				return AddRef();
			}

			@Override
			public long method2(long[] args) {
				return Release();
			}

			@Override
			public long method3(long[] args) {
				return _SetMenu((int) args[0], (int) args[1], args[2], args[3]);
			}

			@Override
			public long method4(long[] args) {
				return _AddMenu((int) args[0], (int) args[1], args[2], args[3], args[4]);
			}

			@Override
			public long method5(long[] args) {
				return _RemoveMenu((int) args[0], (int) args[1]);
			}

			@Override
			public long method6(long[] args) {
				return _MenuInsertPosition((int) args[0], (int) args[1], (int) args[2]);
			}

			@Override
			public long method7(long[] args) {
				return _AddPopupMenu((int) args[0], (int) args[1], (int) args[2], args[3], args[4], args[5]);
			}

			@Override
			public long method8(long[] args) {
				return _RemovePopupMenu((int) args[0], (int) args[1], (int) args[2]);
			}

			@Override
			public long method9(long[] args) {
				return _ClearPopupMenu((int) args[0], (int) args[1]);
			}

			@Override
			public long method10(long[] args) {
				return _SetToolbar((int) args[0], (int) args[1], args[2], args[3]);
			}

			@Override
			public long method11(long[] args) {
				return _AddToolbarButton((int) args[0], (int) args[1], args[2], args[3], args[4], args[5]);
			}

			@Override
			public long method12(long[] args) {
				return _RemoveToolbarButton((int) args[0], (int) args[1]);
			}

			@Override
			public long method13(long[] args) {
				return _AddToolbarControl((int) args[0], (int) args[1], (int) args[2], args[3], args[4]);
			}

			@Override
			public long method14(long[] args) {
				return _RemoveToolbarControl((int) args[0], (int) args[1]);
			}

			@Override
			public long method15(long[] args) {
				return _CreateFrame(args[0], (int) args[1], (int) args[2], (int) args[3]);
			}

			@Override
			public long method16(long[] args) {
				return _CloseFrame((int) args[0], (int) args[1]);
			}

			@Override
			public long method17(long[] args) {
				return _ApplyLayoutChanges((int) args[0]);
			}

			@Override
			public long method18(long[] args) {
				return _StatusBarPanel((int) args[0], (int) args[1], (int) args[2], args[3]);
			}

			@Override
			public long method19(long[] args) {
				return _ExitApplication((int) args[0]);
			}

			@Override
			public long method20(long[] args) {
				return _DefaultViewTypeCount(args[0]);
			}

			@Override
			public long method21(long[] args) {
				return _DefaultViewFrameLocator((int) args[0], args[1], args[2]);
			}

			@Override
			public long method22(long[] args) {
				return _ConvertViewFrameLocator((int) args[0], args[1]);
			}

			@Override
			public long method23(long[] args) {
				return _WorkspaceStateChange((int) args[0]);
			}

			@Override
			public long method24(long[] args) {
				return _AddMessageString((int) args[0], args[1]);
			}

			@Override
			public long method25(long[] args) {
				return _AddTooltipString((int) args[0], args[1]);
			}

		};
	}

	/**
	 * Dispose COM interfaces.
	 */
	@Override
	protected void disposeCOMInterfaces() {
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl.disposeCOMInterfaces()\n");
		// Dispose COM Interfaces:
		if (m_iUDEPlatformCtrl != null) {
			// The COM object is released and cleared before the base class disposes, so the slot
			// is null and a second Dispose() skips this block.
			m_iUDEPlatformCtrl.dispose();
			m_iUDEPlatformCtrl = null;
		}
		super.disposeCOMInterfaces();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int _QueryInterface(long riid, // size 16
			long ppvObject) {
		// Both pointers must be non-null. Otherwise E_INVALIDARG is returned and nothing is
		// written to ppvObject.
		if (riid != 0 && ppvObject != 0) {
			GUID guid = new GUID();
			COM.MoveMemory(guid, riid, GUID.sizeof);
			if (COM.IsEqualGUID(guid, COM.IIDIUnknown)
					|| COM.IsEqualGUID(guid, UDEInterfaceGUIDs.IIDIUDEPlatformCtrl)) {
				// Only IUnknown and IUDEPlatformCtrl are answered. For both, this object's own
				// address is handed out, and AddRef follows because a successful QueryInterface
				// gives the caller a reference.
				COM.MoveMemory(ppvObject, new long[]{m_iUDEPlatformCtrl.getAddress()}, OS.PTR_SIZEOF);
				AddRef();
				return COM.S_OK;
			}
			// On an unknown interface the out-pointer is set to null, as COM requires whenever
			// E_NOINTERFACE is returned.
			COM.MoveMemory(ppvObject, new long[1], OS.PTR_SIZEOF);
			return COM.E_NOINTERFACE;
		}

		return COM.E_INVALIDARG;
	}

	/**
	 * SetMenu:
	 *
	 * Adds or removes the menu of the given category via the framework
	 * delegator.
	 */
	public int _SetMenu(int uiCat, int bRemove, // if TRUE, the menu is removed
			long wszName, // Menu name
			long wszText
	) {
		int result = 0;
		// Only a positive bRemove counts as remove. Zero and any negative value, for example -1,
		// are treated as add.
		if (bRemove > 0) {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl._SetMenu(" + uiCat + ":" + "Remove" + ":"
					+ ConvertBSTRInputValue(wszName) + ")\n");
		} else {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl._SetMenu(" + uiCat + ":" + "Add" + ":"
					+ ConvertBSTRInputValue(wszName) + ")\n");
		}

		// Every Throwable is caught so that no Java exception unwinds into the native caller. Any
		// failure comes back as E_INVALIDARG, and success returns 0 (S_OK).
		try {
			m_FrameworkDelegator.setMenu(uiCat, bRemove > 0, ConvertBSTRInputValue(wszName),
					ConvertBSTRInputValue(wszText));
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * add_menu:
	 *
	 * Adds a menu entry to the given category unless the menu filter drops it.
	 */
	public int _AddMenu(int uiCat, int uiMenuId, long wszName, long wszText, long wszAccelerator) {
		int result = 0;
		// The filter sees both the id and the converted name. A dropped entry still returns 0, so
		// the caller cannot tell it apart from a successful add.
		if (m_MenuFilter.isFiltered(uiMenuId, ConvertBSTRInputValue(wszName))) {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl._AddMenu(" + uiCat + ":"
					+ String.format("0x%04X", uiMenuId) + ":" + ConvertBSTRInputValue(wszName) + " dropped)\n");
		}

		else {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl._AddMenu(" + uiCat + ":"
					+ String.format("0x%04X", uiMenuId) + ":" + ConvertBSTRInputValue(wszName) + ")\n");
			try {
				m_FrameworkDelegator.addMenu(uiCat, uiMenuId, ConvertBSTRInputValue(wszName),
						ConvertBSTRInputValue(wszText), ConvertBSTRInputValue(wszAccelerator));

			} catch (Throwable e) {
				// catch all exceptions and translate into result error
				result = COM.E_INVALIDARG;
			}
		}
		return result;
	}

	/**
	 * remove_menu
	 *
	 * Removes a menu entry from the given category unless the menu filter drops
	 * the request.
	 */
	public int _RemoveMenu(int uiCat, int uiMenuId) {
		int result = 0;
		// Removal is filtered by id alone, so an id that was dropped on add is also dropped on
		// remove. A dropped removal returns 0.
		if (m_MenuFilter.isFiltered(uiMenuId)) {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl._RemoveMenu(" + uiCat + ":"
					+ String.format("0x%04X", uiMenuId) + " dropped)\n");
		}

		else {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl._RemoveMenu(" + uiCat + ":"
					+ String.format("0x%04X", uiMenuId) + ")\n");
			try {
				m_FrameworkDelegator.removeMenu(uiCat, uiMenuId);
			} catch (Throwable e) {
				// catch all exceptions and translate into result error
				result = COM.E_INVALIDARG;
			}
		}
		return result;
	}

	/**
	 * menu_insert_position
	 *
	 * Sets the position at which later menu entries of the given category are
	 * inserted.
	 */
	public int _MenuInsertPosition(int uiCat, int uiMenuId,
			int bAfterNextSeparator)
	{
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._MenuInsertPosition(" + uiCat + ":"
				+ String.format("0x%04X", uiMenuId) + ":" + bAfterNextSeparator + ")\n");
		try {
			// Any positive value means true, and zero or negative means false.
			m_FrameworkDelegator.MenuInsertPosition(uiCat, uiMenuId, (bAfterNextSeparator > 0) ? true : false);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}

		return result;
	}

	/**
	 * add_popup_menu
	 *
	 * Adds an entry to a popup menu of the given category.
	 */
	public int _AddPopupMenu(int uiCat, int uiPopupMenuId, int uiMenuId,
			long wszName, // Menu name
			long wszText,
			long wszAccelerator) {
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._AddPopupMenu(" + uiCat + ":" + String.format("0x%04X", uiPopupMenuId) + ":" + String.format("0x%04X", uiMenuId) + ":" + ConvertBSTRInputValue(wszName) + ")\n");
		try {
			m_FrameworkDelegator.addPopupMenu(uiCat, uiPopupMenuId, uiMenuId,
				ConvertBSTRInputValue(wszName), ConvertBSTRInputValue(wszText), ConvertBSTRInputValue(wszAccelerator));
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * remove_popup_menu
	 *
	 * Removes an entry from a popup menu of the given category.
	 */
	public int _RemovePopupMenu(int uiCat, int uiPopupMenuId, int uiMenuId) {
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._RemovePopupMenu(" + uiCat + ":" + String.format("0x%04X", uiPopupMenuId) + ":" + String.format("0x%04X", uiMenuId) + ")\n");
		try {
			m_FrameworkDelegator.removePopupMenu(uiCat, uiPopupMenuId, uiMenuId);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * clear_popup_menu
	 *
	 * Removes all entries from a popup menu of the given category.
	 */
	public int _ClearPopupMenu(int uiCat, int uiPopupMenuId) {
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._ClearPopupMenu(" + uiCat + ":" + String.format("0x%04X", uiPopupMenuId) + ")\n");
		try {
			m_FrameworkDelegator.clearPopupMenu(uiCat, uiPopupMenuId);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * set_toolbar:
	 *
	 * Adds or removes the toolbar of the given category.
	 */
	public int _SetToolbar(int uiTBCat, int bRemove, // if TRUE, then removed, else added
			long wszName, // Toolbar name
			long wszText
			) {
		int hr = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._SetToolbar(" + uiTBCat + ":"
				+ ConvertBSTRInputValue(wszName) + ")\n");
		try {
			m_FrameworkDelegator.setToolbar(uiTBCat, bRemove > 0, ConvertBSTRInputValue(wszName),
					ConvertBSTRInputValue(wszText));
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			hr = COM.E_INVALIDARG;
		}
		return hr;
	}

	/**
	 * add_toolbar_button:
	 *
	 * Adds a button to the toolbar of the given category unless the menu filter
	 * drops it. The button image is passed as a Base64 encoded bitmap stream.
	 */
	public int _AddToolbarButton(int uiCat, int uiMenuId, long wszName, long wszBitmapStreamBase64, long wszTooltipText, long wszAccelerator) {
		int result = 0;
		// The same filter as _AddMenu applies here. A dropped button never has its Base64 bitmap
		// decoded.
		if (m_MenuFilter.isFiltered(uiMenuId, ConvertBSTRInputValue(wszName))) {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl._AddToolbarButton(" + uiCat + ":"
					+ String.format("0x%04X", uiMenuId) + ":" + ConvertBSTRInputValue(wszName) + " dropped)\n");
		}

		else {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl._AddToolbarButton(" + uiCat + ":" + String.format("0x%04X", uiMenuId) 
				+ ":" + ConvertBSTRInputValue(wszName) + ")\n");

			try {
				// The image descriptor is built inside the try block, so a bitmap stream that
				// cannot be decoded yields E_INVALIDARG instead of an exception.
				UDEToolbarImageDescriptor toolbarImageDescriptor = new UDEToolbarImageDescriptor(wszBitmapStreamBase64);

				m_FrameworkDelegator.addToolbarButton(uiCat, uiMenuId, ConvertBSTRInputValue(wszName), toolbarImageDescriptor,
						ConvertBSTRInputValue(wszTooltipText), ConvertBSTRInputValue(wszAccelerator));
			} catch (Throwable e) {
				// catch all exceptions and translate into result error
				result = COM.E_INVALIDARG;
			}
		}
		return result;
	}

	/**
	 * remove_toolbar_button
	 */
	public int _RemoveToolbarButton(int uiCat, int uiMenuId) {
		int result = 0;
		// Filtering here uses only the id, matching _RemoveMenu.
		if (m_MenuFilter.isFiltered(uiMenuId)) {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl._RemoveToolbarButton(" + uiCat + ":"
					+ String.format("0x%04X", uiMenuId) + " dropped)\n");
		}

		else {
			Debug.TRACE(
					"\n TRACE: IUDEPlatformCtrl._RemoveToolbarButton(" + uiCat + ":" + String.format("0x%04X", uiMenuId) + ")\n");
			try {
				m_FrameworkDelegator.removeToolbarButton(uiCat, uiMenuId);
			} catch (Throwable e) {
				// catch all exceptions and translate into result error
				result = COM.E_INVALIDARG;
			}
		}
		return result;
	}

	/**
	 * add_toolbar_control:
	 *
	 * Adds a control, identified by its CLSID, to the toolbar of the given
	 * category.
	 */
	public int _AddToolbarControl(int uiCat, int uiMenuId,
			int iWidth,
			long wszName,
			long wszCLSID)
	{
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._AddToolbarControl(" + uiCat + ":" + String.format("0x%04X", uiMenuId) + ":" + ConvertBSTRInputValue(wszName) + ")\n");
		try {
			m_FrameworkDelegator.addToolbarControl(uiCat, uiMenuId, iWidth,
				ConvertBSTRInputValue(wszName), ConvertBSTRInputValue(wszCLSID));
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * remove_toolbar_control
	 *
	 * Removes a control from the toolbar of the given category.
	 */
	public int _RemoveToolbarControl(int uiCat, int uiMenuId) {
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._RemoveToolbarControl(" + uiCat + ":"
				+ String.format("0x%04X", uiMenuId) + ":" + ")\n");
		try {
			m_FrameworkDelegator.removeToolbarControl(uiCat, uiMenuId);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * create_document_frame
	 *
	 * Creates a frame for the given view via the framework delegator.
	 */
	public int _CreateFrame(
 		long wszViewId, // BSTR of the view id, converted to a string
		int uiFrameType,
		int uiCmdID,
		int uiMenuId)
	{
		int result = 0;
		Debug.TRACE(
				"\n TRACE: IUDEPlatformCtrl._CreateFrame(" + uiFrameType + ":" + ConvertBSTRInputValue(wszViewId) + ":" + String.format("0x%04X", uiMenuId) + ")\n");

		try {
			m_FrameworkDelegator.createFrame(ConvertBSTRInputValue(wszViewId), uiFrameType, uiCmdID, uiMenuId);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * close_document_frame.
	 */
	public int _CloseFrame(int uiCmdID, int ParentHandle) {
		int result = 0;

		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._CloseFrame()\n");
		try {
			m_FrameworkDelegator.closeFrame(uiCmdID, ParentHandle);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * Instructs the framework to apply pending menu and toolbar layout changes.
	 */
	public int _ApplyLayoutChanges(int bApplyChanges)
	{
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._ApplyLayoutChanges()\n");
		try {
			// Any positive value applies the changes, and zero or negative passes false.
			m_FrameworkDelegator.applyLayoutChanges((bApplyChanges > 0) ? true : false);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * enable_status_bar_panel.
	 *
	 * Adds or removes a status bar panel.
	 */
	public int _StatusBarPanel(
			int uiCmdId,
			int bRemove, // 1 = remove status bar entry
			int lInitialWidth,
			long wszPanelTooltipText)
	{
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._StatusBarPanel()\n");
		try {
			// Only a positive bRemove removes the panel. Any other value adds it with the given
			// initial width.
			m_FrameworkDelegator.setStatusBarPanel(uiCmdId, bRemove > 0, lInitialWidth, ConvertBSTRInputValue(wszPanelTooltipText));
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/** ApplicationShutDown. */
	public int _ExitApplication(int lExitCode) {
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._ExitApplication()\n");
		try {
			m_FrameworkDelegator.exitApplication(lExitCode);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * Writes the number of default view types to the given output pointer.
	 */
	public int _DefaultViewTypeCount(long plTypeCount) {
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._DefaultViewTypeCount()\n");
		try {
			int iTypeCount = m_FrameworkDelegator.getDefaultViewTypeCount();
			// The caller's slot holds 32 bits, so only 4 bytes of the long are copied. On
			// little-endian Windows that is the low half, which holds the int count.
			COM.MoveMemory(plTypeCount, new long[]{iTypeCount}, 4);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * Returns the frame locator and description of the default view with the
	 * given index.
	 */
	public int _DefaultViewFrameLocator(int lIndex,
			long pwszDescription, // receives the description as BSTR
			long puiLocator) // receives the frame locator
	{
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._DefaultViewFrameLocator()\n");

		try {
			String[] strDescription = new String[1];
			int iLoactor = m_FrameworkDelegator.getDefaultViewFrameLocator(lIndex, strDescription);
			// The locator is written as exactly 4 bytes taken from an int array.
			COM.MoveMemory(puiLocator, new int[]{iLoactor}, 4);

			// A null description from the delegator throws here and is reported as E_INVALIDARG.
			// In that case nothing is written to pwszDescription, although the locator has already
			// been written.
			int count = strDescription[0].length();
			// The two extra chars stay zero and terminate the string for SysAllocString. For
			// example, "Watch" (5 chars) uses a 7-char buffer.
			char[] buffer = new char[count + 2];
			strDescription[0].getChars(0, count, buffer, 0);

			// Create BSTR for return value
			long szBSTRPointer = COM.SysAllocString(buffer);
			COM.MoveMemory(pwszDescription, new long[]{szBSTRPointer}, OS.PTR_SIZEOF);

		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}

		return result;
	}

	/**
	 * convert_document_frame_id
	 *
	 * Converts an old frame locator into the current one.
	 */
	public int _ConvertViewFrameLocator(int uiOldFrameLocator, long puiLocator) {
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._ConvertViewFrameLocator()\n");

		try {
			int iLoactor = m_FrameworkDelegator.convertViewFrameLocator(uiOldFrameLocator);
			// As in _DefaultViewTypeCount, only 4 bytes of the long are copied into the 32-bit
			// out-slot.
			COM.MoveMemory(puiLocator, new long[]{iLoactor}, 4);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * WorkspaceStateChange
	 *
	 * Forwards a change of the workspace state to the framework delegator.
	 */
	public int _WorkspaceStateChange(int eNewState) //the newly entered state
	{
		int result = 0;
		Debug.TRACE("\n TRACE: IUDEPlatformCtrl._WorkspaceStateChange(" + eNewState + ")\n");

		try {
			m_FrameworkDelegator.changeWorkspaceState(eNewState);
		} catch (Throwable e) {
			// catch all exceptions and translate into result error
			result = COM.E_INVALIDARG;
		}
		return result;
	}

	/**
	 * AddMessageString.
	 */
	public int _AddMessageString(int uiMenuId, long wszMessageString) {
		int result = 0;
		// Message strings go through the same filter as menu entries. A dropped string returns 0
		// and is not forwarded.
		if (m_MenuFilter.isFiltered(uiMenuId, ConvertBSTRInputValue(wszMessageString))) {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl.AddMessageString(" + String.format("0x%04X", uiMenuId) + ":"
					+ ConvertBSTRInputValue(wszMessageString) + " dropped)\n");
		}

		else {
			Debug.TRACE("\n TRACE: IUDEPlatformCtrl.AddMessageString(" + String.format("0x%04X", uiMenuId) + ":"
					+ ConvertBSTRInputValue(wszMessageString) + ")\n");
			try {
				m_FrameworkDelegator.addMessageString(uiMenuId, ConvertBSTRInputValue(wszMessageString));
			} catch (Throwable e) {
				// catch all exceptions and translate into result error
				result = COM.E_INVALIDARG;
			}
		}
		return result;
	}

	/**
	 * AddTooltipString.
	 */
	public int _AddTooltipString(int uiMenuId, long wszTooltipString) {
		int result = 0;

		// Tooltip strings are filtered by the same id-and-text rule. A dropped tooltip returns 0.
		if (m_MenuFilter.isFiltered(uiMenuId, ConvertBSTRInputValue(wszTooltipString))) {
			Debug.TRACE(" TRACE: IUDEPlatformCtrl.AddTooltipString(" + String.format("0x%04X", uiMenuId) + ":"
					+ ConvertBSTRInputValue(wszTooltipString) + " dropped)\n");
		}

		else {
			Debug.TRACE(" TRACE: IUDEPlatformCtrl.AddTooltipString(" + String.format("0x%04X", uiMenuId) + ":"
				+ ConvertBSTRInputValue(wszTooltipString) + ")\n");
			try {
				m_FrameworkDelegator.addTooltipString(uiMenuId, ConvertBSTRInputValue(wszTooltipString));
			} catch (Throwable e) {
				// catch all exceptions and translate into result error
				result = COM.E_INVALIDARG;
			}
		}

		return result;
	}
}
