/*
 * Turns a staged GLPA_payment_core record into a completed customer payment, or voids the staged
 * record. With status CO, doIt resolves the bank account, business partner and user from the
 * record's fields and marks the record as processing. It then creates an MPayment, computes
 * reference-currency amounts, allocates the amount across the record's listed invoices in order,
 * completes the payment, and stores the payment ID and status CO on the record. Any other status
 * marks the record VO, unless its linked payment is already completed or closed; errors are raised
 * as AdempiereException.
 */
package org.talvedor.process;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.adempiere.exceptions.AdempiereException;
import org.compiere.model.MPayment;
import org.compiere.model.MPaymentAllocate;
import org.compiere.model.Query;
import org.compiere.util.DB;
import org.talvedor.model.X_GLPA_payment_core;

public class GLPA_payment_core extends GLPA_payment_coreAbstract
{

	@Override
	protected void prepare()
	{
		super.prepare();
	}

	@Override
	protected String doIt() throws Exception
	{
		if(getStatus().equals("CO"))
		{
			String whereClause = "";
			// Records flagged IsProcessing are excluded, so a record this process has already
			// started on is not picked up again; the ID filter limits the list to the requested
			// record.
			whereClause += "( IsProcessing = 'N' or  IsProcessing is null ) ";
			whereClause+=" AND GLPA_payment_core_ID = "+getpaymentcoreId(); 
	        for (X_GLPA_payment_core glpa_payment_core : new Query(getCtx(), "GLPA_payment_core", whereClause, get_TrxName()).<X_GLPA_payment_core>list()) 
	        {	        	
	        // A record already completed or voided stops the whole process with an error rather
	        // than being skipped.
	        if(glpa_payment_core.getDocStatus().equals("CO") || glpa_payment_core.getDocStatus().equals("VO"))
	        	throw new AdempiereException("OPERACION INVALIDA: El registro ya esta Completo ");
	        
	        String tendertype = "";
	        // The tender type is chosen by an exact name match; any other name leaves tendertype
	        // empty, which later selects the account-number lookup and the COBC document type.
	        if(glpa_payment_core.getName().equals("Pago Movil"))
	        	tendertype = "P";
	        else if(glpa_payment_core.getName().equals("Transferencia"))
	        	tendertype = "T";	
	        else if(glpa_payment_core.getName().equals("Deposito"))
	        	tendertype = "A";	
	        else if(glpa_payment_core.getName().equals("Efectivo"))
	        	tendertype = "X";	
	        else if(glpa_payment_core.getName().equals("Zelle"))
	        	tendertype = "Z";	
	        
	       //BUSCO LA Cuenta Bancaria 
	        StringBuilder sqlBankAccount = new StringBuilder();
	        sqlBankAccount.append("SELECT C_BankAccount_ID FROM C_BankAccount WHERE AccountNo=?");
	        int C_BankAccount_ID=0;
	        // Cash payments use the organization's own cash account in the payment's currency: an
	        // own bank of type C that is not a fund, within the client ID written in the query,
	        // with an account number starting with CAJA. max picks one account when several match.
	        if(tendertype.equals("X")) {
	        	//Efectivo: cuenta de caja propia de la organizacion en la moneda del cobro
		        sqlBankAccount = new StringBuilder();
				sqlBankAccount.append(" SELECT max(cbk.C_BankAccount_id) as C_BankAccount_id ")				
					.append(" FROM C_Bank as cb ")
					.append(" join C_BankAccount   as cbk on cbk.c_bank_id = cb.c_bank_id  ")
					.append(" where cb.IsOwnBank = 'Y' and cb.BankType = 'C' AND (cb.IsFondo='N' OR cb.IsFondo IS NULL) and cbk.ad_client_id  = 1000000 and AccountNo like ('CAJA%') ")
					.append(" and cbk.c_currency_id = ").append(glpa_payment_core.getC_Currency_ID()).append(" and cbk.ad_org_id = ").append(glpa_payment_core.getAD_Org_ID());
				C_BankAccount_ID = DB.getSQLValue(get_TrxName(), sqlBankAccount.toString());
	        }
	        else
	        {
	            // Every other tender type takes the account whose AccountNo equals the record's
	            // AccountNo.
	            C_BankAccount_ID = DB.getSQLValue(get_TrxName(), sqlBankAccount.toString(), glpa_payment_core.getAccountNo());
	        }
							  
	        //BUSCO EL Cliente	        
	        StringBuilder sqlPartner = new StringBuilder();
	        sqlPartner.append("SELECT C_BPartner_ID FROM C_BPartner WHERE TaxID=?"); 
	        int C_BPartnerID = DB.getSQLValue(get_TrxName(), sqlPartner.toString(), glpa_payment_core.getTaxID());

	      //BUSCO EL USUARIO
	        StringBuilder sqlUser = new StringBuilder();
	        sqlUser.append("SELECT AD_User_ID FROM AD_User WHERE Value=?"); 
	        // The user is matched on AD_User.Value against the record's Name2; this user later
	        // becomes the collecting agent and confirmer, and supplies the User1 lookup.
	        int User_ID = DB.getSQLValue(get_TrxName(), sqlUser.toString(), glpa_payment_core.getName2());
	        
	        //Actualizo el registro de Payment en el Core
	        glpa_payment_core.setC_BankAccount_ID(C_BankAccount_ID);
	        glpa_payment_core.set_ValueOfColumn("TenderType", tendertype);
	        glpa_payment_core.setC_BPartner_ID(C_BPartnerID);
	        glpa_payment_core.setAD_User_ID(User_ID);
	        // The record is saved with IsProcessing set before the payment exists, so once this
	        // save is kept the query at the top excludes it.
	        glpa_payment_core.setIsProcessing(true);
	        glpa_payment_core.saveEx(); 
	        
	        //Creo el Payment
	        MPayment payment = new MPayment(getCtx(), 0, get_TrxName());
	        
	        payment.setAD_Org_ID(glpa_payment_core.getAD_Org_ID());
	        payment.setC_BPartner_ID(C_BPartnerID);
	        payment.setC_BankAccount_ID(C_BankAccount_ID);
	        payment.setDateTrx(glpa_payment_core.getDate1());
	        payment.setTenderType(tendertype);
	        payment.setDocumentNo(glpa_payment_core.getReferenceNo());
	        payment.setR_PnRef(glpa_payment_core.getReferenceNo());
	        payment.set_ValueOfColumn("ReferenceNo", glpa_payment_core.getReferenceNo());
	        
	        //Tipo de Documento
	        StringBuilder sqlDocType = new StringBuilder();
	        // The document type is chosen by its GLPA_Uso_Documentos code within the record's
	        // organization: CACL for cash, COBC for every other tender type.
	        sqlDocType.append("SELECT C_DocType_ID FROM C_DocType WHERE GLPA_Uso_Documentos='").append(tendertype.equals("X") ? "CACL" : "COBC").append("' and ad_org_id = ?");
	        int C_DocType_ID = DB.getSQLValue(get_TrxName(), sqlDocType.toString(), glpa_payment_core.getAD_Org_ID());
	        payment.setC_DocType_ID(C_DocType_ID);
	        
	        //Moneda
	        int C_Currency_ID = glpa_payment_core.getC_Currency_ID();
	        // The reference currency below is the other of the two currency IDs this code handles;
	        // any currency other than 50003 gets 50003 as its reference.
	        payment.setC_Currency_ID(C_Currency_ID);

	        //Solo trata 2 monedas, de forma manual 
	        if(C_Currency_ID==50003)
	        	payment.set_ValueOfColumn("GLPA_Ref_C_Currency_ID", 100);
	        else
	        	payment.set_ValueOfColumn("GLPA_Ref_C_Currency_ID", 50003);
	        
	        //TipoCambio
	        StringBuilder sqlConversionType = new StringBuilder();
	        sqlConversionType.append("SELECT c_conversiontype_id FROM C_ConversionType WHERE IsDefault = 'Y' and isactive = 'Y'");
	        // The client's default active conversion type is used both on the payment and in the
	        // rate lookup below.
	        int C_ConversionType_ID = DB.getSQLValue(get_TrxName(), sqlConversionType.toString());
	        payment.setC_ConversionType_ID(C_ConversionType_ID);
	 	        
	        //Agente de Cobro
	        payment.set_ValueOfColumn("CollectingAgent_ID", User_ID);
	        
	        //User1 del empleado asociado al usuario
	        StringBuilder sqlUser1 = new StringBuilder();
	        sqlUser1.append("select he.User1_ID from ad_user au join hr_employee he on he.c_bpartner_id = au.c_bpartner_id where au.AD_User_ID= ?");
	        int user1_id = DB.getSQLValue(get_TrxName(), sqlUser1.toString(), User_ID);
	        payment.setUser1_ID(user1_id);
	        
	        //Cantidad a Cobrar
	        payment.setPayAmt(glpa_payment_core.getAmount());
	        
	        //Metodos especiales
	        payment.set_ValueOfColumn("IsConfirmed", "Y");
	        payment.set_CustomColumn("GLPA_ConfirmedBy", User_ID);
	        payment.set_ValueOfColumn("ValutaDate", new Timestamp(System.currentTimeMillis()));

	        // The first save gives the payment its C_Payment_ID, which the allocation lines need;
	        // the reference amounts set after it are stored by the save that follows completion.
	        payment.saveEx();
	        
	        //Obtener el tipo de cambio hacia la moneda de referencia
	        StringBuilder sqlRate = new StringBuilder();
	        // currencyconvert of one unit gives the rate from the payment currency to the
	        // reference currency at the transaction date, using the payment's conversion type,
	        // client and organization.
	        sqlRate.append("SELECT currencyconvert(1, ").append(payment.getC_Currency_ID()).append(", ").append(payment.get_Value("GLPA_Ref_C_Currency_ID"))
	            .append(", '").append(payment.getDateTrx()).append("', ").append(payment.getC_ConversionType_ID())
	            .append(", ").append(payment.getAD_Client_ID()).append(", ").append(payment.getAD_Org_ID()).append(")");

	        BigDecimal paymentRate = DB.getSQLValueBD(get_TrxName(), sqlRate.toString());
	        if (paymentRate == null)
	        	throw new AdempiereException("OPERACION INVALIDA: No existe tasa de cambio hacia la moneda de referencia para la fecha " + payment.getDateTrx());
	        // Example: a rate of 0.025 and a PayAmt of 1000 give 25.000, stored as 25.00 after
	        // half-up rounding to two decimals.
	        payment.set_ValueOfColumn("GLPA_Ref_PayAmt", paymentRate.multiply(payment.getPayAmt()).setScale(2, RoundingMode.HALF_UP));
	        payment.set_ValueOfColumn("GLPA_Ref_DiscountAmt", BigDecimal.ZERO);
	        payment.set_ValueOfColumn("GLPA_Ref_WriteOffAmt", BigDecimal.ZERO);

	        
	        //Aplicar las facturas asociadas al cobro, en orden, hasta agotar el monto
	        PreparedStatement pstmt = null;
			ResultSet rs = null;
			try {
		        // Each invoice listed on the record is found by document number, limited to the
		        // partner whose TaxID matches the record's. Its open amount is converted from the
		        // invoice currency into the record's currency at the record's Date1, and rows come
		        // in the order the invoice lines were entered.
		        String sql = new StringBuilder().append("SELECT ci.c_invoice_id, currencyconvert(invoiceopen(ci.c_invoice_id, 0) ")
						.append("\t\t\t\t\t\t\t\t\t\t,ci.C_Currency_ID ")
						.append("\t\t\t\t\t\t\t\t\t\t,b.C_Currency_ID ")
						.append("\t\t\t\t\t\t\t\t\t\t,b.Date1 ")
						.append("\t\t\t\t\t\t\t\t\t\t,ci.C_ConversionType_ID, ")
						.append("\t\t\t\t\t\t\t\t\t\t ci.ad_client_id, ")
						.append("\t\t\t\t\t\t\t\t\t\t ci.ad_org_id ")
						.append("\t\t\t\t\t\t\t\t\t\t ) ")
				.append("FROM GLPA_invoice_payment_core as a ")
				.append("join GLPA_payment_core as b on b.GLPA_payment_core_id = a.GLPA_payment_core_id ")
				.append("join c_invoice ci on ci.documentno = a.GLPA_value_invoice ")
				.append("join c_bpartner cb on cb.c_bpartner_id = ci.c_bpartner_id and cb.taxid = ? ")
				.append("where a.glpa_payment_core_id = ? ")
				.append("order by a.GLPA_invoice_payment_core_id asc").toString();
		        pstmt = DB.prepareStatement(sql, get_TrxName());
		        pstmt.setString(1, glpa_payment_core.getTaxID());
		        pstmt.setInt(2, glpa_payment_core.getGLPA_payment_core_ID());
		        rs = pstmt.executeQuery();

		        // Remaining starts at the record's amount; a null amount becomes zero, so no
		        // invoice is allocated.
		        BigDecimal remaining = glpa_payment_core.getAmount();
		        if (remaining == null)
		            remaining = BigDecimal.ZERO;

		        // Example: an amount of 100 and invoices open for 60 and 70 give allocations of 60
		        // and 40; remaining then reaches zero and no further rows are allocated.
		        while (rs.next() && remaining.compareTo(BigDecimal.ZERO) > 0) {
		            int invoiceId = rs.getInt(1);
		            BigDecimal openAmt = rs.getBigDecimal(2);
		            if (openAmt == null)
		                openAmt = BigDecimal.ZERO;
		            // Invoices with no open amount, or a non-positive one, are skipped and use
		            // none of the remaining amount.
		            if (openAmt.compareTo(BigDecimal.ZERO) <= 0)
		                continue;
		            BigDecimal payAmt = remaining.min(openAmt);
		            MPaymentAllocate alloc = new MPaymentAllocate(getCtx(), 0, get_TrxName());
		            alloc.setC_Payment_ID(payment.getC_Payment_ID());
		            alloc.setC_Invoice_ID(invoiceId);
		            alloc.setInvoiceAmt(payAmt);
		            alloc.setAmount(payAmt);

		        	//Moneda de referencia: multiplicar por tasa y redondear
		            BigDecimal ref_invoice_amount = paymentRate.multiply(payAmt).setScale(2, RoundingMode.HALF_UP);
		            alloc.set_ValueOfColumn("GLPA_Ref_InvoiceAmt", ref_invoice_amount);
		            alloc.set_ValueOfColumn("GLPA_Ref_Amount", ref_invoice_amount);

		            alloc.saveEx();
		            remaining = remaining.subtract(payAmt);
		        }
			}
			catch (Exception e) {
				log.warning("Error al distribuir montos de cobro: " + e.getMessage());
				// The exception is logged and rethrown; the finally block closes the statement
				// before it propagates and stops the process.
				throw e;
			}
			finally {
				DB.close(rs, pstmt);
			}
	        
	        //completo el Payment
	        payment.setDocAction("CO"); payment.setDocStatus("IP");
			if (!payment.processIt("CO"))
				throw new AdempiereException("OPERACION INVALIDA: El pago no pudo completarse: " + payment.getProcessMsg());
			payment.setProcessed(true);
			payment.setProcessing(true);
			payment.saveEx();
	        
			//Actualizo el registro de Payment en el Core
	        glpa_payment_core.setC_Payment_ID(payment.getC_Payment_ID());
	        // The record reaches status CO only after the payment is completed, so a failure at
	        // any earlier step leaves the record with its previous status.
	        glpa_payment_core.saveEx(); 
	        glpa_payment_core.setDocStatus("CO");
	        glpa_payment_core.saveEx();
	        
	        } //fin PAYMENT  
		}
		else
		{
			// The record is voided only when its linked payment is neither completed nor closed;
			// the payment itself is not changed.
			X_GLPA_payment_core glpa_payment_core = new X_GLPA_payment_core(getCtx(), getpaymentcoreId(), null);
			MPayment payment = new MPayment(getCtx(), glpa_payment_core.getC_Payment_ID(), null);
			
			if(payment.getDocStatus().equals("CO") || payment.getDocStatus().equals("CL"))
	        	throw new AdempiereException("OPERACION INVALIDA: El pago "+payment.getDocumentNo()+" se encuentra en estado Completo/Cerrado");	
			
			glpa_payment_core.setDocStatus("VO"); 
			glpa_payment_core.saveEx();
		}
		
		
		return "";
	}
	
}
