package com.obreza.ude.eclipse.udeinterface;

//
// The following list contains unique identifiers for all UDE Extender
// Services components.
//
public class UDEExtClassIDs 
{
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
		
}
