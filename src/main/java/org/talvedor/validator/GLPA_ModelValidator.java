/*
 * Reacts to saves, deletes and document actions on a client's tables. initialize registers the
 * tables with the engine, modelChange sends each record by table name to a handler, and
 * docValidate handles movements, invoices and orders at their document timings. Handlers keep
 * header totals in step with their lines, enforce uniqueness and amount limits, normalize
 * business-partner tax IDs, mirror accounting and price records, and recompute credit segments
 * when invoices or allocations change status. The largest flow converts consigned products sold on
 * a sales invoice or conversion order into own products: it creates an output shipment, one
 * receipt per supplying partner, requisitions and relation rows. The client ID captured in
 * initialize is the only shared state; it filters the document-type and price-list lookups of that
 * flow. Handlers refuse a change either by throwing AdempiereException or by returning message
 * text to the engine.
 */
package org.talvedor.validator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.adempiere.exceptions.AdempiereException;
import org.adempiere.core.domains.models.I_C_InvoiceLine;
import org.adempiere.core.domains.models.I_C_OrderLine;
import org.compiere.model.MAcctSchema;
import org.compiere.model.MAllocationHdr;
import org.compiere.model.MAllocationLine;
import org.compiere.model.MBPartner;
import org.compiere.model.MClient;
import org.compiere.model.MConversionRate;
import org.compiere.model.MCostType;
import org.compiere.model.MDocType;
import org.compiere.model.MElement;
import org.compiere.model.MElementValue;
import org.compiere.model.MInOut;
import org.compiere.model.MInOutLine;
import org.compiere.model.MInvoice;
import org.compiere.model.MInvoiceLine;
import org.compiere.model.MJournal;
import org.compiere.model.MLocator;
import org.compiere.model.MMovement;
import org.compiere.model.MMovementLine;
import org.compiere.model.MNote;
import org.compiere.model.MOrder;
import org.compiere.model.MOrderLine;
import org.compiere.model.MPaySelection;
import org.compiere.model.MPaySelectionCheck;
import org.compiere.model.MPayment;
import org.compiere.model.MPaymentTerm;
import org.compiere.model.MPriceListVersion;
import org.compiere.model.MProduct;
import org.compiere.model.MProductPO;
import org.compiere.model.MProductPrice;
import org.compiere.model.MRefList;
import org.compiere.model.MRequisition;
import org.compiere.model.MRequisitionLine;
import org.compiere.model.MStorage;
import org.compiere.model.MTable;
import org.compiere.model.MTax;
import org.compiere.model.MTaxCategory;
import org.compiere.model.MTree;
import org.compiere.model.MUOM;
import org.compiere.model.MWarehouse;
import org.compiere.model.ModelValidationEngine;
import org.compiere.model.ModelValidator;
import org.compiere.model.PO;
import org.compiere.model.Query;
import org.adempiere.core.domains.models.X_A_Asset_Acct;
import org.adempiere.core.domains.models.X_C_BP_Customer_Acct;
import org.adempiere.core.domains.models.X_C_BP_Employee_Acct;
import org.adempiere.core.domains.models.X_C_BP_Group_Acct;
import org.adempiere.core.domains.models.X_C_BP_Vendor_Acct;
import org.adempiere.core.domains.models.X_C_BankAccount_Acct;
import org.adempiere.core.domains.models.X_C_Charge_Acct;
import org.adempiere.core.domains.models.X_C_CommissionSalesRep;
import org.adempiere.core.domains.models.X_C_Currency_Acct;
import org.adempiere.core.domains.models.X_C_Project_Acct;
import org.adempiere.core.domains.models.X_C_Tax_Acct;
import org.adempiere.core.domains.models.X_C_ValidCombination;
import org.adempiere.core.domains.models.X_C_Withholding_Acct;
import org.adempiere.core.domains.models.X_GL_JournalLine;
import org.adempiere.core.domains.models.X_M_Product_Acct;
import org.adempiere.core.domains.models.X_M_Product_Category_Acct;
import org.adempiere.core.domains.models.X_M_Warehouse_Acct;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.talneria.model.MHREmployee;
import org.talvedor.model.X_GLPA_AssistanceControl;
import org.talvedor.model.X_GLPA_AssistanceControlDay;
import org.talvedor.model.X_GLPA_Car_Use;
import org.talvedor.model.X_GLPA_Car_UseLine;
import org.talvedor.model.X_GLPA_DiasPendientes;
import org.talvedor.model.X_GLPA_Expedient;
import org.talvedor.model.X_GLPA_Expedient_Expenses;
import org.talvedor.model.X_GLPA_GeneratePPH;
import org.talvedor.model.X_GLPA_RelacionConsignado;
import org.talvedor.model.X_GLPA_RelacionOCxFC;
import org.adempiere.core.domains.models.X_HR_Leave;

public class GLPA_ModelValidator implements ModelValidator {

    /**
     * Holds the client given to initialize. It stays 0 when initialize runs without a client. It
     * is the AD_Client_ID filter in every consigned document-type lookup and default purchase
     * price-list lookup, so those queries only find rows of the client this validator was
     * registered for.
     */
    private int m_AD_Client_ID;

    /**
     * Document base type codes for the consigned flows. The methods below compare against the same
     * text directly: docValidate tests "CCO" on the order's target document type, and
     * createConsignedOutput selects its document type with DocBaseType 'CMD'.
     */
    public static final String DOCBASETYPE_ConsignedRequisition = "CRC";
    public static final String DOCBASETYPE_ConsignedConvertionOrder = "CCO";
    public static final String DOCBASETYPE_ConsignedMaterialReceipt = "CMR";
    public static final String DOCBASETYPE_ConsignedMaterialDelivery = "CMD";

    /**
     * Registers this validator for record changes on master, accounting, line and custom tables,
     * and for document timings on movements, invoices, orders, order lines and allocations. All of
     * this happens only when a client is passed in. C_CommissionSalesRep is registered in both
     * cases, so the one-group-per-sales-rep rule applies even when initialize gets no client.
     */
    @Override
    public void initialize(ModelValidationEngine engine, MClient cln) {
        if (cln != null) {
            m_AD_Client_ID = cln.getAD_Client_ID();

            engine.addModelChange(MUOM.Table_Name, this);
            engine.addModelChange("C_UOM_Conversion", this);

            engine.addModelChange(MTax.Table_Name, this);
            engine.addModelChange(MTaxCategory.Table_Name, this);

            engine.addModelChange(MElement.Table_Name, this);
            engine.addModelChange(MTree.Table_Name, this);
            engine.addModelChange(MCostType.Table_Name, this);
            engine.addModelChange(MAcctSchema.Table_Name, this);

            engine.addModelChange(MProduct.Table_Name, this);
            engine.addModelChange(MBPartner.Table_Name, this);

            engine.addModelChange(MInvoiceLine.Table_Name, this);
            engine.addModelChange(MOrderLine.Table_Name, this);
            engine.addModelChange(MRequisitionLine.Table_Name, this);
            engine.addModelChange(MProductPrice.Table_Name, this);

            engine.addModelChange(MInvoice.Table_Name, this);
            engine.addModelChange("C_AllocationHdr", this);

            // Each accounting table below is routed in modelChange to UpdateAcct. That method
            // copies changed *Acct columns to the same owner's record in another accounting
            // schema, so the schemas stay aligned.
            engine.addModelChange(X_M_Product_Acct.Table_Name, this);
            engine.addModelChange(X_C_Tax_Acct.Table_Name, this);
            engine.addModelChange(X_A_Asset_Acct.Table_Name, this);
            engine.addModelChange(X_C_Charge_Acct.Table_Name, this);
            engine.addModelChange(X_C_Project_Acct.Table_Name, this);
            engine.addModelChange(X_C_BP_Group_Acct.Table_Name, this);
            engine.addModelChange(X_C_Currency_Acct.Table_Name, this);
            engine.addModelChange(X_C_BP_Vendor_Acct.Table_Name, this);
            engine.addModelChange(X_M_Warehouse_Acct.Table_Name, this);
            engine.addModelChange(X_C_BP_Customer_Acct.Table_Name, this);
            engine.addModelChange(X_C_BP_Employee_Acct.Table_Name, this);
            engine.addModelChange(X_C_BankAccount_Acct.Table_Name, this);
            engine.addModelChange(X_C_Withholding_Acct.Table_Name, this);
            engine.addModelChange(X_M_Product_Category_Acct.Table_Name, this);

            engine.addModelChange("C_PaySelectionCheck", this);

            // Document timings are registered separately from record changes. C_Invoice and
            // C_OrderLine appear in both lists and therefore reach both modelChange and
            // docValidate.
            engine.addDocValidate(MMovement.Table_Name, this);
            engine.addDocValidate(MInvoice.Table_Name, this);
            engine.addDocValidate(MOrder.Table_Name, this);
            engine.addDocValidate(MOrderLine.Table_Name, this);
            engine.addDocValidate(MAllocationHdr.Table_Name, this);

            // Custom tables are registered by literal name where no generated model constant is
            // imported; the same literals are the case labels in modelChange.
            engine.addModelChange("GLPA_PackedProductCntrl", this);
            engine.addModelChange("GLPA_LineReplenish", this);
            engine.addModelChange(X_GLPA_Car_Use.Table_Name, this);
            engine.addModelChange(X_GLPA_Car_UseLine.Table_Name, this);
            engine.addModelChange(X_GLPA_AssistanceControlDay.Table_Name, this);
            engine.addModelChange(X_GLPA_AssistanceControl.Table_Name, this);
            engine.addModelChange("GLPA_AsistenciaManual", this);
            engine.addModelChange("GLPA_GeneratePPD", this);
            engine.addModelChange("C_PaySelectionLine", this);

            engine.addModelChange("GLPA_Expedient_Liqui", this);
            engine.addModelChange(X_GLPA_Expedient_Expenses.Table_Name, this);
            engine.addModelChange(X_GLPA_Expedient.Table_Name, this);

            engine.addModelChange("GLPA_RelacionOCLine", this);
            engine.addModelChange(X_GLPA_RelacionOCxFC.Table_Name, this);
            engine.addModelChange(MStorage.Table_Name, this);
            engine.addModelChange(X_HR_Leave.Table_Name, this);
            engine.addModelChange(X_GLPA_DiasPendientes.Table_Name, this);
            engine.addModelChange("GL_Journal", this);
            engine.addModelChange("C_BPartner_Location", this);
            engine.addModelChange("glpa_chat_requisition", this);
            engine.addModelChange("glpa_buyers_requisition", this);
            engine.addModelChange("glpa_custodio_limite", this);
            engine.addModelChange("GP_BPartnerCreditSegment", this);
            engine.addModelChange("R_RequestUpdate", this);

        }
        
        engine.addModelChange(X_C_CommissionSalesRep.Table_Name, this);

    }

    @Override
    public int getAD_Client_ID() {
        return m_AD_Client_ID;
    }

    /**
     * Lists every active client in the caller's transaction. The create, save and delete "in all
     * clients" helpers use it to replicate a master record into each client.
     */
    public MClient[] getClients(PO po) {
        List<MClient> clients = new Query(po.getCtx(), "AD_Client", "IsActive='Y'", po.get_TrxName()).list();
        return clients.toArray(new MClient[clients.size()]);
    }

    /**
     * Sends the record to the handler for its table, then applies type-based rules to business
     * partners. msg carries the handler's text back to the engine. For a business partner, a
     * failed email check returns at once, so tax ID normalization is skipped for that save. Tables
     * registered without a case here, such as M_Product or C_UOM, leave msg null.
     */
    @Override
    public String modelChange(PO po, int type) throws Exception {
        String table = po.get_TableName();
        String msg = null;
        switch (table) {
        
        case "C_CommissionSalesRep" :
            changeCommissionSalesRep(po, type);
            break;
        case "GLPA_PackedProductCntrl":
            msg = PackagingControl(po, type);
            break;
        case I_C_OrderLine.Table_Name:
            OrderLine(po, type);
            break;
        case "GLPA_LineReplenish":
            msg = LineReplenish(po, type);
            break;
        case "GLPA_Car_Use":
            msg = CarUse(po, type);
            break;
        case "GLPA_Car_UseLine":
            msg = CarUseLine(po, type);
            break;
        case "GLPA_AssistanceControlDay":
            msg = GLPA_AssistanceControl(po, type);
            break;
        case "GLPA_AssistanceControl":
            msg = GLPA_Assistance(po, type);
            break;
        case "GLPA_AsistenciaManual":
            msg = GLPA_AsistenciaManual(po, type);
            break;
        case "M_ProductPrice":
        	PriceListforSchema(po, type);
        	CreateConsignedPrice(po, type);
            break;
        case "C_Invoice":
            msg = validateInvoice(po, type);
            // Credit segments are recomputed only on the save that changes DocStatus into a final
            // or reversed state (CO, CL, VO, RE). Other after-change saves of the invoice do not
            // reach the credit function.
            if (type == ModelValidator.TYPE_AFTER_CHANGE && po.is_ValueChanged("DocStatus")) {
                MInvoice invoice = (MInvoice) po;
                String status = invoice.getDocStatus();
                if ("CO".equals(status) || "CL".equals(status) || "VO".equals(status) || "RE".equals(status)) {
                    glpa_open_credit_bp_product_class_update(invoice.getCtx(), invoice.getC_BPartner_ID(), invoice.get_TrxName());
                }
            }
            break;
        case "C_AllocationHdr":
            // For an allocation, every partner on its lines is recomputed once. The set drops
            // duplicates and partner IDs of zero or below. Example: lines for partners 100, 100
            // and 200 give two recomputations, one for 100 and one for 200.
            if (type == ModelValidator.TYPE_AFTER_CHANGE && po.is_ValueChanged("DocStatus")) {
                MAllocationHdr alloc = (MAllocationHdr) po;
                String status = alloc.getDocStatus();
                if ("CO".equals(status) || "CL".equals(status) || "VO".equals(status) || "RE".equals(status)) {
                    Set<Integer> processed = new HashSet<>();
                    for (MAllocationLine line : alloc.getLines(false)) {
                        int id = line.getC_BPartner_ID();
                        if (id > 0) processed.add(id);
                    }
                    for (int bpId : processed) {
                        glpa_open_credit_bp_product_class_update(alloc.getCtx(), bpId, alloc.get_TrxName());
                    }
                }
            }
            break;
        case "C_InvoiceLine":
            msg = validateInvoiceLine(po, type);
            break;
        // Every accounting case passes the table name, its owner key column, the owner's ID and
        // the record's schema, so UpdateAcct can find the same owner's record in a different
        // schema.
        case "M_Product_Acct":
            X_M_Product_Acct accts = (X_M_Product_Acct) po;
            UpdateAcct(type, "M_Product_Acct", "M_Product_ID", accts.getM_Product_ID(), accts.getC_AcctSchema_ID(), po);
            break;
        case "M_Product_Category_Acct":
            X_M_Product_Category_Acct catAccts = (X_M_Product_Category_Acct) po;
            UpdateAcct(type, "M_Product_Category_Acct", "M_Product_Category_ID", catAccts.getM_Product_Category_ID(), catAccts.getC_AcctSchema_ID(), po);
            break;
        case "C_BP_Customer_Acct":
            X_C_BP_Customer_Acct bpAccts = (X_C_BP_Customer_Acct) po;
            UpdateAcct(type, "C_BP_Customer_Acct", "C_BPartner_ID", bpAccts.getC_BPartner_ID(), bpAccts.getC_AcctSchema_ID(), po);
            break;
        case "C_BP_Vendor_Acct":
            X_C_BP_Vendor_Acct bpVendorAccts = (X_C_BP_Vendor_Acct) po;
            UpdateAcct(type, "C_BP_Vendor_Acct", "C_BPartner_ID", bpVendorAccts.getC_BPartner_ID(), bpVendorAccts.getC_AcctSchema_ID(), po);
            break;
        case "C_BP_Employee_Acct":
            X_C_BP_Employee_Acct bpEmployeeAccts = (X_C_BP_Employee_Acct) po;
            UpdateAcct(type, "C_BP_Employee_Acct", "C_BPartner_ID", bpEmployeeAccts.getC_BPartner_ID(), bpEmployeeAccts.getC_AcctSchema_ID(), po);
            break;
        case "C_BP_Group_Acct":
            X_C_BP_Group_Acct bpGroupAccts = (X_C_BP_Group_Acct) po;
            UpdateAcct(type, "C_BP_Group_Acct", "C_BP_Group_ID", bpGroupAccts.getC_BP_Group_ID(), bpGroupAccts.getC_AcctSchema_ID(), po);
            break;
        case "C_BankAccount_Acct":
            X_C_BankAccount_Acct bankAcct = (X_C_BankAccount_Acct) po;
            UpdateAcct(type, "C_BankAccount_Acct", "C_BankAccount_ID", bankAcct.getC_BankAccount_ID(), bankAcct.getC_AcctSchema_ID(), po);
            break;
        case "C_Charge_Acct":
            X_C_Charge_Acct chargeAcct = (X_C_Charge_Acct) po;
            UpdateAcct(type, "C_Charge_Acct", "C_Charge_ID", chargeAcct.getC_Charge_ID(), chargeAcct.getC_AcctSchema_ID(), po);
            break;
        case "C_Tax_Acct":
            X_C_Tax_Acct taxAcct = (X_C_Tax_Acct) po;
            UpdateAcct(type, "C_Tax_Acct", "C_Tax_ID", taxAcct.getC_Tax_ID(), taxAcct.getC_AcctSchema_ID(), po);
            break;
        case "A_Asset_Acct":
            X_A_Asset_Acct assetAcct = (X_A_Asset_Acct) po;
            UpdateAcct(type, "A_Asset_Acct", "A_Asset_ID", assetAcct.getA_Asset_ID(), assetAcct.getC_AcctSchema_ID(), po);
            break;
        case "C_Project_Acct":
            X_C_Project_Acct projectAcct = (X_C_Project_Acct) po;
            UpdateAcct(type, "C_Project_Acct", "C_Project_ID", projectAcct.getC_Project_ID(), projectAcct.getC_AcctSchema_ID(), po);
            break;
        case "C_Currency_Acct":
            X_C_Currency_Acct currAcct = (X_C_Currency_Acct) po;
            UpdateAcct(type, "C_Currency_Acct", "C_Currency_ID", currAcct.getC_Currency_ID(), currAcct.getC_AcctSchema_ID(), po);
            break;
        case "M_Warehouse_Acct":
            X_M_Warehouse_Acct warehouseAcct = (X_M_Warehouse_Acct) po;
            UpdateAcct(type, "M_Warehouse_Acct", "M_Warehouse_ID", warehouseAcct.getM_Warehouse_ID(), warehouseAcct.getC_AcctSchema_ID(), po);
            break;
        case "C_Withholding_Acct":
            X_C_Withholding_Acct withholdAcct = (X_C_Withholding_Acct) po;
            UpdateAcct(type, "C_Withholding_Acct", "C_Withholding_ID", withholdAcct.getC_Withholding_ID(), withholdAcct.getC_AcctSchema_ID(), po);
            break;
        case "GLPA_GeneratePPD":
            msg = totalesProntoPago(po, type);
            break;
        case "C_PaySelectionLine":
            msg = ValidatePaySelectionLine(po, type);
            break;
        case "GLPA_Expedient_Liqui":
            msg = ValidateExpedienteLiquidacion(po, type);
            break;
        case "GLPA_Expedient_Expenses":
            msg = ValidateExpedienteGastosOperativos(po, type);
            break;
        case "GLPA_Expedient":
            msg = ValidateExpediente(po, type);
            break;
        case "GLPA_RelacionOCLine":
            msg = OCxFCLine(po, type);
            break;
        case "GLPA_RelacionOCxFC":
            msg = OCxFC(po, type);
            break;
        case "M_Storage":
            msg = ValidateStorage(po, type);
            break;
        case "HR_Leave":
            msg = ValidateLeave(po, type);
            break;
        case "GLPA_DiasPendientes":
            msg = ValidateDiasPendientes(po, type);
            break;
        case "GL_Journal":
            msg = validateJournal(po, type);
            break;
        case "C_PaySelectionCheck":
            msg = ValidarPaySelectionCheck(po, type);
            break;
        case "C_BPartner_Location":
            msg = validatePhone(po, type);
            break;
        case "glpa_chat_requisition":
            msg = UpdateChat(po, type);
            break;
        case "glpa_buyers_requisition":
            msg = updateBuyerRequisition(po, type);
            break;
        case "glpa_custodio_limite":
            msg = validateCustodioLimite(po, type);
            break;
        case "GP_BPartnerCreditSegment":
            ValidateBPartnerCreditSegment(po, type);
            break;
        case "R_RequestUpdate":
            msg = UpdateChat(po, type);
            break;
        default:
            break;
        }
        if (po instanceof MUOM) {
        }
        if (po instanceof MTax) {
        }
        if (po instanceof MTaxCategory) {
        }
        if (po instanceof MElement) {
        }
        if (po instanceof MTree) {
        }
        if (po instanceof MElementValue) {
        }
        if (po instanceof MCostType) {
        }
        if (po instanceof X_C_ValidCombination) {
        }
        if (po instanceof MAcctSchema) {
        }

        // pre validaciones
        if (po instanceof I_C_OrderLine) {
            I_C_OrderLine orderline = (I_C_OrderLine) po;

            if (type == ModelValidator.TYPE_BEFORE_NEW || type == ModelValidator.TYPE_BEFORE_CHANGE) {

                MProduct m_Product = (MProduct) orderline.getM_Product();

                if (po.get_ValueAsInt(org.adempiere.core.domains.models.I_M_Product.COLUMNNAME_M_Product_ID) > 0) {
                    if (po.get_ValueAsInt("M_AttributeSetInstance_ID") <= 0) {
                        // validar si el producto maneja instancia de atributo
                        if (m_Product.getM_AttributeSet_ID() > 0) {
                        }
                    }

                }

            }

        }

        if (po instanceof I_C_InvoiceLine) {
            I_C_InvoiceLine invoiceLine = (I_C_InvoiceLine) po;

            if (type == ModelValidator.TYPE_BEFORE_NEW || type == ModelValidator.TYPE_BEFORE_CHANGE) {
                MProduct m_Product = (MProduct) invoiceLine.getM_Product();

                if (po.get_ValueAsInt(org.adempiere.core.domains.models.I_M_Product.COLUMNNAME_M_Product_ID) > 0) {
                    if (po.get_ValueAsInt("M_AttributeSetInstance_ID") <= 0) {
                        // validar si el producto maneja instancia de atributo
                        if (m_Product.getM_AttributeSet_ID() > 0) {
                        }
                    }

                }

            }

        }

        // Business-partner rules run before new and before change, independently of the table
        // switch above, because no case handles C_BPartner.
        if (po instanceof MBPartner) {
            MBPartner bpartner = (MBPartner) po;
            if (type == ModelValidator.TYPE_BEFORE_CHANGE || type == ModelValidator.TYPE_BEFORE_NEW) {
                // Validar email duplicado
                String emailValidation = validateEmailDuplicate(bpartner);
                // A non-null result from the email check is returned directly; the TaxID block
                // below does not run on that save.
                if (emailValidation != null) {
                    return emailValidation;
                }
                // TaxID is normalized only when it changed on this save and is not null, so later
                // saves with the same TaxID do not rewrite Value.
                if (bpartner.is_ValueChanged("TaxID") && bpartner.getTaxID() != null) {
                    // obtener TaxID a actualizar
                    String TaxID = bpartner.getTaxID();
                    // A TaxID containing 'v' in either case is kept as typed and copied into
                    // Value, with no padding.
                    if (TaxID.contains("v") || TaxID.contains("V")) {
                    	bpartner.setTaxID(TaxID);
                        // actualizar TaxID al socio de negocio
                    	bpartner.setValue(TaxID);
                    } else {
                        // Si es una cedula rellena con '0' despues del primer caracter
                        // hasta completar 10 digitos
                        String TaxRel = bpartner.getTaxID();
                        // The pad count is measured against 10 characters and assumes a non-empty
                        // TaxID, since each insertion keeps the first character. Example: 'E1234'
                        // has 5 characters, so c is 5 and five zeros go in after the first
                        // character, giving 'E000001234'. For a TaxID longer than 10, c is
                        // negative, the loop does not run, and TaxID and Value are still written
                        // with the unchanged text.
                        int c = 10 - TaxRel.length();
                        if (c != 0) {
                            for (int i = 0; i < c; i++) {
                                TaxRel = TaxRel.substring(0, 1) + '0' + TaxRel.substring(1);
                            }

                            // actualizar TaxID al socio de negocio
                            bpartner.setTaxID(TaxRel);
                            bpartner.setValue(TaxRel);

                        }
                    }

                }

            }
        }

        // msg may be null, empty or a message, depending on the handler that ran; the
        // business-partner block only overrides it on an email failure.
        return msg;
    }

