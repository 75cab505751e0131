-- STAND-IN: the core seed rows of the ADempiere database, which cannot be had here.
-- The host's minimum: system, language, the company's client 1000000 with its org, role and
-- user, trees, calendar with open periods, currencies with rates, accounting schemas, document
-- types, and the payment terms, price lists and campaign of every sale (the request and
-- prospect processes look these up by name). Their other inputs (partners, products, documents)
-- are not seeded here.

INSERT INTO AD_System (AD_System_ID, AD_Client_ID, AD_Org_ID, Name, Version, ReleaseNo, CreatedBy, UpdatedBy)
VALUES (0, 0, 0, 'System', '3.9.4', '3.9.4', 0, 0);
INSERT INTO AD_EntityType (AD_EntityType_ID, AD_Client_ID, AD_Org_ID, EntityType, Name, ModelPackage, CreatedBy, UpdatedBy)
VALUES (10, 0, 0, 'D', 'Dictionary', 'org.compiere.model', 0, 0);
INSERT INTO AD_Language (AD_Language_ID, AD_Client_ID, AD_Org_ID, AD_Language, Name, LanguageISO, CountryCode,
	IsBaseLanguage, IsSystemLanguage, IsDecimalPoint, CreatedBy, UpdatedBy)
VALUES (192, 0, 0, 'en_US', 'English (USA)', 'en', 'US', 'Y', 'Y', 'Y', 0, 0);

INSERT INTO AD_Client (AD_Client_ID, AD_Org_ID, Value, Name, AD_Language, IsMultiLingualDocument,
	IsUseBetaFunctions, AutoArchive, MMPolicy, IsCostImmediate, IsPostImmediate, CreatedBy, UpdatedBy)
VALUES (0, 0, 'SYSTEM', 'System', 'en_US', 'N', 'Y', 'N', 'F', 'N', 'N', 0, 0),
	(1000000, 0, 'Talvedor', 'Talvedor', 'en_US', 'N', 'Y', 'N', 'F', 'N', 'N', 0, 0);
INSERT INTO AD_Org (AD_Org_ID, AD_Client_ID, Value, Name, IsSummary, CreatedBy, UpdatedBy)
VALUES (0, 0, '0', '*', 'N', 0, 0), (1000001, 1000000, 'Principal', 'Principal', 'N', 0, 0);

INSERT INTO AD_Tree (AD_Tree_ID, AD_Client_ID, AD_Org_ID, Name, TreeType, AD_Table_ID, IsAllNodes, IsDefault, CreatedBy, UpdatedBy)
SELECT 1000000 + n, 1000000, 0, t.TableName, tt, t.AD_Table_ID, 'Y', 'Y', 0, 0
FROM (VALUES (0, 'AD_Org', 'OO'), (1, 'C_BPartner', 'BP'), (2, 'M_Product', 'PR')) v(n, tn, tt)
JOIN AD_Table t ON t.TableName = v.tn;

INSERT INTO C_Country (C_Country_ID, AD_Client_ID, AD_Org_ID, CountryCode, Name, HasRegion, AllowCitiesOutOfList,
	CaptureSequence, DisplaySequence, CreatedBy, UpdatedBy)
VALUES (100, 0, 0, 'US', 'United States', 'N', 'Y', '@A1@ @C@, @R@ @P@', '@C@, @R@ @P@', 0, 0),
	(339, 0, 0, 'VE', 'Venezuela', 'N', 'Y', '@A1@ @C@ @P@', '@C@ @P@', 0, 0);
