/*
 * Holds string constants that identify components. Most components get five strings: a versioned
 * ProgID, a version-independent ProgID (VIProgID), a class ID written as a braced GUID, a
 * component name and a description. They are grouped as target interfaces, extender services,
 * windows and loader services, and property pages. Field names pair a component prefix with a
 * suffix naming the role, such as ProgID, VIProgID, CLSID, Component or Description. The class has
 * no methods and no mutable state, so callers just read the fields statically and there is no call
 * order to keep. Every field is a static final String set from a literal, which makes it a
 * compile-time constant that Java copies into each referencing class, so other classes see an
 * edited value only after they are recompiled.
 */
package com.obreza.ude.eclipse.udeinterface;

/**
 * Public constants that give the program IDs, class IDs, component names and
 * descriptions of target interfaces.
 */
public class UDEExtClassIDs {
	//--------------------------------------------------------------------------------
   // TARGINTF IDs
   
   // CBC66 target interface identifier
   static public final String         strCBC66TARGINTFProgID          = "UDESTK.Cbc66TargIntf.2021";
   /**
    * Version-independent form of the ProgID declared just above: the same text with its last
    * dot-separated segment removed. The two forms are therefore never equal, and code that accepts
    * either has to test both.
    */
   static public final String         strCBC66TARGINTFVIProgID        = "UDESTK.Cbc66TargIntf";
   /**
    * Class ID kept as text: a GUID wrapped in braces and written with lowercase hex digits. Java
    * String equality is case-sensitive, so the same GUID rendered in uppercase would not match
    * under equals, only under equalsIgnoreCase.
    */
   static public final String         strCBC66TARGINTFCLSID           = "{c2979a9f-8094-40ea-a5ba-0c3dec29303c}";
   /**
    * Equals the text between the two dots of the VIProgID. Nothing in this class derives one from
    * the other, so both literals must be edited together if the component is renamed.
    */
   static public final String         strCBC66TARGINTFComponent       = "Cbc66TargIntf";
   /**
    * Free-form display text. Unlike the three identifier strings above it, it does not repeat the
    * component's name segment.
    */
   static public final String         strCBC66TARGINTFDescription     = "C166CBC JTAG/OCDS Target Interface";

   // FV66 target interface identifier
   static public final String         strFV66TARGINTFProgID           = "UDESTK.Fv66TargIntf.2021";
   /**
    * Built the same way as the group above: the versioned ProgID with its trailing dot segment
    * dropped, leaving "UDESTK." followed by the component segment.
    */
   static public final String         strFV66TARGINTFVIProgID         = "UDESTK.Fv66TargIntf";
   static public final String         strFV66TARGINTFCLSID            = "{a3366c44-63b4-4f8f-aff1-bd7529220fb7}";
   /**
    * Repeats the VIProgID's second segment letter for letter, including the mixed case.
    * Case-sensitive lookups depend on that exact spelling.
    */
   static public final String         strFV66TARGINTFComponent        = "Fv66TargIntf";
   /**
    * Unlike most descriptions in this section, it does not end with "Target Interface". Code that
    * filters descriptions by that ending would skip this entry.
    */
   static public final String         strFV66TARGINTFDescription      = "Target Interface for fv66 Monitor DLLs";

   // MM16X target interface identifier
   static public final String         strMM16XTARGINTFProgID          = "UDESTK.Mm16xTargIntf.2021";
   /**
    * Version-independent ProgID. Stripping the final dot segment from the versioned ProgID gives
    * exactly this value.
    */
   static public final String         strMM16XTARGINTFVIProgID        = "UDESTK.Mm16xTargIntf";
   static public final String         strMM16XTARGINTFCLSID           = "{a61b01f0-7385-400b-a14f-f5d65e9c15e0}";
   /**
    * Same text as the middle segment of both ProgIDs. These stay consistent only because each
    * literal is maintained by hand.
    */
   static public final String         strMM16XTARGINTFComponent       = "Mm16xTargIntf";
   static public final String         strMM16XTARGINTFDescription     = "C16x Minimonitor Target Interface";

   // MMTC target interface identifier
   static public final String         strMMTCTARGINTFProgID           = "UDESTK.MmTcTargIntf.2021";
   /**
    * Follows the shared pattern, a "UDESTK." namespace plus the component segment with no trailing
    * segment. Compare it with the versioned ProgID one line up.
    */
   static public final String         strMMTCTARGINTFVIProgID         = "UDESTK.MmTcTargIntf";
   static public final String         strMMTCTARGINTFCLSID            = "{81c98610-9ec4-4dfc-bb24-c107f4f336dc}";
   /**
    * Matches the ProgID segment "MmTcTargIntf" exactly, keeping the mixed case of "Tc" that
    * case-sensitive comparisons rely on.
    */
   static public final String         strMMTCTARGINTFComponent        = "MmTcTargIntf";
   static public final String         strMMTCTARGINTFDescription      = "TriCore Minimonitor Target Interface";

   // MM target interface identifier
   static public final String         strMINIMONTARGINTFProgID        = "UDESTK.MiniMonTargIntf.2021";
   /**
    * The prefix of these fields is strMINIMONTARGINTF, while the value spells the component
    * "MiniMonTargIntf". Search by value rather than by field name when looking for users of this
    * string.
    */
   static public final String         strMINIMONTARGINTFVIProgID      = "UDESTK.MiniMonTargIntf";
   static public final String         strMINIMONTARGINTFCLSID         = "{275c4417-434c-4dd6-acc7-3ac416c4dbf7}";
   /**
    * Equal to the ProgID segment. Like every field here it is a compile-time constant, so renaming
    * it means recompiling every class that reads it.
    */
   static public final String         strMINIMONTARGINTFComponent     = "MiniMonTargIntf";
   static public final String         strMINIMONTARGINTFDescription   = "Minimonitor Target Interface";

   // Arm Monitor target interface identifier
   static public final String         strMONARMTARGINTFProgID         = "UDESTK.MonArmTargIntf.2021";
   /**
    * Version-independent ProgID: the versioned value above minus its final segment.
    */
   static public final String         strMONARMTARGINTFVIProgID       = "UDESTK.MonArmTargIntf";
   static public final String         strMONARMTARGINTFCLSID          = "{881ad630-6dd4-40a0-befe-9a56feb24585}";
   /**
    * Matches the ProgID segment "MonArmTargIntf". The field name uses MONARM in uppercase, so name
    * and value differ only in case and ordering of words.
    */
   static public final String         strMONARMTARGINTFComponent      = "MonArmTargIntf";
   static public final String         strMONARMTARGINTFDescription    = "ARM Debugmonitor Target Interface";

   // TriCore Monitor target interface identifier
   static public final String         strMONTRITARGINTFProgID         = "UDESTK.MonTriTargIntf.2021";
   /**
    * Drops the trailing segment of the versioned ProgID, leaving the namespace and the component
    * segment "MonTriTargIntf".
    */
   static public final String         strMONTRITARGINTFVIProgID       = "UDESTK.MonTriTargIntf";
   static public final String         strMONTRITARGINTFCLSID          = "{14409112-8cbf-448c-a934-8abbf39ccba6}";
   /**
    * Same spelling as the ProgID segment. A change here without the matching change to the two
    * ProgIDs breaks the correspondence that holds across this group.
    */
   static public final String         strMONTRITARGINTFComponent      = "MonTriTargIntf";
   static public final String         strMONTRITARGINTFDescription    = "TriCore Debug Monitor Target Interface";

   // PCP2 target interface identifier
   static public final String         strPCP2TARGINTFProgID           = "UDESTK.Pcp2TargIntf.2021";
   /**
    * Version-independent ProgID for the strPCP2TARGINTF group, built like the others: namespace
    * plus component segment with no final suffix.
    */
   static public final String         strPCP2TARGINTFVIProgID         = "UDESTK.Pcp2TargIntf";
   static public final String         strPCP2TARGINTFCLSID            = "{7228e209-227e-4e08-a128-7dc7c0ccbca0}";
   /**
    * The digit in "Pcp2" is part of the name segment, not a separator, so the name still splits on
    * dots into only two parts in the VIProgID.
    */
   static public final String         strPCP2TARGINTFComponent        = "Pcp2TargIntf";
   static public final String         strPCP2TARGINTFDescription      = "PCP2 Standalone Target Interface";

   // TriCore GDI core target interface
   static public final String         strTCGDITARGINTF_COREProgID        = "UDESTK.TcGdiCoreTargIntf.2021";
   /**
    * Field prefix strTCGDITARGINTF_CORE is spelled differently from the value's segment
    * "TcGdiCoreTargIntf". The underscore in the field name has no counterpart in the string.
    */
   static public final String         strTCGDITARGINTF_COREVIProgID      = "UDESTK.TcGdiCoreTargIntf";
   static public final String         strTCGDITARGINTF_CORECLSID         = "{020affaa-1525-4391-bf1e-e5a4f4569a15}";
   /**
    * Matches the ProgID segment. It shares the "TcGdi" prefix with the strTCGDITARGINTF_PCP group
    * below, so code that matches on a prefix would catch both.
    */
   static public final String         strTCGDITARGINTF_COREComponent     = "TcGdiCoreTargIntf";
   static public final String         strTCGDITARGINTF_COREDescription   = "TriCore-GDI-Core Target Interface";

   // TriCore GDI pcp target interface
   static public final String         strTCGDITARGINTF_PCPProgID         = "UDESTK.TcGdiPcpTargIntf.2021";
   /**
    * Version-independent ProgID of the strTCGDITARGINTF_PCP group. It differs from the _CORE
    * group's value only in the "Pcp" versus "Core" part of the segment.
    */
   static public final String         strTCGDITARGINTF_PCPVIProgID       = "UDESTK.TcGdiPcpTargIntf";
   static public final String         strTCGDITARGINTF_PCPCLSID          = "{49117462-51ba-40db-89dc-3721cddacd6f}";
   /**
    * Equals the ProgID segment "TcGdiPcpTargIntf". Here "Pcp" is written in mixed case, unlike the
    * uppercase "PCP" used by strTRICORETARGINTF_PCP.
    */
   static public final String         strTCGDITARGINTF_PCPComponent      = "TcGdiPcpTargIntf";
   static public final String         strTCGDITARGINTF_PCPDescription    = "TriCore-GDI-PCP Target Interface";

   // TriCore core target interface identifier
   static public final String         strTRICORETARGINTF_COREProgID        = "UDESTK.TcCoreTargIntf.2021";
   /**
    * Version-independent ProgID: the versioned value with the last dot segment removed.
    */
   static public final String         strTRICORETARGINTF_COREVIProgID      = "UDESTK.TcCoreTargIntf";
   static public final String         strTRICORETARGINTF_CORECLSID         = "{dcb3eda7-1bd1-4a39-92c8-78ef4e8e1aa1}";
   /**
    * Component segment "TcCoreTargIntf". It is a substring of neither "TcGdiCoreTargIntf" nor
    * "Tc2CoreTargIntf", so an exact match tells these three groups apart.
    */
   static public final String         strTRICORETARGINTF_COREComponent     = "TcCoreTargIntf";
   static public final String         strTRICORETARGINTF_COREDescription   = "TriCore-Core Target Interface";

   // TriCore pcp target interface identifier
   static public final String         strTRICORETARGINTF_PCPProgID         = "UDESTK.TcPCPTargIntf.2021";
   /**
    * This value writes "PCP" in uppercase inside the segment "TcPCPTargIntf". A case-sensitive
    * lookup using "Pcp" would not find it.
    */
   static public final String         strTRICORETARGINTF_PCPVIProgID       = "UDESTK.TcPCPTargIntf";
   static public final String         strTRICORETARGINTF_PCPCLSID          = "{567c13ba-4f01-40de-93a5-87a3051d6ea8}";
   /**
    * Repeats the ProgID segment with the same uppercase "PCP". That spelling also differs from the
    * strTCGDITARGINTF_PCP group's mixed-case "Pcp".
    */
   static public final String         strTRICORETARGINTF_PCPComponent      = "TcPCPTargIntf";
   static public final String         strTRICORETARGINTF_PCPDescription    = "TriCore-PCP Target Interface";

   // TriCore Ocds config identifier
   static public final String         strTRICORETARGINTF_OCDSCFGProgID        = "UDESTK.TriCoreOcdsCfg.2021";
   /**
    * Although these fields carry the TARGINTF prefix, the value's segment is "TriCoreOcdsCfg" and
    * contains no "TargIntf". Code that selects target interfaces by that substring in the ProgID
    * would miss this group.
    */
   static public final String         strTRICORETARGINTF_OCDSCFGVIProgID      = "UDESTK.TriCoreOcdsCfg";
   static public final String         strTRICORETARGINTF_OCDSCFGCLSID         = "{062740cc-43c8-41e2-9ec3-2b6785df8e58}";
   /**
    * Matches the ProgID segment. The description below reads as a configuration entry rather than
    * a target interface, consistent with the missing "TargIntf".
    */
   static public final String         strTRICORETARGINTF_OCDSCFGComponent     = "TriCoreOcdsCfg";
   static public final String         strTRICORETARGINTF_OCDSCFGDescription   = "TriCore OCDS Configuration";

   // TriCore 1.6 Ocds config identifier
   static public final String         strTRICORETARGINTF_OCDSCFG16ProgID        = "UDESTK.TriCore16OcdsCfg.2021";
   /**
    * Version-independent ProgID for the strTRICORETARGINTF_OCDSCFG16 group. The "16" sits inside
    * the segment, so splitting on dots still gives two parts.
    */
   static public final String         strTRICORETARGINTF_OCDSCFG16VIProgID      = "UDESTK.TriCore16OcdsCfg";
   static public final String         strTRICORETARGINTF_OCDSCFG16CLSID         = "{0dfd11e7-e0ce-4e9c-946e-096cee974a15}";
   /**
    * Differs from the strTRICORETARGINTF_OCDSCFG component only by the inserted "16". Prefix
    * matching on "TriCore" would return both.
    */
   static public final String         strTRICORETARGINTF_OCDSCFG16Component     = "TriCore16OcdsCfg";
   static public final String         strTRICORETARGINTF_OCDSCFG16Description   = "TriCore 1.6 OCDS Configuration";

   // XSCALE target interface identifier
   static public final String         strXSCALETARGINTFProgID         = "UDESTK.XScaleJtagIntf.2021";
   /**
    * The segment "XScaleJtagIntf" ends in "JtagIntf" rather than "TargIntf". Any match on
    * "TargIntf" would exclude this group even though its fields use the TARGINTF prefix.
    */
   static public final String         strXSCALETARGINTFVIProgID       = "UDESTK.XScaleJtagIntf";
   static public final String         strXSCALETARGINTFCLSID          = "{1bb852bf-ab02-49cf-9aee-3971cf6a499e}";
   /**
    * Identical to the ProgID segment, keeping the same "Jtag" spelling.
    */
   static public final String         strXSCALETARGINTFComponent      = "XScaleJtagIntf";
   static public final String         strXSCALETARGINTFDescription    = "XScale JTAG Target Interface";