    /**
     * Runs on every event type registered for the segment table, with no type filter. The partner
     * is read outside the record's transaction, so its stored USD credit limit is used. A segment
     * limit equal to the partner's limit passes; one above it throws. Example: partner limit 4000
     * and segment 5000 is refused.
     */
    private void ValidateBPartnerCreditSegment(PO po, int type) {
    	MBPartner p = new MBPartner(po.getCtx(), po.get_ValueAsInt("C_BPartner_ID"), null);
    	BigDecimal creditAmount = (BigDecimal) p.get_Value("GLPA_Credit_Limit_USD");
    	BigDecimal segmentCredit = (BigDecimal) po.get_Value("CreditLimit");
    	if (segmentCredit.compareTo(creditAmount) > 0)
            throw new AdempiereException("OPERACION INVALIDA: El Segmento de credito no puede ser superior al credito total del cliente");

	}

    /**
     * Recomputes every credit segment of a partner when its SO_CreditUsed changed, storing the
     * database function's result rounded to 2 decimals with HALF_UP. Unlike the update variant
     * below, it applies no limit check and saves each segment even when the value is unchanged.
     */
    private void glpa_open_credit_bp_product_class(PO po, int type) {
        if (type == ModelValidator.TYPE_AFTER_CHANGE && po.is_ValueChanged("SO_CreditUsed")) {
            MBPartner bpartner = (MBPartner) po;

            System.out.println("SO_CreditUsed changed: " + bpartner.getSO_CreditUsed());
            System.out.println("cliente " + bpartner.getName());
            List<PO> segments = new Query(bpartner.getCtx(), "GP_BPartnerCreditSegment", "C_BPartner_ID = ?", bpartner.get_TrxName())
                    .setParameters(bpartner.getC_BPartner_ID())
                    .list();

            for (PO segment : segments) {
                int m_product_class_id = segment.get_ValueAsInt("M_Product_Class_ID");

                // glpa_open_credit_bp_product_class is a database function taking the partner and
                // product class IDs; the IDs are embedded as numbers in the statement.
                String sql = "SELECT glpa_open_credit_bp_product_class(" + bpartner.getC_BPartner_ID() + ", " + m_product_class_id + ")";

                segment.set_ValueOfColumn("SO_CreditUsed", DB.getSQLValueBD(bpartner.get_TrxName(), sql).setScale(2, RoundingMode.HALF_UP));

                segment.saveEx();
            }
        }
    }


    /**
     * Recomputes the open credit of each segment of one partner inside the caller's transaction,
     * so an exception here propagates out of modelChange during the invoice or allocation save.
     * Each segment is compared on its old used amount, its limit and the newly computed amount,
     * all scaled to 2 decimals.
     */
    private void glpa_open_credit_bp_product_class_update(Properties ctx, int C_BPartner_ID, String trxName) {
       
        List<PO> segments = new Query(ctx, "GP_BPartnerCreditSegment", "C_BPartner_ID = ?", trxName)
                .setParameters(C_BPartner_ID)
                .list();

        for (PO segment : segments) {

            int m_product_class_id = segment.get_ValueAsInt("M_Product_Class_ID");
            String sql = "SELECT glpa_open_credit_bp_product_class(" + C_BPartner_ID + ", " + m_product_class_id + ")";

            // The function result is rounded before comparison so it matches the stored scale.
            // Example: 100.005 becomes 100.01.
            BigDecimal newOpenCredit = DB.getSQLValueBD(trxName, sql)
                    .setScale(2, RoundingMode.HALF_UP);

            BigDecimal oldOpenCredit = (BigDecimal) segment.get_Value("SO_CreditUsed");
            if (oldOpenCredit == null) oldOpenCredit = BigDecimal.ZERO;

            // Scaling the stored amount and the limit the same way keeps compareTo from seeing a
            // difference that exists only in trailing digits.
            oldOpenCredit = oldOpenCredit.setScale(2, RoundingMode.HALF_UP);
             BigDecimal limitCredit = (BigDecimal) segment.get_Value("CreditLimit");
            if (limitCredit == null) limitCredit = BigDecimal.ZERO;
            limitCredit = limitCredit.setScale(2, RoundingMode.HALF_UP);

            
            // A segment is checked only when usage grows and the new amount exceeds the limit.
            // Decreases, and increases that stay within the limit, fall through to the plain
            // update below.
            if (newOpenCredit.compareTo(oldOpenCredit) > 0 && newOpenCredit.compareTo(limitCredit) > 0) {
                // Example with limit 1000, old 900, new 1100. If IsValid_CreditLimit is already
                // 'Y', the exception stops the save. Otherwise the flag is set to 'Y' and the
                // increase passes once, so the next increase above the limit is refused.
                if (segment.get_ValueAsBoolean("IsValid_CreditLimit")){
                    String productClassName = DB.getSQLValueString(
                        trxName,
                        "SELECT Name FROM M_Product_Class WHERE M_Product_Class_ID = ?",
                        m_product_class_id
                    );
                
                    throw new AdempiereException(
                        "OPERACION INVALIDA: no posee suficiente credito para "
                        + productClassName
                        + " Limite: " + limitCredit
                        + " Usado Anterior: " + oldOpenCredit
                        + " Usado Nuevo: " + newOpenCredit
                    );

                }else{
                    // Setting the flag instead of refusing lets the first over-limit increase
                    // through; from then on the segment is guarded by the exception branch.
                    segment.set_ValueOfColumn("IsValid_CreditLimit", "Y");
                    segment.saveEx();
                }
                
            }

           // The new amount is stored only when it differs numerically from the old one. This
           // avoids a save when a status change did not move the partner's open credit.
           if(newOpenCredit.compareTo(oldOpenCredit) != 0){
                segment.set_ValueOfColumn("SO_CreditUsed", newOpenCredit);
                segment.saveEx();
            }
            
        }
    }

    /**
     * Propagates accounting-column changes of one record to the same owner's record in another
     * schema. It only acts after change. The first other-schema record is found, and every changed
     * column ending in "Acct" whose new value differs from that record's value is copied over.
     * Saving the copy raises its own after-change event here. That pass then finds the values
     * already equal, so the chain stops.
     */
    private void UpdateAcct(int type, String tableName, String idColumn, int idValue, int schemaId, PO po) {
        if (type != ModelValidator.TYPE_AFTER_CHANGE)
            return;

        Map<String, Object> accountingChange = new HashMap<>();

        // The schema filter excludes the record's own schema; only the first match returned by the
        // query is updated on this pass.
        String whereClause = idColumn + " = ? AND C_ACCTSCHEMA_ID <> ?";
        PO poMulti = new Query(po.getCtx(), tableName, whereClause,
                po.get_TrxName())
                .setParameters(idValue, schemaId)
                .first();

        // An owner with a single schema has no counterpart, so there is nothing to mirror.
        if (poMulti == null) {
            return;
        }

        // identificar cambios en los datos contables
        for (int i = 0; i < po.get_ColumnCount(); i++) {
            // Both records come from the same table, so a column index addresses the same column
            // in po and poMulti.
            String colName = po.get_ColumnName(i);
            // Only columns whose name ends in "Acct" qualify, and only when this save changed them
            // and the counterpart holds a different value. That comparison is what ends the mirror
            // chain described above.
            if (po.is_ValueChanged(i) && colName.endsWith("Acct") && !po.get_Value(i).equals(poMulti.get_Value(i))) {
                accountingChange.put(colName, po.get_Value(i));
            }
        }

        // No qualifying difference means the counterpart already matches, so no save is issued.
        if (accountingChange.size() <= 0)
            return;

        // actualizacion
        Set<String> keys = accountingChange.keySet();
        for (String str : keys) {
            poMulti.set_ValueOfColumn(str, accountingChange.get(str));
        }
        // saveEx throws if the counterpart cannot be saved, which aborts the original save as
        // well.
        poMulti.saveEx();
    }

    /**
     * Runs only when a product price row is created. It applies only when the price list version
     * is built from a discount schema and a base version. It derives PriceList and PriceStd from
     * PriceLimit by dividing by the OverUnderAmt of the best matching discount schema line.
     */
    private void PriceListforSchema(PO po, int type) {
        if (type == TYPE_AFTER_NEW) {
        	MPriceListVersion priceListVersion = new MPriceListVersion(po.getCtx(), po.get_ValueAsInt("M_PriceList_Version_ID"), po.get_TrxName());
        	// Both a discount schema and a base version must be set; versions maintained by hand
        	// are left alone.
        	if (priceListVersion.getM_DiscountSchema_ID() > 0 && priceListVersion.getM_Pricelist_Version_Base_ID() > 0) {
        		
                MProduct product = new MProduct(po.getCtx(), po.get_ValueAsInt(MProduct.COLUMNNAME_M_Product_ID), po.get_TrxName());
                // Matches active lines with GLPA_PercentageOverprice 0 whose product, category and
                // class are either empty or equal to this product's. Sorting by SeqNo descending
                // makes the highest-sequence match the value read, since only the first row is
                // used.
                StringBuffer sql = new StringBuffer();
                sql.append("SELECT OverUnderAmt")
                		.append(" FROM M_DiscountSchemaLine ")
                		.append(" WHERE isactive = 'Y' ")
                		.append(" AND GLPA_PercentageOverprice = 0 ")
                		.append(" AND M_DiscountSchema_ID = ").append(priceListVersion.getM_DiscountSchema_ID())
                		.append(" AND (M_Product_ID is null or M_Product_ID =").append(product.getM_Product_ID()).append(")")
                		.append(" AND (M_Product_Category_ID is null or M_Product_Category_ID =").append(product.getM_Product_Category_ID()).append(")")
                		.append(" AND (M_Product_Class_ID is null or M_Product_Class_ID = ").append(product.getM_Product_Class_ID()).append(")")
                		.append(" ORDER BY SeqNo DESC ");
                BigDecimal porcentaje = DB.getSQLValueBD(po.get_TrxName(), sql.toString());
                // No matching line yields no divisor; zero is then used so the division below is
                // skipped.
                if (porcentaje == null)
                	porcentaje = BigDecimal.ZERO;
                BigDecimal priceList = (BigDecimal) po.get_Value("PriceLimit");
                BigDecimal priceStd = (BigDecimal) po.get_Value("PriceLimit");
                System.out.println("porcentaje "+porcentaje);
                // Zero is excluded to avoid division by zero. Example: PriceLimit 80 and
                // OverUnderAmt 0.8 give PriceList and PriceStd of 100.00, rounded to 2 decimals
                // HALF_UP.
                if (porcentaje.compareTo(BigDecimal.ZERO) != 0) {
                	po.set_ValueOfColumn("PriceList",priceList.divide(porcentaje, 2, RoundingMode.HALF_UP));
                	po.set_ValueOfColumn("PriceStd",priceStd.divide(porcentaje, 2, RoundingMode.HALF_UP));
                	po.saveEx();               	
                }
        		
        	}


        }

    }

    /**
     * Mirrors a product price to the product linked through GLPA_OwnProduct_ID, so an own product
     * and its consigned counterpart carry the same prices in each price list version. It runs
     * after new and after change. Any failure is rethrown as AdempiereException with the cause's
     * message.
     */
    private void CreateConsignedPrice(PO po, int type) {
        if (type != TYPE_AFTER_NEW && type != TYPE_AFTER_CHANGE) {
            return;
        }
    
        try {
            MProductPrice productPrice = (MProductPrice) po;
            
            // The consigned product that points to this product is tried first. Only if none
            // exists is this product's own product used, so a price on either side reaches the
            // other.
            int relatedProductId = findRelatedProduct(productPrice, true);
            if (relatedProductId <= 0) {
                relatedProductId = findRelatedProduct(productPrice, false);
            }
    
            if (relatedProductId > 0) {
                updateOrCreatePrice(productPrice, relatedProductId);
            }
            
        } catch (Exception e) {
            // Wrapping every exception stops the price save with one message, whatever part of the
            // lookup or copy failed.
            throw new AdempiereException("Error al actualizar precio de producto consignado: " + e.getMessage());
        }
    }
    
    /**
     * With ownToConsigned true it finds a product whose GLPA_OWNPRODUCT_ID is this product;
     * otherwise it reads this product's own GLPA_OWNPRODUCT_ID. When several products match, only
     * the first row returned is used. No match gives a result of zero or below, which the caller
     * treats as no link.
     */
    private int findRelatedProduct(MProductPrice price, boolean ownToConsigned) {
        String sql;
        if (ownToConsigned) {
            sql = "SELECT M_PRODUCT_ID FROM M_PRODUCT p WHERE GLPA_OWNPRODUCT_ID = ?";
        } else {
            sql = "SELECT GLPA_OWNPRODUCT_ID FROM M_PRODUCT p WHERE M_PRODUCT_ID = ?";
        }
        
        return DB.getSQLValue(price.get_TrxName(), sql, price.getM_Product_ID());
    }
    
    /**
     * Writes the source's list, standard and limit prices onto the target product's row in the
     * same price list version, creating that row when none exists. The target save raises this
     * validator again for the target row.
     */
    private void updateOrCreatePrice(MProductPrice sourcePrice, int targetProductId) {
        try {
            // An existing row is identified by product and price list version only, which the
            // target row is expected to be unique on.
            int existingPriceId = DB.getSQLValue(sourcePrice.get_TrxName(), 
                "SELECT M_PRODUCTPRICE_ID FROM M_PRODUCTPRICE MP WHERE M_PRODUCT_ID = ? AND M_PRICELIST_VERSION_ID = ?",
                targetProductId, sourcePrice.getM_PriceList_Version_ID());
    
            MProductPrice targetPrice;
            if (existingPriceId > 0) {
                targetPrice = new MProductPrice(sourcePrice.getCtx(), existingPriceId, sourcePrice.get_TrxName());
            } else {
                targetPrice = new MProductPrice(sourcePrice.getCtx(), 
                    sourcePrice.getM_PriceList_Version_ID(),
                    targetProductId,
                    sourcePrice.getPriceList(),
                    sourcePrice.getPriceStd(),
                    sourcePrice.getPriceLimit(),
                    sourcePrice.get_TrxName());
            }
    
            // setPrices is applied in both branches, so a reused row takes over all three source
            // prices.
            targetPrice.setPrices(sourcePrice.getPriceList(),
                                sourcePrice.getPriceStd(),
                                sourcePrice.getPriceLimit());
            targetPrice.saveEx();
            
        } catch (Exception e) {
            throw new AdempiereException("Error al actualizar/crear precio para producto ID: " + 
                targetProductId + ": " + e.getMessage());
        }
    }

    /**
     * Keeps a sales rep in at most one commission group. It checks before new, and before change
     * when the partner column changed. Counting and lookups run outside the record's transaction.
     * Before new, the row being created is not counted. Before change, the stored row still holds
     * the old partner, so only other rows of the new partner count.
     */
    public void changeCommissionSalesRep(PO po, int type) {

        if ((po.is_ValueChanged(X_C_CommissionSalesRep.COLUMNNAME_C_BPartner_ID) && type == TYPE_BEFORE_CHANGE)
                || type == TYPE_BEFORE_NEW) {

            X_C_CommissionSalesRep comms = (X_C_CommissionSalesRep) po;
            // The partner ID is embedded in the statement; any existing row for that partner
            // triggers the refusal.
            String sql = "SELECT COUNT(*) AS count  FROM C_CommissionSalesRep  WHERE C_BPartner_ID = "
                    + comms.getC_BPartner_ID();

            int count = DB.getSQLValue(null, sql);

            if (count > 0) {
                // Only the first group found is named in the message. An error in this lookup is
                // swallowed, leaving value and name null in the text.
                String sqlGrupo = "SELECT sg.Value, sg.Name  FROM C_BP_SalesGroup sg  INNER JOIN C_CommissionSalesRep sr  ON sr.C_BP_SalesGroup_ID = sg.C_BP_SalesGroup_ID  WHERE sr.C_BPartner_ID = "
                        + comms.getC_BPartner_ID();
                PreparedStatement pstmt = null;
                ResultSet rs = null;

                String nameGroup = null;
                String valueGroup = null;
                try {
                    pstmt = DB.prepareStatement(sqlGrupo, null);
                    rs = pstmt.executeQuery();

                    if (rs.next()) {
                        valueGroup = rs.getString(1);
                        nameGroup = rs.getString(2);
                    }

                } catch (Exception e) {
                } finally {
                    DB.close(rs, pstmt);
                    rs = null;
                    pstmt = null;
                }

                // The refusal reads the partner's name for the message and throws, which stops the
                // commission row from being saved.
                String agente = DB.getSQLValueString(null, "SELECT name FROM C_BPartner WHERE C_BPARTNER_ID = "
                        + comms.getC_BPartner_ID());
                throw new AdempiereException("Este agente comercial " + agente + " ya est\u00c3\u00a1 en otro Grupo de Comisi\u00c3\u00b3n ("
                        + valueGroup + " - " + nameGroup + "). No puede pertenecer a m\u00c3\u00a1s de un grupo simult\u00c3\u00a1neamente");
            }

        }
    }

    /**
     * Copies one master record into every active client with an ID of 1000000 or more that has no
     * record with the same name, or the same value for element values. The new copy is built by
     * createInOtherClient, then moved to that client with organization 0 and the source's active
     * flag.
     */
    public void createInAllClients(PO po) {

        String columnName = "";
        String name = "";
        String table = "";

        // po1 starts as the source itself and is replaced only for one of the listed types. The
        // equals test below therefore skips any other type, and nothing is created for it.
        PO po1 = po;
        int ac_ID = 0;

        if (po instanceof MUOM) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_UOM";
        }

