-- The plug-in's own schema: its tables, its columns on ADempiere tables and its SQL function.
-- Applied after the ADempiere core; the dictionary rows of what it creates follow from it.

-- GetAllClients: copies of the clients, warehouses and locators
CREATE TABLE GLPA_AllClients (
	GLPA_AllClients_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Name varchar(60), My_ID numeric(10)
);
CREATE TABLE GLPA_AllWarehouses (
	GLPA_AllWarehouses_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Name varchar(60), My_ID numeric(10), GLPA_AllClients_ID numeric(10)
);
CREATE TABLE GLPA_AllLocators (
	GLPA_AllLocators_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Name varchar(60), My_ID numeric(10), GLPA_AllWarehouses_ID numeric(10)
);

-- Requests and requisitions
ALTER TABLE R_Request ADD COLUMN DocStatus char(2), ADD COLUMN GLPA_C_BPartner_ID numeric(10);
ALTER TABLE M_Requisition ADD COLUMN GLPA_status_gestion varchar(2), ADD COLUMN GLPA_Reason varchar(2000),
	ADD COLUMN glpa_buyer numeric(10);
ALTER TABLE M_RequisitionLine ADD COLUMN GLPA_Approved_Date timestamp, ADD COLUMN GLPA_Approved_By numeric(10),
	ADD COLUMN GLPA_Approved_Quantity numeric DEFAULT 0, ADD COLUMN GLPA_Denied_Quantity numeric DEFAULT 0,
	ADD COLUMN GLPA_Solicited_Quantity numeric DEFAULT 0, ADD COLUMN ReferenceNo varchar(40),
	ADD COLUMN MovementQty numeric DEFAULT 0, ADD COLUMN GLPA_ApprovedMov_Date timestamp, ADD COLUMN GLPA_ApprovedMov_By numeric(10);
CREATE TABLE glpa_configuracion_email (
	glpa_configuracion_email_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	glpa_clientId varchar(255), glpa_clientSecret varchar(255), glpa_tenantId varchar(255)
);
CREATE TABLE glpa_chat_requisition (
	glpa_chat_requisition_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	M_Requisition_ID numeric(10), AD_User_ID numeric(10), Date1 timestamp, glpa_message varchar(2000)
);
CREATE TABLE glpa_buyers_requisition (
	glpa_buyers_requisition_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	M_Requisition_ID numeric(10), AD_User_ID numeric(10), Date1 timestamp
);
CREATE TABLE GLPA_RequisitionOrderLine (
	GLPA_RequisitionOrderLine_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	C_OrderLine_ID numeric(10), M_RequisitionLine_ID numeric(10), Qty numeric
);
ALTER TABLE DD_Order ADD COLUMN glpa_dd_orderto_id numeric(10);
ALTER TABLE DD_OrderLine ADD COLUMN M_RequisitionLine_ID numeric(10);

-- Consigned stock converted to own stock
CREATE TABLE GLPA_RelacionConsignado (
	GLPA_RelacionConsignado_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	C_Invoice_ID numeric(10), C_InvoiceLine_ID numeric(10), M_InOut_ID numeric(10), M_InOutLine_ID numeric(10),
	M_Requisition_ID numeric(10), M_RequisitionLine_ID numeric(10), C_Order_ID numeric(10), C_OrderLine_ID numeric(10),
	glpa_salidaconsignado numeric(10)
);
ALTER TABLE C_DocType ADD COLUMN GLPA_IsConsigned char(1) DEFAULT 'N';
ALTER TABLE M_Warehouse ADD COLUMN GLPA_WarehouseTo_ID numeric(10);
ALTER TABLE C_InvoiceLine ADD COLUMN GLPA_RefConsigInvoiceLine_ID numeric(10), ADD COLUMN M_ProductoTo numeric(10);