   // GNU SIM target interface identifier
   static public final String         strGNUSIMTARGINTFProgID         = "UDESTK.GnuSimTargIntf.2021";
   /**
    * Version-independent ProgID: namespace "UDESTK." plus "GnuSimTargIntf", with the versioned
    * suffix removed.
    */
   static public final String         strGNUSIMTARGINTFVIProgID       = "UDESTK.GnuSimTargIntf";
   static public final String         strGNUSIMTARGINTFCLSID          = "{821b49a5-8eb9-47a6-9a9c-32033a15c4c0}";
   /**
    * Equal to the ProgID segment. It is declared as a separate literal, so renaming the component
    * means changing this line and both ProgIDs.
    */
   static public final String         strGNUSIMTARGINTFComponent      = "GnuSimTargIntf";
   static public final String         strGNUSIMTARGINTFDescription    = "GNU Simulator Target Interface";

   // PPC JTAG target interface identifier
   static public final String         strPPCJTAGTARGINTFProgID         = "UDESTK.PpcJtagTargIntf.2021";
   /**
    * Version-independent ProgID of the strPPCJTAGTARGINTF group, formed by cutting the last dot
    * segment from the line above.
    */
   static public final String         strPPCJTAGTARGINTFVIProgID       = "UDESTK.PpcJtagTargIntf";
   static public final String         strPPCJTAGTARGINTFCLSID          = "{6a53c1c5-4fe0-4e36-bec0-178cf849b2fc}";
   /**
    * Matches the segment "PpcJtagTargIntf", which ends in "TargIntf" unlike the strXSCALETARGINTF
    * value.
    */
   static public final String         strPPCJTAGTARGINTFComponent      = "PpcJtagTargIntf";
   static public final String         strPPCJTAGTARGINTFDescription    = "PowerPC JTAG Target Interface";

   // DAS Core target interface identifier
   static public final String         strDASTCCORETARGINTFProgID         = "UDESTK.DasTcCoreTargIntf.2021";
   /**
    * The segment starts with "Das"; the two groups that follow also start with it. Code grouping
    * by that prefix gets three target interfaces.
    */
   static public final String         strDASTCCORETARGINTFVIProgID       = "UDESTK.DasTcCoreTargIntf";
   static public final String         strDASTCCORETARGINTFCLSID          = "{30752ca2-8098-4111-bca1-f0eb3f5982fd}";
   /**
    * Same text as the ProgID segment. It differs from strDASTCPCPTARGINTFComponent only in "Core"
    * versus "Pcp".
    */
   static public final String         strDASTCCORETARGINTFComponent      = "DasTcCoreTargIntf";
   static public final String         strDASTCCORETARGINTFDescription    = "DAS/DAD TriCore-Core Target Interface";

   // DAS PCP target interface identifier
   static public final String         strDASTCPCPTARGINTFProgID         = "UDESTK.DasTcPcpTargIntf.2021";
   /**
    * Version-independent ProgID: the value above minus its final segment.
    */
   static public final String         strDASTCPCPTARGINTFVIProgID       = "UDESTK.DasTcPcpTargIntf";
   static public final String         strDASTCPCPTARGINTFCLSID          = "{90399ce7-8d5c-4b9f-99ff-6a2d782ee0af}";
   /**
    * Repeats the ProgID segment "DasTcPcpTargIntf" with its mixed-case "Pcp".
    */
   static public final String         strDASTCPCPTARGINTFComponent      = "DasTcPcpTargIntf";
   static public final String         strDASTCPCPTARGINTFDescription    = "DAS/DAD TriCore-PCP Target Interface";

   // DAS C166SV2 target interface identifier
   static public final String         strDASC166SV2TARGINTFProgID         = "UDESTK.DasC166Sv2TargIntf.2021";
   /**
    * Version-independent ProgID of the strDASC166SV2TARGINTF group. The digits and "Sv2" are part
    * of a single dot-free segment.
    */
   static public final String         strDASC166SV2TARGINTFVIProgID       = "UDESTK.DasC166Sv2TargIntf";
   static public final String         strDASC166SV2TARGINTFCLSID          = "{b80e04e0-c3b9-4eba-b138-4d5e29641ced}";
   /**
    * Equals the ProgID segment. The field prefix writes "SV2" in uppercase while the value uses
    * "Sv2".
    */
   static public final String         strDASC166SV2TARGINTFComponent      = "DasC166Sv2TargIntf";
   static public final String         strDASC166SV2TARGINTFDescription    = "DAS/DAD C166SV2 Target Interface";

   // ETPU JTAG target interface identifier
   static public final String         strETPUJTAGTARGINTFProgID         = "UDESTK.EtpuJtagTargIntf.2021";
   /**
    * Version-independent ProgID, built from the versioned value above by removing its last dot
    * segment.
    */
   static public final String         strETPUJTAGTARGINTFVIProgID       = "UDESTK.EtpuJtagTargIntf";
   static public final String         strETPUJTAGTARGINTFCLSID          = "{3d0edb6c-03c2-4e86-87cd-eedd8c1086d8}";
   /**
    * Same text as the ProgID segment "EtpuJtagTargIntf".
    */
   static public final String         strETPUJTAGTARGINTFComponent      = "EtpuJtagTargIntf";
   static public final String         strETPUJTAGTARGINTFDescription    = "eTPU JTAG Target Interface";

   // GDB target interface identifier
   static public final String         strGDBTARGINTFProgID         = "UDESTK.GdbTargIntf.2021";
   /**
    * Version-independent ProgID for the strGDBTARGINTF group.
    */
   static public final String         strGDBTARGINTFVIProgID       = "UDESTK.GdbTargIntf";
   static public final String         strGDBTARGINTFCLSID          = "{dccc0b01-f77d-428c-baad-d8c35e1b9cf4}";
   /**
    * Matches the ProgID segment. "GdbTargIntf" is a prefix-free name, distinct from
    * "GdbSimTargIntf" declared further down, so both must be compared in full.
    */
   static public final String         strGDBTARGINTFComponent      = "GdbTargIntf";
   static public final String         strGDBTARGINTFDescription    = "GDB Target Interface";

   // ARM JTAG target interface identifier
   static public final String         strCORTEXTARGINTFProgID         = "UDESTK.CortexJtagIntf.2021";
   /**
    * The fields are prefixed strCORTEXTARGINTF while the segment is "CortexJtagIntf", without
    * "Targ". A match on "TargIntf" would miss it.
    */
   static public final String         strCORTEXTARGINTFVIProgID       = "UDESTK.CortexJtagIntf";
   static public final String         strCORTEXTARGINTFCLSID          = "{608fbd7e-81fd-4217-85d3-d53569358989}";
   /**
    * Equals the ProgID segment. It differs from strCORTEX2TARGINTFComponent only by the "2", so
    * prefix matching on "Cortex" returns both groups.
    */
   static public final String         strCORTEXTARGINTFComponent      = "CortexJtagIntf";
   static public final String         strCORTEXTARGINTFDescription    = "Cortex JTAG Target Interface";

   // VAST target interface identifier
   static public final String         strVASTTARGINTFProgID         = "UDESTK.VastTargIntf.2021";
   /**
    * Version-independent ProgID: the namespace and "VastTargIntf", with no trailing segment.
    */
   static public final String         strVASTTARGINTFVIProgID       = "UDESTK.VastTargIntf";
   static public final String         strVASTTARGINTFCLSID          = "{fe645e62-26da-4155-b1c2-144fa04cc9e8}";
   /**
    * Identical to the ProgID segment.
    */
   static public final String         strVASTTARGINTFComponent      = "VastTargIntf";
   static public final String         strVASTTARGINTFDescription    = "Vast Target Interface";

   // SUPERH JTAG target interface identifier
   static public final String         strSUPERHJTAGTARGINTFProgID         = "UDESTK.SuperHJtagTargIntf.2021";
   /**
    * Version-independent ProgID for the strSUPERHJTAGTARGINTF group, formed like the others by
    * dropping the final segment.
    */
   static public final String         strSUPERHJTAGTARGINTFVIProgID       = "UDESTK.SuperHJtagTargIntf";
   static public final String         strSUPERHJTAGTARGINTFCLSID          = "{c0564c93-c907-4704-98aa-c2573e5b09fa}";
   /**
    * Matches the segment "SuperHJtagTargIntf", which keeps the uppercase "H" that case-sensitive
    * comparisons need.
    */
   static public final String         strSUPERHJTAGTARGINTFComponent      = "SuperHJtagTargIntf";
   static public final String         strSUPERHJTAGTARGINTFDescription    = "SuperH JTAG Target Interface";

   // PXROS-HR interface identifier
   static public final String         strPXROSHRINTFProgID         = "UDESTK.PxrosHrIntf.2021";
   /**
    * These fields are prefixed strPXROSHRINTF, without "TARG", and the segment "PxrosHrIntf" has
    * no "Targ" either.
    */
   static public final String         strPXROSHRINTFVIProgID       = "UDESTK.PxrosHrIntf";
   static public final String         strPXROSHRINTFCLSID          = "{de7fd44d-df53-4c69-acbc-70a972d32eb8}";
   /**
    * Same text as the ProgID segment. The description below ends differently from the "Target
    * Interface" entries around it.
    */
   static public final String         strPXROSHRINTFComponent      = "PxrosHrIntf";
   static public final String         strPXROSHRINTFDescription    = "PXROS-HR Task Debugging Interface";

   // MCD target interface identifier
   static public final String         strMCDTARGINTFProgID         = "UDESTK.McdTargIntf.2021";
   /**
    * Version-independent ProgID of the strMCDTARGINTF group.
    */
   static public final String         strMCDTARGINTFVIProgID       = "UDESTK.McdTargIntf";
   static public final String         strMCDTARGINTFCLSID          = "{d7b71a01-ffe8-48e6-bfdb-948821b4279f}";
   /**
    * Equals the segment "McdTargIntf". Case-sensitive code would not match it against
    * "MCDTargIntf".
    */
   static public final String         strMCDTARGINTFComponent      = "McdTargIntf";
   static public final String         strMCDTARGINTFDescription    = "MCD Target Interface";

   // UDESIM target interface identifier
   static public final String         strUDESIMTARGINTFProgID         = "UDESTK.UdeSimTargIntf.2021";
   /**
    * Version-independent ProgID; the segment begins with "UdeSim", in mixed case unlike the field
    * prefix strUDESIMTARGINTF.
    */
   static public final String         strUDESIMTARGINTFVIProgID       = "UDESTK.UdeSimTargIntf";
   static public final String         strUDESIMTARGINTFCLSID          = "{b407c72d-446f-4ad4-9a2b-162ae7e102a9}";
   /**
    * Matches the ProgID segment "UdeSimTargIntf" exactly.
    */
   static public final String         strUDESIMTARGINTFComponent      = "UdeSimTargIntf";
   static public final String         strUDESIMTARGINTFDescription    = "UDE Simulator Target Interface";

   // UDERECO target interface identifier
   static public final String         strUDERECOTARGINTFProgID         = "UDESTK.UdeRecoTargIntf.2021";
   /**
    * Version-independent ProgID: the versioned value above with the final segment cut off.
    */
   static public final String         strUDERECOTARGINTFVIProgID       = "UDESTK.UdeRecoTargIntf";
   static public final String         strUDERECOTARGINTFCLSID          = "{e5d4cce0-b8cc-4e3e-9976-6f42330b77b2}";
   /**
    * Repeats the ProgID segment. "UdeRecoTargIntf" shares the "Ude" start with the
    * strUDESIMTARGINTF component, so a prefix match on "Ude" finds both.
    */
   static public final String         strUDERECOTARGINTFComponent      = "UdeRecoTargIntf";
   static public final String         strUDERECOTARGINTFDescription    = "UDE Reconstructor Target Interface";

   // TriCore 2 core Target interface identifier 
   static public final String         strTRICORE2TARGINTF_COREProgID         = "UDESTK.Tc2CoreTargIntf.2021";
   /**
    * Version-independent ProgID of the strTRICORE2TARGINTF_CORE group. The segment uses "Tc2", not
    * the "TriCore2" spelled in the field name.
    */
   static public final String         strTRICORE2TARGINTF_COREVIProgID       = "UDESTK.Tc2CoreTargIntf";
   static public final String         strTRICORE2TARGINTF_CORECLSID          = "{051cb43e-b90d-4394-a186-a011fb6bb0a6}";
   /**
    * Equals the ProgID segment "Tc2CoreTargIntf".
    */
   static public final String         strTRICORE2TARGINTF_COREComponent      = "Tc2CoreTargIntf";
   static public final String         strTRICORE2TARGINTF_COREDescription    = "TriCore2-Core Target Interface";

   // TriCore 2 pcp target interface identifier
   static public final String         strTRICORE2TARGINTF_PCPProgID          = "UDESTK.Tc2PCPTargIntf.2021";
   /**
    * Version-independent ProgID, with "PCP" written in uppercase inside the segment, as in the
    * strTRICORETARGINTF_PCP group.
    */
   static public final String         strTRICORE2TARGINTF_PCPVIProgID        = "UDESTK.Tc2PCPTargIntf";
   static public final String         strTRICORE2TARGINTF_PCPCLSID           = "{0aa85960-ed3a-465a-b39f-e4c2d0190d43}";
   /**
    * Matches the ProgID segment, including the uppercase "PCP".
    */
   static public final String         strTRICORE2TARGINTF_PCPComponent       = "Tc2PCPTargIntf";
   static public final String         strTRICORE2TARGINTF_PCPDescription     = "TriCore2-PCP Target Interface";

   // TriCore 2 Ocds config identifier
   static public final String         strTRICORE2TARGINTF_OCDSCFGProgID        = "UDESTK.TriCore2OcdsCfg.2021";
   /**
    * The segment "TriCore2OcdsCfg" contains no "TargIntf", though the fields use the TARGINTF
    * prefix, just as in the earlier OCDS configuration groups.
    */
   static public final String         strTRICORE2TARGINTF_OCDSCFGVIProgID      = "UDESTK.TriCore2OcdsCfg";
   static public final String         strTRICORE2TARGINTF_OCDSCFGCLSID         = "{41ccae05-c5c7-4f3c-8021-8d0d5f0a1e3d}";
   /**
    * Equals the ProgID segment. It differs from "TriCoreOcdsCfg" only by the "2".
    */
   static public final String         strTRICORE2TARGINTF_OCDSCFGComponent     = "TriCore2OcdsCfg";
   static public final String         strTRICORE2TARGINTF_OCDSCFGDescription   = "TriCore2 OCDS Configuration";

   // TriCore 2 view class identifier
   static public final String         strTRICORE2TARGINTF_VIEWProgID         = "UDESTK.TriCore2TargIntfView.2021";
   /**
    * Version-independent ProgID whose segment is "TriCore2TargIntfView". The component name below
    * spells it differently.
    */
   static public final String         strTRICORE2TARGINTF_VIEWVIProgID       = "UDESTK.TriCore2TargIntfView";
   static public final String         strTRICORE2TARGINTF_VIEWCLSID          = "{d4eeae15-2513-483c-9d53-d580df6cf01f}";
   /**
    * Unlike the groups above, this component name, "Tc2TargIntfView", is not the ProgID's middle
    * segment. Code that builds a component name by splitting a ProgID on dots would get a
    * different string for this group.
    */
   static public final String         strTRICORE2TARGINTF_VIEWComponent      = "Tc2TargIntfView";
   /**
    * Ends in "Window" rather than "Target Interface", so a filter on that ending would leave this
    * entry out.
    */
   static public final String         strTRICORE2TARGINTF_VIEWDescription    = "TriCore2 Target Interface Window";