        if (po instanceof MTaxCategory) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_TaxCategory";
        }

        if (po instanceof MTax) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_Tax";
        }

        if (po instanceof MElement) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_Element";
        }

        if (po instanceof MTree) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "AD_Tree";
        }

        if (po instanceof MElementValue) {
            name = po.get_ValueAsString("value");
            columnName = "value";
            table = "C_ElementValue";
        }

        if (po instanceof MCostType) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "M_CostType";
        }

        for (MClient client : getClients(po)) {

            if (client.getAD_Client_ID() >= 1000000) {
                // The match is on the name or value text embedded in quotes, scoped to the target
                // client by searchColumnInOtherClient.
                String sql = "WHERE " + columnName + "='" + name + "'";
                if (po instanceof MElementValue) {
                    // Element values are also matched on the target client's element, which is
                    // found there by the source element's name.
                    MElement ele = new MElement(po.getCtx(), po.get_ValueAsInt("C_Element_ID"), po.get_TrxName());
                    int elementID = searchColumnInOtherClient("C_Element", "Where name=" + ele.getName(),
                            client.getAD_Client_ID(), po);
                    sql += " AND C_Element_ID=" + elementID;
                }
                ac_ID = searchColumnInOtherClient(table, sql, client.getAD_Client_ID(), po);

                // A record already present in the target client is left untouched; only missing
                // ones are created.
                if (ac_ID <= 0) {

                    if (po instanceof MUOM) {
                        po1 = new MUOM(po.getCtx(), 0, po.get_TrxName());
                    }

                    if (po instanceof MTaxCategory) {
                        po1 = new MTaxCategory(po.getCtx(), 0, po.get_TrxName());
                    }

                    if (po instanceof MTax) {
                        po1 = new MTax(po.getCtx(), 0, po.get_TrxName());
                    }

                    if (po instanceof MElement) {
                        po1 = new MElement(po.getCtx(), 0, po.get_TrxName());
                    }

                    if (po instanceof MTree) {
                        po1 = new MTree(po.getCtx(), 0, po.get_TrxName());
                    }

                    if (po instanceof MElementValue) {
                        po1 = new MElementValue(po.getCtx(), 0, po.get_TrxName());
                    }

                    if (po instanceof MCostType) {
                        po1 = new MCostType(po.getCtx(), 0, po.get_TrxName());
                    }

                    if (!po.equals(po1)) {
                        System.out.println(client.getName());

                        po1 = createInOtherClient(po, po1, client.getAD_Client_ID());
                        // createInOtherClient copies AD_Client_ID and AD_Org_ID from the source,
                        // so both are overwritten afterwards to place the copy in the target
                        // client at organization 0.
                        po1.set_ValueOfColumn("AD_Client_ID", client.getAD_Client_ID());

                        po1.setAD_Org_ID(0);
                        // Only an inactive source changes the flag; an active source keeps the new
                        // object's default.
                        if (!po.get_ValueAsBoolean("IsActive")) {
                            po1.setIsActive(false);
                        }
                        po1.saveEx(po.get_TrxName());
                    }
                }

            }
        }
    }

    /**
     * Pushes the stored state of a master record to its counterparts in every client with an ID of
     * 1000000 or more. The source is reloaded by ID, so its database values are copied.
     * Counterparts are found by the current name or value, so a renamed record is looked up under
     * its new name. For an accounting schema no filter is used, and the first schema of each
     * client is updated.
     */
    public void saveInAllClients(PO po) {

        String columnName = "";
        String name = "";
        String table = "";
        String sql = "";

        PO po1 = po;
        int ac_ID = 0;
        if (po instanceof MUOM) {
            po = new MUOM(po.getCtx(), po.get_ID(), po.get_TrxName());
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_UOM";
        }

        if (po instanceof MTaxCategory) {
            po = new MTaxCategory(po.getCtx(), po.get_ID(), po.get_TrxName());
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_TaxCategory";
        }

        if (po instanceof MTax) {
            po = new MTax(po.getCtx(), po.get_ID(), po.get_TrxName());
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_Tax";
        }

        if (po instanceof MElement) {
            po = new MElement(po.getCtx(), po.get_ID(), po.get_TrxName());
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_Element";
        }

        if (po instanceof MTree) {
            po = new MTree(po.getCtx(), po.get_ID(), po.get_TrxName());
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "AD_Tree";
        }

        if (po instanceof MElementValue) {
            po = new MElementValue(po.getCtx(), po.get_ID(), po.get_TrxName());
            name = po.get_ValueAsString("value");
            columnName = "value";
            table = "C_ElementValue";
        }

        if (po instanceof MCostType) {
            po = new MCostType(po.getCtx(), po.get_ID(), po.get_TrxName());
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "M_CostType";
        }

        if (po instanceof MAcctSchema) {
            po = new MAcctSchema(po.getCtx(), po.get_ID(), po.get_TrxName());
            name = "";
            columnName = "";
            table = "C_AcctSchema";
        }

        // When both name and column are empty, as for an accounting schema, the where clause is
        // dropped and the lookup takes any row of the client.
        sql = "WHERE " + columnName + "='" + name + "'";
        if ((name.equals("")) && (columnName.equals("")))
            sql = "";

        for (MClient client : getClients(po)) {

            if (client.getAD_Client_ID() >= 1000000) {

                ac_ID = searchColumnInOtherClient(table, sql, client.getAD_Client_ID(), po);
                if (ac_ID > 0) {
                    if (po instanceof MUOM) {
                        po1 = new MUOM(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MTaxCategory) {
                        po1 = new MTaxCategory(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MTax) {
                        po1 = new MTax(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MElement) {
                        po1 = new MElement(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MTree) {
                        po1 = new MTree(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MElementValue) {
                        po1 = new MElementValue(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MCostType) {
                        po1 = new MCostType(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MAcctSchema) {
                        po1 = new MAcctSchema(po.getCtx(), ac_ID, po.get_TrxName());
                    }

                    // Counterparts are overwritten column by column through createInOtherClient,
                    // then placed back at the target client with organization 0.
                    if (!po.equals(po1)) {
                        po1 = createInOtherClient(po, po1, client.getAD_Client_ID());
                        po1.set_ValueOfColumn("AD_Client_ID", client.getAD_Client_ID());

                        po1.setAD_Org_ID(0);
                        if (!po.get_ValueAsBoolean("IsActive")) {
                            po1.setIsActive(false);
                        }
                        // save returns a flag that is not checked, so a failed save in one client
                        // does not stop the loop over the remaining clients.
                        po1.save(po.get_TrxName());
                    }
                }
            }
        }

    }

    /**
     * Deletes the counterparts of a master record, matched by name or value, in every client with
     * an ID of 1000000 or more. It uses forced deletion in the source's transaction. Types not
     * listed leave po1 equal to po, and nothing is deleted.
     */
    public void deleteInAllClients(PO po) {

        String columnName = "";
        String name = "";
        String table = "";
        String sql = "";

        PO po1 = po;
        int ac_ID = 0;

        if (po instanceof MUOM) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_UOM";
        }

        if (po instanceof MTaxCategory) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_TaxCategory";
        }

        if (po instanceof MTax) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_Tax";
        }

        if (po instanceof MElement) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "C_Element";
        }

        if (po instanceof MTree) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "AD_Tree";
        }

        if (po instanceof MElementValue) {
            name = po.get_ValueAsString("value");
            columnName = "value";
            table = "C_ElementValue";
        }

        if (po instanceof MCostType) {
            name = po.get_ValueAsString("name");
            columnName = "name";
            table = "M_CostType";
        }

        sql = "WHERE " + columnName + "='" + name + "'";
        if ((name.equals("")) && (columnName.equals("")))
            sql = "";

        for (MClient client : getClients(po)) {

            if (client.getAD_Client_ID() >= 1000000) {

                ac_ID = searchColumnInOtherClient(table, sql, client.getAD_Client_ID(), po);
                if (ac_ID > 0) {
                    if (po instanceof MUOM) {
                        po1 = new MUOM(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MTaxCategory) {
                        po1 = new MTaxCategory(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MTax) {
                        po1 = new MTax(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MElement) {
                        po1 = new MElement(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MTree) {
                        po1 = new MTree(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MElementValue) {
                        po1 = new MElementValue(po.getCtx(), ac_ID, po.get_TrxName());
                    }
                    if (po instanceof MCostType) {
                        po1 = new MCostType(po.getCtx(), ac_ID, po.get_TrxName());
                    }

                    if (!po.equals(po1)) {

                        // The true argument forces deletion of the counterpart; an error throws
                        // and stops the loop.
                        po1.deleteEx(true, po.get_TrxName());

                    }
                }
            }
        }

    }

    /**
     * Copies every column of po onto po1 and translates foreign keys into the target client. For
     * each referencing column, the referenced row's Value, Name or Description is read in the
     * source and looked up in the target client; the ID found is stored, or null when nothing
     * matches. Other columns are copied as they are. An SQLException ends the loop silently, and
     * po1 is returned with the columns set so far.
     */
    public PO createInOtherClient(PO po, PO po1, int ad_client_ID) {

        // Column names come from the application dictionary for the source table, so every defined
        // column is visited, including AD_Client_ID and AD_Org_ID.
        String sql = "SELECT columnname from ad_column where ad_table_id=" + po.get_Table_ID();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = DB.prepareStatement(sql, null);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                String columnName = rs.getString("columnname");
                String originalColumnName = columnName;
                // Stripping the last three characters gives the referenced table name by
                // convention, e.g. C_Tax_ID gives C_Tax. When this equals the source table, the
                // column is the record's own key.
                String columntabla = columnName.substring(0, columnName.length() - 3);

                String columnSearch = "";
                int ac_ID = po.get_ValueAsInt(columnName);
                int ac_ToBeSearchID = ad_client_ID;

                // A column is translated only when it ends in _ID, is not the own key, is not the
                // client or organization, and holds a positive ID. Everything else takes the else
                // branch and is copied verbatim.
                if ((columnName.substring(columnName.length() - 3, columnName.length()).equalsIgnoreCase("_ID"))
                        && ((!po.get_TableName().equalsIgnoreCase(columntabla))
                                && ((!columnName.equalsIgnoreCase("AD_Client_ID")
                                        && (!columnName.equalsIgnoreCase("ad_org_id"))) && (ac_ID > 0)))) {

                    // Searching with client 0 makes these references resolve against rows held in
                    // client 0, which the code treats as shared by all clients.
                    if (columnName.equals("AD_Table_ID")) {
                        ac_ToBeSearchID = 0;
                    }

                    // Renamed reference columns are mapped to their real table and key: a parent
                    // tax is a C_Tax row, and To_Country and To_Region are country and region
                    // rows.
                    if (columnName.equals("Parent_Tax_ID")) {
                        columntabla = "C_Tax";
                        columnName = "C_Tax_ID";
                    }
                    if (columnName.equals("C_Country_ID")) {
                        ac_ToBeSearchID = 0;
                    }
                    if (columnName.equals("To_Country_ID")) {
                        columnName = "C_Country_ID";
                        columntabla = "C_Country";
                        ac_ToBeSearchID = 0;
                    }

                    if (columnName.equals("C_Region_ID")) {
                        ac_ToBeSearchID = 0;
                    }

                    if (columnName.equals("C_Currency_ID")) {

                        ac_ToBeSearchID = 0;
                    }
                    if (columnName.equals("To_Region_ID")) {
                        columnName = "C_Region_ID";
                        columntabla = "C_Region";
                        ac_ToBeSearchID = 0;
                    }

                    // Picks the identifying column of the referenced table. Sorting descending
                    // puts Value before Name before Description, so Value is preferred when
                    // present. Example: a table with Name and Description but no Value uses Name.
                    String search1 = "SELECT columnname FROM AD_Column c JOIN AD_Table t on c.ad_table_id=t.ad_table_id WHERE t.tablename='"
                            + columntabla
                            + "' AND (columnname='Name' OR columnname='Value' OR columnname='Description') ORDER BY columnname DESC";
                    String columnElement = "";
                    String nameElement = "";
                    String sql3 = "";
                    // Only the first column name returned is used, which is the preferred
                    // identifier from the ordering above.
                    columnElement = DB.getSQLValueString(po.get_TrxName(), search1);
                    if (columnElement.equalsIgnoreCase("name")) {
                        sql3 = "Select name from " + columntabla + " where " + columnName + "=" + ac_ID;
                        nameElement = "WHERE " + "name" + "='"
                                + ((DB.getSQLValueString(po.get_TrxName(), sql3).equals(null)) ? ""
                                        : DB.getSQLValueString(po.get_TrxName(), sql3))
                                + "'";
                    }

                    if (columnElement.equalsIgnoreCase("value")) {
                        sql3 = "Select value from " + columntabla + " where " + columnName + "=" + ac_ID;
                        nameElement = "WHERE " + "value" + "='"
                                + ((DB.getSQLValueString(po.get_TrxName(), sql3).equals(null)) ? ""
                                        : DB.getSQLValueString(po.get_TrxName(), sql3))
                                + "'";
                    }

                    if (columnElement.equalsIgnoreCase("Description")) {
                        sql3 = "Select Description from " + columntabla + " where " + columnName + "=" + ac_ID;
                        nameElement = "WHERE " + "description" + "='"
                                + ((DB.getSQLValueString(po.get_TrxName(), sql3).equals(null)) ? ""
                                        : DB.getSQLValueString(po.get_TrxName(), sql3))
                                + "'";
                    }

                    // The translated ID comes from the target client, or from client 0 for the
                    // shared references set above.
                    int ac_ID1 = searchColumnInOtherClient(columntabla, nameElement, ac_ToBeSearchID, po);

                    // The original column name is used here because columnName may have been
                    // remapped, e.g. To_Country_ID to C_Country_ID. The value must still go into
                    // the source's column.
                    if (ac_ID1 > 0) {
                        po1.set_ValueOfColumn(originalColumnName, ac_ID1);
                    } else {
                        po1.set_ValueOfColumn(originalColumnName, null);
                    }
                } else {
                    po1.set_ValueOfColumn(columnName, po.get_Value(columnName));
                }
            }

        } catch (SQLException e) {
        } finally {
            // Statement and result set are closed whether or not the copy ended early.
            DB.close(rs, pstmt);
            rs = null;
            pstmt = null;
        }

        System.out.println(po1.get_ID() + po1.get_TableName());
        return po1;

    }

    /**
     * Returns the key of a row in table for one client, or 0 when there is none. The key column is
     * assumed to be the table name plus _ID. A non-empty sql must start with WHERE, because the
     * client condition is appended with AND. Example: table C_UOM, sql "WHERE name='Each'" and
     * client 1000001 give SELECT C_UOM_ID FROM C_UOM WHERE name='Each' AND ad_Client_id=1000001.
     */
    public int searchColumnInOtherClient(String table, String sql, int ad_client, PO po) {

        String sql1 = "";

        if (sql.length() > 0) {
            sql1 = "Select " + table + "_ID From " + table + " " + sql + " AND ad_Client_id=" + ad_client;
        } else {
            sql1 = "Select " + table + "_ID From " + table + " WHERE ad_Client_id=" + ad_client;
        }

        // When several rows match, only the first one returned is used.
        int id = DB.getSQLValue(po.get_TrxName(), sql1);

        // Any non-positive lookup result, including the no-row case, is turned into 0, so callers
        // only need to test for a value above zero.
        if (id > 0) {
            return id;
        }

        return 0;
    }

    /**
     * Handles document timings. Movements are checked for stock before prepare and before
     * complete. Shipments are split by maximum line count before complete. Invoices get due dates
     * before prepare and the consignment conversion and flow checks before complete. Orders
     * needing approval cannot complete, and consigned conversion orders are converted after
     * complete. A returned message stops the document action; null lets it continue.
     */
    @Override
    public String docValidate(PO po, int timing) {

        // TIMING MOVEMENT
        if (po instanceof MMovement) {
            // Checking both before prepare and before complete catches stock that changed between
            // the two steps.
            if (timing == ModelValidator.TIMING_BEFORE_PREPARE
                    || timing == ModelValidator.TIMING_BEFORE_COMPLETE) {
                MMovement movement = (MMovement) po;
                return checkMovementQty(movement);

            }
        } else if (po instanceof MInOut) {
            // Splitting happens before completion, so the original shipment completes with only
            // the lines it keeps.
            if (timing == ModelValidator.TIMING_BEFORE_COMPLETE) {
                MInOut inout = (MInOut) po;
                createInOutWithMaxLines(inout);

            }
        }

        // TIMING INVOICE
        if (po instanceof MInvoice) {
            if (timing == ModelValidator.TIMING_BEFORE_PREPARE) {
                MInvoice re = (MInvoice) po;
                MPaymentTerm pay = new MPaymentTerm(re.getCtx(), re.getC_PaymentTerm_ID(), null);
                // The due date is recomputed unless the term has at most 5 net days and belongs to
                // a financing program. Example: a 30-day term is always recomputed here, while a
                // 3-day term listed in GP_FinancingProgram keeps its date.
                int invoiceMaxDays = 5;

                // The count of financing programs using the invoice's payment term is read; zero
                // means the term is not financed.
                String financingProgram = "SELECT coalesce(count(C_PaymentTerm_ID),0)"
                        + " FROM GP_FinancingProgram" + " WHERE C_PaymentTerm_ID = " + pay.getC_PaymentTerm_ID();
                int existFinancing = DB.getSQLValue(re.get_TrxName(), financingProgram);

                if ((pay.getNetDays() > invoiceMaxDays || existFinancing == 0)) {
                    setDueDate(re);

                }

            }
            if (timing == ModelValidator.TIMING_BEFORE_COMPLETE) {

                MInvoice re = (MInvoice) po;

                // inicio conversion a propio
                boolean IsConsignedProduct = false;
                // Only sales invoices can set the flag, and only through an active line with a
                // consigned product; the first such line ends the scan. For purchase invoices the
                // flag stays false, so the conversion below never runs for them.
                for (MInvoiceLine line : re.getLines()) {
                    MProduct product = (MProduct) line.getM_Product();
                    if (re.isSOTrx()) {
                        if (product.get_ValueAsBoolean("GLPA_IsConsigned") && line.isActive()) {
                            IsConsignedProduct = true;
                            break;
                        }
                    } else {
                        // Verificar si existe un registro para el producto, socio de negocio y moneda
                        boolean isConsigned = false;
                        MProductPO[] productPOs = MProductPO.getOfProduct(re.getCtx(), product.get_ID(),
                                re.get_TrxName());
                        for (MProductPO productPO : productPOs) {
                            if (productPO.getC_BPartner_ID() == re.getC_BPartner_ID()
                                    && productPO.getC_Currency_ID() == re.getC_Currency_ID()) {
                                isConsigned = true;
                                break;
                            }
                        }

                    }
                }

                // Existing relation rows for this invoice show that a conversion already ran.
                // Completing the invoice again therefore does not convert the same lines a second
                // time.
                List<X_GLPA_RelacionConsignado> lines = new Query(po.getCtx(), X_GLPA_RelacionConsignado.Table_Name,
                        X_GLPA_RelacionConsignado.COLUMNNAME_C_Invoice_ID + " = ?", po.get_TrxName())
                        .setParameters(re.get_ID())
                        .list();

                boolean hasrelationexists = (lines != null && !lines.isEmpty());

                // Reversal invoices, invoices without an active consigned line, and
                // already-converted invoices skip the conversion.
                if (!re.isReversal() && IsConsignedProduct && !hasrelationexists) {

                    ownConversion(re, po);
                }

                // fin conversion
                String consignedOutputStatus = validateConsignmentFlow(re);
                if (consignedOutputStatus != null)
                    return consignedOutputStatus;

            }

            if (timing == ModelValidator.TIMING_AFTER_COMPLETE) {
                boolean IsConsignedProduct = false;
                boolean isConsigned = false;
                MInvoice re = (MInvoice) po;
                for (MInvoiceLine line : re.getLines()) {
                    MProduct product = (MProduct) line.getM_Product();
                    if (re.isSOTrx()) {

                        if (product.get_ValueAsBoolean("GLPA_IsConsigned") && line.isActive()) {
                            IsConsignedProduct = true;
                            break;
                        }

                    } else {

                        MProductPO[] productPOs = MProductPO.getOfProduct(re.getCtx(), product.get_ID(),
                                re.get_TrxName());
                        for (MProductPO productPO : productPOs) {
                            if (productPO.getC_BPartner_ID() == re.getC_BPartner_ID()
                                    && productPO.getC_Currency_ID() == re.getC_Currency_ID()) {
                                isConsigned = true;
                                break;
                            }
                        }

                    }

                }

            }

            if (timing == ModelValidator.TIMING_BEFORE_VOID) {

                return canVoid(po);

            }
        }

        if (po instanceof MOrder) {

            if (timing == ModelValidator.TIMING_BEFORE_COMPLETE) {

                MOrder order = (MOrder) po;
                // While GLPA_RequiresApproval is set, completion is refused with this message;
                // clearing the flag lets the order complete.
                if (order.get_ValueAsBoolean("GLPA_RequiresApproval")) {
                    return "NECESITA APROBACION ANTES DE COMPLETAR";
                }

            }

            if (timing == ModelValidator.TIMING_AFTER_COMPLETE) {

                MOrder order = (MOrder) po;
                // Only orders whose target document type has base type CCO are converted, and only
                // after completion, so the order is final before its shipments and receipts are
                // made.
                if ("CCO".equals(((MDocType) order.getC_DocTypeTarget()).getDocBaseType())) {
                    ownConversion(order, po);
                }
            }

        }

        return null;

    }

    /**
     * Returns a message for the first movement line that cannot be covered by stock, or null when
     * all lines can. Lines without an attribute set instance are checked against the stock of the
     * whole warehouse at the source locator. Lines with an instance are checked against that
     * single storage row.
     */
    private String checkMovementQty(MMovement movement) {
        for (MMovementLine line : movement.getLines(false)) {
            if (line.getM_AttributeSetInstance_ID() == 0) {
                // sin instancia de atributo: se valida contra el total del almacen
                String MMPolicy = MProduct.get(line.getCtx(), line.getM_Product_ID()).getMMPolicy(); // Movement Policy

                // con cantidad negativa el origen es el locator destino
                MStorage storages[] = MStorage.getWarehouse(line.getCtx(), 0, line.getM_Product_ID(),
                        0, null, MClient.MMPOLICY_FiFo.equals(MMPolicy), true, /* no zero */
                        (line.getMovementQty().compareTo(BigDecimal.ZERO) < 0)
                                ? line.getM_LocatorTo_ID()
                                : line.getM_Locator_ID(),
                        line.get_TrxName());
                // Storage rows are consumed in the order returned until the quantity is covered.
                // Example: moving 10 against rows of 4, 3 and 5 leaves 6, then 3, then 0, so it
                // passes. With only rows of 4 and 3, 3 remain and the message reports 7 available.
                BigDecimal qtyToDeliver = line.getMovementQty();
                BigDecimal qtyAvailable = BigDecimal.ZERO;
                for (MStorage storage : storages) {
                    qtyAvailable = qtyAvailable.add(storage.getQtyOnHand());
                    // For a negative quantity, any storage row already satisfies this test, so
                    // such a line fails only when no storage row exists at all.
                    if (storage.getQtyOnHand().compareTo(qtyToDeliver) >= 0) {
                        qtyToDeliver = Env.ZERO;
                    } else // qtyOnHand < qtyToDeliver
                    {
                        qtyToDeliver = qtyToDeliver.subtract(storage.getQtyOnHand());
                    }
                    if (Env.ZERO.compareTo(qtyToDeliver) == 0)
                        break;
                }

                // Any quantity left over after all rows means the warehouse stock is insufficient
                // for the line.
                if (Env.ZERO.compareTo(qtyToDeliver) != 0) {
                    return "La cantidad a mover es mayor que la cantidad disponible para la ubicacion especificada: "
                            + " Producto: " + line.getProduct().getValue() + " - Cantidad disponible: " + qtyAvailable
                            + " - Cantidad a mover: " + line.getMovementQty();
                }

            } else {
                // With an instance, only the storage at the line's own locator for that product
                // and instance counts; a missing row is reported as 0 available.
                MStorage storage = MStorage.get(movement.getCtx(), line.getM_Locator_ID(), line.getM_Product_ID(),
                        line.getM_AttributeSetInstance_ID(), movement.get_TrxName());
                if (storage == null || storage.getQtyOnHand().compareTo(line.getMovementQty()) < 0) {
                    return "La cantidad a mover es mayor que la cantidad disponible para la ubicacion/instancia de atributo especificada: "
                            + " Producto: " + line.getProduct().getValue() + " - Cantidad disponible: "
                            + (storage == null ? "0" : storage.getQtyOnHand())
                            + " - Cantidad a mover: " + line.getMovementQty();
                }
            }
        }

        return null;
    }

    private String canVoid(PO po) {

        MInvoice invoice = (MInvoice) po;
        Timestamp dateInvoiced = invoice.getDateInvoiced();
        Timestamp dateAcct = Env.getContextAsDate(invoice.getCtx(), "#Date");
        return null;

    }

    /**
     * Sets the invoice's DueDate to DateInvoiced plus the payment term's net days and saves the
     * invoice. The addition is done by the database through a timestamp plus interval expression.
     * Example: a 30-day term gives a due date 30 days after DateInvoiced. Nothing changes when the
     * invoice has no date or the database returns no value.
     */
    private void setDueDate(MInvoice invoice) {

        MPaymentTerm payment = (MPaymentTerm) invoice.getC_PaymentTerm();
        Timestamp datedoc = invoice.getDateInvoiced();

        int netDays = payment.getNetDays();

        if (datedoc != null) {

            String sql = "Select '" + datedoc + "'::timestamp + '" + netDays + " day'::interval as date";
            Timestamp dueDate = DB.getSQLValueTS(invoice.get_TrxName(), sql);
            if (dueDate != null) {
                invoice.set_ValueOfColumn("DueDate", dueDate);
                invoice.saveEx();
            }

        }

    }

    /**
     * Splits a shipment whose line count exceeds the MaxLines value of its document type. The
     * first chunk stays on the original shipment. Each further chunk goes to a new copy that
     * references the original and is completed at once. A MaxLines of 0 or less disables
     * splitting.
     */
    private void createInOutWithMaxLines(MInOut inout) {
        MDocType doc = (MDocType) inout.getC_DocType();
        int maxLines = doc.get_ValueAsInt("MaxLines");

        if (maxLines > 0) {
            MInOutLine[] lines = inout.getLines();

            double lineCount = lines.length;

            if (maxLines < lineCount) {

                double totalShipments = Math.ceil(lineCount / maxLines);
                MInOut newInout = null;
                MInOutLine oldLine = null;
                MInOutLine newLine = null;
                for (int i = 1; i <= totalShipments; i++) {
                    // maximum is capped at the line count, so the last chunk stops at the final
                    // line instead of indexing past the array.
                    int maximum = (int) ((maxLines * i > lineCount) ? lineCount : maxLines * i);
                    int minimum = (int) ((maxLines * i) - maxLines);

                    if (i > 1) {

                        newInout = new MInOut(inout.getCtx(), 0, inout.get_TrxName());

                        // The copy gets header values from the original, but a new document number
                        // and a reference back to it.
                        MInOut.copyValues(inout, newInout);
                        newInout.setDocumentNo(null);
                        newInout.setRef_InOut_ID(inout.get_ID());
                        newInout.saveEx(inout.get_TrxName());
                        System.out.println(
                                newInout.get_ID() + "-" + newInout.getDocumentNo() + " invoice n:" + totalShipments);

                        for (int j = minimum; j < maximum; j++) {
                            if (lines[j] != null) {

                                oldLine = lines[j];
                                newLine = new MInOutLine(inout.getCtx(), 0, inout.get_TrxName());

                                MInOutLine.copyValues(oldLine, newLine);
                                newLine.setM_InOut_ID(newInout.get_ID());
                                // The moved line is deactivated on the original rather than
                                // deleted, so the original completes without it while its history
                                // stays.
                                oldLine.setIsActive(false);
                                oldLine.saveEx();
                                newLine.saveEx();
                            }
                        }

                        // Each extra shipment is completed inside the original's before-complete
                        // step, in the same transaction.
                        newInout.processIt("CO");

                    }
                }

            }
        }
    }

    /**
     * Blocks completion of a sales invoice (base type ARI) that contains a consigned product while
     * the documents of its conversion are unfinished. These are: the consigned output shipment,
     * the own-product receipts, and the requisitions linked through GLPA_RelacionConsignado. It
     * returns null for other invoices or when everything is completed.
     */
    private String validateConsignmentFlow(MInvoice re) {

        String sqlRequisition = "";
        if (!"ARI".equals(re.getC_DocTypeTarget().getDocBaseType()))
            return null;

        // The scan covers the lines returned by getLines without checking each line's active flag,
        // so a consigned product on any listed line qualifies.
        boolean hasConsignedProduct = Arrays.stream(re.getLines())
                .anyMatch(line -> {
                    MProduct product = (MProduct) line.getM_Product();
                    return product != null && product.get_ValueAsBoolean("GLPA_IsConsigned");
                });
        if (!hasConsignedProduct)
            return null;

        // 1. Verificar salida
        String sqlShipment = "SELECT DocStatus FROM M_InOut WHERE " +
                "Description LIKE 'Salida de producto consignado%' AND C_Invoice_ID = ?";
        // The output shipment is found by the description prefix that ownConversion gives it,
        // together with its C_Invoice_ID. No shipment found means no objection here.
        String shipmentStatus = DB.getSQLValueString(re.get_TrxName(), sqlShipment, re.getC_Invoice_ID());

        if (shipmentStatus != null && !"CO".equals(shipmentStatus)) {
            return "No se puede completar la factura: la salida de consignado no est\u00ef\u00bf\u00bd completada.";
        }

        // 2. Verificar entradas de propios
        String sqlEntries = "SELECT COUNT(*) FROM M_InOut WHERE " +
                "Description LIKE 'entrada del producto propio%' AND C_Invoice_ID = ? AND DocStatus != 'CO'";
        // Receipts are matched by their description prefix and invoice; any one not in status CO
        // blocks completion.
        int pendingEntries = DB.getSQLValue(re.get_TrxName(), sqlEntries, re.getC_Invoice_ID());

        if (pendingEntries > 0) {
            return "No se puede completar la factura: hay entradas de producto propio no completadas.";
        }

        // 3. Verificar Requisiciones creadas
        sqlRequisition = "SELECT COUNT(*) FROM GLPA_RelacionConsignado rc " +
                "JOIN M_Requisition r ON rc.M_Requisition_ID = r.M_Requisition_ID " +
                "WHERE rc.C_Invoice_ID = ? AND r.DocStatus != 'CO'";
        // Requisitions are reached through the relation rows of this invoice; any one not
        // completed blocks completion.
        int pendingRequisitions = DB.getSQLValue(re.get_TrxName(), sqlRequisition, re.getC_Invoice_ID());

        if (pendingRequisitions > 0) {
            return "No se puede completar la factura: hay requisiciones no completadas.";
        }

        return null;
    }

    /**
     * Convierte los productos consignados de una factura de venta en productos
     * propios: genera la salida de consignados, las entradas de propios por socio
     * de negocio y las requisiciones correspondientes.
     */
    private void ownConversion(MInvoice invoice, PO po) {

        // Only sales invoices of base type ARI are converted; other types leave the invoice
        // untouched.
        if (!"ARI".equals(invoice.getC_DocTypeTarget().getDocBaseType()))
            return;
        if (invoice.getReversal_ID() > 0) { // Verifica si la factura esta revertida
            return;
        }
        MInvoiceLine[] invoiceLines = invoice.getLines();
        MOrder invoiceOrder = (MOrder) invoice.getC_Order();


        // Receipts for own products use the consigned material receipt document type of this
        // validator's client; the first matching type is used.
        String docTypeSQL = "SELECT C_DocType_ID FROM C_DocType dt " +
                " WHERE dt.DocBaseType='MMR' AND dt.GLPA_IsConsigned = 'Y' AND AD_Client_ID =" + getAD_Client_ID();
        int docTypeID = DB.getSQLValue(po.get_TrxName(), docTypeSQL);

        // Inicializar el documento de salida
        MInOut inout = createConsignedOutput(invoice);
        // This description prefix is how validateConsignmentFlow finds the output shipment later,
        // so changing it breaks that check.
        inout.setDescription("Salida de producto consignado para la conversi\u00ef\u00bf\u00bdn a propio");
        inout.setUser1_ID(invoice.getUser1_ID());
        // The output shipment is saved before any line, so output lines can reference its ID.
        inout.saveEx(po.get_TrxName());

        // listInOut keeps the receipts in creation order for the requisition pass; tableBP maps
        // each supplying partner to its single receipt, so all allocations of one partner share
        // one receipt.
        List<MInOut> listInOut = new ArrayList<MInOut>();

        // Map to track shipments by partner
        Map<Integer, MInOut> tableBP = new HashMap<>(); // partner to Shipment Map

        // Relation rows are kept in memory so the requisition pass can fill in the requisition and
        // line they belong to.
        List<X_GLPA_RelacionConsignado> createdRelations = new ArrayList<>();

        // Each active line with a consigned product is converted. The invoice gets a new line for
        // the own product, receipt and output lines are made per allocation, and then the
        // consigned line is zeroed and deactivated.
        for (MInvoiceLine line : invoiceLines) {

            MProduct product = (MProduct) line.getM_Product();
            if (!product.get_ValueAsBoolean("GLPA_IsConsigned") || !line.isActive())
                continue;

            // The new invoice line starts as a copy of the consigned line. It keeps quantity,
            // prices and order line, but takes the own product and records the consigned line's ID
            // in GLPA_RefConsigInvoiceLine_ID.
            MInvoiceLine invoiceLineOutput = new MInvoiceLine(invoice.getCtx(), 0, invoice.get_TrxName());
            MInvoiceLine.copyValues(line, invoiceLineOutput);
            int attributeSetInstanceID = line.getM_AttributeSetInstance_ID();

            int ownProductID = product.get_ValueAsInt("GLPA_OwnProduct_ID");
            invoiceLineOutput.setM_Product_ID(ownProductID);
            invoiceLineOutput.setAD_Org_ID(line.getAD_Org_ID());
            invoiceLineOutput.setM_AttributeSetInstance_ID(attributeSetInstanceID);
            invoiceLineOutput.set_ValueOfColumn("GLPA_RefConsigInvoiceLine_ID", line.get_ID());
            invoiceLineOutput.saveEx(invoice.get_TrxName());

            // The reference holds the consigned line's ID, so this runs for every saved line. The
            // consigned line's invoiced quantity is added to the linked order line's QtyInvoiced.
            // The order line is read outside the invoice transaction.
            if (invoiceLineOutput.get_ValueAsInt("GLPA_RefConsigInvoiceLine_ID") > 0) {

                MOrderLine orderLine = new MOrderLine(invoice.getCtx(), invoiceLineOutput.getC_OrderLine_ID(),
                        null);
                orderLine.setQtyInvoiced(line.getQtyInvoiced().add(orderLine.getQtyInvoiced()));
                orderLine.saveEx();

            }

            // Invoice lines of this invoice whose M_ProductoTo points at the consigned line are
            // repointed to the new own-product line. SQL errors here are printed and do not stop
            // the conversion.
            String sqlUpdate = "SELECT cil.c_invoiceline_id FROM C_Invoiceline cil " +
                    "WHERE cil.M_ProductoTo IN (?) AND cil.c_invoice_id = ?";

            int glpaRefConsigInvoiceLineID = invoiceLineOutput.get_ValueAsInt("GLPA_RefConsigInvoiceLine_ID");

            try (PreparedStatement pstmt = DB.prepareStatement(sqlUpdate, invoice.get_TrxName())) {
                pstmt.setInt(1, glpaRefConsigInvoiceLineID);
                pstmt.setInt(2, invoice.getC_Invoice_ID());

                try (ResultSet rs = pstmt.executeQuery()) {
                    while (rs.next()) {
                        int cInvoiceLineID = rs.getInt("c_invoiceline_id");

                        String sqlUpdateLine = "UPDATE C_Invoiceline SET m_productoto = ? WHERE c_invoiceline_id = ?";
                        try (PreparedStatement pstmt1 = DB.prepareStatement(sqlUpdateLine, invoice.get_TrxName())) {
                            pstmt1.setInt(1, invoiceLineOutput.getC_InvoiceLine_ID());
                            pstmt1.setInt(2, cInvoiceLineID);

                            pstmt1.executeUpdate();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }


            // The consigned line's entered quantity is split into allocations, each carrying an
            // attribute set instance, a quantity and the supplying partner whose receipt holds
            // that instance.
            BigDecimal remainingQty = line.getQtyEntered();
            int asi = line.getM_AttributeSetInstance_ID();

            // Local holder for one allocation; it only exists inside this loop.
            class Allocation {
                int asiID;
                BigDecimal qty;
                int bPartnerID;

                Allocation(int asiID, BigDecimal qty, int bPartnerID) {
                    this.asiID = asiID;
                    this.qty = qty;
                    this.bPartnerID = bPartnerID;
                }
            }
            List<Allocation> allocations = new ArrayList<>();
            // When the line already names an instance, the whole quantity is allocated to it. The
            // partner comes from a completed or closed vendor receipt containing that instance.
            if (asi > 0) {
                String sql = "select io.c_bpartner_id from m_inout io join m_inoutline iol on io.m_inout_id=iol.m_inout_id "
                        +
                        "where iol.m_attributesetinstance_id =? AND iol.ad_client_id=? " +
                        "AND io.isSOTrx= 'N' AND io.DocStatus IN ('CO', 'CL')";
                int bp = DB.getSQLValue(po.get_TrxName(), sql, asi, line.getAD_Client_ID());
                allocations.add(new Allocation(asi, remainingQty, bp));

            } else {

                // Without an instance, stock is taken from the default locator of the output
                // shipment's warehouse, which createConsignedOutput set from the consigned order
                // line.
                MWarehouse warehouse = (MWarehouse) inout.getM_Warehouse();
                MLocator locator = MLocator.getDefault(warehouse);
                int locatorID = locator.getM_Locator_ID();

                // Rows are storage with stock on hand at that locator, joined to completed or
                // closed vendor receipts for the same instance and locator, in ascending instance
                // order.
                String sqlFindASI = "SELECT s.M_AttributeSetInstance_ID, s.QtyOnHand, io.C_BPartner_ID "
                        + "FROM M_Storage s "
                        + "JOIN M_InOutLine iol ON s.M_AttributeSetInstance_ID = iol.M_AttributeSetInstance_ID and s.m_locator_id = iol.m_locator_id "
                        + "JOIN M_InOut io ON iol.M_InOut_ID = io.M_InOut_ID "
                        + "WHERE s.M_Product_ID = ? AND s.M_Locator_ID = ? AND s.QtyOnHand > 0 "
                        + "AND io.IsSOTrx = 'N' AND io.DocStatus IN ('CO', 'CL') "
                        + "ORDER BY s.M_AttributeSetInstance_ID";

                try (PreparedStatement pstmt = DB.prepareStatement(sqlFindASI, po.get_TrxName())) {
                    pstmt.setInt(1, product.getM_Product_ID());
                    pstmt.setInt(2, locatorID);
                    try (ResultSet rs = pstmt.executeQuery()) {
                        // Each row supplies the lesser of its stock and what is still needed.
                        // Example: need 12 against instance 5 with 8 and instance 9 with 10 gives
                        // allocations of 8 and 4, and the loop stops once the need reaches 0.
                        while (rs.next() && remainingQty.compareTo(BigDecimal.ZERO) > 0) {
                            int asiID = rs.getInt("M_AttributeSetInstance_ID");
                            BigDecimal qtyOnHand = rs.getBigDecimal("QtyOnHand");
                            int bPartnerID = rs.getInt("C_BPartner_ID");

                            BigDecimal qtyToUse = qtyOnHand.min(remainingQty);
                            allocations.add(new Allocation(asiID, qtyToUse, bPartnerID));

                            remainingQty = remainingQty.subtract(qtyToUse);

                        }
                    }
                } catch (SQLException e) {
                    throw new AdempiereException("Error al consultar instancias disponibles", e);
                }

                // Stock that does not cover the line stops the whole completion with the missing
                // quantity and product name.
                if (remainingQty.compareTo(BigDecimal.ZERO) > 0) {
                    throw new AdempiereException(
                            "No hay suficiente stock de producto consignado para la conversi\u00ef\u00bf\u00bdn. Faltan: " +
                                    remainingQty + " " + product.getName());
                }
            }

            for (Allocation allocation : allocations) {
                int currentASI = allocation.asiID;
                BigDecimal allocationQty = allocation.qty;
                int currentbPartnerID = allocation.bPartnerID;

                // Obtener el entry correspondiente al BP
                MInOut entry = tableBP.get(currentbPartnerID);

                // The first allocation of a partner creates that partner's receipt. It is copied
                // from the vendor receipt holding the instance, uses the consigned receipt type
                // and the invoice date, and goes to the warehouse named in the output warehouse's
                // GLPA_WarehouseTo_ID.
                if (entry == null) {
                    // obtener la recepcion correspondiente al ASI
                    String sqlGetExistingInOut = "select io.m_inout_id from m_inout io join m_inoutline iol on io.m_inout_id=iol.m_inout_id "
                            + "where iol.m_attributesetinstance_id =? AND iol.ad_client_id=? "
                            + "AND io.isSOTrx= 'N' AND io.DocStatus IN ('CO', 'CL')";
                    int inOutID = DB.getSQLValue(po.get_TrxName(), sqlGetExistingInOut, currentASI,
                            line.getAD_Client_ID());

                    MInOut existingInOut = new MInOut(po.getCtx(), inOutID, po.get_TrxName());

                    entry = new MInOut(existingInOut, docTypeID, invoice.getDateInvoiced());
                    entry.setM_Warehouse_ID(((MWarehouse) inout.getM_Warehouse()).get_ValueAsInt("GLPA_WarehouseTo_ID"));
                    // The line's own User1 is preferred; the invoice's is used when the line has
                    // none.
                    entry.setUser1_ID(line.getUser1_ID() > 0 ? line.getUser1_ID() : invoice.getUser1_ID());
                    entry.setDescription("Entrada de producto propio para venta de consignados");
                    entry.saveEx(po.get_TrxName());
                    tableBP.put(currentbPartnerID, entry);
                    listInOut.add(entry);
                }

                // obtener el numero de linea para ese entry
                String sqlLineNo = "SELECT COALESCE(MAX(Line), 0) + 10 FROM M_InOutLine WHERE M_InOut_ID = ?";
                // Line numbers continue in steps of 10 after the highest existing one, so receipt
                // lines are numbered 10, 20, 30 even across several invoice lines.
                int lineNo = DB.getSQLValue(po.get_TrxName(), sqlLineNo, entry.get_ID());

                // Create receipt line (M_InOutLine)
                MInOutLine inoutLine = new MInOutLine(po.getCtx(), 0, po.get_TrxName());
                // The receipt line takes the own product, the allocated quantity and instance, and
                // the default locator of the receipt's warehouse.
                inoutLine.setAD_Org_ID(line.getAD_Org_ID());
                inoutLine.setM_InOut_ID(entry.get_ID());
                inoutLine.setM_Product_ID(ownProductID, line.getC_UOM_ID());
                inoutLine.setQty(allocationQty);
                inoutLine.setQtyEntered(allocationQty);
                inoutLine.setLine(lineNo);
                inoutLine.setM_Locator_ID(((MWarehouse) entry.getM_Warehouse()).getDefaultLocator().getM_Locator_ID());
                inoutLine.setM_AttributeSetInstance_ID(currentASI);
                inoutLine.setUser1_ID(line.getUser1_ID());
                inoutLine.saveEx(po.get_TrxName());

                
                // A matching output line removes the same quantity and instance of the consigned
                // product from the output warehouse's default locator, linked to the original
                // order line.
                MInOutLine inoutLineOutput = new MInOutLine(po.getCtx(), 0, po.get_TrxName());
               
                inoutLineOutput.setAD_Org_ID(line.getAD_Org_ID());
                inoutLineOutput.setM_Product_ID(line.getM_Product_ID(), line.getC_UOM_ID());
                inoutLineOutput.setM_AttributeSetInstance_ID(currentASI);
                inoutLineOutput.setC_OrderLine_ID(line.getC_OrderLine_ID());
                inoutLineOutput.setM_InOut_ID(inout.get_ID());
                inoutLineOutput.setM_Locator_ID(((MWarehouse) inout.getM_Warehouse()).getDefaultLocator().getM_Locator_ID());
                inoutLineOutput.setUser1_ID(line.getUser1_ID());
                inoutLineOutput.setQty(allocationQty);
                inoutLineOutput.setQtyEntered(allocationQty);
                // The output line number is computed the same way, from the highest line already
                // on the output shipment.
                inoutLineOutput.setLine(DB.getSQLValue(po.get_TrxName(), "SELECT COALESCE(MAX(Line), 0) + 10 FROM M_InOutLine WHERE M_InOut_ID = ?", inout.get_ID()));
                inoutLineOutput.saveEx(po.get_TrxName());

                System.out.println("instancia de atributo "+inoutLineOutput.getM_AttributeSetInstance_ID());
                System.out.println("cantidad en linea de salida "+inoutLineOutput.getQtyEntered());

                
                // One relation row per allocation ties the receipt line and receipt to the new
                // invoice line and invoice. glpa_salidaconsignado holds the output shipment's ID.
                X_GLPA_RelacionConsignado relacion = new X_GLPA_RelacionConsignado(po.getCtx(), 0, po.get_TrxName());
                relacion.setM_InOutLine_ID(inoutLine.getM_InOutLine_ID());
                relacion.setM_InOut_ID(entry.getM_InOut_ID());
                relacion.setC_InvoiceLine_ID(invoiceLineOutput.getC_InvoiceLine_ID());
                relacion.setC_Invoice_ID(invoiceLineOutput.getC_Invoice_ID());
                relacion.set_ValueOfColumn("glpa_salidaconsignado", inoutLineOutput.getM_InOut_ID());
                relacion.saveEx();
                createdRelations.add(relacion);
            }

            // The consigned line is neutralized rather than deleted, so it stays on the invoice
            // for reference with no quantity, price, tax or amount.
            line.setIsActive(false);
            // The description reads the entered quantity before it is zeroed just below, so it
            // records what was converted.
            line.setDescription("Cantidad convertida: " + line.getQtyEntered());
            line.setQty(BigDecimal.ZERO);
            line.setQtyEntered(BigDecimal.ZERO);
            line.setQtyInvoiced(BigDecimal.ZERO);
            line.setPriceActual(BigDecimal.ZERO);
            line.setPriceEntered(BigDecimal.ZERO);
            line.setPriceList(BigDecimal.ZERO);
            line.setTaxAmt(BigDecimal.ZERO);
            line.setLineNetAmt(BigDecimal.ZERO);
            line.setLineTotalAmt(BigDecimal.ZERO);
            line.saveEx(invoice.get_TrxName());

            // The copied line is marked as a conversion result by appending text to the
            // description it inherited.
            invoiceLineOutput.setDescription(invoiceLineOutput.getDescription() + " (convertido)");
            invoiceLineOutput.saveEx();

        }

        // The output shipment is completed once, after all its lines exist.
        inout.processIt("CO");
        inout.saveEx(invoice.get_TrxName());
        // Requisitions use the client's default purchase price list; the first such list is taken.
        String priceListSQL = "SELECT M_PriceList_ID FROM M_PriceList p where p.IsDefault='Y' AND p.IsSOPriceList='N' AND AD_Client_ID ="
                + getAD_Client_ID();
        int priceListID = DB.getSQLValue(invoice.get_TrxName(), priceListSQL);
        // The invoice's contact is used as requester, falling back to the logged-in user from the
        // context.
        int adUserId = invoice.getAD_User_ID();
        if (adUserId <= 0) {
            adUserId = Env.getAD_User_ID(invoice.getCtx());
        }
        // Each receipt gets its own requisition in the receipt's warehouse, with one line per
        // receipt line for the same product, quantity, instance and partner.
        for (MInOut shipment : listInOut) {

            MRequisition requisition = createConsignedRequisition(invoice);
            requisition.setDateDoc(invoice.getDateInvoiced());
            requisition.setDateRequired(invoice.getDateAcct());
            requisition.setM_Warehouse_ID(shipment.getM_Warehouse_ID());
            requisition.setM_PriceList_ID(priceListID);
            requisition.setAD_User_ID(adUserId);
            requisition.setPriorityRule(invoiceOrder.getPriorityRule());
            requisition.setAD_Org_ID(invoice.getAD_Org_ID());
            requisition.setUser1_ID(shipment.getUser1_ID());
            requisition.saveEx(invoice.get_TrxName());

            for (MInOutLine shipmentLine : shipment.getLines()) {
                MRequisitionLine reqLine = new MRequisitionLine(invoice.getCtx(), 0, invoice.get_TrxName());
                reqLine.setAD_Org_ID(shipmentLine.getAD_Org_ID());
                reqLine.setM_Requisition_ID(requisition.getM_Requisition_ID());
                reqLine.setC_BPartner_ID(shipment.getC_BPartner_ID());
                reqLine.setLine(shipmentLine.getLine());
                reqLine.setM_Product_ID(shipmentLine.getM_Product_ID());
                reqLine.setC_UOM_ID(shipmentLine.getC_UOM_ID());
                reqLine.setQty(shipmentLine.getQtyEntered());
                reqLine.setM_AttributeSetInstance_ID(shipmentLine.getM_AttributeSetInstance_ID());
                reqLine.setC_Tax_ID(shipmentLine.getProduct().get_ValueAsInt("C_Tax_ID"));
                reqLine.setUser1_ID(shipmentLine.getUser1_ID());
                reqLine.saveEx(invoice.get_TrxName());

                // Relation rows are matched by receipt line ID, which fills in the requisition and
                // its line for every allocation on this receipt.
                for (X_GLPA_RelacionConsignado relation : createdRelations) {
                    if (relation.getM_InOutLine_ID() == shipmentLine.getM_InOutLine_ID()) {
                        relation.setM_RequisitionLine_ID(reqLine.getM_RequisitionLine_ID());
                        relation.setM_Requisition_ID(requisition.getM_Requisition_ID());
                        relation.saveEx();
                    }
                }
            }

            // The requisition is processed, approved, completed and finally forced to status CO,
            // then saved. It ends completed before its receipt is completed below.
            requisition.processIt("CO");
            requisition.approveIt();
            requisition.completeIt();
            requisition.setDocStatus("CO");
            // Save the requisition
            requisition.saveEx(invoice.get_TrxName());

            // process Shipment
            shipment.processIt("CO");
            // The receipt is completed only after its requisition, so the requisition already
            // exists when the stock arrives.
            shipment.saveEx(invoice.get_TrxName());
        }

    }

    /**
     * Converts the consigned lines of a completed conversion order into own products. It creates
     * an output shipment for the consigned product, one receipt per supplying partner for the own
     * product, and a completed requisition per receipt. Each order line is taken whole, with the
     * instance it already carries.
     */
    private void ownConversion(MOrder order, PO po) {

        // getOrderLines returns inactive lines too; the loop skips them together with
        // non-consigned products.
        MOrderLine[] orderLines = getOrderLines(order);

        String sqloutput = "SELECT C_DocType_ID FROM C_DocType dt " +
                " WHERE dt.DocBaseType='MMR' AND dt.GLPA_IsConsigned = 'Y' AND AD_Client_ID =" + getAD_Client_ID();

        int docTypeID = DB.getSQLValue(po.get_TrxName(), sqloutput);

        MInOut inout = createConsignedOutput(order);
        inout.setDescription("Salida de producto consignado para la conversion a propio");
        inout.saveEx(po.get_TrxName());

        List<MInOut> listInOut = new ArrayList<MInOut>();

        for (MOrderLine line : orderLines) {

            MProduct product = (MProduct) line.getM_Product();
            if (!product.get_ValueAsBoolean("GLPA_IsConsigned") || !line.isActive())
                continue;

            int ownProductID = product.get_ValueAsInt("GLPA_OwnProduct_ID");

            // The supplying partner is read from any vendor receipt line holding the order line's
            // instance, without a status filter; the first row is used.
            String sqlBP = "select io.c_bpartner_id from m_inout io join m_inoutline iol on io.m_inout_id=iol.m_inout_id where iol.m_attributesetinstance_id ="
                    + line.getM_AttributeSetInstance_ID() + " AND iol.ad_client_id=" + line.getAD_Client_ID()
                    + " AND io.isSOTrx= 'N'";
            int bPartnerID = DB.getSQLValue(po.get_TrxName(), sqlBP);
            int inoutBPartner = 0;
            // A partner that already has a receipt reuses it; otherwise a receipt is created from
            // the vendor receipt that holds the instance.
            if (listInOut.stream().anyMatch(ub -> ub.getC_BPartner_ID() == bPartnerID)) {
            } else {

                String sqlGetInOut = "select io.m_inout_id from m_inout io join m_inoutline iol on io.m_inout_id=iol.m_inout_id where iol.m_attributesetinstance_id ="
                        + line.getM_AttributeSetInstance_ID() + " AND iol.ad_client_id=" + line.getAD_Client_ID()
                        + " AND io.isSOTrx= 'N'";
                inoutBPartner = DB.getSQLValue(po.get_TrxName(), sqlGetInOut);
                MInOut inoutExist = new MInOut(po.getCtx(), inoutBPartner, po.get_TrxName());
                // The new receipt takes the order date, no invoice and this order as its
                // reference.
                MInOut entry = new MInOut(inoutExist, docTypeID, order.getDateOrdered());
                entry.setC_Invoice_ID(0);
                entry.setC_Order_ID(order.get_ID());
                System.out.println(entry.getM_Warehouse_ID());
                entry.setDescription("esta es una entrada del producto propio para la venta de consignados");
                entry.saveEx(po.get_TrxName());
                System.out.println("recepcion de consignado=" + entry.get_ID());

                listInOut.add(entry);

            }

            int m_LocatorID = line.get_ValueAsInt("M_Locator_ID");
            // Both line objects are created once per order line and filled in the lambda. This
            // works because listInOut holds at most one receipt per partner, so the filter yields
            // a single receipt.
            MInOutLine inoutLine = new MInOutLine(po.getCtx(), 0, po.get_TrxName());
            MInOutLine inoutLinePartner = new MInOutLine(po.getCtx(), 0, po.get_TrxName());
            listInOut
                    .stream().filter(ub -> ub.getC_BPartner_ID() == bPartnerID)
                    .forEach(r -> {
                        String sqlLineNo = "SELECT COALESCE(MAX(Line),0)+10 AS DefaultValue FROM M_InOutLine WHERE M_InOut_ID="
                                + r.get_ID();
                        int lineNo = DB.getSQLValue(po.get_TrxName(), sqlLineNo);
                        inoutLine.setAD_Org_ID(line.getAD_Org_ID());
                        inoutLine.setM_InOut_ID(r.get_ID());
                        inoutLine.setM_Product_ID(ownProductID, line.getC_UOM_ID());
                        inoutLine.setQty(line.getQtyEntered());
                        inoutLine.setQtyEntered(line.getQtyEntered());
                        inoutLine.setLine(lineNo);
                        inoutLine.setM_Locator_ID(m_LocatorID);
                        inoutLine.setM_AttributeSetInstance_ID(line.getM_AttributeSetInstance_ID());
                        inoutLine.setUser1_ID(line.getUser1_ID());

                        inoutLine.saveEx(po.get_TrxName());

                        // The output line copies the receipt line, then switches to the consigned
                        // product and the output shipment. It runs only for products with an
                        // attribute set; other products throw after their receipt line is saved,
                        // and the throw aborts the order completion.
                        if (product.getM_AttributeSet_ID() > 0) {

                            MInOutLine.copyValues(inoutLine, inoutLinePartner);
                            inoutLinePartner.setAD_Org_ID(line.getAD_Org_ID());
                            inoutLinePartner.setM_Product_ID(line.getM_Product_ID(), line.getC_UOM_ID());
                            inoutLinePartner.setM_AttributeSetInstance_ID(line.getM_AttributeSetInstance_ID());
                            inoutLinePartner.setC_OrderLine_ID(line.getC_OrderLine_ID());
                            inoutLinePartner.setM_InOut_ID(inout.get_ID());
                            inoutLinePartner.setM_Locator_ID(m_LocatorID);
                            inoutLinePartner.saveEx();
                        } else {
                            throw new AdempiereException(
                                    "producto sin instancia");
                        }

                    });

        }
        // The output shipment is completed after all order lines are processed.
        inout.processIt("CO");
        inout.saveEx(order.get_TrxName());
        String priceListSQL = "SELECT M_PriceList_ID FROM M_PriceList p where p.IsDefault='Y' AND p.IsSOPriceList='N' AND AD_Client_ID ="
                + getAD_Client_ID();
        int priceListID = DB.getSQLValue(order.get_TrxName(), priceListSQL);
        int adUserId = order.getAD_User_ID();
        if (adUserId <= 0) {
            adUserId = Env.getAD_User_ID(order.getCtx());
        }

        // Requisitions mirror the invoice flow: one per receipt, lines copied from its lines,
        // completed before the receipt itself is completed.
        for (MInOut inoutpartner : listInOut) {

            MRequisition inoutRequisition = createConsignedRequisition(order);
            inoutRequisition.setDateDoc(order.getDateOrdered());
            inoutRequisition.setDateRequired(order.getDateAcct());
            inoutRequisition.setM_Warehouse_ID(inoutpartner.getM_Warehouse_ID());
            inoutRequisition.setM_PriceList_ID(priceListID);
            inoutRequisition.setAD_User_ID(adUserId);
            inoutRequisition.setPriorityRule(order.getPriorityRule());
            inoutRequisition.setAD_Org_ID(order.getAD_Org_ID());
            inoutRequisition.saveEx(order.get_TrxName());

            for (MInOutLine inoutLine2 : inoutpartner.getLines()) {
               
                MRequisitionLine reqLine = new MRequisitionLine(order.getCtx(), 0, order.get_TrxName());
                reqLine.setAD_Org_ID(inoutLine2.getAD_Org_ID());
                reqLine.setM_Requisition_ID(inoutRequisition.getM_Requisition_ID());
                reqLine.setLine(inoutLine2.getLine());
                reqLine.setC_BPartner_ID(inoutpartner.getC_BPartner_ID());
                reqLine.setM_Product_ID(inoutLine2.getM_Product_ID());
                reqLine.setC_UOM_ID(inoutLine2.getC_UOM_ID());
                reqLine.setQty(inoutLine2.getQtyEntered());
                reqLine.setM_AttributeSetInstance_ID(inoutLine2.getM_AttributeSetInstance_ID());
                reqLine.setC_Tax_ID(inoutLine2.getProduct().get_ValueAsInt("C_Tax_ID"));
                reqLine.saveEx(order.get_TrxName());
            }

            inoutRequisition.processIt("CO");
            inoutRequisition.approveIt();
            inoutRequisition.completeIt();
            inoutRequisition.setDocStatus("CO");
            inoutRequisition.saveEx(order.get_TrxName());
            inoutpartner.processIt("CO");
            inoutpartner.saveEx(order.get_TrxName());
        }

    }

    /**
     * Builds an unsaved sales order in the locator's client and organization for the partner
     * stored on the locator. It takes the partner's primary location, the first user of that
     * client linked to a sales-rep partner, the client's default sales price list, and a
     * sales-order document type that is not consigned. Organization-specific and default types
     * come first. It also sets the default active payment term and the context currency. The
     * caller must save it.
     */
    private MOrder createOrderInOtherClient(MLocator locator, PO po) {

        MOrder order = new MOrder(po.getCtx(), 0, po.get_TrxName());

        order.set_ValueOfColumn("AD_Client_ID", locator.getAD_Client_ID());
        order.setAD_Org_ID(locator.getAD_Org_ID());

        order.setC_BPartner_ID(locator.get_ValueAsInt("C_Bpartner_ID"));
        String whereClause = MBPartner.COLUMNNAME_C_BPartner_ID + " = "
                + locator.get_ValueAsInt("C_BPartner_ID");
        MBPartner bpartner = (MBPartner) new Query(po.getCtx(), MBPartner.Table_Name,
                whereClause, null)
                        .firstOnly();

        order.setC_BPartner_Location_ID(bpartner.getPrimaryC_BPartner_Location_ID());

        order.setM_Warehouse_ID(locator.getM_Warehouse_ID());
        String sqlSalesRep = "SELECT AD_User_ID FROM AD_User WHERE EXISTS (SELECT * FROM C_BPartner bp WHERE AD_User.C_BPartner_ID=bp.C_BPartner_ID AND bp.IsSalesRep='Y') AND AD_Client_ID = "
                + bpartner.getAD_Client_ID();
        int salesRepID = DB.getSQLValue(po.get_TrxName(), sqlSalesRep);
        order.setSalesRep_ID(salesRepID);
        String priceListSQL = "SELECT M_PriceList_ID FROM M_PriceList p where p.IsDefault='Y' AND p.IsSOPriceList='Y' AND AD_Client_ID ="
                + order.getAD_Client_ID();
        order.setM_PriceList_ID(DB.getSQLValue(order.get_TrxName(), priceListSQL));
        order.setIsSOTrx(true);
        // Sorting by organization descending then default descending prefers a type of the order's
        // organization over one at organization 0, and a default type over others.
        int activeOrderDocType = DB
                .getSQLValue(null,
                        "SELECT C_DocType_ID "
                                + "FROM C_DocType " + "WHERE AD_Client_ID = "
                                + order.getAD_Client_ID() + " AND AD_Org_ID IN (0,"
                                + order.getAD_Org_ID() + ") AND DocSubTypeSO = 'SO' "
                                + " AND IsActive='Y' AND (GLPA_IsConsigned= 'N'"
                                + " OR GLPA_IsConsigned is null) " + "ORDER BY AD_Org_ID DESC, IsDefault DESC");
        order.setC_DocTypeTarget_ID(activeOrderDocType);

        int paymentTerm = DB.getSQLValue(null,
                "SELECT C_PaymentTerm_ID FROM C_PaymentTerm WHERE isDefault = 'Y' AND isActive = 'Y' AND AD_Client_ID = "
                        + order.getAD_Client_ID());

        order.setC_PaymentTerm_ID(paymentTerm);
        order.setC_Currency_ID(Env.getContextAsInt(po.getCtx(), "$C_Currency_ID"));

        return order;

    }

    /**
     * Returns an unsaved requisition with the consigned purchase requisition document type of this
     * validator's client; callers fill in dates, warehouse, price list and user before saving.
     */
    private MRequisition createConsignedRequisition(PO o) {

        String sqlDocType = "SELECT C_DocType_ID FROM C_DocType dt  WHERE dt.DocBaseType='POR' AND dt.GLPA_IsConsigned = 'Y' AND AD_Client_ID = "
                + getAD_Client_ID();
        int docType = DB.getSQLValue(o.get_TrxName(), sqlDocType);
        MRequisition requisition = new MRequisition(o.getCtx(), 0, o.get_TrxName());

        requisition.setC_DocType_ID(docType);

        return requisition;

    }

    /**
     * After new and after change the invoice's due date is set by Fecha_Programa; other event
     * types return an empty message.
     */
    private String validateInvoice(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            msg = Fecha_Programa(po, type);
            break;
        case ModelValidator.TYPE_AFTER_CHANGE:
            msg = Fecha_Programa(po, type);
            break;

        default:
            break;
        }
        return msg;
    }

    /**
     * Sets DueDate from the payment term. Financed terms use the matching financing program. Other
     * terms use DateInvoiced plus the term's net days. An invoice without a term gets its own
     * DateInvoiced. The lookups run outside the record's transaction, and the result is saved on a
     * freshly loaded copy of the invoice.
     */
    private String Fecha_Programa(PO po, int type) {

        if (po.get_Value("C_PaymentTerm_ID") != null) {
            int paymentTermId = (int) po.get_Value("C_PaymentTerm_ID");
            int invoiceId = (int) po.get_Value("C_Invoice_ID");
            MPaymentTerm pay = new MPaymentTerm(po.getCtx(), paymentTermId, po.get_TrxName());
            MInvoice inv = new MInvoice(po.getCtx(), invoiceId, po.get_TrxName());
            boolean financing = pay.get_ValueAsBoolean("GP_IsFinancing");
            if (financing) {
                // A program matches when it is active, uses this term, includes this partner with
                // this price list, and its start and end dates enclose DateInvoiced. If its
                // tobeinvoiced flag is 'Y', the program end date is the due date; otherwise the
                // due date is DateInvoiced plus net days.
                Timestamp datePro = DB.getSQLValueTS(null,
                        "select " +
                                "  case " +
                                "	when gf.tobeinvoiced = 'Y' THEN gf.enddate " +
                                " else ('" + po.get_Value("DateInvoiced") + "'::timestamp + (cp.NetDays ||' Day')::interval) " +
                                " end as fecha " +
                                " from gp_financingprogram gf " +
                                "  join gp_financingprogrambp gf2 on gf2.gp_financingprogram_id = gf.gp_financingprogram_id  " +
                                "  join C_PaymentTerm cp on cp.C_PaymentTerm_ID = gf.C_PaymentTerm_ID " +
                                " where gf.IsActive = 'Y' " +
                                " and C_BPartner_ID = " + po.get_Value("C_BPartner_ID") + " and cp.C_PaymentTerm_ID= " + po.get_Value("C_PaymentTerm_ID") + " and gf2.M_PriceList_ID = " + po.get_Value("M_PriceList_ID") +
                                " and (startdate <= '" + po.get_Value("DateInvoiced") + "' and enddate >= '" + po.get_Value("DateInvoiced") + "')");
                // No matching program leaves the due date equal to DateInvoiced.
                inv.set_ValueOfColumn("DueDate", (datePro == null) ? (Timestamp) po.get_Value("DateInvoiced") : datePro);
                inv.saveEx();
            } else {
                // Example: DateInvoiced plus NetDays of 30 gives a due date 30 days later,
                // computed by the database.
                Timestamp duedate = DB.getSQLValueTS(null,
                        "SELECT ('" + po.get_Value("DateInvoiced")
                                + "'::timestamp + (NetDays ||' Day')::interval) AS Date FROM C_PaymentTerm WHERE C_PaymentTerm_ID = "
                                + po.get_Value("C_PaymentTerm_ID"));
                inv.set_ValueOfColumn("DueDate", duedate);
                inv.saveEx();

                if ((boolean) po.get_Value("IsSOTrx")) {
                    inv.set_ValueOfColumn("DueDate", duedate);
                    inv.saveEx();
                }
            }
        } else {
            // Without a term the record itself is updated and saved, not a reloaded copy.
            po.set_ValueOfColumn("DueDate", po.get_Value("DateInvoiced"));
            po.saveEx();
        }

        return "";
    }

    private String validateInvoiceLine(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            ValidateMaxLine(po, type);
            break;
        default:
            break;
        }
        return msg;
    }

    /**
     * Limits the number of lines on a sales invoice. The limit is maxamt from the newest tolerance
     * row valid now, used only when that row's GLPA_CstmInvoiceRule is 'Y'. A missing or
     * non-positive value means 999999. Purchase invoices are not limited.
     */
    private void ValidateMaxLine(PO po, int type) {

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        Integer ownProductId = 0;
        MInvoice invoice = new MInvoice(po.getCtx(), po.get_ValueAsInt("C_Invoice_ID"), po.get_TrxName());
        if (!invoice.isSOTrx()) {
            System.out.println("de compra");
            return;
        }
        // get tolerance data
        StringBuilder sqlTolerance = new StringBuilder()
                .append("SELECT t.maxamt ")
                .append("FROM GLPA_Tolerance t ")
                .append("WHERE t.GLPA_Tolerance_id = ( ")
                .append("    SELECT MAX(t2.GLPA_Tolerance_ID) ")
                .append("    FROM GLPA_Tolerance t2 ")
                .append("    WHERE t2.ValidFrom <= NOW() ")
                .append(")")
                .append("AND t.GLPA_CstmInvoiceRule = 'Y' ");

        BigDecimal tolerance = DB.getSQLValueBD(po.get_TrxName(), sqlTolerance.toString());

        if (tolerance == null || tolerance.intValue() <= 0) {
            tolerance = BigDecimal.valueOf(999999);
        }

        // The new line is already saved at this point (after new), so it is part of the active
        // lines counted.
        String sqlProduct = "SELECT M_Product_ID FROM C_InvoiceLine WHERE C_Invoice_ID = ? AND IsActive = 'Y'";

        BigDecimal amountLines = BigDecimal.ZERO;

        try {
            pstmt = DB.prepareStatement(sqlProduct, po.get_TrxName());
            pstmt.setInt(1, (int) po.get_Value("C_Invoice_ID"));
            rs = pstmt.executeQuery();

            while (rs.next()) {
                Integer mProductId = rs.getInt(1);
                MProduct product = new MProduct(po.getCtx(), mProductId, po.get_TrxName());
                ownProductId = product.get_ValueAsInt("GLPA_OwnProduct_ID");
                // A line is not counted when its product's own product equals the new line's
                // product, which leaves consigned lines converted into this product out of the
                // count.
                if (!ownProductId.equals(po.get_Value("M_Product_ID"))) {
                    amountLines = amountLines.add(BigDecimal.ONE);
                }
            }

        } catch (Exception e) {
            throw new AdempiereException("Error SQL " + e);
        } finally {
            DB.close(rs, pstmt);
        }

        if (type == ModelValidator.TYPE_AFTER_NEW) {
            // Example: a limit of 10 with 11 counted lines throws; 10 lines pass.
            if (amountLines.compareTo(tolerance) > 0) {
                throw new AdempiereException("OPERACION INVALIDA: No se permiten mas de "
                        + tolerance.setScale(0, RoundingMode.HALF_UP) + " lineas");
            }
        }

    }

    /**
     * Keeps the GLPA_GeneratePPH totals equal to the sums of its detail lines: refreshed before a
     * line is deleted and after one is created or changed.
     */
    private String totalesProntoPago(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_BEFORE_DELETE:
            msg = DeletePP(po, type);
            break;
        case ModelValidator.TYPE_AFTER_NEW:
            msg = TotalesPP(po, type);
            break;
        case ModelValidator.TYPE_AFTER_CHANGE:
            msg = TotalesPP(po, type);
            break;

        default:
            break;
        }
        return msg;
    }

    /**
     * Before delete the header totals become the sums of the other lines, so they are right once
     * this line is gone. Example: lines of 300 and 50 leave GrandTotal at 300 when the 50 line is
     * deleted.
     */
    private String DeletePP(PO po, int type) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        BigDecimal sumaSPayAmt = BigDecimal.ZERO;
        BigDecimal sumaSRefPayAmt = BigDecimal.ZERO;
        BigDecimal sumaTotalCr = BigDecimal.ZERO;
        BigDecimal sumaRefAmount = BigDecimal.ZERO;

        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT ")
                .append("  coalesce( sum( PayAmt),0) ")
                .append(", coalesce(  sum(GLPA_Ref_PayAmt) ,0) ")
                .append(", coalesce(  sum(TotalCr),0) ")
                .append(", coalesce(  sum(GLPA_Ref_Amount),0) ")
                .append(" FROM GLPA_GeneratePPD WHERE GLPA_GeneratePPH_ID = ")
                .append(po.get_Value("GLPA_GeneratePPH_ID"))
                .append(" AND GLPA_GeneratePPD_ID <> ")
                .append(po.get_Value("GLPA_GeneratePPD_ID"));

        try {

            pstmt = DB.prepareStatement(sql.toString(), po.get_TrxName());
            rs = pstmt.executeQuery();

            if (rs.next()) {
                sumaSPayAmt = rs.getBigDecimal(1);
                sumaSRefPayAmt = rs.getBigDecimal(2);
                sumaTotalCr = rs.getBigDecimal(3);
                sumaRefAmount = rs.getBigDecimal(4);

            }

        } catch (Exception e) {
            throw new AdempiereException("Error " + e);
        } finally {
            DB.close(rs, pstmt);
        }

        // Column mapping: PayAmt to GrandTotal, GLPA_Ref_PayAmt to GLPA_Ref_GrandTotal, TotalCr to
        // TotalDr, GLPA_Ref_Amount to GLPA_Ref_Amount.
        X_GLPA_GeneratePPH header = new X_GLPA_GeneratePPH(po.getCtx(),
                po.get_ValueAsInt("GLPA_GeneratePPH_ID"), po.get_TrxName());

        header.setGrandTotal(sumaSPayAmt);
        header.setGLPA_Ref_GrandTotal(sumaSRefPayAmt);
        header.setTotalDr(sumaTotalCr);
        header.setGLPA_Ref_Amount(sumaRefAmount);
        header.saveEx();

        return "";
    }

    private String TotalesPP(PO po, int type) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        BigDecimal sumaSPayAmt = BigDecimal.ZERO;
        BigDecimal sumaSRefPayAmt = BigDecimal.ZERO;
        BigDecimal sumaTotalCr = BigDecimal.ZERO;
        BigDecimal sumaRefAmount = BigDecimal.ZERO;

        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT ")
                .append("  coalesce( sum( PayAmt),0) ")
                .append(", coalesce(  sum(GLPA_Ref_PayAmt) ,0) ")
                .append(", coalesce(  sum(TotalCr),0) ")
                .append(", coalesce(  sum(GLPA_Ref_Amount),0) ")
                .append(" FROM GLPA_GeneratePPD WHERE GLPA_GeneratePPH_ID = ")
                .append(po.get_Value("GLPA_GeneratePPH_ID"))
                .append(" AND GLPA_GeneratePPD_ID <> ")
                .append(po.get_Value("GLPA_GeneratePPD_ID"));

        try {

            pstmt = DB.prepareStatement(sql.toString(), po.get_TrxName());
            rs = pstmt.executeQuery();

            if (rs.next()) {
                sumaSPayAmt = rs.getBigDecimal(1);
                sumaSRefPayAmt = rs.getBigDecimal(2);
                sumaTotalCr = rs.getBigDecimal(3);
                sumaRefAmount = rs.getBigDecimal(4);

            }

        } catch (Exception e) {
            throw new AdempiereException("Error " + e);
        }

        BigDecimal accountant = sumaSPayAmt.add((BigDecimal) po.get_Value("PayAmt"));
        BigDecimal usd = sumaSRefPayAmt.add((BigDecimal) po.get_Value("GLPA_Ref_PayAmt"));
        BigDecimal discount = sumaTotalCr.add((BigDecimal) po.get_Value("TotalCr"));
        BigDecimal subtotal = sumaRefAmount.add((BigDecimal) po.get_Value("GLPA_Ref_Amount"));

        X_GLPA_GeneratePPH header = new X_GLPA_GeneratePPH(po.getCtx(),
                po.get_ValueAsInt("GLPA_GeneratePPH_ID"), po.get_TrxName());

        header.setGrandTotal(accountant);
        header.setGLPA_Ref_GrandTotal(usd);
        header.setTotalDr(discount);
        header.setGLPA_Ref_Amount(subtotal);
        header.saveEx();

        return "";
    }

    /**
     * A manual attendance record is applied to the employee's open control only when it is
     * created.
     */
    private String GLPA_AsistenciaManual(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            msg = addAssistanceControl(po, type);
            break;
        default:
            break;
        }
        return msg;
    }

    private String deleteAssistanceControl(PO po, int type) {
        po.delete(true);
        if (po.delete(true)) {
            System.out.println("Registro eliminado exitosamente.");
        } else {
            System.out.println("Error al eliminar el registro.");
        }
        return "";
    }

    /**
     * Records a manual punch on the employee's latest active attendance control. A punch before
     * 13:00 fills TimeSlotStart and then TimeSlotEnd; a later punch fills TimeFrom and then
     * TimeTo. When all four are already set it returns a message and saves nothing.
     */
    private String addAssistanceControl(PO po, int type) {
        Timestamp ts = (Timestamp) po.get_Value("TimeSlotStart");

        // Only the time of day of this timestamp is used, as the boundary between morning and
        // afternoon punches.
        Timestamp timeSlot = Timestamp.valueOf("2024-07-17 13:00:00");
        LocalTime punchTime = ts.toLocalDateTime().toLocalTime();
        LocalTime afternoonStart = timeSlot.toLocalDateTime().toLocalTime();

        System.out.println(punchTime.isAfter(afternoonStart));

        StringBuilder sqlASIS = new StringBuilder()
                .append("SELECT max(a.GLPA_AssistanceControl_id) ")
                .append("FROM GLPA_AssistanceControl a ")
                .append("WHERE a.hr_employee_id =  ").append(po.get_ValueAsInt("HR_Employee_ID"))
                .append(" AND a.IsActive = 'Y'  "); // no este cerrada

        // The highest ID among the employee's active controls is taken as the current one; the
        // lookup runs outside the record's transaction.
        Integer idAssistance = DB.getSQLValue(null, sqlASIS.toString());

        X_GLPA_AssistanceControl assistanceControl = new X_GLPA_AssistanceControl(po.getCtx(), idAssistance,
                po.get_TrxName());

        if (assistanceControl.getTimeSlotStart() != null && assistanceControl.getTimeSlotEnd() != null
                && assistanceControl.getTimeFrom() != null && assistanceControl.getTimeTo() != null) {
            return "Asistencia Completada";
        }

        // Exactly 13:00 is not morning, because the boundary is not after itself. Example: 12:59
        // fills a morning slot and 13:00 an afternoon slot.
        boolean isMorning = afternoonStart.isAfter(punchTime);
        if (isMorning) {
            // antes de las 13:00 se registran TimeSlotStart / TimeSlotEnd; despues TimeFrom / TimeTo
            if (assistanceControl.getTimeSlotStart() == null) {
                assistanceControl.setTimeSlotStart(ts);
            } else if (assistanceControl.getTimeSlotEnd() == null) {
                assistanceControl.setTimeSlotEnd(ts);
            }
        } else {
            // TimeFrom is filled when empty and the morning was either closed or never started.
            // The next condition holds whenever TimeTo is empty. Example: a start at 08:00 with no
            // end, then a punch at 14:00, fills TimeTo.
            if (assistanceControl.getTimeFrom() == null
                    && (assistanceControl.getTimeSlotEnd() != null || assistanceControl.getTimeSlotStart() == null)) {
                assistanceControl.setTimeFrom(ts);
            } else if (assistanceControl.getTimeTo() == null
                    && (assistanceControl.getTimeFrom() != null || assistanceControl.getTimeFrom() == null)) {
                assistanceControl.setTimeTo(ts);
            }
        }

        assistanceControl.saveEx();

        return "";
    }

    /**
     * For an attendance day, creation produces one control row per active employee of the
     * organization, and deletion is always refused.
     */
    private String GLPA_AssistanceControl(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            msg = AssistanceControl(po, type);
            break;
        case ModelValidator.TYPE_BEFORE_DELETE:
            msg = DeleteAssistanceControl(po, type);
            break;
        default:
            break;

        }
        return msg;
    }

    private String AssistanceControl(PO po, int type) {

        // Employees without an end date whose AD_OrgTrx_ID is the day's organization are included.
        String whereClause = "EndDate IS NULL AND AD_OrgTrx_ID = " + po.getAD_Org_ID();
        List<MHREmployee> employees = new Query(po.getCtx(), MHREmployee.Table_Name, whereClause,
                po.get_TrxName()).list();

        for (MHREmployee employee : employees) {

            X_GLPA_AssistanceControl assistanceControl = new X_GLPA_AssistanceControl(po.getCtx(), 0,
                    po.get_TrxName());

            assistanceControl.setGLPA_AssistanceControlDay_ID(
                    po.get_ValueAsInt("GLPA_AssistanceControlDay_ID"));
            assistanceControl.setHR_Employee_ID(employee.get_ValueAsInt("HR_Employee_ID"));
            assistanceControl.setAD_Org_ID(po.getAD_Org_ID());

            assistanceControl.saveEx();

        }

        return "";
    }

    private String DeleteAssistanceControl(PO po, int type) {
        throw new AdempiereException("OPERACION INVALIDA: No se Puede Borrar el Registro");
    }

    /**
     * Only deletion of an order line is handled; the result is not assigned to msg in modelChange,
     * so failures surface only as exceptions.
     */
    private String OrderLine(PO po, int type) {

        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_BEFORE_DELETE:
            msg += deleteOrderLines(po, type);
            break;
        default:
            break;
        }
        return msg;
    }

    /**
     * Before an order line is deleted, its references are cleared so the delete can go through.
     * Consigned relations and shipment lines lose the link, the linked requisition line gets back
     * the quantity stored in GLPA_RequisitionOrderLine, and that link row is deleted.
     */
    private String deleteOrderLines(PO po, int type) {

        // variables
        int orderLineId = po.get_ValueAsInt("C_OrderLine_ID");
        String sql = null;
        String trxName = po.get_TrxName();
        BigDecimal qtyConsignedOrder = BigDecimal.ZERO;

        // FIRST VALIDATION
        sql = "SELECT 1 FROM glpa_relacionconsignado WHERE C_OrderLine_ID = ? UNION SELECT 1 FROM M_inoutline WHERE C_OrderLine_ID = ?";
        // No requisition link gives an ID that is not positive; the quantity update then matches
        // no row, while the other statements still run when a relation exists.
        int M_RequisitionLine_ID = DB.getSQLValue(trxName,
                "SELECT M_RequisitionLine_ID FROM GLPA_RequisitionOrderLine WHERE C_OrderLine_ID = ?",
                orderLineId);

        // The quantity to restore is read outside the record's transaction and embedded as a
        // literal in the update below.
        BigDecimal orderLineQty = DB
                .getSQLValueBD(null, "SELECT qty FROM GLPA_RequisitionOrderLine WHERE C_OrderLine_ID = ?",
                        orderLineId);

        boolean hasRelation;
        try (PreparedStatement pstmt = DB.prepareStatement(sql, trxName)) {
            pstmt.setInt(1, orderLineId);
            pstmt.setInt(2, orderLineId);

            try (ResultSet rs = pstmt.executeQuery()) {
                hasRelation = rs.next();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Error obteniendo la relacion", e);
        }

        // Validaciones previas
        if (hasRelation || M_RequisitionLine_ID > 0) {
            // SECOND VALIDATION

            String updateSql = "UPDATE glpa_relacionconsignado SET C_OrderLine_ID = NULL, C_Order_ID = NULL WHERE C_OrderLine_ID = ?";
            // All four statements run in the record's transaction, in this order, so they commit
            // or roll back together with the delete.
            String updateSql2 = "UPDATE M_inoutline SET C_OrderLine_ID = NULL WHERE C_OrderLine_ID = ?";
            String updateSql3 = "UPDATE M_RequisitionLine  SET qty = " + orderLineQty
                    + " WHERE M_RequisitionLine_ID = ?";
            String updateSql4 = "DELETE FROM GLPA_RequisitionOrderLine WHERE C_OrderLine_ID = ? ";

            try (PreparedStatement pstmt = DB.prepareStatement(updateSql, trxName);
                    PreparedStatement pstmt2 = DB.prepareStatement(updateSql2, trxName);
                    PreparedStatement pstmt3 = DB.prepareStatement(updateSql3, trxName);
                    PreparedStatement pstmt4 = DB.prepareStatement(updateSql4, trxName)) {

                pstmt.setInt(1, orderLineId);
                pstmt.executeUpdate();

                pstmt2.setInt(1, orderLineId);
                pstmt2.executeUpdate();

                pstmt3.setInt(1, M_RequisitionLine_ID);
                pstmt3.executeUpdate();

                pstmt4.setInt(1, orderLineId);
                pstmt4.executeUpdate();

            } catch (SQLException e) {
                throw new RuntimeException("Error actualizando la relacion", e);
            }
        }

        return "";
    }

    /**
     * Vehicle use creation adds its part checklist and checks for duplicate entries, deletion
     * removes the checklist, and changes are refused once the record is validated.
     */
    private String CarUse(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            msg = CarParts(po, type) + VehicleEntrance(po, type);
            break;
        case ModelValidator.TYPE_BEFORE_DELETE:
            msg = DeleteCarParts(po, type);
            break;
        case ModelValidator.TYPE_BEFORE_CHANGE:
            msg = noSaveChangeCarUse(po, type);
            break;
        default:
            break;
        }
        return msg;
    }

    private String noSaveChangeCarUse(PO po, int type) {
        // The record is read outside the transaction, so the stored IsValid decides. Example: the
        // save that first sets IsValid passes, because the stored flag is still 'N'; later edits
        // are refused.
        X_GLPA_Car_Use carUse = new X_GLPA_Car_Use(po.getCtx(), po.get_ID(), null);
        if (carUse.get_ValueAsBoolean("IsValid"))
            throw new AdempiereException("No se pueden realizar actualizaciones registro validado");

        return "";
    }

    private String VehicleEntrance(PO po, int type) {
        // isApply = 'N' es una entrada
        if (!po.get_ValueAsBoolean("isApply")) {

            // check if there is an entry for this vehicle
            String sql = "SELECT coalesce(COUNT(GLPA_Car_Use_id),0) "
                    + "FROM GLPA_Car_Use " + "WHERE isActive = 'Y' "
                    + "and isApply = 'N'  "
                    + "  and  GLPA_Car_UseTo_ID = " + po.get_Value("GLPA_Car_UseTo_ID");

            // The new entry is already saved (after new), so a count of 1 is the record itself and
            // more than 1 means another active entry exists for the same vehicle.
            int exist = DB.getSQLValue(po.get_TrxName(), sql);
            if (exist > 1)
                throw new AdempiereException("Ya existe una entrada");
        }

        return "";
    }

    private String CarParts(PO po, int type) {

        // One checklist line is created for each entry of the reference list whose ID is fixed in
        // the query, carrying the entry's value as the part.
        List<MRefList> listVehicleparts = new Query(po.getCtx(), MRefList.Table_Name, "ad_reference_id  = 150000001",
                po.get_TrxName()).list();

        for (MRefList mRefList : listVehicleparts) {

            X_GLPA_Car_UseLine carUseLine = new X_GLPA_Car_UseLine(po.getCtx(), 0, po.get_TrxName());

            carUseLine.setGLPA_Car_Use_ID(po.get_ValueAsInt("GLPA_Car_Use_ID"));
            carUseLine.setGLPA_Vehicle_Parts(mRefList.getValue());

            carUseLine.saveEx();

        }

        return "";
    }

    private String DeleteCarParts(PO po, int type) {

        String sql = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        // An exit (isApply 'Y') cannot be deleted while another use row names the same vehicle;
        // the count includes this exit, hence the test for more than 1.
        if (po.get_ValueAsBoolean("isApply")) {

            // check if there is an entry for this vehicle
            sql = "SELECT count(GLPA_Car_UseTo_ID) FROM GLPA_Car_Use WHERE " +
                    "GLPA_Car_UseTo_ID =  " +
                    po.get_Value("GLPA_Car_UseTo_ID");

            int exist = DB.getSQLValue(po.get_TrxName(), sql);

            if (exist > 1)
                throw new AdempiereException("OPERACION INVALIDA: No se puede eliminar salidas que posean entradas");
        }

        // Checklist lines are removed with a direct delete outside the record's transaction before
        // the header goes; an SQL error is printed and the header delete continues.
        try {
            // se borran las lineas de partes registradas
            sql = "delete  FROM GLPA_Car_UseLine WHERE GLPA_Car_Use_ID = "
                    + po.get_ValueAsInt("GLPA_Car_Use_ID");

            pstmt = DB.prepareStatement(sql, null);
            pstmt.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e);
        } finally {
            DB.close(rs, pstmt);
            rs = null;
            pstmt = null;
        }

        return "";

    }

    private String CarUseLine(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_BEFORE_NEW:
            msg += "";
            break;

        default:
            break;
        }
        return msg;

    }

    /**
     * A new cash replenishment line first updates the header totals and then checks that its
     * invoice is not already used. Changes and deletes recompute the header totals from all lines.
     */
    private String LineReplenish(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_BEFORE_NEW:
            msg = SumLineReplenish(po, type);
            // The duplicate check runs only when the totals step returned null.
            if (msg == null)
                msg = DuplicateLineReplenish(po, type);
            break;

        case ModelValidator.TYPE_AFTER_CHANGE:
            msg = SumLineReplenishChange(po, type);
            break;
        case ModelValidator.TYPE_AFTER_DELETE:
            msg = SumLineReplenishChange(po, type);
            break;
        default:
            break;
        }
        return msg;

    }

    private String OCxFC(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            msg = DocNoRelacionOCFC(po, type);
            break;

        default:
            break;
        }
        return msg;

    }

    /**
     * Numbers a new relation within its transaction type and month. The sequence is the highest
     * SeqNo for the same type and month plus one, padded to two digits. DocumentNo is type,
     * sequence, month and the last two digits of the year. Example: type FC, month 03, a year
     * ending in 27 and highest SeqNo 4 give SeqNo '05' and DocumentNo 'FC-05-0327'.
     */
    private String DocNoRelacionOCFC(PO po, int type) {

        String date = po.get_ValueAsString("DateDoc");
        String trxType = po.get_ValueAsString("TrxType");

        // The date text is assumed to begin with year-month-day, so positions 0 to 4 give the year
        // and 5 to 7 the month.
        String year = date.substring(0, 4);
        String month = date.substring(5, 7);
        String yearMonth = "'" + year + "/" + month + "'";

        String sql = "SELECT MAX(SeqNo) FROM GLPA_RelacionOCxFC " +
                "WHERE TrxType='" + trxType
                + "' AND to_char(DateDoc,'YYYY/MM')=" + yearMonth;

        // With no row yet for the month, the maximum reads as 0 and numbering starts at '01'.
        int secuencia = DB.getSQLValue(po.get_TrxName(), sql) + 1;
        String dato = String.format("%02d", secuencia);
        String documento = trxType + "-" + dato + "-" + month + year.substring(2, 4);
        po.set_ValueOfColumn("SeqNo", dato);
        po.set_ValueOfColumn("DocumentNo", documento);
        // Saving raises an after-change event, which OCxFC ignores, so numbering runs once.
        po.saveEx();

        return null;
    }

    /**
     * Relation lines are checked for duplicates and the reactivation window before new and before
     * change, and the header total is recomputed after new, change and delete.
     */
    private String OCxFCLine(PO po, int type) {

        String msg = "";
        switch (type) {

        case ModelValidator.TYPE_AFTER_DELETE:
            msg = TotalOCxFC(po, type);
            break;

        case ModelValidator.TYPE_BEFORE_NEW:
            msg = ValidateInvoiceRelationOCvsFC(po, type);
            if (msg == null)
                msg = ValidateReactivationExpiration(po);
            break;

        case ModelValidator.TYPE_BEFORE_CHANGE:
            msg = ValidateInvoiceRelationOCvsFC(po, type);
            if (msg == null)
                msg = ValidateReactivationExpiration(po);
            break;

        case ModelValidator.TYPE_AFTER_NEW:
            msg = TotalOCxFC(po, type);
            break;

        case ModelValidator.TYPE_AFTER_CHANGE:
            msg = TotalOCxFC(po, type);
            break;

        default:
            break;
        }
        return msg;
    }

    private String TotalOCxFC(PO po, int type) {

        // GrandTotal becomes the sum of TotalAmt over the relation's lines, or 0 with none, in one
        // statement inside the record's transaction.
        DB.executeUpdate("UPDATE GLPA_RelacionOCxFC h "
                + "SET GrandTotal=(SELECT COALESCE(SUM(hl.TotalAmt),0) "
                + "FROM GLPA_RelacionOCLine hl WHERE h.GLPA_RelacionOCxFC_ID=hl.GLPA_RelacionOCxFC_ID) "
                + "WHERE h.GLPA_RelacionOCxFC_ID=" + po.get_ValueAsInt("GLPA_RelacionOCxFC_ID"), po.get_TrxName());

        return null;

    }

    /**
     * Refuses an invoice already linked on another relation line with the same trimmed document
     * number, partner and total. For FC relations the invoice day must match too. It also refuses
     * a change to isprimary once the line has a delivery date.
     */
    private String ValidateInvoiceRelationOCvsFC(PO po, int type) {
        Integer id = po.get_ValueAsInt("GLPA_RelacionOCxFC_ID");
        String whereCondition = "";
        // The header is read outside the transaction, so its stored TrxType decides whether the
        // date is compared.
        X_GLPA_RelacionOCxFC relation = new X_GLPA_RelacionOCxFC(po.getCtx(), id, null);

        if (relation.get_Value("TrxType").equals("FC")) {
            Timestamp t = (Timestamp) po.get_Value("DateInvoiced");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String fechaFormateada = sdf.format(t);
            whereCondition = " AND TRUNC(DateInvoiced) = TO_DATE('" + fechaFormateada + "', 'YYYY-MM-DD') ";
        }

        String invoiceNo = po.get_ValueAsString("InvoiceDocumentNo");
        Integer bpId = po.get_ValueAsInt("C_BPartner_ID");

        BigDecimal totalAmt = (BigDecimal) po.get_Value("TotalAmt");

        String trimmedInvoiceNo = invoiceNo.trim();

        if (id != null && invoiceNo != null && bpId != null) {

            // The current line is excluded by ID, so re-saving a line does not count it as its own
            // duplicate.
            String checkInvoiceNo = "SELECT COUNT(*) FROM GLPA_RelacionOCLine "
                    + "WHERE TRIM(InvoiceDocumentNo) = ? "
                    + "   AND C_BPartner_ID = " + bpId + " " +
                    whereCondition
                    + "  AND TotalAmt = " + totalAmt + "   AND GLPA_RelacionOCLine_ID != " + po.get_ID();
            int count = DB.getSQLValue(po.get_TrxName(), checkInvoiceNo, trimmedInvoiceNo);

            if (count > 0) {
                return "La factura " + invoiceNo + " ya existe en una relacion. No puede asignarse multiples veces.";
            }else{

                // Once a delivery date is recorded, the isprimary flag stays fixed and the message
                // names that date.
                if (po.is_ValueChanged("isprimary")) {
                    Timestamp deliveryDate = (Timestamp) po.get_Value("GLPA_DateDeliveryInvoice");
                    if (deliveryDate != null) {
                        return "No se puede modificar el campo 'Original' porque la factura ya tiene fecha de entrega: " 
                               + new SimpleDateFormat("dd/MM/yyyy").format(deliveryDate);
                    }
                }
                return null;
            }

        }
        return null;
    }

    /**
     * Limits edits on a reactivated relation (status RT) to a number of whole days after its
     * ReceptionDate. The limit is dias_limite_relacion_ocvsfc of the newest active configuration
     * row, or 7 when none is set or it is not positive. Other statuses and a missing date pass.
     */
    private String ValidateReactivationExpiration(PO po) {
        Integer id = po.get_ValueAsInt("GLPA_RelacionOCxFC_ID");
        if (id == null || id <= 0)
            return null;

        X_GLPA_RelacionOCxFC relation = new X_GLPA_RelacionOCxFC(po.getCtx(), id, po.get_TrxName());

        // Verificar si la relacion esta reactivada (Reactivated)
        if (!"RT".equals(relation.getDocStatus())) {
            return null; // No necesita validacion si no esta reactivada
        }

        Timestamp reactivationDate = relation.getReceptionDate();
        if (reactivationDate == null)
            return null;

        Timestamp now = new Timestamp(System.currentTimeMillis());
        long diffMillis = now.getTime() - reactivationDate.getTime();
        // Integer division counts whole days only. Example: 8 days and 3 hours since reactivation
        // gives 8, which exceeds a limit of 7; 7 days and 20 hours gives 7 and passes.
        long diffDays = diffMillis / (1000 * 60 * 60 * 24);

        String sql = "SELECT dias_limite_relacion_ocvsfc FROM glpa_configuracion_order WHERE isActive = 'Y' ORDER BY created DESC ";
        int limitDays = DB.getSQLValue(po.get_TrxName(),sql);

        if (limitDays <= 0) {
            limitDays = 7; // Valor por defecto
        }

        if (diffDays > limitDays) {
            String formattedDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(reactivationDate);
            return "Tiempo de expiracion culminado. La relacion fue reactivada el " + formattedDate 
                   + " y ya transcurrieron " + diffDays + " dias (maximo permitido: " + limitDays + " dias).";
        }

        return null;
    }

    /**
     * Runs before new, so the line being added is not counted; any existing line for the same
     * invoice refuses it.
     */
    private String DuplicateLineReplenish(PO po, int type) {
        String sql = "select count (C_Invoice_ID) from GLPA_LineReplenish where C_Invoice_ID =  "
                + po.get_ValueAsInt("C_Invoice_ID");
        if (DB.getSQLValueBD(po.get_TrxName(), sql).compareTo(BigDecimal.ONE) >= 0) {
            return "La Factura ya ha Sido Seleccionada Anteriormente.";
        }

        return null;
    }

    /**
     * Recomputes the header: TotalLines and GLPA_Ref_TotalLines from all lines, GrandTotal and
     * GLPA_Ref_GrandTotal from lines with IsValid 'Y'. The header is loaded outside the record's
     * transaction. When no valid line remains, the sum is null and the grand totals keep their
     * previous values. SQL errors are printed and leave the header unsaved.
     */
    private String SumLineReplenishChange(PO po, int type) {

        PO cashReplenish = MTable.get(po.getCtx(), "GLPA_CashReplenish")
                .getPO("GLPA_CashReplenish_ID = " + po.get_ValueAsInt("GLPA_CashReplenish_ID"), null);
        BigDecimal TotalLines = BigDecimal.ZERO;
        BigDecimal GLPA_Ref_TotalLines = BigDecimal.ZERO;
        BigDecimal GrandTotal = BigDecimal.ZERO;
        BigDecimal GLPA_Ref_GrandTotal = BigDecimal.ZERO;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        PreparedStatement pstmt2 = null;
        ResultSet rs2 = null;

        try {
            pstmt = DB.prepareStatement(
                    "select SUM(PriceEntered), SUM(GLPA_Ref_PriceEntered) from GLPA_LineReplenish where GLPA_CashReplenish_ID =  "
                            + po.get_ValueAsInt("GLPA_CashReplenish_ID"),
                    po.get_TrxName());
            rs = pstmt.executeQuery();
            while (rs.next()) {

                TotalLines = rs.getBigDecimal(1);
                GLPA_Ref_TotalLines = rs.getBigDecimal(2);
            }
            pstmt2 = DB.prepareStatement(
                    "select SUM(PriceEntered), SUM(GLPA_Ref_PriceEntered) from GLPA_LineReplenish where GLPA_CashReplenish_ID =  "
                            + po.get_ValueAsInt("GLPA_CashReplenish_ID") + " AND  IsValid = 'Y'",
                    po.get_TrxName());
            rs2 = pstmt2.executeQuery();
            while (rs2.next()) {
                GrandTotal = rs2.getBigDecimal(1);
                GLPA_Ref_GrandTotal = rs2.getBigDecimal(2);

            }

            cashReplenish.set_ValueOfColumn("TotalLines", TotalLines);

            cashReplenish.set_ValueOfColumn("GLPA_Ref_TotalLines", GLPA_Ref_TotalLines);
            if (GrandTotal != null) {
                cashReplenish.set_ValueOfColumn("GrandTotal", GrandTotal);
                cashReplenish.set_ValueOfColumn("GLPA_Ref_GrandTotal", GLPA_Ref_GrandTotal);
            }

            cashReplenish.saveEx();

        } catch (SQLException e) {
            System.out.println(e);
        } finally {
            DB.close(rs, pstmt);
            rs = null;
            pstmt = null;

            DB.close(rs2, pstmt2);
            rs2 = null;
            pstmt2 = null;
        }

        return null;
    }

    /**
     * Runs before a line is inserted, so the line is not yet in the table and its amounts are
     * added to the summed totals. Example: existing lines of 100 and 50 and a new valid line of 30
     * give TotalLines 180 and GrandTotal 30.
     */
    private String SumLineReplenish(PO po, int type) {

        PO cashReplenish = MTable.get(po.getCtx(), "GLPA_CashReplenish")
                .getPO("GLPA_CashReplenish_ID = " + po.get_ValueAsInt("GLPA_CashReplenish_ID"),
                        po.get_TrxName());

        BigDecimal PriceEntered = new BigDecimal(po.get_ValueAsString("PriceEntered"));
        BigDecimal refPriceEntered = new BigDecimal(po.get_ValueAsString("GLPA_Ref_PriceEntered"));

        BigDecimal TotalLines = DB.getSQLValueBD(po.get_TrxName(),
                "select SUM(PriceEntered) from GLPA_LineReplenish where GLPA_CashReplenish_ID = ? ",
                po.get_ValueAsInt("GLPA_CashReplenish_ID"));

        BigDecimal GrandTotal = DB.getSQLValueBD(po.get_TrxName(),
                "select SUM(PriceEntered) from GLPA_LineReplenish where GLPA_CashReplenish_ID = ? AND  IsValid = 'Y'",
                po.get_ValueAsInt("GLPA_CashReplenish_ID"));

        BigDecimal GLPA_Ref_TotalLines = DB.getSQLValueBD(po.get_TrxName(),
                "select SUM(GLPA_Ref_PriceEntered) from GLPA_LineReplenish where GLPA_CashReplenish_ID = ?",
                po.get_ValueAsInt("GLPA_CashReplenish_ID"));

        BigDecimal GLPA_Ref_GrandTotal = DB.getSQLValueBD(po.get_TrxName(),
                "select SUM(GLPA_Ref_PriceEntered) from GLPA_LineReplenish where GLPA_CashReplenish_ID = ? AND  IsValid = 'Y'",
                po.get_ValueAsInt("GLPA_CashReplenish_ID"));

        // A non-null sum of valid lines means at least one line is already validated; the new line
        // is then refused with this message before any header update.
        if (GrandTotal != null) {
            return "Se Han Cargado Todas Las Facturas, Actualmente se Encuentran en Estado de Validacion.";
        }

        if (TotalLines == null) {
            TotalLines = BigDecimal.ZERO;
        }
        if (GrandTotal == null) {
            GrandTotal = BigDecimal.ZERO;
        }
        if (GLPA_Ref_TotalLines == null) {
            GLPA_Ref_TotalLines = BigDecimal.ZERO;
        }
        if (GLPA_Ref_GrandTotal == null) {
            GLPA_Ref_GrandTotal = BigDecimal.ZERO;
        }

        // Only a line already marked valid adds to the grand totals; every line adds to the line
        // totals.
        if (po.get_ValueAsBoolean("IsValid") == true) {

            cashReplenish.set_ValueOfColumn("GrandTotal", GrandTotal.add(PriceEntered));
            cashReplenish.set_ValueOfColumn("GLPA_Ref_GrandTotal", GLPA_Ref_GrandTotal.add(refPriceEntered));

        }

        cashReplenish.set_ValueOfColumn("TotalLines", TotalLines.add(PriceEntered));

        cashReplenish.set_ValueOfColumn("GLPA_Ref_TotalLines", GLPA_Ref_TotalLines.add(refPriceEntered));

        cashReplenish.saveEx();

        return null;
    }

    /**
     * Checks a new packaging-control record against earlier records with the same CPECode and
     * GLPA_TipoCod. The code must stay with one partner and one product, and the new Date1 must be
     * later than the partner's latest date for it. A message is returned on failure, and an SQL
     * error returns its text.
     */
    private String PackagingControl(PO po, int type) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        PreparedStatement pstmt2 = null;
        ResultSet rs2 = null;
        PreparedStatement pstmt4 = null;
        ResultSet rs4 = null;

        int registeredPartnerId = 0;
        Timestamp lastDate = null;
        int partnerRowCount = 0;
        int codeRowCount = 0, codeGroupCount = 0;
        int maxValue = 0;
        int newPartnerId = 0;
        int codePartnerCount = 0;

        int registeredProductId = 0;

        if (type == ModelValidator.TYPE_BEFORE_NEW) {

            try {
                // Groups the partner's rows for this code and type by product. The values kept are
                // those of the last group read: latest date, highest numeric Value, partner and
                // product.
                pstmt = DB.prepareStatement(
                        "select count(value), max(Date1), max((Value::int)), C_BPartner_ID, GLPA_TipoCod, CPECode, m_product_id\r\n"
                                +
                                "from GLPA_PackedProductCntrl where C_BPartner_ID= ?"
                                + " and CPECode= ? and GLPA_TipoCod= ? " +
                                "group by C_BPartner_ID, GLPA_TipoCod, CPECode, m_product_id",
                        null);
                pstmt.setInt(1, po.get_ValueAsInt("C_BPartner_ID"));
                pstmt.setString(2, po.get_ValueAsString("CPECode"));
                pstmt.setString(3, po.get_ValueAsString("GLPA_TipoCod"));

                rs = pstmt.executeQuery();
                while (rs.next()) {

                    lastDate = rs.getTimestamp(2);

                    maxValue = rs.getInt(3);
                    registeredPartnerId = rs.getInt(4);
                    registeredProductId = rs.getInt(7);
                    partnerRowCount++;

                }
                // Each group is one product and partner combination using the code, so
                // codeRowCount counts combinations.
                pstmt2 = DB.prepareStatement(
                        "Select count(distinct (C_BPartner_ID)), CPECode, m_product_id\r\n" +
                                "from GLPA_PackedProductCntrl where CPECode= ?"
                                + " and GLPA_TipoCod= ?"
                                + "  group by GLPA_TipoCod, CPECode, m_product_id, C_BPartner_ID",
                        null);
                pstmt2.setString(1, po.get_ValueAsString("CPECode"));
                pstmt2.setString(2, po.get_ValueAsString("GLPA_TipoCod"));

                rs2 = pstmt2.executeQuery();

                while (rs2.next()) {
                    codeRowCount += 1;
                }

                // A single group for the code and type gives codePartnerCount, the number of
                // distinct partners using it.
                pstmt4 = DB.prepareStatement("SELECT count(distinct (C_BPartner_ID))\r\n"
                        + "FROM GLPA_PackedProductCntrl \r\n"
                        + "WHERE CPECode= ? " +
                        "and GLPA_TipoCod= ? group by GLPA_TipoCod, CPECode", null);
                pstmt4.setString(1, po.get_ValueAsString("CPECode"));
                pstmt4.setString(2, po.get_ValueAsString("GLPA_TipoCod"));

                rs4 = pstmt4.executeQuery();

                while (rs4.next()) {

                    codePartnerCount = rs4.getInt(1);

                    codeGroupCount++;
                }

                System.out.println(codePartnerCount);

            }

            catch (SQLException e) {
                System.out.println(e);
                return e.getLocalizedMessage();
            }

            finally {
                DB.close(rs, pstmt);
                rs = null;
                pstmt = null;

                DB.close(rs2, pstmt2);
                rs2 = null;
                pstmt2 = null;

                DB.close(rs4, pstmt4);
                rs4 = null;
                pstmt4 = null;

            }

            int productId = po.get_ValueAsInt("M_Product_ID");

            if (lastDate != null) {

                // When the partner already used the code, more than one combination, or a
                // different product, means the code belongs elsewhere.
                if (codeRowCount > 1)
                    return "Codigo Ya Registrado";

                if (registeredProductId != productId && codeRowCount != 0)
                    return "Codigo Ya Registrado";

            }

            Timestamp newDate = (Timestamp) po.get_Value("Date1");
            if (lastDate != null) {

                // The date must be strictly later than the last one; an equal or earlier Date1 is
                // refused.
                if (codeRowCount == 0 || lastDate.before(newDate)) {

                } else {
                    return "Fecha Incorrecta";

                }

            }
            newPartnerId = po.get_ValueAsInt("C_BPartner_ID");
            if (codePartnerCount > 1)
                return "Codigo Ya Registrado";

            // Example: code registered by partner 10; a new row from partner 11 finds no rows of
            // its own, so registeredPartnerId stays 0, does not match 11, and the row is refused.
            if (codePartnerCount == 0 || newPartnerId == registeredPartnerId) {

            } else {
                return "Codigo Ya Registrado";

            }

        }

        return null;
    }

    /**
     * Builds an unsaved consigned customer shipment (base type MMS) for an invoice. Without an
     * order it uses the invoice and the warehouse from the context; otherwise it uses the given
     * order. The invoice's partner and ID are then set on it.
     */
    private MInOut createShipment(MInvoice invoice, MOrder order) {

        String sqloutput = "SELECT C_DocType_ID FROM C_DocType dt " +
                " WHERE dt.DocBaseType='MMS' AND dt.GLPA_IsConsigned = 'Y' AND AD_Client_ID =" + getAD_Client_ID();

        int docTypeID = DB.getSQLValue(invoice.get_TrxName(), sqloutput);
        MInOut shipment = null;
        if (invoice.getC_Order().getC_Order_ID() == 0) {
            shipment = new MInOut(invoice, docTypeID, invoice.getDateInvoiced(),
                    Env.getContextAsInt(Env.getCtx(), "#M_Warehouse_ID"));
        } else {
            shipment = new MInOut(order, docTypeID, invoice.getDateInvoiced());

        }

        shipment.setC_BPartner_ID(invoice.getC_BPartner_ID());
        shipment.setC_Invoice_ID(invoice.get_ID());

        return shipment;
    }

    /**
     * Builds the unsaved consigned output shipment (base type CMD) for a sales invoice from the
     * invoice's order. The warehouse comes from the first consigned line's order line. An invoice
     * without an order is refused, since the shipment is built from the order.
     */
    private MInOut createConsignedOutput(MInvoice invoice) {
        MInOut shipment = null;

        String sqloutput = "SELECT C_DocType_ID FROM C_DocType dt " +
                " WHERE dt.DocBaseType='CMD' AND AD_Client_ID =" + getAD_Client_ID();

        int docTypeID = DB.getSQLValue(invoice.get_TrxName(), sqloutput);

        if (invoice.getC_Order() == null || invoice.getC_Order().getC_Order_ID() == 0) {
            throw new AdempiereException("La venta de consignado necesita una Orden de Venta");
        }

        MOrder order = (MOrder) invoice.getC_Order();

        shipment = new MInOut(order, docTypeID, invoice.getDateInvoiced());
        shipment.setMovementType(MInOut.MOVEMENTTYPE_CustomerShipment);

        // ASIGNAR ALMACEN DEL PRODUCTO, NO EL ALMACEN DONDE ESTUVO RELACIONADA LA FACTURA
        int consigorder_whse = 0;

        // The first invoice line with a consigned product and an order line decides the warehouse;
        // when none qualifies, the order's warehouse stays.
        for (MInvoiceLine mInvoiceline : invoice.getLines()) {
            MProduct product = mInvoiceline.getProduct();
            if (product != null && product.get_ValueAsBoolean("GLPA_IsConsigned")) {
                MOrderLine c_OrderLine = (MOrderLine) mInvoiceline.getC_OrderLine();
                if (c_OrderLine != null) {
                    consigorder_whse = c_OrderLine.getM_Warehouse_ID();
                    break;
                }
            }
        }

        if (consigorder_whse > 0) {
            shipment.setM_Warehouse_ID(consigorder_whse);
        }

        shipment.setC_BPartner_ID(invoice.getC_BPartner_ID());
        shipment.setC_Invoice_ID(invoice.get_ID());

        return shipment;
    }

    /**
     * Builds the unsaved consigned output shipment for a conversion order, dated on the order date
     * as a customer shipment.
     */
    private MInOut createConsignedOutput(MOrder order) {

        String sqloutput = "SELECT C_DocType_ID FROM C_DocType dt " +
                " WHERE dt.DocBaseType='CMD' AND AD_Client_ID =" + getAD_Client_ID();

        int docTypeID = DB.getSQLValue(order.get_TrxName(), sqloutput);

        MInOut inout = new MInOut(order, docTypeID, order.getDateOrdered());
        inout.setMovementType(MInOut.MOVEMENTTYPE_CustomerShipment);

        // ASIGNAR ALMACEN DEL PRODUCTO: el maximo almacen de las lineas consignadas de la orden
        String sqlConsignedWhse = "SELECT MAX(ol.M_WAREHOUSE_ID) FROM C_ORDERLINE ol INNER JOIN M_PRODUCT p ON (p.M_PRODUCT_ID = ol.M_PRODUCT_ID) "
                +
                "WHERE ol.C_ORDER_ID = ? AND p.GLPA_ISCONSIGNED = 'Y' ";

        int consigorder_whse = DB.getSQLValue(order.get_TrxName(), sqlConsignedWhse, order.getC_Order_ID());

        // The warehouse is replaced unconditionally by the value from the consigned lines.
        inout.setM_Warehouse_ID(consigorder_whse);

        // The invoice reference is left without an invoice; the receipts made in the order
        // conversion are likewise not tied to an invoice.
        inout.setC_Invoice_ID(-1);

        return inout;
    }

    /**
     * Loads every line of the order in its transaction, including inactive ones, in the order the
     * query returns them.
     */
    public MOrderLine[] getOrderLines(MOrder order) {
        String whereClause = "C_Order_ID=?";
        List<MOrderLine> list = new Query(order.getCtx(), I_C_OrderLine.Table_Name, whereClause,
                order.get_TrxName())
                        .setParameters(order.get_ID())
                        .list();
        return list.toArray(new MOrderLine[list.size()]);
    }

    /**
     * Payment selection lines are checked against their purchase order's open amount when created
     * and before each change.
     */
    private String ValidatePaySelectionLine(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            msg = validateSaldoOC(po, type);
            break;

        case ModelValidator.TYPE_BEFORE_CHANGE:
            msg = validateSaldoOC(po, type);
            break;

        default:
            break;
        }
        return msg;

    }

    /**
     * Refuses a payment selection line when payments already made on its order plus this line's
     * amount exceed the order total plus the upward tolerance. Order total and tolerance are
     * converted into the payment selection currency. Lines without an order are not checked.
     */
    private String validateSaldoOC(PO po, int type) {

        // The tolerance comes from the newest tolerance row, without the validity-date filter used
        // for the invoice line limit.
        BigDecimal toleranceUp = DB.getSQLValueBD(po.get_TrxName(),
                "SELECT GLPA_ToleranceUp FROM GLPA_Tolerance where glpa_tolerance_id = (SELECT max(glpa_tolerance_id) FROM GLPA_Tolerance)");
        Integer id = 0;
        if (po.get_Value("C_Order_ID") != null) {
            id = (Integer) po.get_Value("C_Order_ID");
        }

        if (id > 0) {
            MOrder order = new MOrder(po.getCtx(), (Integer) po.get_Value("C_Order_ID"),
                    po.get_TrxName());
            BigDecimal amtOpen = order.getGrandTotal();

            // Payments on the order in status IP, CL or CO are converted by the database into this
            // line's currency at each payment's date and conversion type; other payment selection
            // lines for the order are not included.
            String sqlPaid = "select sum(currencyconvert(cp.PayAmt" +
                    "								  ,cp.c_currency_id" +
                    "								  ," + po.get_Value("C_Currency_ID") +
                    "								  ,cp.datetrx " +
                    "								  ,cp.c_conversiontype_id" +
                    "								  ," + po.get_Value("AD_Client_ID") +
                    "								  ," + po.get_Value("AD_Org_ID") +
                    "								  	))" +
                    "from c_payment cp join c_order co on co.c_order_id = cp.c_order_id " +
                    " where cp.docstatus in ('IP','CL','CO')  " +
                    "and cp.c_order_id = ? ";

            BigDecimal resultsPayAmt = DB.getSQLValueBD(po.get_TrxName(), sqlPaid, (Integer) po.get_Value("C_Order_ID"));

            if (resultsPayAmt == null) {
                resultsPayAmt = BigDecimal.ZERO;
            }

            MPaySelection mps = new MPaySelection(po.getCtx(), (Integer) po.get_Value("C_PaySelection_ID"), po.get_TrxName());
            // The order currency is converted to the payment selection currency at the selection's
            // document date, using the order's conversion type.
            BigDecimal rate = MConversionRate.getRate(order.getC_Currency_ID(), mps.getC_Currency_ID(), mps.getDateDoc(), order.getC_ConversionType_ID(), (Integer) po.get_Value("AD_Client_ID"), (Integer) po.get_Value("AD_Org_ID"));
            BigDecimal paidTotal = resultsPayAmt.add((BigDecimal)po.get_Value("PayAmt")).setScale(2, RoundingMode.HALF_UP);
            BigDecimal toleranceAmt = toleranceUp.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            BigDecimal orderAmt = amtOpen.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            if (paidTotal.compareTo(orderAmt.add(toleranceAmt)) > 0) {
                return "OPERACION INVALIDA:" +
                        "El Monto a Pagar Sobrepasa el Monto Abierto de la Orden de Compra. \n" +
                        "Monto Exedente " + paidTotal.subtract(orderAmt).setScale(2, RoundingMode.HALF_UP) + "\n" +
                        "Monto Maximo de Tolerancia " + toleranceAmt;
            }

        }
        return "";
    }

    private String ValidateExpedienteLiquidacion(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            msg = validateSaldoliqui(po, type);
            break;

        case ModelValidator.TYPE_BEFORE_CHANGE:
            msg = validateSaldoliqui(po, type);
            break;

        default:
            break;
        }
        return msg;

    }

    private String validateSaldoliqui(PO po, int type) {
        Integer id = po.get_ValueAsInt("GLPA_Expedient_Expenses_ID");
        X_GLPA_Expedient_Expenses expenses = new X_GLPA_Expedient_Expenses(po.getCtx(), id, null);
        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT ")
                .append(" coalesce(sum(amount),0) ")
                .append(" FROM GLPA_Expedient_Liqui ")
                .append(" WHERE GLPA_Expedient_Expenses_ID = ")
                .append(po.get_ValueAsString("GLPA_Expedient_Expenses_ID"));

        if (type == ModelValidator.TYPE_BEFORE_CHANGE) {
            sql.append(" AND ").append("GLPA_Expedient_Liqui_ID <> ")
                    .append(po.get_ValueAsInt("GLPA_Expedient_Liqui_ID"));
        }

        BigDecimal suma = DB.getSQLValueBD(null, sql.toString());

        suma = suma.add((BigDecimal) po.get_Value("Amount"));

        if (suma.compareTo(expenses.getAmt()) > 0) {
            System.out.println("se quiere distribuir mas de lo indicado");
            throw new AdempiereException("OPERACION INVALIDA: La sumatoria de todas las lineas ("
                    + suma.setScale(2, RoundingMode.HALF_UP)
                    + ") sobrepasa el monto indicado en Gastos Operativos ("
                    + expenses.getAmt().setScale(2, RoundingMode.HALF_UP) + ")");
        }
        return "";

    }

    /**
     * Operating expenses refresh their expedient's liquidation cost and operating percentage when
     * created, changed or deleted.
     */
    private String ValidateExpedienteGastosOperativos(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            msg = validateSaldoGastos(po, type);
            break;

        case ModelValidator.TYPE_BEFORE_CHANGE:
            msg = validateSaldoGastos(po, type);
            break;

        case ModelValidator.TYPE_BEFORE_DELETE:
            msg = deleteSaldoGastos(po, type);
            break;

        default:
            break;
        }
        return msg;
    }

    /**
     * Recomputes the expedient's liquidation_cost as the expenses (other lines plus this Amt) plus
     * fabric, internal, freight and insurance amounts. GLPA_Porcentaje_Operativo is then
     * liquidation_cost divided by freight_cost, at 2 decimals. Example: expenses 200, fabric 1000,
     * internal 50, freight 100, insurance 30 and freight_cost 500 give 1380 and 2.76.
     */
    private String validateSaldoGastos(PO po, int type) {

        StringBuilder sql = new StringBuilder();
        sql.append(" SELECT ")
                .append(" coalesce(sum(Amt),0) ")
                .append(" FROM GLPA_Expedient_Expenses ")
                .append(" WHERE GLPA_Expedient_ID = ")
                .append(po.get_ValueAsInt("GLPA_Expedient_ID"));

        if (type == ModelValidator.TYPE_BEFORE_CHANGE) {
            sql.append(" AND ").append("GLPA_Expedient_Expenses_ID <> ")
                    .append(po.get_ValueAsInt("GLPA_Expedient_Expenses_ID"));
        }

        BigDecimal suma = DB.getSQLValueBD(null, sql.toString());

        suma = suma.add((BigDecimal) po.get_Value("Amt"));

        // The expedient is read and saved outside the record's transaction.
        X_GLPA_Expedient expedient = new X_GLPA_Expedient(po.getCtx(), po.get_ValueAsInt("GLPA_Expedient_ID"), null);

        expedient.setliquidation_cost(suma.add(expedient.getglpa_fabric_cost()).add(expedient.getInternCost()).add(expedient.getFreightAmt()).add(expedient.getInsuranceAmt()));
        expedient.saveEx();
        expedient.setGLPA_Porcentaje_Operativo(expedient.getliquidation_cost().divide(expedient.getfreight_cost(), 2, RoundingMode.HALF_UP));
        expedient.saveEx();

        return "";

    }

    /**
     * Deleting an expense subtracts its Amt from the stored liquidation cost instead of
     * re-summing, then recomputes the percentage the same way.
     */
    private String deleteSaldoGastos(PO po, int type) {
        X_GLPA_Expedient expedient = new X_GLPA_Expedient(po.getCtx(), po.get_ValueAsInt("GLPA_Expedient_ID"), null);
        expedient.setliquidation_cost(expedient.getliquidation_cost().subtract((BigDecimal) po.get_Value("Amt")));
        expedient.saveEx();
        expedient.setGLPA_Porcentaje_Operativo(expedient.getliquidation_cost().divide(expedient.getfreight_cost(), 2, RoundingMode.HALF_UP));
        expedient.saveEx();
        return "";
    }

    private String ValidateExpediente(PO po, int type) {
        String msg = "";
        switch (type) {

        default:
            break;
        }
        return msg;
    }

    private String ValidateStorage(PO po, int type) {
        String msg = "";
        switch (type) {

        default:
            break;
        }
        return msg;
    }

    /**
     * Throws when the stored QtyOnHand is below zero; zero itself passes.
     */
    private String validateQtyOnHand(PO po, int type) {
        po.get_ValueAsInt("QtyOnHand");
        if (((BigDecimal) po.get_Value("QtyOnHand")).compareTo(BigDecimal.ZERO) < 0) {
            throw new AdempiereException("OPERACION INVALIDA: El inventario quedara en negativo");
        }

        return "";
    }

    private String ValidateLeave(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            InsertPartnerData(po, type);
            break;

        default:
            break;
        }
        return msg;
    }

    /**
     * Fills a new leave's employee and partner from the user on the leave, through the user's
     * partner and the employee with that partner. The first match is used; no match writes 0 to
     * both. The save raises after change, which ValidateLeave ignores, so this runs once.
     */
    private void InsertPartnerData(PO po, int type) {

        X_HR_Leave leave = new X_HR_Leave(po.getCtx(), po.get_ValueAsInt("HR_Leave_ID"), po.get_TrxName());
        Integer id = (Integer) leave.get_Value("AD_User_ID");
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ")
                .append(" u.C_BPartner_ID ")
                .append(" ,e.HR_Employee_ID ")
                .append(" FROM AD_User u ")
                .append(" JOIN HR_Employee e ON e.C_BPartner_ID = u.C_BPartner_ID ")
                .append(" WHERE u.AD_User_ID = ")
                .append(id);

        Integer empId = 0;
        Integer bpId = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = DB.prepareStatement(sql.toString(), null);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                bpId = rs.getInt(1);
                empId = rs.getInt(2);
            }
        } catch (SQLException e) {
            System.out.println("ERROR " + e);
        } finally {
            DB.close(rs, pstmt);
        }

        leave.set_ValueOfColumn("HR_Employee_ID", empId);
        leave.set_ValueOfColumn("C_BPartner_ID", bpId);
        leave.saveEx();

    }

    /**
     * Every create, change or delete of a pending-days row refreshes the totals on the partner's
     * employee.
     */
    private String ValidateDiasPendientes(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:

            addDiasPendientesEmployee(po, type);
            break;

        case ModelValidator.TYPE_AFTER_CHANGE:
            addDiasPendientesEmployee(po, type);
            break;

        case ModelValidator.TYPE_AFTER_DELETE:
            addDiasPendientesEmployee(po, type);
            break;

        default:
            break;
        }
        return msg;
    }

    /**
     * Stores on the employee the remaining days of the partner's active pending-day rows: Qty for
     * vacation (VAC), QtyAvailable for FIN and FER. Each row counts qty minus qtyused, with
     * missing values as 0. Example: vacation rows 15 used 5 and 10 used 0 give Qty 20.
     */
    private void addDiasPendientesEmployee(PO po, int type) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT hr_employee_id ")
                .append(" FROM hr_employee ")
                .append(" WHERE c_bpartner_id = ")
                .append(po.get_ValueAsInt("C_BPartner_ID"));

        // The first employee found for the partner is the one updated.
        Integer idEmployee = DB.getSQLValue(po.get_TrxName(), sql.toString());

        MHREmployee employee = new MHREmployee(po.getCtx(), idEmployee, po.get_TrxName());

        StringBuilder sql2 = new StringBuilder();
        sql2.append("SELECT sum(COALESCE(qty,0) - COALESCE(qtyused,0)) ")
                .append(" FROM glpa_diaspendientes ")
                .append(" WHERE ISACTIVE = 'Y' AND GLPA_DayOffType='VAC' ")
                .append(" AND C_BPartner_ID = ")
                .append(po.get_ValueAsInt("C_BPartner_ID"));

        BigDecimal vacaciones = DB.getSQLValueBD(po.get_TrxName(), sql2.toString());

        StringBuilder sql4 = new StringBuilder();
        sql4.append("SELECT sum(COALESCE(qty,0) - COALESCE(qtyused,0)) ")
                .append(" FROM glpa_diaspendientes ")
                .append(" WHERE ISACTIVE = 'Y' AND (GLPA_DayOffType in ('FIN', 'FER')) ")
                .append(" AND C_BPartner_ID = ")
                .append(po.get_ValueAsInt("C_BPartner_ID"));

        BigDecimal descanso = DB.getSQLValueBD(po.get_TrxName(), sql4.toString());

        employee.set_ValueOfColumn("Qty", vacaciones);
        employee.set_ValueOfColumn("QtyAvailable", descanso);
        employee.saveEx();

    }

    /**
     * Only after-change events reach the clean-up of consigned account changes.
     */
    private String validateJournal(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_CHANGE:
            ReverseSeatRockingConsigned(po);
            break;

        default:
            break;
        }
        return msg;
    }

    /**
     * When a journal of a document type used for BALCO becomes VO or RE, the account-change rows
     * recorded for every line of every journal in its batch are deleted. The statements run
     * outside the record's transaction, and errors are printed without stopping the save.
     */
    private void ReverseSeatRockingConsigned(PO po) {
        MJournal mj = (MJournal) po;
        String status = mj.getDocStatus();

        if (status.equals("VO") || status.equals("RE")) {
            MDocType mdt = new MDocType(mj.getCtx(), mj.getC_DocType_ID(), null);
            String uso = (String) mdt.get_Value("GLPA_Uso_Documentos");
            if ("BALCO".equals(uso)) {
                StringBuilder sql = new StringBuilder();
                sql.append("SELECT b.GL_JournalLine_id ")
                        .append("FROM GL_Journal as a ")
                        .append("join GL_JournalLine as b on a.gl_journal_id  = b.gl_journal_id ")
                        .append("WHERE GL_JournalBatch_ID=?");

                PreparedStatement pstmt = null;
                ResultSet rs = null;
                try {
                    pstmt = DB.prepareStatement(sql.toString(), null);
                    pstmt.setInt(1, mj.getGL_JournalBatch_ID());
                    rs = pstmt.executeQuery();
                    while (rs.next()) {
                        Integer journalLineId = rs.getInt(1);
                        X_GL_JournalLine gj = new X_GL_JournalLine(mj.getCtx(), journalLineId, null);

                        // la descripcion de la linea guarda el Fact_Acct_ID del cambio de cuenta
                        StringBuilder sql2 = new StringBuilder();
                        sql2.append("DELETE from GLPA_ChangeAccountConsigned where fact_acct_id = CAST(? AS numeric)");

                        PreparedStatement pstmt2 = null;
                        ResultSet rs2 = null;

                        try {
                            pstmt2 = DB.prepareStatement(sql2.toString(), null);
                            // The description is cast to numeric by the database; a description
                            // that is not a number fails that delete and is only printed.
                            pstmt2.setString(1, gj.getDescription());
                            pstmt2.executeUpdate();

                        } catch (SQLException e) {
                            e.printStackTrace();
                        } finally {
                            DB.close(rs2, pstmt2);
                            rs2 = null;
                            pstmt2 = null;
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    DB.close(rs, pstmt);
                    rs = null;
                    pstmt = null;
                }

            }
        }
    }

    /**
     * Only after change has an effect, copying the check's description to its payment; messages
     * are printed for new and changed checks.
     */
    private String ValidarPaySelectionCheck(PO po, int type) {
        MPaySelectionCheck check = (MPaySelectionCheck) po;
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_NEW:
            System.out.println("nuevo");
            System.out.println(po.get_Value("C_Payment_ID"));

            break;

        case ModelValidator.TYPE_AFTER_CHANGE:
            System.out.println("actualizado");
            System.out.println(po.get_Value("C_Payment_ID"));
            updateDescriptionPaySelectionCheckPayment(check);
            break;

        default:
            break;
        }
        return msg;
    }

    /**
     * Copies to the check's payment the description of the first payment selection line attached
     * to that check. It does nothing when the check has no payment. With no line, the description
     * read is null.
     */
    public void updateDescriptionPaySelectionCheckPayment(MPaySelectionCheck check) {
        if (check.getC_Payment_ID() > 0) {
            MPayment mp = new MPayment(check.getCtx(), check.getC_Payment_ID(), check.get_TrxName());
            String description = DB.getSQLValueString(check.get_TrxName(),
                    "SELECT psl.Description FROM C_PaySelectionCheck psc JOIN C_PaySelectionLine psl ON psl.c_payselectioncheck_id  = psc.c_payselectioncheck_id  WHERE psc.C_PaySelectionCheck_ID = ? FETCH FIRST 1 ROWS ONLY",
                    check.get_ID());
            System.out.println("descripcion " + description);
            mp.setDescription(description);
            mp.saveEx();
        }

    }

    /**
     * Only after change is handled, which is when a control row receives its closing times.
     */
    private String GLPA_Assistance(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_AFTER_CHANGE:
            FreeDaysForAssistance(po, type);
            break;

        default:
            break;
        }
        return msg;
    }

    /**
     * Once a control row has a TimeTo, it grants one FIN pending day for the control day's date.
     * This happens only when the employee's shift group works on that weekday and no active
     * pending-day row exists for the partner on that date. The existence check keeps repeated
     * saves from adding the day twice.
     */
    public void FreeDaysForAssistance(PO po, int type) {

        System.out.println("asistencia");
        System.out.println(po.get_ValueAsString("TimeTo"));

        if (po.get_ValueAsString("TimeTo") != null && po.get_ValueAsString("TimeTo") != "") {
            X_GLPA_AssistanceControlDay controlDay = new X_GLPA_AssistanceControlDay(po.getCtx(),
                    po.get_ValueAsInt("GLPA_AssistanceControlDay_ID"), po.get_TrxName());

            MHREmployee employee = new MHREmployee(controlDay.getCtx(), po.get_ValueAsInt("HR_Employee_ID"),
                    po.get_TrxName());

            String qtyDate = "SELECT COUNT(GLPA_DiasPendientes_ID) "
                    + " FROM GLPA_DiasPendientes WHERE IsActive = 'Y' "
                    + " AND C_BPartner_ID =  " + employee.getC_BPartner_ID()
                    + " AND Date1 = '" + controlDay.getDate1() + "'";

            BigDecimal exist = DB.getSQLValueBD(po.get_TrxName(), qtyDate);

            if (exist.compareTo(BigDecimal.ZERO) > 0)
                return;

            // The weekday is taken from Date1 with the default calendar, and the matching
            // shift-group flag decides whether the day is granted.
            Timestamp date = controlDay.getDate1();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            boolean work = false;
            System.out.println(dayOfWeek);
            switch (dayOfWeek) {

            case Calendar.MONDAY:

                work = employee.getHR_ShiftGroup().isOnMonday();
                break;

            case Calendar.TUESDAY:

                work = employee.getHR_ShiftGroup().isOnTuesday();
                break;

            case Calendar.WEDNESDAY:

                work = employee.getHR_ShiftGroup().isOnWednesday();
                break;

            case Calendar.THURSDAY:

                work = employee.getHR_ShiftGroup().isOnThursday();
                break;

            case Calendar.FRIDAY:

                work = employee.getHR_ShiftGroup().isOnFriday();
                break;

            case Calendar.SATURDAY:

                work = employee.getHR_ShiftGroup().isOnSaturday();

                break;
            case Calendar.SUNDAY:

                work = employee.getHR_ShiftGroup().isOnSunday();

                break;

            default:
                break;
            }

            if (work) {
                X_GLPA_DiasPendientes dias = new X_GLPA_DiasPendientes(po.getCtx(), 0, po.get_TrxName());
                dias.setGLPA_DayOffType("FIN");
                dias.setC_BPartner_ID(employee.getC_BPartner_ID());
                dias.setDate1(date);
                dias.setQty(BigDecimal.ONE);
                dias.setQtyUsed(BigDecimal.ZERO);
                dias.saveEx();
            }

        } else {
            return;
        }

    }

    /**
     * On login, posts a note for each unprinted sales invoice of the organization whose
     * DateInvoiced differs from today's midnight and that has no note yet. The note goes to the
     * logging-in user. Errors are swallowed and null is returned, so login is never blocked.
     */
    @Override
    public String login(int AD_Org_ID, int AD_Role_ID, int AD_User_ID) {
        // The deprecated setters zero the time part, giving today at midnight in the default time
        // zone for the comparison in the query.
        Timestamp time = new Timestamp(System.currentTimeMillis());
        time.setHours(0);
        time.setMinutes(0);
        time.setSeconds(0);
        time.setNanos(0);

        // The left join marks invoices that already have a note with the invoice's ID as record,
        // so they are skipped and only one note per invoice is created.
        String sql = "SELECT ci.isprinted, " +
                "       ci.C_Invoice_ID AS invoiceid, " +
                "       ci.documentno AS docno, " +
                "       an.record_id AS noteid " +
                "FROM C_Invoice ci " +
                "LEFT JOIN ad_note an ON (an.record_id = ci.c_invoice_id) " +
                "WHERE ci.IsPrinted = 'N' " +
                "  AND ci.IsSOTrx = 'Y' " +
                "  AND ci.ad_org_id = " + AD_Org_ID +
                "  AND ci.DateInvoiced <> '" + time + "' " +
                "ORDER BY invoiceid DESC";

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = DB.prepareStatement(sql, null);
            rs = pstmt.executeQuery();
            boolean alerted = false;
            while (rs.next()) {
                if (!alerted)
                    alerted = true;

                // ya existe una nota para esta factura
                if (rs.getString("noteid") != null && rs.getString("noteid") != "") {
                    continue;
                }

                String msg = "Numero de documento: " + rs.getString("docno");

                // Each note references the invoice table and the invoice ID and is saved outside
                // any transaction.
                MNote note = new MNote(Env.getCtx(),
                        445,
                        AD_User_ID,
                        MInvoice.Table_ID,
                        rs.getInt("invoiceid"),
                        msg,
                        "Esta factura todavia no se ha impreso.", null);

                note.setAD_Org_ID(AD_Org_ID);
                note.saveEx();
            }
        } catch (SQLException e) {

        } finally {
            DB.close(rs, pstmt);
            rs = null;
            pstmt = null;
        }

        return null;
    }

    /**
     * Requires a non-blank email to contain '@' and to be unused by other active partners,
     * compared case-insensitively. A match is allowed only when the two partners are linked in
     * glpa_parentbpartner in either direction. The first unlinked match returns the refusal; blank
     * emails pass.
     */
    private String validateEmailDuplicate(MBPartner bpartner) {
        String email = bpartner.get_ValueAsString("EMail");
        
        if (email == null || email.trim().isEmpty()) {
            return null;
        }
        
        email = email.trim();
        
        if (!email.contains("@")) {
            return "El correo electronico no tiene un formato valido. Debe contener @ ";
        }
        
        String sql = "SELECT C_BPartner_ID FROM C_BPartner WHERE UPPER(EMail) = UPPER(?) AND C_BPartner_ID != ? AND IsActive = 'Y'";
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            pstmt = DB.prepareStatement(sql, bpartner.get_TrxName());
            pstmt.setString(1, email);
            pstmt.setInt(2, bpartner.getC_BPartner_ID());

            rs = pstmt.executeQuery();
            
            while (rs.next()) {
                int existingBpId = rs.getInt(1);
                
                // Both directions are checked, so a link from parent to child or from child to
                // parent is enough to allow the shared email.
                String validateParentSql = "SELECT COUNT(*) FROM glpa_parentbpartner WHERE (C_BPartner_ID = ? AND C_BPartnerRelation_ID = ?) OR (C_BPartner_ID = ? AND C_BPartnerRelation_ID = ?)";
                int isParentChild = DB.getSQLValue(bpartner.get_TrxName(), validateParentSql, 
                                                    bpartner.getC_BPartner_ID(), existingBpId,
                                                    existingBpId, bpartner.getC_BPartner_ID());
                
                if (isParentChild > 0) {
                    continue;
                }else{
                    return "Ya existe otro Socio de Negocio con el correo: " + email;
                }
                
            }
        } catch (SQLException e) {
            throw new AdempiereException("Error al validar correo duplicado: " + e.getMessage());
        } finally {
            DB.close(rs, pstmt);
            rs = null;
            pstmt = null;
        }
        
        return null;
    }

    /**
     * Before a location is created or changed, a non-blank phone must contain only digits and
     * hyphens and must not appear on an active location of another partner, unless the two are
     * linked in glpa_parentbpartner. Example: '0212-555' passes the format check, '(0212)555' does
     * not. Matching is on the exact trimmed text.
     */
    private String validatePhone(PO po, int type) {
        if (type != ModelValidator.TYPE_BEFORE_NEW && type != ModelValidator.TYPE_BEFORE_CHANGE) {
            return null;
        }
        
        String phone = po.get_ValueAsString("Phone");
        
        if (phone == null || phone.trim().isEmpty()) {
            return null;
        }
        
        phone = phone.trim();
        
        // Validar que contenga solo numeros y guiones
        if (!phone.matches("[0-9-]+")) {
            return "El numero de telefono solo puede contener numeros y guiones (-)";
        }

        int c_bpartner_id = po.get_ValueAsInt("C_BPartner_ID");
        
        // Other locations of the same partner are excluded, so a partner may repeat its own phone.
        String sql = "SELECT bpl.C_BPartner_ID FROM C_BPartner_Location bpl WHERE bpl.Phone = ? AND bpl.C_BPartner_ID != ? AND bpl.IsActive = 'Y'";
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            pstmt = DB.prepareStatement(sql, po.get_TrxName());
            pstmt.setString(1, phone);
            pstmt.setInt(2, c_bpartner_id);
            rs = pstmt.executeQuery();
            
            while (rs.next()) {
                int existingBpId = rs.getInt(1);
                
                String validateParentSql = "SELECT COUNT(*) FROM glpa_parentbpartner WHERE (C_BPartner_ID = ? AND C_BPartnerRelation_ID = ?) OR (C_BPartner_ID = ? AND C_BPartnerRelation_ID = ?)";
                int isParentChild = DB.getSQLValue(po.get_TrxName(), validateParentSql, 
                                                    c_bpartner_id, existingBpId,
                                                    existingBpId, c_bpartner_id);
                
                if (isParentChild > 0) {
                    continue;
                }else{
                    return "Ya existe otro Socio de Negocio con el telefono: " + phone;
                }
                
            }
        } catch (SQLException e) {
            throw new AdempiereException("Error al validar telefono duplicado: " + e.getMessage());
        } finally {
            DB.close(rs, pstmt);
            rs = null;
            pstmt = null;
        }
        
        return null;
    }

    /**
     * Chat messages and request updates can only be added: any change or delete is refused with a
     * message.
     */
    private String UpdateChat(PO po, int type) {
        String msg = "";
        switch (type) {
        case ModelValidator.TYPE_BEFORE_CHANGE:
            msg = "OPERACION INVALIDA: No se permite modificar los mensajes del chat";
            break;
        case ModelValidator.TYPE_BEFORE_DELETE:
            msg = "OPERACION INVALIDA: No se permite eliminar los mensajes del chat";
            break;
        default:
            break;
        }
        return msg;
    }

    /**
     * Each new buyer row makes its user the requisition's glpa_buyer, so the most recently created
     * row decides. Rows without a user or requisition are ignored.
     */
    private String updateBuyerRequisition(PO po, int type) {
        if (type != ModelValidator.TYPE_AFTER_NEW) {
            return null;
        }
        
        int ad_user_id = po.get_ValueAsInt("AD_User_ID");
        int m_req_id = po.get_ValueAsInt("M_Requisition_ID");
        
        if (ad_user_id > 0 && m_req_id > 0) {
            MRequisition requisition = new MRequisition(po.getCtx(), m_req_id, po.get_TrxName());
            requisition.set_ValueOfColumn("glpa_buyer", ad_user_id);
            requisition.saveEx(po.get_TrxName());
        }
        
        return null;
    }

    /**
     * Before an active custodian limit is created or changed, it requires a start date and an end
     * date not before the start; equal dates pass. It refuses a period overlapping another active
     * limit of the same employee and currency. Inactive rows are not checked.
     */
    private String validateCustodioLimite(PO po, int type) {
        if (type != ModelValidator.TYPE_BEFORE_NEW && type != ModelValidator.TYPE_BEFORE_CHANGE) {
            return null;
        }
        
        if (!po.get_ValueAsBoolean("IsActive")) {
            return null;
        }
        
        int employeeId = po.get_ValueAsInt("HR_Employee_ID");
        int currencyId = po.get_ValueAsInt("C_Currency_ID");
        Timestamp startDate = (Timestamp) po.get_Value("GLPA_StartDate");
        Timestamp endDate = (Timestamp) po.get_Value("GLPA_EndDate");
        int currentId = po.get_ValueAsInt("glpa_custodio_limite_ID");
        
        if (startDate == null) {
            return "La Fecha Desde es obligatoria";
        }
        
        if (endDate != null && endDate.before(startDate)) {
            return "La Fecha Hasta debe ser mayor que la Fecha Desde";
        }
        
        List<Object> params = new ArrayList<>();
        params.add(employeeId);
        params.add(currencyId);
        
        // The current row is excluded on change, so re-saving a limit does not conflict with
        // itself.
        String sql = "SELECT COUNT(*) FROM glpa_custodio_limite WHERE IsActive='Y' AND HR_Employee_ID=? AND C_Currency_ID=? ";
        
        if (type == ModelValidator.TYPE_BEFORE_CHANGE && currentId > 0) {
            sql += "AND glpa_custodio_limite_ID!=? ";
            params.add(currentId);
        }
        
        // A bounded period conflicts with rows whose stored period overlaps it. Example: an
        // existing limit for days 1 to 10 blocks a new one for days 5 to 15. Rows with no end date
        // do not match this comparison, so an open period conflicts only with another open period.
        if (endDate != null) {
            sql += "AND GLPA_StartDate <= ? AND GLPA_EndDate >= ? ";
            params.add(endDate);
            params.add(startDate);
        } else {
            sql += "AND GLPA_EndDate IS NULL ";
        }
        
        // Parameters are bound in the order they were added, matching the placeholders appended
        // above.
        int count = DB.getSQLValue(po.get_TrxName(), sql, params.toArray());
        
        if (count > 0) {
            String employeeName = DB.getSQLValueString(po.get_TrxName(), 
                "SELECT Name FROM HR_Employee WHERE HR_Employee_ID=?", employeeId);
            String currencyName = DB.getSQLValueString(po.get_TrxName(), 
                "SELECT ISO_Code FROM C_Currency WHERE C_Currency_ID=?", currencyId);
            
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String periodInfo = sdf.format(startDate) + 
                               (endDate != null ? " - " + sdf.format(endDate) : " - Abierto");
            
            return "Ya existe un registro activo de limite de custodio para " + employeeName + 
                   " en " + currencyName + " que se solapa con el periodo " + periodInfo;
        }
        
        return null;
    }

}