-- Customers and sales orders
ALTER TABLE C_BPartner ADD COLUMN PersonType varchar(2), ADD COLUMN EMail varchar(255), ADD COLUMN AD_OrgTrx_ID numeric(10);
ALTER TABLE C_CommissionSalesRep ADD COLUMN C_BP_SalesGroup_ID numeric(10);
CREATE TABLE glpa_parentbpartner (
	glpa_parentbpartner_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	C_BPartner_ID numeric(10), C_BPartnerRelation_ID numeric(10), BPTaxID varchar(20), Value varchar(40),
	Name varchar(120), Name2 varchar(120), Description varchar(255)
);
CREATE TABLE c_bpartner_prospect (
	c_bpartner_prospect_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	AD_OrgTrx_ID numeric(10), C_BPartner_ID numeric(10), C_BP_Group_ID numeric(10), C_BP_Segment_ID numeric(10),
	C_PaymentTerm_ID numeric(10), M_PriceList_ID numeric(10), SalesRep_ID numeric(10), EMail varchar(255),
	glpa_isprospect char(1), glpa_isprospect_updated timestamp, glpa_namelistprice varchar(60), glpa_namepayterm varchar(60),
	glpa_value_salesrep varchar(40), glpa_value_socio varchar(40), Name varchar(120), PersonType varchar(2), Phone varchar(40),
	Processed char(1) DEFAULT 'N', Processing char(1) DEFAULT 'N', ProcessingDate timestamp
);
CREATE TABLE c_location_prospect (
	c_location_prospect_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Address1 varchar(60), C_BPartner_ID numeric(10), C_City_ID numeric(10), C_Country_ID numeric(10), C_Region_ID numeric(10),
	glpa_value_socio varchar(40), Postal varchar(10)
);
CREATE TABLE glpa_request (
	glpa_request_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	C_BPartner_ID numeric(10), C_BPartner_Location_ID numeric(10), C_Order_ID numeric(10), C_PaymentTerm_ID numeric(10),
	glpa_namelistprice varchar(60), glpa_namepayterm varchar(60), glpa_value_salesrep varchar(40), glpa_value_socio varchar(40),
	GrandTotal numeric, M_PriceList_ID numeric(10), M_Warehouse_ID numeric(10), Processed char(1) DEFAULT 'N',
	Processing char(1) DEFAULT 'N', ProcessingDate timestamp, SalesRep_ID numeric(10), Value varchar(40)
);
CREATE TABLE glpa_requestline (
	glpa_requestline_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	glpa_request_ID numeric(10), M_Product_ID numeric(10), PriceList numeric, Qty numeric, total numeric
);
CREATE TABLE glpa_configuracion_order (
	glpa_configuracion_order_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	vigencia_pedidos_geo integer, dias_limite_relacion_ocvsfc integer
);
ALTER TABLE C_OrderLine ADD COLUMN GLPA_PrecioFabrica numeric, ADD COLUMN M_Locator_ID numeric(10);
ALTER TABLE M_Product ADD COLUMN C_Tax_ID numeric(10);

-- Purchase orders versus invoices
CREATE TABLE GLPA_RelacionOCxFC (
	GLPA_RelacionOCxFC_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	DateDoc timestamp, TrxType varchar(2), SeqNo varchar(2), DocumentNo varchar(30), GrandTotal numeric DEFAULT 0,
	DocStatus char(2), Processed char(1) DEFAULT 'N', IsDelivered char(1) DEFAULT 'N', ReceptionDate timestamp
);
CREATE TABLE GLPA_RelacionOCLine (
	GLPA_RelacionOCLine_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_RelacionOCxFC_ID numeric(10), Line numeric(10), DocStatus char(2), Date1 timestamp, IsReValidate char(1) DEFAULT 'N',
	AD_User_ID numeric(10), Processed char(1) DEFAULT 'N', GLPA_Reason varchar(2000), RelacionOCLineParent_ID numeric(10),
	IsPrimary char(1) DEFAULT 'N', C_BPartner_ID numeric(10), C_Order_ID numeric(10), InvoiceDocumentNo varchar(30),
	DateInvoiced timestamp, TotalAmt numeric DEFAULT 0, GLPA_DateDeliveryInvoice timestamp
);
ALTER TABLE C_Invoice ADD COLUMN IsPrimary char(1) DEFAULT 'N';