   // GTM target interface
   static public final String         strGTMTARGINTFProgID         = "UDESTK.GTMTargIntf.2021";
   /**
    * Version-independent ProgID: namespace plus "GTMTargIntf", keeping "GTM" in uppercase.
    */
   static public final String         strGTMTARGINTFVIProgID       = "UDESTK.GTMTargIntf";
   static public final String         strGTMTARGINTFCLSID          = "{bc1a2cc7-0314-4b3c-b8cd-2320b621d5c2}";
   /**
    * Matches the ProgID segment, uppercase letters included.
    */
   static public final String         strGTMTARGINTFComponent      = "GTMTargIntf";
   static public final String         strGTMTARGINTFDescription    = "GTM Target Interface";

   // ASTC target interface identifier
   static public final String         strASTCTARGINTFProgID         = "UDESTK.AstcTargIntf.2021";
   /**
    * Version-independent ProgID of the strASTCTARGINTF group, made by dropping the last dot
    * segment of the value above.
    */
   static public final String         strASTCTARGINTFVIProgID       = "UDESTK.AstcTargIntf";
   static public final String         strASTCTARGINTFCLSID          = "{919c4626-2bfa-46ce-9bfb-32443b252bc1}";
   /**
    * Equal to the segment "AstcTargIntf", which uses mixed case while the field prefix uses ASTC.
    */
   static public final String         strASTCTARGINTFComponent      = "AstcTargIntf";
   static public final String         strASTCTARGINTFDescription    = "ASTC Target Interface";

   // GDBSim target interface identifier
   static public final String         strGDBSIMTARGINTFProgID         = "UDESTK.GdbSimTargIntf.2021";
   /**
    * Version-independent ProgID. Its segment "GdbSimTargIntf" begins with "Gdb", like the
    * strGDBTARGINTF value, so lookups should compare whole strings.
    */
   static public final String         strGDBSIMTARGINTFVIProgID       = "UDESTK.GdbSimTargIntf";
   static public final String         strGDBSIMTARGINTFCLSID          = "{963f44e9-9e9c-47b9-956b-99d0e2e164fd}";
   /**
    * Same text as the ProgID segment.
    */
   static public final String         strGDBSIMTARGINTFComponent      = "GdbSimTargIntf";
   static public final String         strGDBSIMTARGINTFDescription    = "Gdb Sim Target Interface";


   // RH850 JTAG target interface identifier
   static public final String         strRH850JTAGTARGINTFProgID         = "UDESTK.Rh850JtagTargIntf.2021";
   /**
    * Version-independent ProgID for the strRH850JTAGTARGINTF group.
    */
   static public final String         strRH850JTAGTARGINTFVIProgID       = "UDESTK.Rh850JtagTargIntf";
   static public final String         strRH850JTAGTARGINTFCLSID          = "{6b64d13a-fc10-459b-b444-6598971c9ee4}";
   /**
    * Matches the segment "Rh850JtagTargIntf", mixed case where the field name is uppercase.
    */
   static public final String         strRH850JTAGTARGINTFComponent      = "Rh850JtagTargIntf";
   static public final String         strRH850JTAGTARGINTFDescription    = "RH850 JTAG Target Interface";

   // ARM JTAG target interface identifier
   static public final String         strCORTEX2TARGINTFProgID         = "UDESTK.Cortex2JtagIntf.2021";
   /**
    * Version-independent ProgID; like strCORTEXTARGINTF, its segment ends in "JtagIntf" without
    * "Targ".
    */
   static public final String         strCORTEX2TARGINTFVIProgID       = "UDESTK.Cortex2JtagIntf";
   static public final String         strCORTEX2TARGINTFCLSID          = "{c9eacaf6-8fd9-4476-a4f1-7f71ab5ac6e4}";
   /**
    * Equals the ProgID segment "Cortex2JtagIntf".
    */
   static public final String         strCORTEX2TARGINTFComponent      = "Cortex2JtagIntf";
   static public final String         strCORTEX2TARGINTFDescription    = "Cortex2 JTAG Target Interface";

   // Virtual Core target interface identifier
   static public final String         strVIRTTARGINTFProgID         = "UDESTK.VirtTargIntf.2021";
   /**
    * Version-independent ProgID of the strVIRTTARGINTF group.
    */
   static public final String         strVIRTTARGINTFVIProgID       = "UDESTK.VirtTargIntf";
   static public final String         strVIRTTARGINTFCLSID          = "{3963faad-6c76-4cf3-9081-4121d552c684}";
   /**
    * Identical to the ProgID segment "VirtTargIntf".
    */
   static public final String         strVIRTTARGINTFComponent      = "VirtTargIntf";
   static public final String         strVIRTTARGINTFDescription    = "Virtual Core Target Interface";

   // RISCV target interface identifier
   static public final String         strRISCVTARGINTFProgID         = "UDESTK.RISCVJtagIntf.2021";
   /**
    * Version-independent ProgID whose segment "RISCVJtagIntf" keeps "RISCV" in uppercase and has
    * no "Targ".
    */
   static public final String         strRISCVTARGINTFVIProgID       = "UDESTK.RISCVJtagIntf";
   static public final String         strRISCVTARGINTFCLSID          = "{7f357917-a007-43c4-87b6-9c261be72da2}";
   /**
    * Matches the ProgID segment exactly, case included.
    */
   static public final String         strRISCVTARGINTFComponent      = "RISCVJtagIntf";
   static public final String         strRISCVTARGINTFDescription    = "RISC-V JTAG Target Interface";

   // ARC target interface identifier
   static public final String         strARCTARGINTFProgID         = "UDESTK.ARCJtagIntf.2021";
   /**
    * Version-independent ProgID for the strARCTARGINTF group, with its segment ending in
    * "JtagIntf".
    */
   static public final String         strARCTARGINTFVIProgID       = "UDESTK.ARCJtagIntf";
   static public final String         strARCTARGINTFCLSID          = "{354b61dd-e33d-4c24-b31d-9d75adc453f0}";
   /**
    * Same text as the ProgID segment "ARCJtagIntf".
    */
   static public final String         strARCTARGINTFComponent      = "ARCJtagIntf";
   static public final String         strARCTARGINTFDescription    = "ARC JTAG Target Interface";

   // Aurix target interface identifier
   static public final String         strAURIXTARGINTFProgID         = "UDESTK.AurixTargIntf.2021";
   /**
    * Version-independent ProgID of the strAURIXTARGINTF group. The group's CLSID, component and
    * description are declared further down, after strARMETMADDONVIProgID. Each field is set from
    * its own literal, so declaration order has no effect on the values.
    */
   static public final String         strAURIXTARGINTFVIProgID       = "UDESTK.AurixTargIntf";

	//
	// The following list contains unique identifiers for all UDE Extender
	// Services components.
	//

