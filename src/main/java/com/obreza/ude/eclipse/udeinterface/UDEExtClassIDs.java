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
   static public final String         strCBC66TARGINTFVIProgID        = "UDESTK.Cbc66TargIntf";
   static public final String         strCBC66TARGINTFCLSID           = "{c2979a9f-8094-40ea-a5ba-0c3dec29303c}";
   static public final String         strCBC66TARGINTFComponent       = "Cbc66TargIntf";
   static public final String         strCBC66TARGINTFDescription     = "C166CBC JTAG/OCDS Target Interface";

   // FV66 target interface identifier
   static public final String         strFV66TARGINTFProgID           = "UDESTK.Fv66TargIntf.2021";
   static public final String         strFV66TARGINTFVIProgID         = "UDESTK.Fv66TargIntf";
   static public final String         strFV66TARGINTFCLSID            = "{a3366c44-63b4-4f8f-aff1-bd7529220fb7}";
   static public final String         strFV66TARGINTFComponent        = "Fv66TargIntf";
   static public final String         strFV66TARGINTFDescription      = "Target Interface for fv66 Monitor DLLs";

   // MM16X target interface identifier
   static public final String         strMM16XTARGINTFProgID          = "UDESTK.Mm16xTargIntf.2021";
   static public final String         strMM16XTARGINTFVIProgID        = "UDESTK.Mm16xTargIntf";
   static public final String         strMM16XTARGINTFCLSID           = "{a61b01f0-7385-400b-a14f-f5d65e9c15e0}";
   static public final String         strMM16XTARGINTFComponent       = "Mm16xTargIntf";
   static public final String         strMM16XTARGINTFDescription     = "C16x Minimonitor Target Interface";

   // MMTC target interface identifier
   static public final String         strMMTCTARGINTFProgID           = "UDESTK.MmTcTargIntf.2021";
   static public final String         strMMTCTARGINTFVIProgID         = "UDESTK.MmTcTargIntf";
   static public final String         strMMTCTARGINTFCLSID            = "{81c98610-9ec4-4dfc-bb24-c107f4f336dc}";
   static public final String         strMMTCTARGINTFComponent        = "MmTcTargIntf";
   static public final String         strMMTCTARGINTFDescription      = "TriCore Minimonitor Target Interface";

   // MM target interface identifier
   static public final String         strMINIMONTARGINTFProgID        = "UDESTK.MiniMonTargIntf.2021";
   static public final String         strMINIMONTARGINTFVIProgID      = "UDESTK.MiniMonTargIntf";
   static public final String         strMINIMONTARGINTFCLSID         = "{275c4417-434c-4dd6-acc7-3ac416c4dbf7}";
   static public final String         strMINIMONTARGINTFComponent     = "MiniMonTargIntf";
   static public final String         strMINIMONTARGINTFDescription   = "Minimonitor Target Interface";

   // Arm Monitor target interface identifier
   static public final String         strMONARMTARGINTFProgID         = "UDESTK.MonArmTargIntf.2021";
   static public final String         strMONARMTARGINTFVIProgID       = "UDESTK.MonArmTargIntf";
   static public final String         strMONARMTARGINTFCLSID          = "{881ad630-6dd4-40a0-befe-9a56feb24585}";
   static public final String         strMONARMTARGINTFComponent      = "MonArmTargIntf";
   static public final String         strMONARMTARGINTFDescription    = "ARM Debugmonitor Target Interface";

   // TriCore Monitor target interface identifier
   static public final String         strMONTRITARGINTFProgID         = "UDESTK.MonTriTargIntf.2021";
   static public final String         strMONTRITARGINTFVIProgID       = "UDESTK.MonTriTargIntf";
   static public final String         strMONTRITARGINTFCLSID          = "{14409112-8cbf-448c-a934-8abbf39ccba6}";
   static public final String         strMONTRITARGINTFComponent      = "MonTriTargIntf";
   static public final String         strMONTRITARGINTFDescription    = "TriCore Debug Monitor Target Interface";

   // PCP2 target interface identifier
   static public final String         strPCP2TARGINTFProgID           = "UDESTK.Pcp2TargIntf.2021";
   static public final String         strPCP2TARGINTFVIProgID         = "UDESTK.Pcp2TargIntf";
   static public final String         strPCP2TARGINTFCLSID            = "{7228e209-227e-4e08-a128-7dc7c0ccbca0}";
   static public final String         strPCP2TARGINTFComponent        = "Pcp2TargIntf";
   static public final String         strPCP2TARGINTFDescription      = "PCP2 Standalone Target Interface";

   // TriCore GDI core target interface
   static public final String         strTCGDITARGINTF_COREProgID        = "UDESTK.TcGdiCoreTargIntf.2021";
   static public final String         strTCGDITARGINTF_COREVIProgID      = "UDESTK.TcGdiCoreTargIntf";
   static public final String         strTCGDITARGINTF_CORECLSID         = "{020affaa-1525-4391-bf1e-e5a4f4569a15}";
   static public final String         strTCGDITARGINTF_COREComponent     = "TcGdiCoreTargIntf";
   static public final String         strTCGDITARGINTF_COREDescription   = "TriCore-GDI-Core Target Interface";

   // TriCore GDI pcp target interface
   static public final String         strTCGDITARGINTF_PCPProgID         = "UDESTK.TcGdiPcpTargIntf.2021";
   static public final String         strTCGDITARGINTF_PCPVIProgID       = "UDESTK.TcGdiPcpTargIntf";
   static public final String         strTCGDITARGINTF_PCPCLSID          = "{49117462-51ba-40db-89dc-3721cddacd6f}";
   static public final String         strTCGDITARGINTF_PCPComponent      = "TcGdiPcpTargIntf";
   static public final String         strTCGDITARGINTF_PCPDescription    = "TriCore-GDI-PCP Target Interface";

   // TriCore core target interface identifier
   static public final String         strTRICORETARGINTF_COREProgID        = "UDESTK.TcCoreTargIntf.2021";
   static public final String         strTRICORETARGINTF_COREVIProgID      = "UDESTK.TcCoreTargIntf";
   static public final String         strTRICORETARGINTF_CORECLSID         = "{dcb3eda7-1bd1-4a39-92c8-78ef4e8e1aa1}";
   static public final String         strTRICORETARGINTF_COREComponent     = "TcCoreTargIntf";
   static public final String         strTRICORETARGINTF_COREDescription   = "TriCore-Core Target Interface";

   // TriCore pcp target interface identifier
   static public final String         strTRICORETARGINTF_PCPProgID         = "UDESTK.TcPCPTargIntf.2021";
   static public final String         strTRICORETARGINTF_PCPVIProgID       = "UDESTK.TcPCPTargIntf";
   static public final String         strTRICORETARGINTF_PCPCLSID          = "{567c13ba-4f01-40de-93a5-87a3051d6ea8}";
   static public final String         strTRICORETARGINTF_PCPComponent      = "TcPCPTargIntf";
   static public final String         strTRICORETARGINTF_PCPDescription    = "TriCore-PCP Target Interface";

   // TriCore Ocds config identifier
   static public final String         strTRICORETARGINTF_OCDSCFGProgID        = "UDESTK.TriCoreOcdsCfg.2021";
   static public final String         strTRICORETARGINTF_OCDSCFGVIProgID      = "UDESTK.TriCoreOcdsCfg";
   static public final String         strTRICORETARGINTF_OCDSCFGCLSID         = "{062740cc-43c8-41e2-9ec3-2b6785df8e58}";
   static public final String         strTRICORETARGINTF_OCDSCFGComponent     = "TriCoreOcdsCfg";
   static public final String         strTRICORETARGINTF_OCDSCFGDescription   = "TriCore OCDS Configuration";

   // TriCore 1.6 Ocds config identifier
   static public final String         strTRICORETARGINTF_OCDSCFG16ProgID        = "UDESTK.TriCore16OcdsCfg.2021";
   static public final String         strTRICORETARGINTF_OCDSCFG16VIProgID      = "UDESTK.TriCore16OcdsCfg";
   static public final String         strTRICORETARGINTF_OCDSCFG16CLSID         = "{0dfd11e7-e0ce-4e9c-946e-096cee974a15}";
   static public final String         strTRICORETARGINTF_OCDSCFG16Component     = "TriCore16OcdsCfg";
   static public final String         strTRICORETARGINTF_OCDSCFG16Description   = "TriCore 1.6 OCDS Configuration";

   // XSCALE target interface identifier
   static public final String         strXSCALETARGINTFProgID         = "UDESTK.XScaleJtagIntf.2021";
   static public final String         strXSCALETARGINTFVIProgID       = "UDESTK.XScaleJtagIntf";
   static public final String         strXSCALETARGINTFCLSID          = "{1bb852bf-ab02-49cf-9aee-3971cf6a499e}";
   static public final String         strXSCALETARGINTFComponent      = "XScaleJtagIntf";
   static public final String         strXSCALETARGINTFDescription    = "XScale JTAG Target Interface";

   // GNU SIM target interface identifier
   static public final String         strGNUSIMTARGINTFProgID         = "UDESTK.GnuSimTargIntf.2021";
   static public final String         strGNUSIMTARGINTFVIProgID       = "UDESTK.GnuSimTargIntf";
   static public final String         strGNUSIMTARGINTFCLSID          = "{821b49a5-8eb9-47a6-9a9c-32033a15c4c0}";
   static public final String         strGNUSIMTARGINTFComponent      = "GnuSimTargIntf";
   static public final String         strGNUSIMTARGINTFDescription    = "GNU Simulator Target Interface";

   // PPC JTAG target interface identifier
   static public final String         strPPCJTAGTARGINTFProgID         = "UDESTK.PpcJtagTargIntf.2021";
   static public final String         strPPCJTAGTARGINTFVIProgID       = "UDESTK.PpcJtagTargIntf";
   static public final String         strPPCJTAGTARGINTFCLSID          = "{6a53c1c5-4fe0-4e36-bec0-178cf849b2fc}";
   static public final String         strPPCJTAGTARGINTFComponent      = "PpcJtagTargIntf";
   static public final String         strPPCJTAGTARGINTFDescription    = "PowerPC JTAG Target Interface";

   // DAS Core target interface identifier
   static public final String         strDASTCCORETARGINTFProgID         = "UDESTK.DasTcCoreTargIntf.2021";
   static public final String         strDASTCCORETARGINTFVIProgID       = "UDESTK.DasTcCoreTargIntf";
   static public final String         strDASTCCORETARGINTFCLSID          = "{30752ca2-8098-4111-bca1-f0eb3f5982fd}";
   static public final String         strDASTCCORETARGINTFComponent      = "DasTcCoreTargIntf";
   static public final String         strDASTCCORETARGINTFDescription    = "DAS/DAD TriCore-Core Target Interface";

   // DAS PCP target interface identifier
   static public final String         strDASTCPCPTARGINTFProgID         = "UDESTK.DasTcPcpTargIntf.2021";
   static public final String         strDASTCPCPTARGINTFVIProgID       = "UDESTK.DasTcPcpTargIntf";
   static public final String         strDASTCPCPTARGINTFCLSID          = "{90399ce7-8d5c-4b9f-99ff-6a2d782ee0af}";
   static public final String         strDASTCPCPTARGINTFComponent      = "DasTcPcpTargIntf";
   static public final String         strDASTCPCPTARGINTFDescription    = "DAS/DAD TriCore-PCP Target Interface";

   // DAS C166SV2 target interface identifier
   static public final String         strDASC166SV2TARGINTFProgID         = "UDESTK.DasC166Sv2TargIntf.2021";
   static public final String         strDASC166SV2TARGINTFVIProgID       = "UDESTK.DasC166Sv2TargIntf";
   static public final String         strDASC166SV2TARGINTFCLSID          = "{b80e04e0-c3b9-4eba-b138-4d5e29641ced}";
   static public final String         strDASC166SV2TARGINTFComponent      = "DasC166Sv2TargIntf";
   static public final String         strDASC166SV2TARGINTFDescription    = "DAS/DAD C166SV2 Target Interface";

   // ETPU JTAG target interface identifier
   static public final String         strETPUJTAGTARGINTFProgID         = "UDESTK.EtpuJtagTargIntf.2021";
   static public final String         strETPUJTAGTARGINTFVIProgID       = "UDESTK.EtpuJtagTargIntf";
   static public final String         strETPUJTAGTARGINTFCLSID          = "{3d0edb6c-03c2-4e86-87cd-eedd8c1086d8}";
   static public final String         strETPUJTAGTARGINTFComponent      = "EtpuJtagTargIntf";
   static public final String         strETPUJTAGTARGINTFDescription    = "eTPU JTAG Target Interface";

   // GDB target interface identifier
   static public final String         strGDBTARGINTFProgID         = "UDESTK.GdbTargIntf.2021";
   static public final String         strGDBTARGINTFVIProgID       = "UDESTK.GdbTargIntf";
   static public final String         strGDBTARGINTFCLSID          = "{dccc0b01-f77d-428c-baad-d8c35e1b9cf4}";
   static public final String         strGDBTARGINTFComponent      = "GdbTargIntf";
   static public final String         strGDBTARGINTFDescription    = "GDB Target Interface";

   // ARM JTAG target interface identifier
   static public final String         strCORTEXTARGINTFProgID         = "UDESTK.CortexJtagIntf.2021";
   static public final String         strCORTEXTARGINTFVIProgID       = "UDESTK.CortexJtagIntf";
   static public final String         strCORTEXTARGINTFCLSID          = "{608fbd7e-81fd-4217-85d3-d53569358989}";
   static public final String         strCORTEXTARGINTFComponent      = "CortexJtagIntf";
   static public final String         strCORTEXTARGINTFDescription    = "Cortex JTAG Target Interface";

   // VAST target interface identifier
   static public final String         strVASTTARGINTFProgID         = "UDESTK.VastTargIntf.2021";
   static public final String         strVASTTARGINTFVIProgID       = "UDESTK.VastTargIntf";
   static public final String         strVASTTARGINTFCLSID          = "{fe645e62-26da-4155-b1c2-144fa04cc9e8}";
   static public final String         strVASTTARGINTFComponent      = "VastTargIntf";
   static public final String         strVASTTARGINTFDescription    = "Vast Target Interface";

   // SUPERH JTAG target interface identifier
   static public final String         strSUPERHJTAGTARGINTFProgID         = "UDESTK.SuperHJtagTargIntf.2021";
   static public final String         strSUPERHJTAGTARGINTFVIProgID       = "UDESTK.SuperHJtagTargIntf";
   static public final String         strSUPERHJTAGTARGINTFCLSID          = "{c0564c93-c907-4704-98aa-c2573e5b09fa}";
   static public final String         strSUPERHJTAGTARGINTFComponent      = "SuperHJtagTargIntf";
   static public final String         strSUPERHJTAGTARGINTFDescription    = "SuperH JTAG Target Interface";

   // PXROS-HR interface identifier
   static public final String         strPXROSHRINTFProgID         = "UDESTK.PxrosHrIntf.2021";
   static public final String         strPXROSHRINTFVIProgID       = "UDESTK.PxrosHrIntf";
   static public final String         strPXROSHRINTFCLSID          = "{de7fd44d-df53-4c69-acbc-70a972d32eb8}";
   static public final String         strPXROSHRINTFComponent      = "PxrosHrIntf";
   static public final String         strPXROSHRINTFDescription    = "PXROS-HR Task Debugging Interface";

   // MCD target interface identifier
   static public final String         strMCDTARGINTFProgID         = "UDESTK.McdTargIntf.2021";
   static public final String         strMCDTARGINTFVIProgID       = "UDESTK.McdTargIntf";
   static public final String         strMCDTARGINTFCLSID          = "{d7b71a01-ffe8-48e6-bfdb-948821b4279f}";
   static public final String         strMCDTARGINTFComponent      = "McdTargIntf";
   static public final String         strMCDTARGINTFDescription    = "MCD Target Interface";

   // UDESIM target interface identifier
   static public final String         strUDESIMTARGINTFProgID         = "UDESTK.UdeSimTargIntf.2021";
   static public final String         strUDESIMTARGINTFVIProgID       = "UDESTK.UdeSimTargIntf";
   static public final String         strUDESIMTARGINTFCLSID          = "{b407c72d-446f-4ad4-9a2b-162ae7e102a9}";
   static public final String         strUDESIMTARGINTFComponent      = "UdeSimTargIntf";
   static public final String         strUDESIMTARGINTFDescription    = "UDE Simulator Target Interface";

   // UDERECO target interface identifier
   static public final String         strUDERECOTARGINTFProgID         = "UDESTK.UdeRecoTargIntf.2021";
   static public final String         strUDERECOTARGINTFVIProgID       = "UDESTK.UdeRecoTargIntf";
   static public final String         strUDERECOTARGINTFCLSID          = "{e5d4cce0-b8cc-4e3e-9976-6f42330b77b2}";
   static public final String         strUDERECOTARGINTFComponent      = "UdeRecoTargIntf";
   static public final String         strUDERECOTARGINTFDescription    = "UDE Reconstructor Target Interface";

   // TriCore 2 core Target interface identifier 
   static public final String         strTRICORE2TARGINTF_COREProgID         = "UDESTK.Tc2CoreTargIntf.2021";
   static public final String         strTRICORE2TARGINTF_COREVIProgID       = "UDESTK.Tc2CoreTargIntf";
   static public final String         strTRICORE2TARGINTF_CORECLSID          = "{051cb43e-b90d-4394-a186-a011fb6bb0a6}";
   static public final String         strTRICORE2TARGINTF_COREComponent      = "Tc2CoreTargIntf";
   static public final String         strTRICORE2TARGINTF_COREDescription    = "TriCore2-Core Target Interface";

   // TriCore 2 pcp target interface identifier
   static public final String         strTRICORE2TARGINTF_PCPProgID          = "UDESTK.Tc2PCPTargIntf.2021";
   static public final String         strTRICORE2TARGINTF_PCPVIProgID        = "UDESTK.Tc2PCPTargIntf";
   static public final String         strTRICORE2TARGINTF_PCPCLSID           = "{0aa85960-ed3a-465a-b39f-e4c2d0190d43}";
   static public final String         strTRICORE2TARGINTF_PCPComponent       = "Tc2PCPTargIntf";
   static public final String         strTRICORE2TARGINTF_PCPDescription     = "TriCore2-PCP Target Interface";

   // TriCore 2 Ocds config identifier
   static public final String         strTRICORE2TARGINTF_OCDSCFGProgID        = "UDESTK.TriCore2OcdsCfg.2021";
   static public final String         strTRICORE2TARGINTF_OCDSCFGVIProgID      = "UDESTK.TriCore2OcdsCfg";
   static public final String         strTRICORE2TARGINTF_OCDSCFGCLSID         = "{41ccae05-c5c7-4f3c-8021-8d0d5f0a1e3d}";
   static public final String         strTRICORE2TARGINTF_OCDSCFGComponent     = "TriCore2OcdsCfg";
   static public final String         strTRICORE2TARGINTF_OCDSCFGDescription   = "TriCore2 OCDS Configuration";

   // TriCore 2 view class identifier
   static public final String         strTRICORE2TARGINTF_VIEWProgID         = "UDESTK.TriCore2TargIntfView.2021";
   static public final String         strTRICORE2TARGINTF_VIEWVIProgID       = "UDESTK.TriCore2TargIntfView";
   static public final String         strTRICORE2TARGINTF_VIEWCLSID          = "{d4eeae15-2513-483c-9d53-d580df6cf01f}";
   static public final String         strTRICORE2TARGINTF_VIEWComponent      = "Tc2TargIntfView";
   static public final String         strTRICORE2TARGINTF_VIEWDescription    = "TriCore2 Target Interface Window";

   // GTM target interface
   static public final String         strGTMTARGINTFProgID         = "UDESTK.GTMTargIntf.2021";
   static public final String         strGTMTARGINTFVIProgID       = "UDESTK.GTMTargIntf";
   static public final String         strGTMTARGINTFCLSID          = "{bc1a2cc7-0314-4b3c-b8cd-2320b621d5c2}";
   static public final String         strGTMTARGINTFComponent      = "GTMTargIntf";
   static public final String         strGTMTARGINTFDescription    = "GTM Target Interface";

   // ASTC target interface identifier
   static public final String         strASTCTARGINTFProgID         = "UDESTK.AstcTargIntf.2021";
   static public final String         strASTCTARGINTFVIProgID       = "UDESTK.AstcTargIntf";
   static public final String         strASTCTARGINTFCLSID          = "{919c4626-2bfa-46ce-9bfb-32443b252bc1}";
   static public final String         strASTCTARGINTFComponent      = "AstcTargIntf";
   static public final String         strASTCTARGINTFDescription    = "ASTC Target Interface";

   // GDBSim target interface identifier
   static public final String         strGDBSIMTARGINTFProgID         = "UDESTK.GdbSimTargIntf.2021";
   static public final String         strGDBSIMTARGINTFVIProgID       = "UDESTK.GdbSimTargIntf";
   static public final String         strGDBSIMTARGINTFCLSID          = "{963f44e9-9e9c-47b9-956b-99d0e2e164fd}";
   static public final String         strGDBSIMTARGINTFComponent      = "GdbSimTargIntf";
   static public final String         strGDBSIMTARGINTFDescription    = "Gdb Sim Target Interface";


   // RH850 JTAG target interface identifier
   static public final String         strRH850JTAGTARGINTFProgID         = "UDESTK.Rh850JtagTargIntf.2021";
   static public final String         strRH850JTAGTARGINTFVIProgID       = "UDESTK.Rh850JtagTargIntf";
   static public final String         strRH850JTAGTARGINTFCLSID          = "{6b64d13a-fc10-459b-b444-6598971c9ee4}";
   static public final String         strRH850JTAGTARGINTFComponent      = "Rh850JtagTargIntf";
   static public final String         strRH850JTAGTARGINTFDescription    = "RH850 JTAG Target Interface";

   // ARM JTAG target interface identifier
   static public final String         strCORTEX2TARGINTFProgID         = "UDESTK.Cortex2JtagIntf.2021";
   static public final String         strCORTEX2TARGINTFVIProgID       = "UDESTK.Cortex2JtagIntf";
   static public final String         strCORTEX2TARGINTFCLSID          = "{c9eacaf6-8fd9-4476-a4f1-7f71ab5ac6e4}";
   static public final String         strCORTEX2TARGINTFComponent      = "Cortex2JtagIntf";
   static public final String         strCORTEX2TARGINTFDescription    = "Cortex2 JTAG Target Interface";

   // Virtual Core target interface identifier
   static public final String         strVIRTTARGINTFProgID         = "UDESTK.VirtTargIntf.2021";
   static public final String         strVIRTTARGINTFVIProgID       = "UDESTK.VirtTargIntf";
   static public final String         strVIRTTARGINTFCLSID          = "{3963faad-6c76-4cf3-9081-4121d552c684}";
   static public final String         strVIRTTARGINTFComponent      = "VirtTargIntf";
   static public final String         strVIRTTARGINTFDescription    = "Virtual Core Target Interface";

   // RISCV target interface identifier
   static public final String         strRISCVTARGINTFProgID         = "UDESTK.RISCVJtagIntf.2021";
   static public final String         strRISCVTARGINTFVIProgID       = "UDESTK.RISCVJtagIntf";
   static public final String         strRISCVTARGINTFCLSID          = "{7f357917-a007-43c4-87b6-9c261be72da2}";
   static public final String         strRISCVTARGINTFComponent      = "RISCVJtagIntf";
   static public final String         strRISCVTARGINTFDescription    = "RISC-V JTAG Target Interface";

   // ARC target interface identifier
   static public final String         strARCTARGINTFProgID         = "UDESTK.ARCJtagIntf.2021";
   static public final String         strARCTARGINTFVIProgID       = "UDESTK.ARCJtagIntf";
   static public final String         strARCTARGINTFCLSID          = "{354b61dd-e33d-4c24-b31d-9d75adc453f0}";
   static public final String         strARCTARGINTFComponent      = "ARCJtagIntf";
   static public final String         strARCTARGINTFDescription    = "ARC JTAG Target Interface";

   // Aurix target interface identifier
   static public final String         strAURIXTARGINTFProgID         = "UDESTK.AurixTargIntf.2021";
   static public final String         strAURIXTARGINTFVIProgID       = "UDESTK.AurixTargIntf";
}