-- Attendance and human resources
CREATE TABLE GLPA_AssistanceControlDay (
	GLPA_AssistanceControlDay_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Date1 timestamp
);
CREATE TABLE GLPA_AssistanceControl (
	GLPA_AssistanceControl_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_AssistanceControlDay_ID numeric(10), HR_Employee_ID numeric(10), TimeSlotStart timestamp, TimeSlotEnd timestamp,
	TimeFrom timestamp, TimeTo timestamp
);
CREATE TABLE GLPA_AssistanceControlEx (
	GLPA_AssistanceControlEx_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_AssistanceControl_ID numeric(10), TimeFrom timestamp, TimeTo timestamp
);
CREATE TABLE i_AssistanceControl (
	i_AssistanceControl_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	NationalCode varchar(40), Date1 timestamp, Processed char(1) DEFAULT 'N', I_IsImported char(1) DEFAULT 'N'
);
CREATE TABLE GLPA_AsistenciaManual (
	GLPA_AsistenciaManual_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	HR_Employee_ID numeric(10), TimeSlotStart timestamp
);
CREATE TABLE GLPA_DiasPendientes (
	GLPA_DiasPendientes_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	C_BPartner_ID numeric(10), Date1 timestamp, GLPA_DayOffType varchar(3), Qty numeric, QtyUsed numeric
);
CREATE TABLE glpa_custodio_limite (
	glpa_custodio_limite_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	HR_Employee_ID numeric(10), C_Currency_ID numeric(10), GLPA_StartDate timestamp, GLPA_EndDate timestamp, Amount numeric
);
ALTER TABLE HR_Employee ADD COLUMN Qty numeric, ADD COLUMN QtyAvailable numeric;
ALTER TABLE HR_Leave ADD COLUMN AD_User_ID numeric(10);

-- Packed products, vehicle log and import files
CREATE TABLE GLPA_PackedProductCntrl (
	GLPA_PackedProductCntrl_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Value varchar(40), Date1 timestamp, C_BPartner_ID numeric(10), M_Product_ID numeric(10), GLPA_TipoCod varchar(10),
	CPECode varchar(40)
);
CREATE TABLE GLPA_Car_Use (
	GLPA_Car_Use_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_Car_UseTo_ID numeric(10), isApply char(1) DEFAULT 'N', IsValid char(1) DEFAULT 'N'
);
CREATE TABLE GLPA_Car_UseLine (
	GLPA_Car_UseLine_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_Car_Use_ID numeric(10), GLPA_Vehicle_Parts varchar(10)
);
CREATE TABLE GLPA_Expedient (
	GLPA_Expedient_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	freight_cost numeric, FreightAmt numeric, glpa_fabric_cost numeric, GLPA_Porcentaje_Operativo numeric,
	InsuranceAmt numeric, InternCost numeric, liquidation_cost numeric
);
CREATE TABLE GLPA_Expedient_Expenses (
	GLPA_Expedient_Expenses_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_Expedient_ID numeric(10), Amt numeric
);
CREATE TABLE GLPA_Expedient_Liqui (
	GLPA_Expedient_Liqui_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_Expedient_Expenses_ID numeric(10), Amount numeric
);

-- Prices, accounting defaults and document rules
ALTER TABLE M_DiscountSchemaLine ADD COLUMN OverUnderAmt numeric, ADD COLUMN GLPA_PercentageOverprice numeric DEFAULT 0;
ALTER TABLE M_Product ADD COLUMN GLPA_OwnProduct_ID numeric(10), ADD COLUMN GLPA_IsConsigned char(1) DEFAULT 'N';
ALTER TABLE C_Invoice ADD COLUMN DueDate timestamp;
ALTER TABLE C_PaymentTerm ADD COLUMN GP_IsFinancing char(1) DEFAULT 'N';
CREATE TABLE GP_FinancingProgram (
	GP_FinancingProgram_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	C_PaymentTerm_ID numeric(10), ToBeInvoiced char(1) DEFAULT 'N', StartDate timestamp, EndDate timestamp
);
CREATE TABLE GP_FinancingProgramBP (
	GP_FinancingProgramBP_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GP_FinancingProgram_ID numeric(10), C_BPartner_ID numeric(10), M_PriceList_ID numeric(10)
);
ALTER TABLE C_Order ADD COLUMN GLPA_RequiresApproval char(1) DEFAULT 'N';
CREATE TABLE GLPA_Tolerance (
	GLPA_Tolerance_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_ToleranceUp numeric, MaxAmt numeric, ValidFrom timestamp, GLPA_CstmInvoiceRule char(1) DEFAULT 'N'
);
ALTER TABLE C_DocType ADD COLUMN GLPA_Uso_Documentos varchar(10);
CREATE TABLE GLPA_ChangeAccountConsigned (
	GLPA_ChangeAccountConsigned_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Fact_Acct_ID numeric(10)
);