		// ProgIDs
		public static final String strUDECOMMDEVMANProgID = "UDESTK.CommDevManager.2021";
		//     Version independent ProgID
		public static final String strUDECOMMDEVMANVIProgID = "UDESTK.CommDevManager";
		//     UUID
		public static final String strUDECOMMDEVMANCLSID = "{2a254201-6bc0-4160-ba97-2d0139c21c00}";
		//     Component Name
		public static final String strUDECOMMDEVMANComponent = "UDECommDevManager";
		//     Description
		public static final String strUDECOMMDEVMANDescription = "UDE Communication Device Manager";
		// ProgID
		public static final String strUDECOMMDEVProgID = "UDESTK.CommDev.2021";
		//     Version independent ProgID
		public static final String strUDECOMMDEVVIProgID = "UDESTK.CommDev";
		//     UUID
		public static final String strUDECOMMDEVCLSID = "{74df1523-3524-47bb-b74d-ca64b4c20852}";
		//     Component Name
		public static final String strUDECOMMDEVComponent = "UDECommDev";
		//     Description
		public static final String strUDECOMMDEVDescription = "Basic UDE Communication Device Handler";
		// ProgID
		public static final String strUDECOMMDEV_INFOProgID = "UDESTK.CommDevInfo.2021";
		//     Version independent ProgID
		public static final String strUDECOMMDEV_INFOVIProgID = "UDESTK.CommDevInfo";
		//     UUID
		public static final String strUDECOMMDEV_INFOCLSID = "{8fe5c815-e39b-48be-b294-9c4e08b41f81}";
		//     Component Name
		public static final String strUDECOMMDEV_INFOComponent = "UDECommDevInfo";
		//     Description
		public static final String strUDECOMMDEV_INFODescription = "UDE Communication Device Info Provider";
		// ProgID
		public static final String strUDECOMMDEV_TRACEBOARDProgID = "UDESTK.TraceBoard.2021";
		//     Version independent ProgID
		public static final String strUDECOMMDEV_TRACEBOARDVIProgID = "UDESTK.TraceBoard";
		//     UUID
		public static final String strUDECOMMDEV_TRACEBOARDCLSID = "{c7b02664-62ff-4ca2-aa5b-ad58d033f140}";
		//     Component Name
		public static final String strUDECOMMDEV_TRACEBOARDComponent = "UDETraceBoard";
		//     Description
		public static final String strUDECOMMDEV_TRACEBOARDDescription = "UDE Trace Board";
		// ProgID
		public static final String strUDECOMMDEV_TRACEBOARD2ProgID = "UDESTK.TraceBoard2.2021";
		//     Version independent ProgID
		public static final String strUDECOMMDEV_TRACEBOARD2VIProgID = "UDESTK.TraceBoard2";
		//     UUID
		public static final String strUDECOMMDEV_TRACEBOARD2CLSID = "{287f02ed-d091-40eb-8866-4ff94aed8dd9}";
		//     Component Name
		public static final String strUDECOMMDEV_TRACEBOARD2Component = "UDETraceBoard2";
		//     Description
		public static final String strUDECOMMDEV_TRACEBOARD2Description = "UDE Trace Board 2";
		// ProgID
		public static final String strMCDSEDMEMProgID = "UDESTK.McdsEdMem.2021";
		//     Version independent ProgID
		public static final String strMCDSEDMEMVIProgID = "UDESTK.McdsEdMem";
		//     UUID
		public static final String strMCDSEDMEMCLSID = "{8980b0cf-9902-4b66-87ee-14d544fe5cfd}";
		//     Component Name
		public static final String strMCDSEDMEMComponent = "UDEMcdsEdMem";
		//     Description
		public static final String strMCDSEDMEMDescription = "UDE Mcds ED Memory";
		// ProgID
		public static final String strMCDSTRACEProgID = "UDESTK.McdsTrace.2021";
		//     Version independent ProgID
		public static final String strMCDSTRACEVIProgID = "UDESTK.McdsTrace";
		//     UUID
		public static final String strMCDSTRACECLSID = "{7e759c52-208e-40d8-80fc-faf6e258066c}";
		//     Component Name
		public static final String strMCDSTRACEComponent = "UDEMcdsTrace";
		//     Description
		public static final String strMCDSTRACEDescription = "Mcds Trace";
		// ProgID
		public static final String strUADCOMMDEVProgID = "UDESTK.UADCommDev.2021";
		//     Version independent ProgID
		public static final String strUADCOMMDEVVIProgID = "UDESTK.UADCommDev";
		//     UUID
		public static final String strUADCOMMDEVCLSID = "{d5d24f87-8397-4619-b81c-66e5b54bf3de}";
		//     Component Name
		public static final String strUADCOMMDEVComponent = "UADCommDev";
		//     Description
		public static final String strUADCOMMDEVDescription = "UAD Communication Device Handler";
		// ProgID
		public static final String strUADCOMMDEV_LISTProgID = "UDESTK.UADCommDevList.2021";
		//     Version independent ProgID
		public static final String strUADCOMMDEV_LISTVIProgID = "UDESTK.UADCommDevList";
		//     UUID
		public static final String strUADCOMMDEV_LISTCLSID = "{4752d33d-e903-4e84-9202-ec0254637f70}";
		//     Component Name
		public static final String strUADCOMMDEV_LISTComponent = "UADCommDevList";
		//     Description
		public static final String strUADCOMMDEV_LISTDescription = "UAD Communication Device List";
		// ProgID
		public static final String strUAD2COMMDEVProgID = "UDESTK.UAD2CommDev.2021";
		//     Version independent ProgID
		public static final String strUAD2COMMDEVVIProgID = "UDESTK.UAD2CommDev";
		//     UUID
		public static final String strUAD2COMMDEVCLSID = "{98c5778b-9a29-4e66-b6c0-2529f670e930}";
		//     Component Name
		public static final String strUAD2COMMDEVComponent = "UAD2CommDev";
		//     Description
		public static final String strUAD2COMMDEVDescription = "UAD2 Communication Driver";
		// ProgID
		public static final String strUAD2COMMDEV_LISTProgID = "UDESTK.UAD2CommDevList.2021";
		//     Version independent ProgID
		public static final String strUAD2COMMDEV_LISTVIProgID = "UDESTK.UAD2CommDevList";
		//     UUID
		public static final String strUAD2COMMDEV_LISTCLSID = "{0ffb81ee-7a0e-460e-b2e2-e47639c17481}";
		//     Component Name
		public static final String strUAD2COMMDEV_LISTComponent = "UAD2CommDevList";
		//     Description
		public static final String strUAD2COMMDEV_LISTDescription = "UAD2 Communication Device List";
		// ProgID
		public static final String strUAD3COMMDEVProgID = "UDESTK.UAD3CommDev.2021";
		//     Version independent ProgID
		public static final String strUAD3COMMDEVVIProgID = "UDESTK.UAD3CommDev";
		//     UUID
		public static final String strUAD3COMMDEVCLSID = "{1dfb4beb-8fc8-4b94-a686-68907a8059b6}";
		//     Component Name
		public static final String strUAD3COMMDEVComponent = "UAD3CommDev";
		//     Description
		public static final String strUAD3COMMDEVDescription = "UAD3 Communication Driver";
		// ProgID
		public static final String strUAD3COMMDEV_LISTProgID = "UDESTK.UAD3CommDevList.2021";
		//     Version independent ProgID
		public static final String strUAD3COMMDEV_LISTVIProgID = "UDESTK.UAD3CommDevList";
		//     UUID
		public static final String strUAD3COMMDEV_LISTCLSID = "{f2f1b0b9-5f89-43e9-b921-f0c46c35a5ac}";
		//     Component Name
		public static final String strUAD3COMMDEV_LISTComponent = "UAD3CommDevList";
		//     Description
		public static final String strUAD3COMMDEV_LISTDescription = "UAD3 Communication Device List";
		// ProgID
		public static final String strFSPCCOMMDEVProgID = "UDESTK.FSPCCommDev.2021";
		//     Version independent ProgID
		public static final String strFSPCCOMMDEVVIProgID = "UDESTK.FSPCCommDev";
		//     UUID
		public static final String strFSPCCOMMDEVCLSID = "{2cb6e93c-975a-4ece-887b-53a9a1b2b2f1}";
		//     Component Name
		public static final String strFSPCCOMMDEVComponent = "FSPCCommDev";
		//     Description
		public static final String strFSPCCOMMDEVDescription = "fast-PC6x Communication Device Handler";
		// ProgID
		public static final String strFSPCCOMMDEV_LISTProgID = "UDESTK.FSPCCommDevList.2021";
		//     Version independent ProgID
		public static final String strFSPCCOMMDEV_LISTVIProgID = "UDESTK.FSPCCommDevList";
		//     UUID
		public static final String strFSPCCOMMDEV_LISTCLSID = "{f99983bb-dfed-474f-8849-fcc580a544fe}";
		//     Component Name
		public static final String strFSPCCOMMDEV_LISTComponent = "FSPCCommDevList";
		//     Description
		public static final String strFSPCCOMMDEV_LISTDescription = "FSPC Communication Device List";
		// ProgID
		public static final String strJTAGCOMMDEVProgID = "UDESTK.JtagCommDev.2021";
		//     Version independent ProgID
		public static final String strJTAGCOMMDEVVIProgID = "UDESTK.JtagCommDev";
		//     UUID
		public static final String strJTAGCOMMDEVCLSID = "{60015951-73b5-4574-9282-dae7de59c959}";
		//     Component Name
		public static final String strJTAGCOMMDEVComponent = "JtagCommDev";
		//     Description
		public static final String strJTAGCOMMDEVDescription = "JTAG Communication Device Handler";
		// ProgID
		public static final String strJTAGCOMMDEV_LISTProgID = "UDESTK.JtagCommDevList.2021";
		//     Version independent ProgID
		public static final String strJTAGCOMMDEV_LISTVIProgID = "UDESTK.JtagCommDevList";
		//     UUID
		public static final String strJTAGCOMMDEV_LISTCLSID = "{17b3a0e0-13f4-4310-aa8e-a3a7f6097975}";
		//     Component Name
		public static final String strJTAGCOMMDEV_LISTComponent = "JtagCommDevList";
		//     Description
		public static final String strJTAGCOMMDEV_LISTDescription = "JTAG Communication Device List";
		// ProgID
		public static final String strFTDICOMMDEVProgID = "UDESTK.FtdiCommDev.2021";
		//     Version independent ProgID
		public static final String strFTDICOMMDEVVIProgID = "UDESTK.FtdiCommDev";
		//     UUID
		public static final String strFTDICOMMDEVCLSID = "{512debc3-c263-46e2-b779-e32ceb1b64ab}";
		//     Component Name
		public static final String strFTDICOMMDEVComponent = "FtdiCommDev";
		//     Description
		public static final String strFTDICOMMDEVDescription = "FTDI Chip based JTAG Port Handler";
		// ProgID
		public static final String strFTDICOMMDEV_LISTProgID = "UDESTK.FtdiCommDevList.2021";
		//     Version independent ProgID
		public static final String strFTDICOMMDEV_LISTVIProgID = "UDESTK.FtdiCommDevList";
		//     UUID
		public static final String strFTDICOMMDEV_LISTCLSID = "{f3bc2fa8-52e8-459b-bdac-0417a5cd794a}";
		//     Component Name
		public static final String strFTDICOMMDEV_LISTComponent = "FtdiCommDevList";
		//     Description
		public static final String strFTDICOMMDEV_LISTDescription = "FTDI Chip based JTAG Port List";
		// ProgID
		public static final String strCOMXCOMMDEVProgID = "UDESTK.COMxCommDev.2021";
		//     Version independent ProgID
		public static final String strCOMXCOMMDEVVIProgID = "UDESTK.COMxCommDev";
		//     UUID
		public static final String strCOMXCOMMDEVCLSID = "{9a4cd0b7-16da-4e33-a9fe-fe6064ba13cd}";
		//     Component Name
		public static final String strCOMXCOMMDEVComponent = "COMxCommDev";
		//     Description
		public static final String strCOMXCOMMDEVDescription = "COMx Communication Device Handler";
		// ProgID
		public static final String strCOMXCOMMDEV_LISTProgID = "UDESTK.COMxCommDevList.2021";
		//     Version independent ProgID
		public static final String strCOMXCOMMDEV_LISTVIProgID = "UDESTK.COMxCommDevList";
		//     UUID
		public static final String strCOMXCOMMDEV_LISTCLSID = "{ff0087c0-1212-4af8-a598-1d569c00dbb1}";
		//     Component Name
		public static final String strCOMXCOMMDEV_LISTComponent = "COMxCommDevList";
		//     Description
		public static final String strCOMXCOMMDEV_LISTDescription = "COMx Communication Device List";
		// ProgID
		public static final String strREMOTECOMMDEVProgID = "UDESTK.RemoteCommDev.2021";
		//     Version independent ProgID
		public static final String strREMOTECOMMDEVVIProgID = "UDESTK.RemoteCommDev";
		//     UUID
		public static final String strREMOTECOMMDEVCLSID = "{7c87184a-156a-49aa-8dd3-735236eb1315}";
		//     Component Name
		public static final String strREMOTECOMMDEVComponent = "RemoteCommDev";
		//     Description
		public static final String strREMOTECOMMDEVDescription = "Remote Communication Device Handler";
		// ProgID
		public static final String strREMOTECOMMDEV_LISTProgID = "UDESTK.RemoteCommDevList.2021";
		//     Version independent ProgID
		public static final String strREMOTECOMMDEV_LISTVIProgID = "UDESTK.RemoteCommDevList";
		//     UUID
		public static final String strREMOTECOMMDEV_LISTCLSID = "{d9afd33a-6930-421d-9639-04af2e845db0}";
		//     Component Name
		public static final String strREMOTECOMMDEV_LISTComponent = "RemoteCommDevList";
		//     Description
		public static final String strREMOTECOMMDEV_LISTDescription = "Remote Communication Device List";
		// ProgID
		public static final String strXCPCOMMDEVProgID = "UDESTK.XcpCommDev.2021";
		//     Version independent ProgID
		public static final String strXCPCOMMDEVVIProgID = "UDESTK.XcpCommDev";
		//     UUID
		public static final String strXCPCOMMDEVCLSID = "{6952696e-4e7c-43e2-b1f5-f477fba9f557}";
		//     Component Name
		public static final String strXCPCOMMDEVComponent = "XcpCommDev";
		//     Description
		public static final String strXCPCOMMDEVDescription = "XCP Communication Device Handler";
		// ProgID
		public static final String strXCPCOMMDEV_LISTProgID = "UDESTK.XcpCommDevList.2021";
		//     Version independent ProgID
		public static final String strXCPCOMMDEV_LISTVIProgID = "UDESTK.XcpCommDevList";
		//     UUID
		public static final String strXCPCOMMDEV_LISTCLSID = "{afd155df-05f1-490d-aa9c-c33fde0fb337}";
		//     Component Name
		public static final String strXCPCOMMDEV_LISTComponent = "XcpCommDevList";
		//     Description
		public static final String strXCPCOMMDEV_LISTDescription = "XCP Communication Device List";
		// ProgID
		public static final String strUADXCOMMDEVProgID = "UDESTK.UADXCommDev.2021";
		//     Version independent ProgID
		public static final String strUADXCOMMDEVVIProgID = "UDESTK.UADXCommDev";
		//     UUID
		public static final String strUADXCOMMDEVCLSID = "{ad02443e-c92a-45b9-949b-7c834969cb8d}";
		//     Component Name
		public static final String strUADXCOMMDEVComponent = "UADXCommDev";
		//     Description
		public static final String strUADXCOMMDEVDescription = "UADX Communication Driver";
		// ProgID
		public static final String strUADXCOMMDEV_LISTProgID = "UDESTK.UADXCommDevList.2021";
		//     Version independent ProgID
		public static final String strUADXCOMMDEV_LISTVIProgID = "UDESTK.UADXCommDevList";
		//     UUID
		public static final String strUADXCOMMDEV_LISTCLSID = "{93907af4-ec47-4631-a326-abaca3095943}";
		//     Component Name
		public static final String strUADXCOMMDEV_LISTComponent = "UADXCommDevList";
		//     Description
		public static final String strUADXCOMMDEV_LISTDescription = "UADX Communication Device List";
		// ProgID
		public static final String strUDEMEMTOOLProgID = "UDESTK.Memtool.2021";
		//     Version independent ProgID
		public static final String strUDEMEMTOOLVIProgID = "UDESTK.Memtool";
		//     UUID
		public static final String strUDEMEMTOOLCLSID = "{0f787933-8001-4ad7-afb7-f67b1c12e26a}";
		//     Component Name
		public static final String strUDEMEMTOOLComponent = "UDEMemtool";
		//     Description
		public static final String strUDEMEMTOOLDescription = "UDE FLASH/OTP Memory Programming Tool";
		// ProgID
		public static final String strUDEMEMTOOLSRVProgID = "UDESTK.MemtoolSrv.2021";
		//     Version independent ProgID
		public static final String strUDEMEMTOOLSRVVIProgID = "UDESTK.MemtoolSrv";
		//     UUID
		public static final String strUDEMEMTOOLSRVCLSID = "{f7d11969-d1c3-4172-9620-e16ba9dcb411}";
		//     Component Name
		public static final String strUDEMEMTOOLSRVComponent = "UDEMemtoolSrv";
		//     Description
		public static final String strUDEMEMTOOLSRVDescription = "UDE FLASH/OTP Memory Programming Tool (Server)";
		// ProgID
		public static final String strUDEMEMTOOLMANAGERProgID = "UDESTK.MemtoolManager.2021";
		//     Version independent ProgID
		public static final String strUDEMEMTOOLMANAGERVIProgID = "UDESTK.MemtoolManager";
		//     UUID
		public static final String strUDEMEMTOOLMANAGERCLSID = "{8f6142a6-1d9d-4459-aaea-d2680ac68f8c}";
		//     Component Name
		public static final String strUDEMEMTOOLMANAGERComponent = "UDEMemtoolManager";
		//     Description
		public static final String strUDEMEMTOOLMANAGERDescription = "UDE Memtool Manager";
		// ProgID
		public static final String strUDEMEMTOOLMANAGERSRVProgID = "UDESTK.MemtoolManagerSrv.2021";
		//     Version independent ProgID
		public static final String strUDEMEMTOOLMANAGERSRVVIProgID = "UDESTK.MemtoolManagerSrv";
		//     UUID
		public static final String strUDEMEMTOOLMANAGERSRVCLSID = "{96d6a470-8431-4aaf-ae52-21137cc8dea5}";
		//     Component Name
		public static final String strUDEMEMTOOLMANAGERSRVComponent = "UDEMemtoolManagerSrv";
		//     Description
		public static final String strUDEMEMTOOLMANAGERSRVDescription = "UDE Memtool Manager (Server)";
		// ProgID
		public static final String strUDEMEMTOOL_MEMTOOLUIProgID = "UDESTK.MemtoolUi.2021";
		//     Version independent ProgID
		public static final String strUDEMEMTOOL_MEMTOOLUIVIProgID = "UDESTK.MemtoolUi";
		//     UUID
		public static final String strUDEMEMTOOL_MEMTOOLUICLSID = "{fdc1c85e-b856-4d84-a7e0-87272769db3a}";
		//     Component Name
		public static final String strUDEMEMTOOL_MEMTOOLUIComponent = "UDEMemtoolUi";
		//     Description
		public static final String strUDEMEMTOOL_MEMTOOLUIDescription = "UDE Memtool User Interface";
		// ProgID
		public static final String strUDEGANGPROGRAMMERProgID = "UDESTK.GangProgrammer.2021";
		//     Version independent ProgID
		public static final String strUDEGANGPROGRAMMERVIProgID = "UDESTK.GangProgrammer";
		//     UUID
		public static final String strUDEGANGPROGRAMMERCLSID = "{e3752601-7c5c-4e03-b72d-9918bcf251b8}";
		//     Component Name
		public static final String strUDEGANGPROGRAMMERComponent = "UDEGangProgrammer";
		//     Description
		public static final String strUDEGANGPROGRAMMERDescription = "UDE Gang Programmer";
		// ProgID
		public static final String strUDEGANGPROGRAMMERSRVProgID = "UDESTK.GangProgrammerSrv.2021";
		//     Version independent ProgID
		public static final String strUDEGANGPROGRAMMERSRVVIProgID = "UDESTK.GangProgrammerSrv";
		//     UUID
		public static final String strUDEGANGPROGRAMMERSRVCLSID = "{60fb4946-450c-464c-a764-a096aa0766eb}";
		//     Component Name
		public static final String strUDEGANGPROGRAMMERSRVComponent = "UDEGangProgrammerSrv";
		//     Description
		public static final String strUDEGANGPROGRAMMERSRVDescription = "UDE Gang Programmer (Server)";
		// ProgID
		public static final String strUDECANRECProgID = "UDESTK.CanRec.2021";
		//     Version independent ProgID
		public static final String strUDECANRECVIProgID = "UDESTK.CanRec";
		//     UUID
		public static final String strUDECANRECCLSID = "{06e99f93-8d63-4c95-ba7b-744d61385628}";
		//     Component Name
		public static final String strUDECANRECComponent = "UDECanRec";
		//     Description
		public static final String strUDECANRECDescription = "UDE CAN Recorder";
		// ProgID
		public static final String strUDECANRECSRVProgID = "UDESTK.CanRecSrv.2021";
		//     Version independent ProgID
		public static final String strUDECANRECSRVVIProgID = "UDESTK.CanRecSrv";
		//     UUID
		public static final String strUDECANRECSRVCLSID = "{9cc0ca4c-6804-43d1-b6a6-909f780e5be4}";
		//     Component Name
		public static final String strUDECANRECSRVComponent = "UDECanRecSrv";
		//     Description
		public static final String strUDECANRECSRVDescription = "UDE CAN Recorder (Server)";
		// ProgID
		public static final String strUDECANREC_CANRECVIEWProgID = "UDESTK.CanRecView.2021";
		//     Version independent ProgID
		public static final String strUDECANREC_CANRECVIEWVIProgID = "UDESTK.CanRecView";
		//     UUID
		public static final String strUDECANREC_CANRECVIEWCLSID = "{51b3cf50-a64c-48d2-9332-2510282f6062}";
		//     Component Name
		public static final String strUDECANREC_CANRECVIEWComponent = "CanRecView";
		//     Description
		public static final String strUDECANREC_CANRECVIEWDescription = "UDE CAN Recorder Window";
		// ProgID
		public static final String strCANOPENFORMATTERProgID = "UDESTK.CanOpenFormatter.2021";
		//     Version independent ProgID
		public static final String strCANOPENFORMATTERVIProgID = "UDESTK.CanOpenFormatter";
		//     UUID
		public static final String strCANOPENFORMATTERCLSID = "{97651866-416a-43af-bfce-4a7de4b55aa8}";
		//     Component Name
		public static final String strCANOPENFORMATTERComponent = "UDECanOpenFormatter";
		//     Description
		public static final String strCANOPENFORMATTERDescription = "CanOpenFormatter Class";
		// ProgID
		public static final String strUDETTFRECProgID = "UDESTK.TtfRec.2021";
		//     Version independent ProgID
		public static final String strUDETTFRECVIProgID = "UDESTK.TtfRec";
		//     UUID
		public static final String strUDETTFRECCLSID = "{4c00ba13-5327-48d6-aa82-59b5a49ad072}";
		//     Component Name
		public static final String strUDETTFRECComponent = "UDETtfRec";
		//     Description
		public static final String strUDETTFRECDescription = "UDE TTF Recorder";
		// ProgID
		public static final String strUDEMSGRECProgID = "UDESTK.MsgRec.2021";
		//     Version independent ProgID
		public static final String strUDEMSGRECVIProgID = "UDESTK.MsgRec";
		//     UUID
		public static final String strUDEMSGRECCLSID = "{79ea811e-b8e4-47b7-a9cc-4972be3ce321}";
		//     Component Name
		public static final String strUDEMSGRECComponent = "UDEMsgRec";
		//     Description
		public static final String strUDEMSGRECDescription = "UDE Message Recorder";
		// ProgID
		public static final String strUDETTFREC_TTFRECVIEWProgID = "UDESTK.TtfRecView.2021";
		//     Version independent ProgID
		public static final String strUDETTFREC_TTFRECVIEWVIProgID = "UDESTK.TtfRecView";
		//     UUID
		public static final String strUDETTFREC_TTFRECVIEWCLSID = "{d9bcaf7b-2c93-4db6-af02-ddafdf55dc6b}";
		//     Component Name
		public static final String strUDETTFREC_TTFRECVIEWComponent = "TtfRecView";
		//     Description
		public static final String strUDETTFREC_TTFRECVIEWDescription = "UDE TTF Recorder Window";
		// ProgID
		public static final String strUDEMSGREC_MSGRECVIEWProgID = "UDESTK.MsgRecView.2021";
		//     Version independent ProgID
		public static final String strUDEMSGREC_MSGRECVIEWVIProgID = "UDESTK.MsgRecView";
		//     UUID
		public static final String strUDEMSGREC_MSGRECVIEWCLSID = "{24b923c4-996d-4a68-99c1-f6633c310f7f}";
		//     Component Name
		public static final String strUDEMSGREC_MSGRECVIEWComponent = "MsgRecView";
		//     Description
		public static final String strUDEMSGREC_MSGRECVIEWDescription = "UDE Message Recorder Window";
		// ProgID
		public static final String strARMETMADDONProgID = "UDESTK.ArmEtmAddon.2021";
		//     Version independent ProgID
		public static final String strARMETMADDONVIProgID = "UDESTK.ArmEtmAddon";
		
