-- The plug-in's registrations in the application dictionary: its entity types with their model
-- packages, its processes with their parameters and access, and its model validator.

INSERT INTO AD_EntityType (AD_EntityType_ID, AD_Client_ID, AD_Org_ID, EntityType, Name, ModelPackage, CreatedBy, UpdatedBy)
VALUES (1000000, 0, 0, 'GLPA', 'Talvedor', 'org.talvedor.model', 0, 0),
	(1000001, 0, 0, 'TALN', 'Talneria', 'org.talneria.model', 0, 0);
-- the plug-in's tables, and the ADempiere tables whose model it provides
UPDATE AD_Table SET EntityType = 'GLPA' WHERE EntityType = 'U';
UPDATE AD_Table SET EntityType = 'TALN' WHERE TableName IN ('HR_Employee');

INSERT INTO AD_Process (AD_Process_ID, AD_Client_ID, AD_Org_ID, Value, Name, Classname, AccessLevel, EntityType, IsReport,
	IsDirectPrint, IsBetaFunctionality, IsServerProcess, ShowHelp, CreatedBy, UpdatedBy)
SELECT id, 0, 0, v, n, c, '3', 'GLPA', 'N', 'N', 'N', 'N', 'Y', 0, 0 FROM (VALUES
	(170000043, 'Glpa_ProcessRequest', 'Glpa_ProcessRequest', 'org.talvedor.process.GLPA_ProcessRequest'),
	(170000034, 'glpa_reversedrqs', 'glpa_reversedrqs', 'org.talvedor.process.GLPA_ProcessReversedRqs'),
	(90000011, '10000000', 'GLPA_SB_Record_Access_Warehouse', 'org.talvedor.process.GLPA_Record_Access_Warehouse'),
	(180000003, 'GetAllClients', 'GetAllClients', 'org.talvedor.process.GetAllClients'),
	(180000000, 'GLPA_ProcessProspect', 'GLPA_ProcessProspect', 'org.talvedor.process.GLPA_ProcessProspect'),
	(180000001, 'GLPA_ProcessRequestGeo', 'GLPA_ProcessRequestGeo', 'org.talvedor.process.GLPA_ProcessRequestGeo'),
	(100000178, 'GLPA_payment_core', 'Pagos LPA-Core', 'org.talvedor.process.GLPA_payment_core'),
	(100000101, 'GLPA_importAsistence', 'Importar Asistencia', 'org.talvedor.process.GLPA_importAsistence'),
	(180000002, 'GLPA_Requisition_Distribution', 'GLPA_Requisition_Distribution', 'org.talvedor.process.GLPA_Requisition_Distribution'),
	(40000041, 'GLPA_RelacionOCxFC', 'Relacion OC vs FC', 'org.talvedor.process.Process_RelacionOCxFC'),
	(40000042, 'GLPA_RelacionOCLine', 'Relacion OC vs FC Line', 'org.talvedor.process.Process_RelacionOCLine'),
	(40000043, 'GLPA_RelacionOCLineValidate', 'Relacion OC vs FC Line Validar', 'org.talvedor.process.Process_RelacionOCLineValidate'),
	(170000023, 'GLPA_FacturaOriginalRelacionOCxFC', 'Entrega F Original', 'org.talvedor.process.Process_EntregaFacturaRelacionOCxFC'),
	(90000003, 'GLPA_RePrint', 'RePrint', 'org.talvedor.process.GLPA_RePrint'),
	(100000098, 'GLPA_PostedOnN', 'Contabilizado N', 'org.talvedor.process.GLPA_PostedOnN')
) p(id, v, n, c);

-- AD_Reference_ID: 10 text, 15 date, 17 list, 19 table direct, 20 yes-no
INSERT INTO AD_Process_Para (AD_Process_Para_ID, AD_Client_ID, AD_Org_ID, AD_Process_ID, SeqNo, ColumnName, Name,
	AD_Reference_ID, AD_Element_ID, IsRange, IsMandatory, IsCentrallyMaintained, FieldLength, EntityType, CreatedBy, UpdatedBy)