INSERT INTO C_Location (C_Location_ID, AD_Client_ID, AD_Org_ID, Address1, City, C_Country_ID, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Av. Principal', 'Caracas', 339, 0, 0);

INSERT INTO C_Currency (C_Currency_ID, AD_Client_ID, AD_Org_ID, ISO_Code, CurSymbol, Description, StdPrecision, CostingPrecision,
	IsEuro, IsEMUMember, CreatedBy, UpdatedBy)
VALUES (100, 0, 0, 'USD', '$', 'US Dollar', 2, 4, 'N', 'N', 0, 0), (50003, 0, 0, 'VES', 'Bs', 'Bolivar', 2, 4, 'N', 'N', 0, 0);
INSERT INTO C_ConversionType (C_ConversionType_ID, AD_Client_ID, AD_Org_ID, Value, Name, IsDefault, CreatedBy, UpdatedBy)
VALUES (114, 0, 0, 'S', 'Spot', 'Y', 0, 0);
INSERT INTO C_Conversion_Rate (C_Conversion_Rate_ID, AD_Client_ID, AD_Org_ID, C_Currency_ID, C_Currency_ID_To, C_ConversionType_ID,
	ValidFrom, ValidTo, MultiplyRate, DivideRate, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 100, 50003, 114, '2025-01-01', '2027-12-31', 40, 0.025, 0, 0),
	(1000001, 1000000, 0, 50003, 100, 114, '2025-01-01', '2027-12-31', 0.025, 40, 0, 0);

INSERT INTO C_Calendar (C_Calendar_ID, AD_Client_ID, AD_Org_ID, Name, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Talvedor', 0, 0);
INSERT INTO C_Year (C_Year_ID, AD_Client_ID, AD_Org_ID, C_Calendar_ID, FiscalYear, CreatedBy, UpdatedBy)
SELECT 1000000 + y - 2025, 1000000, 0, 1000000, y::text, 0, 0 FROM generate_series(2025, 2027) y;
INSERT INTO C_Period (C_Period_ID, AD_Client_ID, AD_Org_ID, C_Year_ID, PeriodNo, Name, StartDate, EndDate, PeriodType,
	CreatedBy, UpdatedBy)
SELECT 1000000 + (y - 2025) * 12 + m, 1000000, 0, 1000000 + y - 2025, m, to_char(make_date(y, m, 1), 'Mon-YYYY'),
	make_date(y, m, 1), make_date(y, m, 1) + interval '1 month' - interval '1 day', 'S', 0, 0
FROM generate_series(2025, 2027) y, generate_series(1, 12) m;
INSERT INTO C_PeriodControl (C_PeriodControl_ID, AD_Client_ID, AD_Org_ID, C_Period_ID, DocBaseType, PeriodStatus, PeriodAction,
	CreatedBy, UpdatedBy)
SELECT 1000000 + row_number() OVER (), 1000000, 0, p.C_Period_ID, d, 'O', 'N', 0, 0
FROM C_Period p, unnest(ARRAY['ARI','ARC','ARR','API','APC','APP','SOO','POO','POR','MMR','MMS','MMM','MMI','MMP','MXI','MXP',
	'GLJ','GLD','CMA','CMB','CMC','DDO','MOP','MQO','HRP','CMR','CMD','CRC','CCO']) d;

INSERT INTO C_BP_Group (C_BP_Group_ID, AD_Client_ID, AD_Org_ID, Value, Name, IsDefault, IsConfidentialInfo, PriorityBase,
	CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Standard', 'Standard', 'Y', 'N', 'S', 0, 0);

INSERT INTO M_Warehouse (M_Warehouse_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_Location_ID, Separator, IsInTransit,
	CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 1000001, 'Principal', 'Principal', 1000000, '*', 'N', 0, 0);
INSERT INTO M_Locator (M_Locator_ID, AD_Client_ID, AD_Org_ID, M_Warehouse_ID, Value, X, Y, Z, PriorityNo, IsDefault,
	CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 1000001, 1000000, 'Principal-0-0-0', '0', '0', '0', 50, 'Y', 0, 0);

-- two accounting schemas: dollars and the local currency
INSERT INTO C_AcctSchema (C_AcctSchema_ID, AD_Client_ID, AD_Org_ID, Name, GAAP, IsAccrual, CostingMethod, CostingLevel,
	C_Currency_ID, AutoPeriodControl, Period_OpenHistory, Period_OpenFuture, Separator, HasAlias, HasCombination,
	IsTradeDiscountPosted, IsDiscountCorrectsTax, TaxCorrectionType, CommitmentType, IsAdjustCOGS, IsAllowNegativePosting,
	IsPostServices, IsExplicitCostAdjustment, IsPostIfClearingEqual, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Talvedor USD', 'US', 'Y', 'S', 'C', 100, 'N', 0, 0, '-', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N',
	'N', 'N', 'Y', 0, 0),
	(1000001, 1000000, 0, 'Talvedor VES', 'US', 'Y', 'S', 'C', 50003, 'N', 0, 0, '-', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N',
	'N', 'N', 'Y', 0, 0);
INSERT INTO C_AcctSchema_Default (C_AcctSchema_ID, AD_Client_ID, AD_Org_ID, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 0, 0), (1000001, 1000000, 0, 0, 0);
INSERT INTO C_AcctSchema_GL (C_AcctSchema_ID, AD_Client_ID, AD_Org_ID, UseSuspenseBalancing, UseSuspenseError,
	UseCurrencyBalancing, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'N', 'N', 'N', 0, 0), (1000001, 1000000, 0, 'N', 'N', 'N', 0, 0);
INSERT INTO AD_ClientInfo (AD_Client_ID, AD_Org_ID, C_Calendar_ID, IsDiscountLineAmt, AD_Tree_Org_ID, AD_Tree_BPartner_ID,
	AD_Tree_Product_ID, C_UOM_Volume_ID, C_UOM_Weight_ID, C_UOM_Time_ID, C_UOM_Length_ID, C_AcctSchema1_ID, CreatedBy, UpdatedBy)
VALUES (0, 0, NULL, 'N', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, 0),
	(1000000, 0, 1000000, 'N', 1000000, 1000001, 1000002, NULL, NULL, NULL, NULL, 1000000, 0, 0);
INSERT INTO AD_OrgInfo (AD_Org_ID, AD_Client_ID, C_Location_ID, M_Warehouse_ID, C_Calendar_ID, TaxID, CreatedBy, UpdatedBy)
VALUES (0, 0, NULL, NULL, NULL, NULL, 0, 0), (1000001, 1000000, 1000000, 1000000, 1000000, 'J000000001', 0, 0);

INSERT INTO AD_Role (AD_Role_ID, AD_Client_ID, AD_Org_ID, Name, UserLevel, IsManual, IsAccessAllOrgs, IsCanApproveOwnDoc,
	IsShowAcct, IsPersonalAccess, IsPersonalLock, IsCanReport, IsCanExport, IsChangeLog, PreferenceType, IsUseUserOrgAccess,
	AmtApproval, C_Currency_ID, CreatedBy, UpdatedBy)
VALUES (0, 0, 0, 'System Administrator', 'S  ', 'N', 'Y', 'Y', 'Y', 'N', 'N', 'Y', 'Y', 'N', 'S', 'N', 0, NULL, 0, 0),
	(1000000, 1000000, 0, 'Talvedor Admin', ' CO', 'N', 'Y', 'Y', 'Y', 'N', 'N', 'Y', 'Y', 'N', 'C', 'N', 999999999, 100, 0, 0);
INSERT INTO AD_User (AD_User_ID, AD_Client_ID, AD_Org_ID, Value, Name, Password, IsFullBPAccess, NotificationType,
	CreatedBy, UpdatedBy)
VALUES (0, 0, 0, 'System', 'System', NULL, 'Y', 'X', 0, 0), (1000000, 1000000, 0, 'admin', 'Talvedor Admin', NULL, 'Y', 'X', 0, 0);
INSERT INTO AD_User_Roles (AD_User_ID, AD_Role_ID, AD_Client_ID, AD_Org_ID, CreatedBy, UpdatedBy)
VALUES (0, 0, 0, 0, 0, 0), (1000000, 1000000, 1000000, 0, 0, 0);
INSERT INTO AD_Role_OrgAccess (AD_Role_ID, AD_Org_ID, AD_Client_ID, IsReadOnly, CreatedBy, UpdatedBy)
VALUES (1000000, 0, 1000000, 'N', 0, 0), (1000000, 1000001, 1000000, 'N', 0, 0);

INSERT INTO AD_Message (AD_Message_ID, AD_Client_ID, AD_Org_ID, Value, MsgText, MsgType, EntityType, CreatedBy, UpdatedBy)
VALUES (445, 0, 0, 'PrintInvoices', 'Factura por imprimir', 'I', 'D', 0, 0);

-- the selection tables of browser processes (they have no model)
CREATE TABLE T_Selection (AD_PInstance_ID numeric(10), T_Selection_ID numeric(10), ViewID varchar(30));
CREATE TABLE T_Selection_Browse (AD_PInstance_ID numeric(10), T_Selection_ID numeric(10), ColumnName varchar(60),
	Value_String varchar(2000), Value_Number numeric, Value_Date timestamp);

-- document types with their document number sequences
INSERT INTO GL_Category (GL_Category_ID, AD_Client_ID, AD_Org_ID, Name, CategoryType, IsDefault, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Standard', 'M', 'Y', 0, 0);
INSERT INTO AD_Sequence (AD_Sequence_ID, AD_Client_ID, AD_Org_ID, Name, Description, IsTableID, IsAutoSequence, IncrementNo,
	StartNo, CurrentNext, CurrentNextSys, IsAudited, StartNewYear, CreatedBy, UpdatedBy)
SELECT 1000000 + n, 1000000, 0, name, name, 'N', 'Y', 1, 1000, 1000, 1000, 'N', 'N', 0, 0
FROM (VALUES (1, 'Distribution Order'), (2, 'Sales Order'), (3, 'AR Invoice'), (4, 'AP Invoice'), (5, 'AR Receipt'),
	(6, 'Material Movement'), (7, 'GL Journal'), (8, 'Purchase Order'), (9, 'Material Receipt'), (10, 'Material Delivery'),
	(11, 'Purchase Requisition'), (12, 'Allocation')) s(n, name);
INSERT INTO C_DocType (C_DocType_ID, AD_Client_ID, AD_Org_ID, Name, PrintName, DocBaseType, DocSubTypeSO, IsSOTrx,
	IsDocNoControlled, DocNoSequence_ID, GL_Category_ID, IsDefault, DocumentCopies, CreatedBy, UpdatedBy)
SELECT 1000000 + n, 1000000, 0, name, name, base, subtype, so, 'Y', 1000000 + seq, 1000000, 'Y', 1, 0, 0
FROM (VALUES (1, 'Distribution Order', 'DOO', NULL, 'N', 1), (2, 'Orden de Venta', 'SOO', 'SO', 'Y', 2),
	(3, 'Factura de Venta', 'ARI', NULL, 'Y', 3), (4, 'Factura de Compra', 'API', NULL, 'N', 4), (5, 'Cobro', 'ARR', NULL, 'Y', 5),
	(6, 'Movimiento', 'MMM', NULL, 'N', 6), (7, 'Asiento', 'GLJ', NULL, 'N', 7), (8, 'Orden de Compra', 'POO', NULL, 'N', 8),
	(9, 'Recepcion', 'MMR', NULL, 'N', 9), (10, 'Despacho', 'MMS', NULL, 'Y', 10), (11, 'Requisicion', 'POR', NULL, 'N', 11),
	(12, 'Asignacion', 'CMA', NULL, 'N', 12)
) d(n, name, base, subtype, so, seq);

-- unit of measure, tax and product category
INSERT INTO C_UOM (C_UOM_ID, AD_Client_ID, AD_Org_ID, X12DE355, UOMSymbol, Name, StdPrecision, CostingPrecision, IsDefault,
	UOMType, CreatedBy, UpdatedBy)
VALUES (100, 0, 0, 'EA', 'Ea', 'Each', 0, 0, 'Y', 'OT', 0, 0);
INSERT INTO C_TaxCategory (C_TaxCategory_ID, AD_Client_ID, AD_Org_ID, Name, IsDefault, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Standard', 'Y', 0, 0);
INSERT INTO C_Tax (C_Tax_ID, AD_Client_ID, AD_Org_ID, Name, C_TaxCategory_ID, Rate, ValidFrom, IsDefault, IsSummary,
	IsDocumentLevel, IsTaxExempt, IsSalesTax, RequiresTaxCertificate, SOPOType, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Exento', 1000000, 0, '2000-01-01', 'Y', 'N', 'N', 'Y', 'N', 'N', 'B', 0, 0);
INSERT INTO M_Product_Category (M_Product_Category_ID, AD_Client_ID, AD_Org_ID, Value, Name, IsDefault, PlannedMargin,
	MMPolicy, IsSelfService, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Standard', 'Standard', 'Y', 0, 'F', 'N', 0, 0);

-- payment term, price lists with versions, campaign
INSERT INTO C_PaymentTerm (C_PaymentTerm_ID, AD_Client_ID, AD_Org_ID, Value, Name, NetDays, GraceDays, DiscountDays, Discount,
	DiscountDays2, Discount2, IsDueFixed, IsNextBusinessDay, IsValid, IsDefault, AfterDelivery, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Contado', 'Contado', 0, 0, 0, 0, 0, 0, 'N', 'N', 'Y', 'Y', 'N', 0, 0),
	(1000001, 1000000, 0, '30D', '30 Dias', 30, 0, 0, 0, 0, 0, 'N', 'N', 'Y', 'N', 'N', 0, 0);
INSERT INTO M_PriceList (M_PriceList_ID, AD_Client_ID, AD_Org_ID, Name, C_Currency_ID, IsSOPriceList, IsTaxIncluded,
	EnforcePriceLimit, PricePrecision, IsDefault, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Ventas', 100, 'Y', 'N', 'N', 2, 'Y', 0, 0),
	(1000001, 1000000, 0, 'Compras', 100, 'N', 'N', 'N', 2, 'Y', 0, 0);
INSERT INTO M_DiscountSchema (M_DiscountSchema_ID, AD_Client_ID, AD_Org_ID, Name, DiscountType, ValidFrom, IsQuantityBased,
	IsBPartnerFlatDiscount, FlatDiscount, CumulativeLevel, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'Lista', 'P', '2000-01-01', 'Y', 'N', 0, 'L', 0, 0);
INSERT INTO M_PriceList_Version (M_PriceList_Version_ID, AD_Client_ID, AD_Org_ID, M_PriceList_ID, Name, ValidFrom,
	M_DiscountSchema_ID, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 1000000, 'Ventas 2025', '2025-01-01', 1000000, 0, 0),
	(1000001, 1000000, 0, 1000001, 'Compras 2025', '2025-01-01', 1000000, 0, 0);
INSERT INTO C_Campaign (C_Campaign_ID, AD_Client_ID, AD_Org_ID, Value, Name, Costs, IsSummary, CreatedBy, UpdatedBy)
VALUES (1000000, 1000000, 0, 'General', 'General', 0, 'N', 0, 0);