		//     UUID
		public static final String strAURIXTARGINTFCLSID = "{1f111e9b-3444-4409-83fc-096b75904088}";
		
		//     Component Name
		public static final String strAURIXTARGINTFComponent = "AurixTargIntf";
		//     Description
		public static final String strAURIXTARGINTFDescription = "Aurix Target Interface";

	/**
	 * String constants that identify UDE extension windows, servers and loaders by their
	 * programmatic IDs, class IDs, component names and descriptions.
	 */


	public static final String
				 strUDEPDFVIEWComponent                 = "UDEudepdfview",
				 strUDEPDFVIEWDescription               = "UDE Standard PDF Viewer Window",
				 strUDEPROGWProgID                      = "UDESTK.udeprogw.2021",
				 strUDEPROGWVIProgID                    = "UDESTK.udeprogw",
				 strUDEPROGWCLSID                       = "{2ec9104f-4103-499b-aa4c-2a9e9ca2fa76}",
				 strUDEPROGWComponent                   = "UDEudeprogw",
				 strUDEPROGWDescription                 = "UDE Standard Program Window",
				 strUDESFRVIEWProgID                    = "UDESTK.udesfrview.2021",
				 strUDESFRVIEWVIProgID                  = "UDESTK.udesfrview",
				 strUDESFRVIEWCLSID                     = "{300c78ae-0272-422e-85d1-fed3bab01da3}",
				 strUDESFRVIEWComponent                 = "UDEudesfrview",
				 strUDESFRVIEWDescription               = "UDE Standard SFRView",
				 strUDESYMEXPLORERProgID                = "UDESTK.SymbolExplorer.2021",
				 strUDESYMEXPLORERVIProgID              = "UDESTK.SymbolExplorer",
				 strUDESYMEXPLORERCLSID                 = "{968ea5e4-abac-4b5a-894e-13894205c769}",
				 strUDESYMEXPLORERComponent             = "UDESymbolExplorer",
				 strUDESYMEXPLORERDescription           = "UDE Standard Symbol Explorer",
				 strUDELOCALVIEWProgID                  = "UDESTK.LocalsView.2021",
				 strUDELOCALVIEWVIProgID                = "UDESTK.LocalsView",
				 strUDELOCALVIEWCLSID                   = "{be79aa6c-2e35-4b23-9786-9c39bd6c3697}",
				 strUDELOCALVIEWComponent               = "UDELocalsView",
				 strUDELOCALVIEWDescription             = "UDE Locals Viewer Window",
				 strUDEWATCHVIEWProgID                  = "UDESTK.WatchView.2021",
				 strUDEWATCHVIEWVIProgID                = "UDESTK.WatchView",
				 strUDEWATCHVIEWCLSID                   = "{f73b8b4d-198a-4d64-a457-71a99675157b}",
				 strUDEWATCHVIEWComponent               = "UDEWatchView",
				 strUDEWATCHVIEWDescription             = "UDE Watch Viewer Window",
				 strCPUWINProgID                        = "UDESTK.CpuWin.2021",
				 strCPUWINVIProgID                      = "UDESTK.CpuWin",
				 strCPUWINCLSID                         = "{b30d7372-7fad-4139-8e60-5bbd9302ee33}",
				 strCPUWINComponent                     = "UDECpuWin",
				 strCPUWINDescription                   = "UDE CPU Window",
				 strCORTEXCPUWINProgID                  = "UDESTK.CortexCpuWin.2021",
				 strCORTEXCPUWINVIProgID                = "UDESTK.CortexCpuWin",
				 strCORTEXCPUWINCLSID                   = "{f35ce213-400c-456d-8bc8-c28b57255093}",
				 strCORTEXCPUWINComponent               = "CortexCpuWin",
				 strCORTEXCPUWINDescription             = "UDE Cortex Cpu Window",
				 strETPUCPUWINProgID                    = "UDESTK.EtpuCpuWin.2021",
				 strETPUCPUWINVIProgID                  = "UDESTK.EtpuCpuWin",
				 strETPUCPUWINCLSID                     = "{10655205-e0f8-49c0-9207-245339610201}",
				 strETPUCPUWINComponent                 = "EtpuCpuWin",
				 strETPUCPUWINDescription               = "UDE CPU Window for ETPU Architekture",
				 strSUPERHCPUWINProgID                  = "UDESTK.SuperHCpuWin.2021",
				 strSUPERHCPUWINVIProgID                = "UDESTK.SuperHCpuWin",
				 strSUPERHCPUWINCLSID                   = "{d680e2c7-d3a3-4ba8-8058-dda537e29d1b}",
				 strSUPERHCPUWINComponent               = "SuperHCpuWin",
				 strSUPERHCPUWINDescription             = "UDE CPU Window for SUPERH Architekture",
				 strLINUXSUPPORTWINProgID               = "UDESTK.LinuxSupportWin.2021",
				 strLINUXSUPPORTWINVIProgID             = "UDESTK.LinuxSupportWin",
				 strLINUXSUPPORTWINCLSID                = "{6b765684-c601-42bb-a3c0-b83bd13e9070}",
				 strLINUXSUPPORTWINComponent            = "UDELinuxSupportWin",
				 strLINUXSUPPORTWINDescription          = "UDE Linux Support Window",
				 strPROFILINGSUPPORTWINProgID           = "UDESTK.ProfilingWin.2021",
				 strPROFILINGSUPPORTWINVIProgID         = "UDESTK.ProfilingWin",
				 strPROFILINGSUPPORTWINCLSID            = "{61dcc239-bbe3-4c70-81e7-4073a87034b5}",
				 strPROFILINGSUPPORTWINComponent        = "UDEProfilingWin",
				 strPROFILINGSUPPORTWINDescription      = "UDE Profiling Support Window",
				 strUDEUECVIEWProgID                    = "UDESTK.UECViewServer.2021",
				 strUDEUECVIEWVIProgID                  = "UDESTK.UECViewServer",
				 strUDEUECVIEWCLSID                     = "{547c4250-41f2-4288-9d76-31f6bb1a7286}",
				 strUDEUECVIEWComponent                 = "UDEUECViewServer",
				 strUDEUECVIEWDescription               = "UDE UEC Viewer Window",
				 strUDEPROFILINGVIEWSERVERProgID        = "UDESTK.ProfilingViewServer.2021",
				 strUDEPROFILINGVIEWSERVERVIProgID      = "UDESTK.ProfilingViewServer",
				 strUDEPROFILINGVIEWSERVERCLSID         = "{c02ad2db-0d44-4fa9-be65-7c5e1a5b51f9}",
				 strUDEPROFILINGVIEWSERVERComponent     = "UDEProfilingViewServer",
				 strUDEPROFILINGVIEWSERVERDescription   = "Profiling Window",
				 strMCDSGCOVWINProgID                   = "UDESTK.MCDSGCovWin.2021",
				 strMCDSGCOVWINVIProgID                 = "UDESTK.MCDSGCovWin",
				 strMCDSGCOVWINCLSID                    = "{9e77aee8-a619-48d9-af65-cba586085932}",
				 strMCDSGCOVWINComponent                = "UDEMCDSGCovWin",
				 strMCDSGCOVWINDescription              = "UDE MCDS GCOV Window",
				 strPROGRESSWINProgID                   = "UDESTK.ProgressWin.2021",
				 strPROGRESSWINVIProgID                 = "UDESTK.ProgressWin",
				 strPROGRESSWINCLSID                    = "{20a72602-f47a-4067-8984-7c636de3a951}",
				 strPROGRESSWINComponent                = "UDEProgressWin",
				 strPROGRESSWINDescription              = "UDE Progress Window",
				 strTRACECOVERAGEWINProgID              = "UDESTK.TraceCoverageWin.2021",
				 strTRACECOVERAGEWINVIProgID            = "UDESTK.TraceCoverageWin",
				 strTRACECOVERAGEWINCLSID               = "{4ca07549-57e5-4d7f-bc2d-878a1908fb14}",
				 strTRACECOVERAGEWINComponent           = "UDETraceCoverageWin",
				 strTRACECOVERAGEWINDescription         = "UDE Trace Coverage Window",
				 strRTOSSUPPORTWINProgID                = "UDESTK.RTOSSupportWin.2021",
				 strRTOSSUPPORTWINVIProgID              = "UDESTK.RTOSSupportWin",
				 strRTOSSUPPORTWINCLSID                 = "{7f675953-a7bf-40e6-a15b-9fe8ac3dee9a}",
				 strRTOSSUPPORTWINComponent             = "UDERTOSSupportWin",
				 strRTOSSUPPORTWINDescription           = "UDE RTOS Support Window",
				 strA2LSUPPORTWINProgID                 = "UDESTK.A2LSupportWin.2021",
				 strA2LSUPPORTWINVIProgID               = "UDESTK.A2LSupportWin",
				 strA2LSUPPORTWINCLSID                  = "{8e9f4841-08a7-4788-8b13-41aec78351db}",
				 strA2LSUPPORTWINComponent              = "UDEA2LSupportWin",
				 strA2LSUPPORTWINDescription            = "UDE A2L Support Window",
				 strNetTemplateWinProgID                = "UDESTK.NetTemplateWin.2021",
				 strNetTemplateWinVIProgID              = "UDESTK.NetTemplateWin",
				 strNetTemplateWinCLSID                 = "{5d82449d-2583-43b5-a8bb-73c8a99e63af}",
				 strNetTemplateWinComponent             = "NetTemplateWin",
				 strNetTemplateWinDescription           = "UDE Net Template Window",
				 strWpfTemplateWinProgID                = "UDESTK.WpfTemplateWin.2021",
				 strWpfTemplateWinVIProgID              = "UDESTK.WpfTemplateWin",
				 strWpfTemplateWinCLSID                 = "{43163174-8f87-4f08-88f7-a0e76737f9c0}",
				 strWpfTemplateWinComponent             = "WpfTemplateWin",
				 strWpfTemplateWinDescription           = "UDE Net Template Window",
				 strDataGraphControlProgID              = "UDESTK.DataGraphControl.2021",
				 strDataGraphControlVIProgID            = "UDESTK.DataGraphControl",
				 strDataGraphControlCLSID               = "{0f6bfeb3-885a-41e4-999c-46e758319ec1}",
				 strDataGraphControlComponent           = "DataGraphControl",
				 strDataGraphControlDescription         = "UDE DataGraph Control",
				 strDataGraphWinProgID                  = "UDESTK.DataGraphWin.2021",
				 strDataGraphWinVIProgID                = "UDESTK.DataGraphWin",
				 strDataGraphWinCLSID                   = "{54b6ea85-9357-4cf9-92ed-b31e8d1790c1}",
				 strDataGraphWinComponent               = "DataGraphWin",
				 strDataGraphWinDescription             = "UDE DataGraph Window",
				 strBreakpointControlProgID             = "UDESTK.BreakpointControl.2021",
				 strBreakpointControlVIProgID           = "UDESTK.BreakpointControl",
				 strBreakpointControlCLSID              = "{e4e838f5-5967-48d4-8076-427c01ea2c83}",
				 strBreakpointControlComponent          = "BreakpointControl",
				 strBreakpointControlDescription        = "UDE Breakpoint Control",
				 strBreakpointWinProgID                 = "UDESTK.BreakpointWin.2021",
				 strBreakpointWinVIProgID               = "UDESTK.BreakpointWin",
				 strBreakpointWinCLSID                  = "{b2402c19-ac02-40a0-8c3c-39895900975c}",
				 strBreakpointWinComponent              = "BreakpointWin",
				 strBreakpointWinDescription            = "UDE Breakpoint Window",
				 strGTMCPUWINProgID                     = "UDESTK.GTMCpuWin.2021",
				 strGTMCPUWINVIProgID                   = "UDESTK.GTMCpuWin",
				 strGTMCPUWINCLSID                      = "{43e82064-9483-49f5-a00a-80cb063c074d}",
				 strGTMCPUWINComponent                  = "GTMCpuWin",
				 strGTMCPUWINDescription                = "UDE CPU Window for GTM Architecture",
                 strV850CPUWINProgID                    = "UDESTK.V850CpuWin.2021",
                 strV850CPUWINVIProgID                  = "UDESTK.V850CpuWin",
                 strV850CPUWINCLSID                     = "{3dcc4202-3880-4370-9573-650f3c4e4dbf}",
                 strV850CPUWINComponent                 = "V850CpuWin",
                 strV850CPUWINDescription               = "UDE CPU Window for V850 Architekture",
				 strTARGETBROWSEWINProgID               = "UDESTK.TargetBrowser.2021",
				 strTARGETBROWSEWINVIProgID             = "UDESTK.TargetBrowser",
				 strTARGETBROWSEWINCLSID                = "{a345b743-8f72-48f0-bc87-1f237ec77b7b}",
				 strTARGETBROWSEWINComponent            = "UDETargetBrowser",
				 strTARGETBROWSEWINDescription          = "UDE Target Manager View ",
				 strTRACEFRAMEWINProgID                 = "UDESTK.TraceFrameWin.2021",
				 strTRACEFRAMEWINVIProgID               = "UDESTK.TraceFrameWin",
				 strTRACEFRAMEWINCLSID                  = "{ed38a1c0-a859-4167-a9bd-82bc5ee11c85}",
				 strTRACEFRAMEWINComponent              = "TraceFrameWin",
				 strTRACEFRAMEWINDescription            = "UDE Trace Frame Window",
				 strIMAGEPLAYWERWINProgID               = "UDESTK.ImagePlayer.2021",
                 strIMAGEPLAYWERWINVIProgID             = "UDESTK.ImagePlayer",
                 strIMAGEPLAYWERWINCLSID                = "{caef04ff-19d5-4327-b300-ad2789698279}",
                 strIMAGEPLAYWERWINComponent            = "UDEImagePlayer",
                 strIMAGEPLAYWERWINDescription          = "UDE Image Player View ",
                 strUDECALLGRAPHANALYSIS_VIEWProgID     = "UDESTK.UDECallGraphAnalysisView.2021",
                 strUDECALLGRAPHANALYSIS_VIEWVIProgID   = "UDESTK.UDECallGraphAnalysisView",
                 strUDECALLGRAPHANALYSIS_VIEWCLSID      = "{0d14237a-85a2-424a-b04e-952f6b2dc73f}",
                 strUDECALLGRAPHANALYSIS_VIEWComponent  = "UDECallGraphAnalysisView",
                 strUDECALLGRAPHANALYSIS_VIEWDescription = "UDE CallGraph Analysis View Server",
                 strPERSISTENTTRACESVIEWProgID           = "UDE.PersistentTracesView.2021",
                 strPERSISTENTTRACESVIEWVIProgID	     = "UDE.PersistentTracesView",
                 strPERSISTENTTRACESVIEWCLSID		     = "{adbe3380-d0e3-4ee8-a050-d546b629ec40}",
                 strPERSISTENTTRACESVIEWComponent	     = "PersistentTracesView",
                 strPERSISTENTTRACESVIEWDescription	     = "Persistent Traces View Server",
				 strUECUSECASEPARAMETERVIEWProgID        = "UDESTK.UECUseCaseParameterView.2021",
				 strUECUSECASEPARAMETERVIEWVIProgID      = "UDESTK.UECUseCaseParameterView",
				 strUECUSECASEPARAMETERVIEWCLSID         = "{bd57ae8d-cfff-4f0c-b763-0bb8614f9826}",
				 strUECUSECASEPARAMETERVIEWComponent     = "UDEUECUseCaseParameterView",
				 strUECUSECASEPARAMETERVIEWDescription   = "UEC Trace Use-Case Parameter View Server",
			     strXC800CPUWINProgID                    = "UDESTK.XC800CpuWin.2021",
			     strXC800CPUWINVIProgID                  = "UDESTK.XC800CpuWin",
			     strXC800CPUWINCLSID                     = "{5acb0eef-3d0f-4446-8f23-17320ddb8a61}",
			     strXC800CPUWINComponent                 = "XC800CpuWin",
			     strXC800CPUWINDescription               = "UDE CPU Window for XC800 Architekture",
                 strUDEMARKERVIEWProgID                  = "UDESTK.MarkerView.2021",
                 strUDEMARKERVIEWVIProgID                = "UDESTK.MarkerView",
                 strUDEMARKERVIEWCLSID                   = "{76d42a1b-a45a-4f23-83fc-c967bb93355f}",
                 strUDEMARKERVIEWComponent               = "UDEMarkerView",
                 strUDEMARKERVIEWDescription             = "UDE Marker View Server" ,
                 strPAGETABLEWINProgID                   = "UDESTK.PageTableWin.2021",
                 strPAGETABLEWINVIProgID                 = "UDESTK.PageTableWin",
                 strPAGETABLEWINCLSID                    = "{714fccb0-a2eb-48c5-9e1d-3c7ab319104f}",
                 strPAGETABLEWINComponent                = "PageTableWin",
                 strPAGETABLEWINDescription              = "UDE Page Table View Window",
                 strHYPERVISORWINProgID                  = "UDESTK.HypervisorWin.2021",
                 strHYPERVISORWINVIProgID                = "UDESTK.HypervisorWin",
                 strHYPERVISORWINCLSID                   = "{f319e6c8-4d07-4046-a0bb-c7a1780b8a25}",
                 strHYPERVISORWINComponent               = "HypervisorWin",
                 strHYPERVISORWINDescription             = "UDE Hypervisor Window",
                 strRISCVCPUWINProgID                    = "UDESTK.RISCVCpuWin.2021",
                 strRISCVCPUWINVIProgID                  = "UDESTK.RISCVCpuWin",
                 strRISCVCPUWINCLSID                     = "{a58a8bcd-bf65-4341-9b82-1703fe660929}",
                 strRISCVCPUWINComponent                 = "RISCVCpuWin",
                 strRISCVCPUWINDescription               = "UDE CPU Window for RISC-V Architekture",
                 strARCCPUWINProgID                      = "UDESTK.ARCCpuWin.2021",
			     strARCCPUWINVIProgID                    = "UDESTK.ARCCpuWin",
			     strARCCPUWINCLSID                       = "{fd2d5fd5-b23f-4932-a0e0-19a33f1b6e4c}",
			     strARCCPUWINComponent                   = "ARCCpuWin",
			     strARCCPUWINDescription                 = "UDE CPU Window for ARC Architekture",
				 strAURIXCPUWINProgID                    = "UDESTK.AurixCpuWin.2021",
				 strAURIXCPUWINVIProgID                  = "UDESTK.AurixCpuWin",
				 strAURIXCPUWINCLSID                     = "{4e16f90d-6b11-486d-895d-c6ce7b9715f3}",
				 strAURIXCPUWINComponent                 = "AurixCpuWin",
				 strAURIXCPUWINDescription               = "UDE CPU Window for Aurix Architekture",
                 strCODECOVERAGEVIEWProgID               = "UDESTK.CodeCoverageView.2021",
                 strCODECOVERAGEVIEWVIProgID             = "UDESTK.CodeCoverageView",
                 strCODECOVERAGEVIEWCLSID                = "{5F455CC6-17F1-4BC2-AEAC-35AAC06511CB}",
                 strCODECOVERAGEVIEWComponent            = "CodeCoverageView",
                 strCODECOVERAGEVIEWDescription          = "UDE Code Coverage Window",
		         strARCHSUPPORTWINProgID                 = "UDESTK.ArchSupportWin.2021",
		         strARCHSUPPORTWINVIProgID               = "UDESTK.ArchSupportWin",
		         strARCHSUPPORTWINCLSID                  = "{BB324033-B2D5-40CC-A1E7-55935F3D99E3}",
		         strARCHSUPPORTWINComponent              = "ArchSupportWin",
		         strARCHSUPPORTWINDescription            = "UDE Architecture Support Window",

// ----------------------------------------------------------------
// Loader Services
	     strCAIDIABARMProgID        = "UDESTK.CAIDiabARM.LoaderService.2021",
	     strCAIDIABARMVIProgID      = "UDESTK.CAIDiabARM.LoaderService",
	     strCAIDIABARMCLSID         = "{0de75239-bfd9-4b1f-963f-f048513f31a0}",
	     strCAIDIABARMComponent     = "UDECAIDiabARM",
	     strCAIDIABARMDescription   = "UDE Diab ARM Program Loader"  ,
	     strCAIDIABPPCProgID        = "UDESTK.CAIDiabPPC.LoaderService.2021",
	     strCAIDIABPPCVIProgID      = "UDESTK.CAIDiabPPC.LoaderService",
	     strCAIDIABPPCCLSID         = "{0c24d192-057e-4340-8f69-794715c6e356}",
	     strCAIDIABPPCComponent     = "UDECAIDiabPPC",
	     strCAIDIABPPCDescription   = "UDE Diab PPC Program Loader",
	     strCAIDIABTCProgID         = "UDESTK.CAIDiabTC.LoaderService.2021",
	     strCAIDIABTCVIProgID       = "UDESTK.CAIDiabTC.LoaderService",
	     strCAIDIABTCCLSID          = "{e2b042f9-922c-464e-ac56-b3fc0c0fe6b4}",
	     strCAIDIABTCComponent      = "UDECAIDiabTC",
	     strCAIDIABTCDescription    = "UDE Diab TC Program Loader",
	     strCAIFREESCALEPPCProgID   = "UDESTK.CAIFreescalePPC.LoaderService.2021",
	     strCAIFREESCALEPPCVIProgID  = "UDESTK.CAIFreescalePPC.LoaderService",
	     strCAIFREESCALEPPCCLSID    = "{a121a9f6-3df2-4158-b8e9-45acb83f40e3}";