SELECT 1000000 + row_number() OVER (), 0, 0, p, s, c, c, r, (SELECT max(AD_Element_ID) FROM AD_Element WHERE upper(ColumnName) = upper(c)),
	rg, 'N', 'N', 60, 'GLPA', 0, 0 FROM (VALUES
	(170000043, 10, 'R_Request_ID', 19, 'N'), (170000043, 20, 'DocStatus', 17, 'N'),
	(170000034, 10, 'M_Requisition_ID', 19, 'N'), (170000034, 20, 'GLPA_Reason', 10, 'N'),
	(180000000, 10, 'c_bpartner_prospect_ID', 19, 'N'),
	(180000001, 10, 'glpa_request_ID', 19, 'N'),
	(100000178, 10, 'GLPA_payment_core_ID', 19, 'N'), (100000178, 20, 'AD_User_ID', 19, 'N'), (100000178, 30, 'Status', 17, 'N'),
	(100000101, 10, 'GLPA_AssistanceControlDay_ID', 19, 'N'),
	(180000002, 10, 'AD_OrgTrx_ID', 19, 'N'), (180000002, 20, 'C_BPartner_ID', 19, 'N'), (180000002, 30, 'C_DocType_ID', 19, 'N'),
	(180000002, 40, 'M_Warehouse_ID', 19, 'N'), (180000002, 50, 'ReferenceNo', 10, 'N'), (180000002, 60, 'M_Locator_ID', 19, 'N'),
	(180000002, 70, 'M_LocatorTo_ID', 19, 'N'),
	(40000041, 10, 'GLPA_RelacionOCxFC_ID', 19, 'N'), (40000041, 20, 'DocStatus', 17, 'N'),
	(40000042, 10, 'GLPA_RelacionOCLine_ID', 19, 'N'), (40000042, 20, 'Date1', 15, 'N'), (40000042, 30, 'DocStatus', 17, 'N'),
	(40000042, 40, 'GLPA_ReasonForReturn', 10, 'N'),
	(40000043, 10, 'GLPA_RelacionOCLine_ID', 19, 'N'), (40000043, 20, 'Date1', 15, 'N'), (40000043, 30, 'DocStatus', 17, 'N'),
	(40000043, 40, 'GLPA_ReasonForReturn', 10, 'N'),
	(170000023, 10, 'GLPA_RelacionOCxFC_ID', 19, 'N'), (170000023, 20, 'C_Invoice_ID', 19, 'N'),
	(90000003, 10, 'GLPA_RePrintType', 17, 'N'), (90000003, 20, 'GLPA_NewDocFormat', 10, 'N'),
	(100000098, 10, 'AD_Table_ID', 19, 'N'), (100000098, 20, 'C_DocType_ID', 19, 'N'), (100000098, 30, 'DateAcct', 15, 'Y')
) pp(p, s, c, r, rg);

INSERT INTO AD_Process_Access (AD_Process_ID, AD_Role_ID, AD_Client_ID, AD_Org_ID, IsReadWrite, CreatedBy, UpdatedBy)
SELECT p.AD_Process_ID, r.AD_Role_ID, r.AD_Client_ID, 0, 'Y', 0, 0
FROM AD_Process p, AD_Role r WHERE p.EntityType = 'GLPA' AND r.AD_Client_ID = 1000000;

-- the model validator, loaded for the company's client
UPDATE AD_Client SET ModelValidationClasses = 'org.talvedor.validator.GLPA_ModelValidator' WHERE AD_Client_ID = 1000000;

-- the vehicle parts checked on each vehicle use log
INSERT INTO AD_Reference (AD_Reference_ID, AD_Client_ID, AD_Org_ID, Name, ValidationType, EntityType, CreatedBy, UpdatedBy)
VALUES (150000001, 0, 0, 'GLPA_Vehicle_Parts', 'L', 'GLPA', 0, 0);
INSERT INTO AD_Ref_List (AD_Ref_List_ID, AD_Client_ID, AD_Org_ID, AD_Reference_ID, Value, Name, EntityType, CreatedBy, UpdatedBy)
SELECT 150000000 + n, 0, 0, 150000001, v, name, 'GLPA', 0, 0 FROM (VALUES
	(1, 'LUC', 'Luces'), (2, 'CAU', 'Cauchos'), (3, 'FRE', 'Frenos'), (4, 'ACE', 'Aceite'), (5, 'REP', 'Repuesto'),
	(6, 'HER', 'Herramientas'), (7, 'CAR', 'Carroceria')
) l(n, v, name);