-- Payments, credit and cash registers
ALTER TABLE C_BPartner ADD COLUMN GLPA_Credit_Limit_USD numeric;
CREATE TABLE GP_BPartnerCreditSegment (
	GP_BPartnerCreditSegment_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	C_BPartner_ID numeric(10), M_Product_Class_ID numeric(10), CreditLimit numeric DEFAULT 0, SO_CreditUsed numeric DEFAULT 0,
	IsValid_CreditLimit char(1) DEFAULT 'Y'
);
CREATE TABLE GLPA_payment_core (
	GLPA_payment_core_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Name varchar(60), Name2 varchar(60), AccountNo varchar(40), TaxID varchar(20), C_Currency_ID numeric(10), Date1 timestamp,
	ReferenceNo varchar(40), Amount numeric, DocStatus char(2), IsProcessing char(1) DEFAULT 'N', C_BankAccount_ID numeric(10),
	TenderType char(1), C_BPartner_ID numeric(10), AD_User_ID numeric(10), C_Payment_ID numeric(10)
);
CREATE TABLE GLPA_invoice_payment_core (
	GLPA_invoice_payment_core_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_payment_core_ID numeric(10), GLPA_value_invoice varchar(30)
);
ALTER TABLE C_Bank ADD COLUMN IsFondo char(1) DEFAULT 'N';
ALTER TABLE C_Payment ADD COLUMN GLPA_Ref_C_Currency_ID numeric(10), ADD COLUMN ReferenceNo varchar(40),
	ADD COLUMN IsConfirmed char(1) DEFAULT 'N', ADD COLUMN GLPA_ConfirmedBy numeric(10), ADD COLUMN ValutaDate timestamp,
	ADD COLUMN GLPA_Ref_PayAmt numeric, ADD COLUMN GLPA_Ref_DiscountAmt numeric, ADD COLUMN GLPA_Ref_WriteOffAmt numeric;
ALTER TABLE C_PaymentAllocate ADD COLUMN GLPA_Ref_InvoiceAmt numeric, ADD COLUMN GLPA_Ref_Amount numeric;
CREATE TABLE GLPA_GeneratePPH (
	GLPA_GeneratePPH_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GrandTotal numeric, GLPA_Ref_GrandTotal numeric, TotalDr numeric, GLPA_Ref_Amount numeric
);
CREATE TABLE GLPA_GeneratePPD (
	GLPA_GeneratePPD_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_GeneratePPH_ID numeric(10), PayAmt numeric, GLPA_Ref_PayAmt numeric, TotalCr numeric, GLPA_Ref_Amount numeric
);
CREATE TABLE GLPA_CashReplenish (
	GLPA_CashReplenish_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	TotalLines numeric, GLPA_Ref_TotalLines numeric, GrandTotal numeric, GLPA_Ref_GrandTotal numeric
);
CREATE TABLE GLPA_LineReplenish (
	GLPA_LineReplenish_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	GLPA_CashReplenish_ID numeric(10), C_Invoice_ID numeric(10), PriceEntered numeric, GLPA_Ref_PriceEntered numeric,
	IsValid char(1) DEFAULT 'N'
);
ALTER TABLE C_PaySelectionLine ADD COLUMN C_Currency_ID numeric(10);

-- The partner's credit in use for products of one class: what is still open on its completed or
-- closed sales invoices, for the share of each invoice's lines whose product is of that class.
CREATE OR REPLACE FUNCTION glpa_open_credit_bp_product_class(p_bpartner_id numeric, p_product_class_id numeric)
RETURNS numeric AS $$
	SELECT COALESCE(SUM(invoiceopen(i.C_Invoice_ID, 0) * cl.Amt / i.TotalLines), 0)
	FROM C_Invoice i
	JOIN (SELECT il.C_Invoice_ID, SUM(il.LineNetAmt) AS Amt
		FROM C_InvoiceLine il JOIN M_Product p ON p.M_Product_ID = il.M_Product_ID
		WHERE p.M_Product_Class_ID = p_product_class_id
		GROUP BY il.C_Invoice_ID) cl ON cl.C_Invoice_ID = i.C_Invoice_ID
	WHERE i.C_BPartner_ID = p_bpartner_id AND i.IsSOTrx = 'Y' AND i.DocStatus IN ('CO', 'CL') AND i.TotalLines <> 0
$$ LANGUAGE sql STABLE;