	// Constant string identifiers (program IDs, class IDs, component names and descriptions)
	// for add-on views and property pages.


	public static final String strTRACEWINCOLPPGProgID	=	"UDESTK.TraceWinColPpg.2021";
	/**
	 * Version-independent ProgID of the trace-window column page group. It is the versioned ProgID
	 * without the last dot segment, and it shares the "UDESTK." namespace used throughout this
	 * class.
	 */
	public static final String strTRACEWINCOLPPGVIProgID	=	"UDESTK.TraceWinColPpg";
	/**
	 * Braced lowercase GUID text. Compared as a String, it matches only this exact spelling.
	 */
	public static final String strTRACEWINCOLPPGCLSID	=	"{73c78d45-4cb2-496b-8d3d-1371111f5626}";
	/**
	 * Equal to the ProgID segment "TraceWinColPpg", which abbreviates "PropPage" to "Ppg" unlike
	 * its neighbour below.
	 */
	public static final String strTRACEWINCOLPPGComponent	=	"TraceWinColPpg";
	/**
	 * Formed as "UDE " followed by the component name and " Class". Several groups in this section
	 * use the same layout, but it is a plain literal that is not computed from the component name.
	 */
	public static final String strTRACEWINCOLPPGDescription	=	"UDE TraceWinColPpg Class";
	/**
	 * Versioned ProgID for the strTRACEWINPROPPAGE group. Removing its last dot segment gives the
	 * VIProgID on the next line.
	 */
	public static final String strTRACEWINPROPPAGEProgID	=	"UDESTK.TraceWinPropPage.2021";
	/**
	 * Version-independent ProgID; its segment "TraceWinPropPage" is the component name.
	 */
	public static final String strTRACEWINPROPPAGEVIProgID	=	"UDESTK.TraceWinPropPage";
	public static final String strTRACEWINPROPPAGECLSID	=	"{9ad9f3bd-d4a0-44ff-9e6a-a190a63ca400}";
	/**
	 * Repeats the segment of the ProgIDs above.
	 */
	public static final String strTRACEWINPROPPAGEComponent	=	"TraceWinPropPage";
	/**
	 * "UDE " plus the component name plus " Class", the same shape as the description just above.
	 */
	public static final String strTRACEWINPROPPAGEDescription	=	"UDE TraceWinPropPage Class";
	/**
	 * Versioned ProgID of the strTRICORECPUWINPROPPAGE group. The name segment carries no separate
	 * architecture prefix.
	 */
	public static final String strTRICORECPUWINPROPPAGEProgID	=	"UDESTK.TriCoreCpuWinPropPage.2021";
	/**
	 * Version-independent ProgID, the value above without its trailing segment.
	 */
	public static final String strTRICORECPUWINPROPPAGEVIProgID	=	"UDESTK.TriCoreCpuWinPropPage";
	public static final String strTRICORECPUWINPROPPAGECLSID	=	"{d2061c4e-0628-442c-9722-39e53ff36d0d}";
	/**
	 * Same text as the ProgID segment "TriCoreCpuWinPropPage".
	 */
	public static final String strTRICORECPUWINPROPPAGEComponent	=	"TriCoreCpuWinPropPage";
	/**
	 * Follows the "UDE <component> Class" layout.
	 */
	public static final String strTRICORECPUWINPROPPAGEDescription	=	"UDE TriCoreCpuWinPropPage Class";
	/**
	 * Versioned ProgID for the strDMAOCDSL2PROPPAGE group.
	 */
	public static final String strDMAOCDSL2PROPPAGEProgID	=	"UDESTK.DmaOcdsL2PropPage.2021";
	/**
	 * Version-independent ProgID. Its segment mixes case as "DmaOcdsL2PropPage", while the field
	 * name is all uppercase.
	 */
	public static final String strDMAOCDSL2PROPPAGEVIProgID	=	"UDESTK.DmaOcdsL2PropPage";
	public static final String strDMAOCDSL2PROPPAGECLSID	=	"{09450544-3023-4dce-8871-5c0acf6eeb2d}";
	/**
	 * Equals the ProgID segment. It shares the "OcdsL2PropPage" ending with the two groups that
	 * follow, so suffix matching would return all three.
	 */
	public static final String strDMAOCDSL2PROPPAGEComponent	=	"DmaOcdsL2PropPage";
	/**
	 * "UDE " plus the component name plus " Class".
	 */
	public static final String strDMAOCDSL2PROPPAGEDescription	=	"UDE DmaOcdsL2PropPage Class";
	/**
	 * Versioned ProgID of the strPCPOCDSL2PROPPAGE group.
	 */
	public static final String strPCPOCDSL2PROPPAGEProgID	=	"UDESTK.PcpOcdsL2PropPage.2021";
	/**
	 * Version-independent ProgID, the line above without its final segment.
	 */
	public static final String strPCPOCDSL2PROPPAGEVIProgID	=	"UDESTK.PcpOcdsL2PropPage";
	public static final String strPCPOCDSL2PROPPAGECLSID	=	"{2dfe441d-ff50-47cb-b233-89102982a272}";
	/**
	 * Matches the ProgID segment "PcpOcdsL2PropPage".
	 */
	public static final String strPCPOCDSL2PROPPAGEComponent	=	"PcpOcdsL2PropPage";
	/**
	 * Uses the same "UDE <component> Class" layout as the neighbouring groups.
	 */
	public static final String strPCPOCDSL2PROPPAGEDescription	=	"UDE PcpOcdsL2PropPage Class";
	/**
	 * Versioned ProgID for the strTRICOREOCDSL2PROPPAGE group.
	 */
	public static final String strTRICOREOCDSL2PROPPAGEProgID	=	"UDESTK.TriCoreOcdsL2PropPage.2021";
	/**
	 * Version-independent ProgID with segment "TriCoreOcdsL2PropPage".
	 */
	public static final String strTRICOREOCDSL2PROPPAGEVIProgID	=	"UDESTK.TriCoreOcdsL2PropPage";
	public static final String strTRICOREOCDSL2PROPPAGECLSID	=	"{db1591dd-e462-453e-b265-e0c035736d85}";
	/**
	 * Same text as the ProgID segment.
	 */
	public static final String strTRICOREOCDSL2PROPPAGEComponent	=	"TriCoreOcdsL2PropPage";
	/**
	 * "UDE " followed by the component name and " Class".
	 */
	public static final String strTRICOREOCDSL2PROPPAGEDescription	=	"UDE TriCoreOcdsL2PropPage Class";
	/**
	 * Versioned ProgID of the strARMETMPROPPAGE group. Its segment starts with "ArmEtm", the same
	 * start as strARMETMADDONProgID in the extender section.
	 */
	public static final String strARMETMPROPPAGEProgID	=	"UDESTK.ArmEtmPropPage.2021";
	/**
	 * Version-independent ProgID; prefix matching on "UDESTK.ArmEtm" would also match the add-on's
	 * ProgIDs.
	 */
	public static final String strARMETMPROPPAGEVIProgID	=	"UDESTK.ArmEtmPropPage";
	public static final String strARMETMPROPPAGECLSID	=	"{6ff12463-629e-4393-9aad-3bd813db6c7d}";
	/**
	 * Equals the ProgID segment "ArmEtmPropPage".
	 */
	public static final String strARMETMPROPPAGEComponent	=	"ArmEtmPropPage";
	/**
	 * Follows the "UDE <component> Class" layout.
	 */
	public static final String strARMETMPROPPAGEDescription	=	"UDE ArmEtmPropPage Class";
	/**
	 * Versioned ProgID for the strRTISCOPEPROPERTYPAGE group. Only the two ProgID fields are
	 * declared for this prefix.
	 */
	public static final String strRTISCOPEPROPERTYPAGEProgID	=	"UDESTK.RTIScopePropertyPage.2021";
	/**
	 * Version-independent ProgID, the value above minus its trailing segment.
	 */
	public static final String strRTISCOPEPROPERTYPAGEVIProgID	=	"UDESTK.RTIScopePropertyPage";
	/**
	 * Versioned ProgID of the strDUMMYADDON_VIEW4 group. Its value is a view name, although it
	 * sits among property-page constants.
	 */
	public static final String strDUMMYADDON_VIEW4ProgID	=	"UDESTK.DummyAddOnView4.2021";
	/**
	 * Version-independent ProgID with segment "DummyAddOnView4".
	 */
	public static final String strDUMMYADDON_VIEW4VIProgID	=	"UDESTK.DummyAddOnView4";
	/**
	 * Braced GUID text for the view; like every class ID here it is matched as an exact string.
	 */
	public static final String strDUMMYADDON_VIEW4CLSID	=	"{37ca4fe7-f2bb-4940-8c4a-d42162abaa2f}";
	/**
	 * Same text as the ProgID segment, including the trailing digit.
	 */
	public static final String strDUMMYADDON_VIEW4Component	=	"DummyAddOnView4";
	public static final String strDUMMYADDON_VIEW4Description	=	"UDE Dummy Add-On View 4";
	/**
	 * The field prefix strUDEGRAPHWINPROPAGE does not resemble the value's segment
	 * "TimeAxisProPage". Find users by the field name, not by searching for this text.
	 */
	public static final String strUDEGRAPHWINPROPAGEProgID	=	"UDESTK.TimeAxisProPage.2021";
	/**
	 * Version-independent ProgID; the segment spells "ProPage" with one "p", unlike the component
	 * name below.
	 */
	public static final String strUDEGRAPHWINPROPAGEVIProgID	=	"UDESTK.TimeAxisProPage";
	/**
	 * Class ID in braces; it is a separate literal, unrelated to the text of the ProgIDs.
	 */
	public static final String strUDEGRAPHWINPROPAGECLSID	=	"{052e6fcb-5487-42d9-b7ad-96411368b0e1}";
	/**
	 * Differs from the ProgID segment: it adds a "UDE" prefix and spells "PropPage". Splitting the
	 * ProgID on dots would not give this name.
	 */
	public static final String strUDEGRAPHWINPROPAGEComponent	=	"UDETimeAxisPropPage";
	public static final String strUDEGRAPHWINPROPAGEDescription	=	"UDE Time Axis Defauls Settings Page";
	/**
	 * Versioned ProgID for the strUDEGRAPHWINTRACEPROPAGE group. The segment
	 * "TraceTimeAxisProPage" is the previous group's segment with "Trace" in front.
	 */
	public static final String strUDEGRAPHWINTRACEPROPAGEProgID	=	"UDESTK.TraceTimeAxisProPage.2021";
	/**
	 * Version-independent ProgID with the same one-"p" "ProPage" spelling as the line above.
	 */
	public static final String strUDEGRAPHWINTRACEPROPAGEVIProgID	=	"UDESTK.TraceTimeAxisProPage";
	public static final String strUDEGRAPHWINTRACEPROPAGECLSID	=	"{bc19465e-3b25-4f31-9436-99108839fa60}";
	/**
	 * Not the ProgID segment: it carries a "UDE" prefix and the spelling "PropPage". Keep both
	 * forms when matching by either.
	 */
	public static final String strUDEGRAPHWINTRACEPROPAGEComponent	=	"UDETraceTimeAxisPropPage";
	public static final String strUDEGRAPHWINTRACEPROPAGEDescription	=	"UDE Trace Time Axis Defauls Settings Page";
	/**
	 * Versioned ProgID of the strUDEWSPPROPPAGE group. The field abbreviation WSP does not appear
	 * in the value, whose segment is "WorkspacePropPage".
	 */
	public static final String strUDEWSPPROPPAGEProgID	=	"UDESTK.WorkspacePropPage.2021";
	/**
	 * Version-independent ProgID, the line above without its final segment.
	 */
	public static final String strUDEWSPPROPPAGEVIProgID	=	"UDESTK.WorkspacePropPage";
	public static final String strUDEWSPPROPPAGECLSID	=	"{c89f2515-7d96-40e3-99f6-58c2f0e95ddd}";
	/**
	 * Adds a "UDE" prefix to the ProgID segment, so component name and ProgID segment differ in
	 * this group.
	 */
	public static final String strUDEWSPPROPPAGEComponent	=	"UDEWorkspacePropPage";
	public static final String strUDEWSPPROPPAGEDescription	=	"UDE Workspace Property Page";
	/**
	 * Versioned ProgID for the strUDEWEBSETTINGSPROPPAGE group.
	 */
	public static final String strUDEWEBSETTINGSPROPPAGEProgID	=	"UDESTK.WebSettingsPropPage.2021";
	/**
	 * Version-independent ProgID with segment "WebSettingsPropPage".
	 */
	public static final String strUDEWEBSETTINGSPROPPAGEVIProgID	=	"UDESTK.WebSettingsPropPage";
	public static final String strUDEWEBSETTINGSPROPPAGECLSID	=	"{d9f19b28-1a8a-4c76-ae78-0383e1d824cf}";
	/**
	 * The ProgID segment with "UDE" put in front, the same relation as in the groups just above.
	 */
	public static final String strUDEWEBSETTINGSPROPPAGEComponent	=	"UDEWebSettingsPropPage";
	public static final String strUDEWEBSETTINGSPROPPAGEDescription	=	"UDE Web Settings Property Page";
	/**
	 * Versioned ProgID of the strUDEDBDGSWITCHPROPPAGE group. The value's segment is
	 * "DbgSwitchPropPage", spelled differently from the field prefix.
	 */
	public static final String strUDEDBDGSWITCHPROPPAGEProgID	=	"UDESTK.DbgSwitchPropPage.2021";
	/**
	 * Version-independent ProgID; a search for the field's spelling in string values would not
	 * find it.
	 */
	public static final String strUDEDBDGSWITCHPROPPAGEVIProgID	=	"UDESTK.DbgSwitchPropPage";
	public static final String strUDEDBDGSWITCHPROPPAGECLSID	=	"{284eabc1-5ce4-4364-b1ab-40d9196bd790}";
	/**
	 * "UDE" plus the ProgID segment "DbgSwitchPropPage".
	 */
	public static final String strUDEDBDGSWITCHPROPPAGEComponent	=	"UDEDbgSwitchPropPage";
	public static final String strUDEDBDGSWITCHPROPPAGEDescription	=	"UDE Debugger Switch Property Page";

