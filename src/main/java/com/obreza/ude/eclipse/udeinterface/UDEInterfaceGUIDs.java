/*
 * Parses the COM interface and class identifiers used by the UDE wrappers once, at class load,
 * into SWT GUID constants. It also defines integer codes for host platforms. IIDFromString and
 * CLSIDFromString pass a NUL-terminated char copy of the braced text to the SWT COM bindings. A
 * parse failure leaves the constant null rather than throwing. IIDFromBSTR first turns a native
 * BSTR into a Java string and then parses it the same way.
 */
package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.GUID;

public class  UDEInterfaceGUIDs {

   public static final GUID IIDIUDEPlatformCtrl                   = UDEInterfaceGUIDs.IIDFromString("{8621EEBA-42B8-4a13-9DBA-F868BE7F35A6}");
   public static final GUID IIDIUDESessionCtrl                    = UDEInterfaceGUIDs.IIDFromString("{DF150FAC-B476-4d54-B5FC-EC1FABB74526}");
   public static final GUID IIDIUDEWorkbenchConnector             = UDEInterfaceGUIDs.IIDFromString("{1037C65F-33A7-41fe-83D1-A337395ED4AF}");
   public static final GUID IID_IUDEFrameworkEvents               = UDEInterfaceGUIDs.IIDFromString("{DE4D134F-C5AE-411f-8449-5A5F26479C0C}");

   public static final GUID CLSIDFrameWorkmananger                = UDEInterfaceGUIDs.CLSIDFromString("{44b0740a-b8cf-42a8-826d-1df8565f14e4}");
   
   public static final GUID IIDIUDEDocumentHost                   = UDEInterfaceGUIDs.IIDFromString("{4D0F4825-E3B8-4E87-9F58-0A1D644A43A4}");
   public static final GUID IID_IUDEDocumentHostEvents            = UDEInterfaceGUIDs.IIDFromString("{EEFF2055-C7B5-4DAF-8420-3316EF2F2A09}");
   public static final GUID CLSIDUDEDocumentHost                  = UDEInterfaceGUIDs.CLSIDFromString("{adeb2f45-66fe-433c-b464-35a9fe227c63}");
   
   public static final GUID DIID__IUDEToolbarCtrlEvents           = UDEInterfaceGUIDs.IIDFromString("{3997E9D4-1903-47c5-BC4D-E688DABAB876}");
   
   public static final GUID IIDIUDEDebugConnector                 = UDEInterfaceGUIDs.IIDFromString("{00875F78-4B7D-488f-A1BC-64F7D3209B71}");
   
   public static final GUID IID_IUDEWorkbenchConnectorEvents	    = UDEInterfaceGUIDs.IIDFromString("{E1A4E634-6D04-4ce2-965E-3231FD1F965F}");
   public static final GUID IID__IUDELicensesKeyRequestEvents     = UDEInterfaceGUIDs.IIDFromString("{04EF01D8-ABAE-44a5-9B08-B94672C77B24}");
   
   /**
    * Distinct integer codes 0 to 4, one for each host platform kind named here.
    */
   public  static final int   PLATFORM_STINGRAY_MFC      =0;
   public  static final int   PLATFORM_WINFORMS_NET      =1;
   public  static final int   PLATFORM_ECLIPSE_JAVA      =2;
   public  static final int   PLATFORM_AUTOMATION_SERVER =3;
   public  static final int   PLATFORM_ECLIPSE_JAVA_E4   =4;
   

  /**
   * The buffer is one char longer than the text, and Java zero-fills arrays, so the last char is
   * the NUL terminator the native call expects. Returns null unless the call reports S_OK.
   */
  protected static GUID IIDFromString (String lpsz) {
   	int length = lpsz.length ();
       char [] buffer = new char [length + 1];
       lpsz.getChars (0, length, buffer, 0);
       GUID lpiid = new GUID ();
       if (COM.IIDFromString (buffer, lpiid) == COM.S_OK)
           return lpiid;
       return null;
  }
  /**
   * Same steps as IIDFromString, but through COM.CLSIDFromString for class identifiers.
   */
  protected static  GUID CLSIDFromString (String lpsz) {
  	int length = lpsz.length ();
      char [] buffer = new char [length + 1];
      lpsz.getChars (0, length, buffer, 0);
      GUID guid = new GUID ();
      if (COM.CLSIDFromString (buffer, guid) == COM.S_OK)
          return guid;
      return null;
  }
  
  /**
   * wszBstr is a native BSTR handle; it is converted to a Java string first, and a parse failure
   * yields null as in IIDFromString.
   */
  protected static GUID IIDFromBSTR (int wszBstr) {
      String pStringUTF16= IUdeJavaCOMInterfaceImpl.ConvertBSTRInputValue(wszBstr);
      return IIDFromString(pStringUTF16);
  }
}