	/**
	 * Versioned ProgID for the strUDECOMMSETUPPROPPAGE group.
	 */
	public static final String strUDECOMMSETUPPROPPAGEProgID	=	"UDESTK.CommSetupPropPage.2021";
	/**
	 * Version-independent ProgID with segment "CommSetupPropPage".
	 */
	public static final String strUDECOMMSETUPPROPPAGEVIProgID	=	"UDESTK.CommSetupPropPage";
	public static final String strUDECOMMSETUPPROPPAGECLSID	=	"{65036f53-86cb-462c-884e-aca0fe8f1a83}";
	/**
	 * Prefixes the ProgID segment with "UDE", so the component name cannot be derived by splitting
	 * the ProgID on dots.
	 */
	public static final String strUDECOMMSETUPPROPPAGEComponent	=	"UDECommSetupPropPage";
	public static final String strUDECOMMSETUPPROPPAGEDescription	=	"UDE Simulated I/O Comm Commmunication Property Page";

	/**
	 * Versioned ProgID of the strUDETERMPROPPAGE group. The field's TERM is written out in full as
	 * "Terminal" in the value.
	 */
	public static final String strUDETERMPROPPAGEProgID	=	"UDESTK.TerminalPropPage.2021";
	/**
	 * Version-independent ProgID, the line above minus its final segment.
	 */
	public static final String strUDETERMPROPPAGEVIProgID	=	"UDESTK.TerminalPropPage";
	public static final String strUDETERMPROPPAGECLSID	=	"{1ca46d10-d99f-4c10-a1fd-ac5d8dc4d8bf}";
	/**
	 * "UDE" plus the ProgID segment "TerminalPropPage".
	 */
	public static final String strUDETERMPROPPAGEComponent	=	"UDETerminalPropPage";
	public static final String strUDETERMPROPPAGEDescription	=	"UDE Simulated I/O Terminal Property Page";

	/**
	 * Versioned ProgID for the strUDEFILEPATHPROPPAGE group. The value's segment begins with
	 * "SimIO", which the field name leaves out.
	 */
	public static final String strUDEFILEPATHPROPPAGEProgID	=	"UDESTK.SimIOFilePathPropPage.2021";
	/**
	 * Version-independent ProgID with segment "SimIOFilePathPropPage".
	 */
	public static final String strUDEFILEPATHPROPPAGEVIProgID	=	"UDESTK.SimIOFilePathPropPage";
	public static final String strUDEFILEPATHPROPPAGECLSID	=	"{d4d5ae1a-6956-47e2-af87-2dd788213c2f}";
	/**
	 * The ProgID segment with "UDE" in front.
	 */
	public static final String strUDEFILEPATHPROPPAGEComponent	=	"UDESimIOFilePathPropPage";
	public static final String strUDEFILEPATHPROPPAGEDescription	=	"UDE Simulated I/O File path Property Page";

	/**
	 * Versioned ProgID of the strUDESFRVIEWPROPPAGE group. It differs from strUDESFRVIEWProgID,
	 * whose segment is "udesfrview" in lowercase.
	 */
	public static final String strUDESFRVIEWPROPPAGEProgID	=	"UDESTK.SFRViewPropPage.2021";
	/**
	 * Version-independent ProgID, the value above without its trailing segment.
	 */
	public static final String strUDESFRVIEWPROPPAGEVIProgID	=	"UDESTK.SFRViewPropPage";
	public static final String strUDESFRVIEWPROPPAGECLSID	=	"{f464cf33-6c5d-4163-a132-20ec54d7c156}";
	/**
	 * "UDE" plus the ProgID segment "SFRViewPropPage".
	 */
	public static final String strUDESFRVIEWPROPPAGEComponent	=	"UDESFRViewPropPage";
	public static final String strUDESFRVIEWPROPPAGEDescription	=	"UDE SFRView Property Page";

	/**
	 * Versioned ProgID for the strUDEPROGWINPROPPPAGE group. Its segment is "ProgramPropertyPage",
	 * spelled differently from the field prefix.
	 */
	public static final String strUDEPROGWINPROPPPAGEProgID	=	"UDESTK.ProgramPropertyPage.2021";
	/**
	 * Version-independent ProgID, made by dropping the last segment of the line above.
	 */
	public static final String strUDEPROGWINPROPPPAGEVIProgID	=	"UDESTK.ProgramPropertyPage";
	public static final String strUDEPROGWINPROPPPAGECLSID	=	"{7667104e-b487-4b2d-bbd0-3638d54e976c}";
	/**
	 * The ProgID segment with "UDE" added in front.
	 */
	public static final String strUDEPROGWINPROPPPAGEComponent	=	"UDEProgramPropertyPage";
	public static final String strUDEPROGWINPROPPPAGEDescription	=	"UDE Program Window Property Page";

	/**
	 * Versioned ProgID of the strUDEWATCHLOCALSPROPPAGE group. Its segment ends in "PropertyPage",
	 * not the shorter "PropPage" used by many neighbours.
	 */
	public static final String strUDEWATCHLOCALSPROPPAGEProgID	=	"UDESTK.WatchLocalsPropertyPage.2021";
	/**
	 * Version-independent ProgID with segment "WatchLocalsPropertyPage".
	 */
	public static final String strUDEWATCHLOCALSPROPPAGEVIProgID	=	"UDESTK.WatchLocalsPropertyPage";
	public static final String strUDEWATCHLOCALSPROPPAGECLSID	=	"{522f0325-264b-4743-9f64-e2c038d727cd}";
	/**
	 * "UDE" followed by the ProgID segment.
	 */
	public static final String strUDEWATCHLOCALSPROPPAGEComponent	=	"UDEWatchLocalsPropertyPage";
	public static final String strUDEWATCHLOCALSPROPPAGEDescription	=	"UDE Watch/Locals Property Page";

	/**
	 * Versioned ProgID for the strUDEMEMSRVPROPPAGE group. The value's segment is the short
	 * "MemSrvProp", without "Page".
	 */
	public static final String strUDEMEMSRVPROPPAGEProgID	=	"UDESTK.MemSrvProp.2021";
	/**
	 * Version-independent ProgID, the line above minus its trailing segment.
	 */
	public static final String strUDEMEMSRVPROPPAGEVIProgID	=	"UDESTK.MemSrvProp";
	public static final String strUDEMEMSRVPROPPAGECLSID	=	"{913348d0-0ed9-4362-bdcf-72c926a12fb4}";
	/**
	 * The ProgID segment "MemSrvProp" with a "UDE" prefix.
	 */
	public static final String strUDEMEMSRVPROPPAGEComponent	=	"UDEMemSrvProp";
	public static final String strUDEMEMSRVPROPPAGEDescription	=	"UDE Memory Window Property Page";

	/**
	 * Versioned ProgID of the strUDEMEMCOMMPROPPAGE group. The segment "MemWinCommPropPage"
	 * includes "Win", which the field name omits.
	 */
	public static final String strUDEMEMCOMMPROPPAGEProgID	=	"UDESTK.MemWinCommPropPage.2021";
	/**
	 * Version-independent ProgID, the value above with its last dot segment removed.
	 */
	public static final String strUDEMEMCOMMPROPPAGEVIProgID	=	"UDESTK.MemWinCommPropPage";
	public static final String strUDEMEMCOMMPROPPAGECLSID	=	"{35a3e4ee-31a9-4961-b338-f09b1938926b}";
	/**
	 * "UDE" plus the ProgID segment.
	 */
	public static final String strUDEMEMCOMMPROPPAGEComponent	=	"UDEMemWinCommPropPage";
	/**
	 * The literal ends with a space character, so an exact comparison or a lookup keyed on this
	 * text must include it.
	 */
	public static final String strUDEMEMCOMMPROPPAGEDescription	=	"UDE Memory Window Access Property Page ";

	/**
	 * Versioned ProgID of the strUDELICENSEROPPAGE1 group. The value's segment is
	 * "LicensePropPage1", with the digit at its end.
	 */
	public static final String strUDELICENSEROPPAGE1ProgID	=	"UDESTK.LicensePropPage1.2021";
	/**
	 * Version-independent ProgID, the line above without its final segment.
	 */
	public static final String strUDELICENSEROPPAGE1VIProgID	=	"UDESTK.LicensePropPage1";
	public static final String strUDELICENSEROPPAGE1CLSID	=	"{780cff7c-06f7-4f2b-97f0-02ae7c567c08}";
	/**
	 * "UDE" plus the ProgID segment "LicensePropPage1".
	 */
	public static final String strUDELICENSEROPPAGE1Component	=	"UDELicensePropPage1";
	public static final String strUDELICENSEROPPAGE1Description	=	"UDE License Property Page 1";

	/**
	 * Versioned ProgID for the strMCDSMGRPAGE group, with segment "McdsMgrPage".
	 */
	public static final String strMCDSMGRPAGEProgID	=	"UDESTK.McdsMgrPage.2021";
	/**
	 * Version-independent ProgID of the same group.
	 */
	public static final String strMCDSMGRPAGEVIProgID	=	"UDESTK.McdsMgrPage";
	public static final String strMCDSMGRPAGECLSID	=	"{daf170b5-40ee-4df1-8f28-505b901fbf26}";
	/**
	 * Uses a "Co" prefix on the ProgID segment rather than "UDE", giving "CoMcdsMgrPage".
	 */
	public static final String strMCDSMGRPAGEComponent	=	"CoMcdsMgrPage";
	/**
	 * Names "CMcdsMgrPage", which differs from the component name's "Co" prefix. Code that
	 * rebuilds one from the other would fail.
	 */
	public static final String strMCDSMGRPAGEDescription	=	"UDE CMcdsMgrPage Class";
	/**
	 * Versioned ProgID of the strMCDSVARFILTERPROPPAGE group.
	 */
	public static final String strMCDSVARFILTERPROPPAGEProgID	=	"UDESTK.McdsVarFilterPropPage.2021";
	/**
	 * Version-independent ProgID with segment "McdsVarFilterPropPage".
	 */
	public static final String strMCDSVARFILTERPROPPAGEVIProgID	=	"UDESTK.McdsVarFilterPropPage";
	public static final String strMCDSVARFILTERPROPPAGECLSID	=	"{f92cc485-9f46-4b40-b2ef-feeaa67fd558}";
	/**
	 * The ProgID segment with a "Co" prefix, the same pattern as strMCDSMGRPAGEComponent.
	 */
	public static final String strMCDSVARFILTERPROPPAGEComponent	=	"CoMcdsVarFilterPropPage";
	/**
	 * Uses a "C" prefix before the segment text, while the component name uses "Co".
	 */
	public static final String strMCDSVARFILTERPROPPAGEDescription	=	"UDE CMcdsVarFilterPropPage Class";
	/**
	 * Versioned ProgID for the strMCDSFILTERPROPPAGE group. Its segment "McdsFilterPropPage" is a
	 * suffix of the VarFilter group's segment, so suffix matches hit both.
	 */
	public static final String strMCDSFILTERPROPPAGEProgID	=	"UDESTK.McdsFilterPropPage.2021";
	/**
	 * Version-independent ProgID of the same group.
	 */
	public static final String strMCDSFILTERPROPPAGEVIProgID	=	"UDESTK.McdsFilterPropPage";
	public static final String strMCDSFILTERPROPPAGECLSID	=	"{22d25348-387f-4cb8-a7a9-4b6858aadf40}";
	/**
	 * "Co" plus the ProgID segment.
	 */
	public static final String strMCDSFILTERPROPPAGEComponent	=	"CoMcdsFilterPropPage";
	/**
	 * Built with a "C" prefix like the other Mcds descriptions, not the component's "Co".
	 */
	public static final String strMCDSFILTERPROPPAGEDescription	=	"UDE CMcdsFilterPropPage Class";
	/**
	 * Versioned ProgID of the strFACEPROPPAGE group, with segment "FacePropPage".
	 */
	public static final String strFACEPROPPAGEProgID	=	"UDESTK.FacePropPage.2021";
	/**
	 * Version-independent ProgID, the line above minus its trailing segment.
	 */
	public static final String strFACEPROPPAGEVIProgID	=	"UDESTK.FacePropPage";
	public static final String strFACEPROPPAGECLSID	=	"{96b803f9-1bdc-488d-b403-59b82d08ce66}";
	/**
	 * Prefixes the ProgID segment with "C", a third naming variant in this section after "UDE" and
	 * "Co".
	 */
	public static final String strFACEPROPPAGEComponent	=	"CFacePropPage";
	/**
	 * "UDE " plus the component name plus " Class", matching the component here because both use
	 * the "C" prefix.
	 */
	public static final String strFACEPROPPAGEDescription	=	"UDE CFacePropPage Class";
	/**
	 * Versioned ProgID for the strUDEMCDSCONFIGWINPROPPAGE group. Here the "UDE" prefix is already
	 * part of the ProgID segment.
	 */
	public static final String strUDEMCDSCONFIGWINPROPPAGEProgID	=	"UDESTK.UDEMcdsConfigWinPropPage.2021";
	/**
	 * Version-independent ProgID with segment "UDEMcdsConfigWinPropPage".
	 */
	public static final String strUDEMCDSCONFIGWINPROPPAGEVIProgID	=	"UDESTK.UDEMcdsConfigWinPropPage";
	public static final String strUDEMCDSCONFIGWINPROPPAGECLSID	=	"{3ca793f9-8108-471a-a3cb-c9e4190150c3}";
	/**
	 * Identical to the ProgID segment, so no extra prefix is added in this group.
	 */
	public static final String strUDEMCDSCONFIGWINPROPPAGEComponent	=	"UDEMcdsConfigWinPropPage";
	/**
	 * Splits the name with a space as "McdsConfigWin PropPage" and does not repeat the component
	 * name exactly.
	 */
	public static final String strUDEMCDSCONFIGWINPROPPAGEDescription	=	"UDE McdsConfigWin PropPage Class";
	/**
	 * Versioned ProgID of the strARM7CPUWINPROPPAGE group.
	 */
	public static final String strARM7CPUWINPROPPAGEProgID	=	"UDESTK.Arm7CpuWinPropPage.2021";
	/**
	 * Version-independent ProgID with segment "Arm7CpuWinPropPage".
	 */
	public static final String strARM7CPUWINPROPPAGEVIProgID	=	"UDESTK.Arm7CpuWinPropPage";
	public static final String strARM7CPUWINPROPPAGECLSID	=	"{5d2e07a9-e2d9-4e32-87d3-66ceb7436b5c}";
	/**
	 * Same text as the ProgID segment, with no prefix.
	 */
	public static final String strARM7CPUWINPROPPAGEComponent	=	"Arm7CpuWinPropPage";
	/**
	 * "UDE " plus the component name plus " Class".
	 */
	public static final String strARM7CPUWINPROPPAGEDescription	=	"UDE Arm7CpuWinPropPage Class";
	/**
	 * Versioned ProgID for the strARM7PROPERTYPAGE group. Its segment "Arm7PropertyPage" shares
	 * the "Arm7" start with the group above.
	 */
	public static final String strARM7PROPERTYPAGEProgID	=	"UDESTK.Arm7PropertyPage.2021";
	/**
	 * Version-independent ProgID of the same group.
	 */
	public static final String strARM7PROPERTYPAGEVIProgID	=	"UDESTK.Arm7PropertyPage";
	public static final String strARM7PROPERTYPAGECLSID	=	"{08db726a-325e-4e4a-a804-a8dbfd086112}";
	/**
	 * Equals the ProgID segment.
	 */
	public static final String strARM7PROPERTYPAGEComponent	=	"Arm7PropertyPage";
	/**
	 * Follows the "UDE <component> Class" layout.
	 */
	public static final String strARM7PROPERTYPAGEDescription	=	"UDE Arm7PropertyPage Class";
	/**
	 * Versioned ProgID of the strMACROPROPPAGE1 group. The value spells "PropertyPage" where the
	 * field name uses PROPPAGE.
	 */
	public static final String strMACROPROPPAGE1ProgID	=	"UDESTK.MacroPropertyPage1.2021";
	/**
	 * Version-independent ProgID with segment "MacroPropertyPage1".
	 */
	public static final String strMACROPROPPAGE1VIProgID	=	"UDESTK.MacroPropertyPage1";
	public static final String strMACROPROPPAGE1CLSID	=	"{91980431-5666-4aab-a793-46a94f9e4a00}";
	/**
	 * The ProgID segment with "UDE" in front.
	 */
	public static final String strMACROPROPPAGE1Component	=	"UDEMacroPropertyPage1";
	public static final String strMACROPROPPAGE1Description	=	"UDE Macro Property Page 1";
	/**
	 * Versioned ProgID for the strTRICOREPROPPAGE group. Its segment is the short
	 * "TCPropertyPage", not the field's TRICORE spelling.
	 */
	public static final String strTRICOREPROPPAGEProgID	=	"UDESTK.TCPropertyPage.2021";
	/**
	 * Version-independent ProgID, the line above without its final segment.
	 */
	public static final String strTRICOREPROPPAGEVIProgID	=	"UDESTK.TCPropertyPage";
	public static final String strTRICOREPROPPAGECLSID	=	"{9628eb33-89da-4f8d-b277-acd31269b8c6}";
	/**
	 * Same text as the ProgID segment "TCPropertyPage".
	 */
	public static final String strTRICOREPROPPAGEComponent	=	"TCPropertyPage";
	public static final String strTRICOREPROPPAGEDescription	=	"UDE TC Architectur Server Property Page";
	/**
	 * Versioned ProgID of the strC16XCPUWINPROPPAGE group, with the mixed-case segment
	 * "C16xCpuWinPropPage".
	 */
	public static final String strC16XCPUWINPROPPAGEProgID	=	"UDESTK.C16xCpuWinPropPage.2021";
	/**
	 * Version-independent ProgID of the same group.
	 */
	public static final String strC16XCPUWINPROPPAGEVIProgID	=	"UDESTK.C16xCpuWinPropPage";
	public static final String strC16XCPUWINPROPPAGECLSID	=	"{168e4626-7841-438a-a1f3-e7b01fdd057c}";
	/**
	 * Equals the ProgID segment, lowercase "x" included.
	 */
	public static final String strC16XCPUWINPROPPAGEComponent	=	"C16xCpuWinPropPage";
	/**
	 * "UDE " plus the component name plus " Class".
	 */
	public static final String strC16XCPUWINPROPPAGEDescription	=	"UDE C16xCpuWinPropPage Class";
	/**
	 * Versioned ProgID for the strPCPPROPPAGE group. Its segment is "PcpPropertyPage", with the
	 * longer "PropertyPage" ending.
	 */
	public static final String strPCPPROPPAGEProgID	=	"UDESTK.PcpPropertyPage.2021";
	/**
	 * Version-independent ProgID, the value above minus its trailing segment.
	 */
	public static final String strPCPPROPPAGEVIProgID	=	"UDESTK.PcpPropertyPage";
	public static final String strPCPPROPPAGECLSID	=	"{0115c543-aad9-406d-a54f-5ae774a942ff}";
	/**
	 * Same text as the ProgID segment.
	 */
	public static final String strPCPPROPPAGEComponent	=	"PcpPropertyPage";
	/**
	 * Follows the "UDE <component> Class" layout.
	 */
	public static final String strPCPPROPPAGEDescription	=	"UDE PcpPropertyPage Class";
	/**
	 * Versioned ProgID of the strPOWERPCPROPPAGE group, with segment "PowerPcPropertyPage".
	 */
	public static final String strPOWERPCPROPPAGEProgID	=	"UDESTK.PowerPcPropertyPage.2021";
	/**
	 * Version-independent ProgID of the same group.
	 */
	public static final String strPOWERPCPROPPAGEVIProgID	=	"UDESTK.PowerPcPropertyPage";
	public static final String strPOWERPCPROPPAGECLSID	=	"{e5d9626d-7018-49d5-ad13-d224a128d3a9}";
	/**
	 * Equals the ProgID segment.
	 */
	public static final String strPOWERPCPROPPAGEComponent	=	"PowerPcPropertyPage";
	/**
	 * "UDE " plus the component name plus " Class".
	 */
	public static final String strPOWERPCPROPPAGEDescription	=	"UDE PowerPcPropertyPage Class";
	/**
	 * Versioned ProgID for the strUDEARCHSRVPROPPAGE group. The segment begins "UdeArchSrv" in
	 * mixed case, unlike the uppercase "UDE" prefix used elsewhere.
	 */
	public static final String strUDEARCHSRVPROPPAGEProgID	=	"UDESTK.UdeArchSrvPropertyPage.2021";
	/**
	 * Version-independent ProgID, the line above minus its last segment.
	 */
	public static final String strUDEARCHSRVPROPPAGEVIProgID	=	"UDESTK.UdeArchSrvPropertyPage";
	public static final String strUDEARCHSRVPROPPAGECLSID	=	"{51c93f19-375c-4ad4-9f08-c8497077dbee}";
	/**
	 * Same text as the ProgID segment, mixed-case "Ude" included.
	 */
	public static final String strUDEARCHSRVPROPPAGEComponent	=	"UdeArchSrvPropertyPage";
	/**
	 * Drops the "Ude" of the component name, so it does not follow the "UDE <component> Class"
	 * layout exactly.
	 */
	public static final String strUDEARCHSRVPROPPAGEDescription	=	"UDE ArchSrvPropertyPage Class";
	/**
	 * Versioned ProgID of the strSUPERHPROPPAGE group, with segment "SuperHPropertyPage".
	 */
	public static final String strSUPERHPROPPAGEProgID	=	"UDESTK.SuperHPropertyPage.2021";
	/**
	 * Version-independent ProgID of the same group.
	 */
	public static final String strSUPERHPROPPAGEVIProgID	=	"UDESTK.SuperHPropertyPage";
	public static final String strSUPERHPROPPAGECLSID	=	"{52e7cc1f-ba4a-46f7-bf12-a3ed6f2dc616}";
	/**
	 * Equals the ProgID segment, uppercase "H" included.
	 */
	public static final String strSUPERHPROPPAGEComponent	=	"SuperHPropertyPage";
	/**
	 * "UDE " plus the component name plus " Class".
	 */
	public static final String strSUPERHPROPPAGEDescription	=	"UDE SuperHPropertyPage Class";
	/**
	 * Versioned ProgID for the strC16XSTACKWINPROPPAGE group. It shares the "C16x" start with
	 * strC16XCPUWINPROPPAGE.
	 */
	public static final String strC16XSTACKWINPROPPAGEProgID	=	"UDESTK.C16xStackWinPropPage.2021";
	/**
	 * Version-independent ProgID with segment "C16xStackWinPropPage".
	 */
	public static final String strC16XSTACKWINPROPPAGEVIProgID	=	"UDESTK.C16xStackWinPropPage";
	public static final String strC16XSTACKWINPROPPAGECLSID	=	"{9f716e30-83d6-499e-9ab7-406702d9f0f1}";
	/**
	 * Same text as the ProgID segment.
	 */
	public static final String strC16XSTACKWINPROPPAGEComponent	=	"C16xStackWinPropPage";
	/**
	 * Follows the "UDE <component> Class" layout.
	 */
	public static final String strC16XSTACKWINPROPPAGEDescription	=	"UDE C16xStackWinPropPage Class";
	/**
	 * Versioned ProgID of the strPCPCPUWINPROPPAGE group, with segment "PcpCpuWinPropPage".
	 */
	public static final String strPCPCPUWINPROPPAGEProgID	=	"UDESTK.PcpCpuWinPropPage.2021";
	/**
	 * Version-independent ProgID, the line above without its final dot segment.
	 */
	public static final String strPCPCPUWINPROPPAGEVIProgID	=	"UDESTK.PcpCpuWinPropPage";
	public static final String strPCPCPUWINPROPPAGECLSID	=	"{124ee142-d084-4298-b47c-1c507b5c5a13}";
	/**
	 * Equals the ProgID segment, which shares the "Pcp" start with strPCPPROPPAGE and
	 * strPCPOCDSL2PROPPAGE.
	 */
	public static final String strPCPCPUWINPROPPAGEComponent	=	"PcpCpuWinPropPage";
	/**
	 * "UDE " plus the component name plus " Class".
	 */
	public static final String strPCPCPUWINPROPPAGEDescription	=	"UDE PcpCpuWinPropPage Class";
}
