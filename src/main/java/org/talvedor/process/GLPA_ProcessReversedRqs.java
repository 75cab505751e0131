/*
 * Reverts a completed, approved requisition to a drafted, pending state and then emails its
 * requester. The run method checks the ID parameter, the custom management status, purchase-order
 * links and header criteria in that order; the first failing check returns an @Error@ message
 * before anything is written. It then optionally appends a stamped reason, resets the document
 * flags, saves the header and clears the approval columns of every line, all in the process
 * transaction. Mail comes last: credentials from a configuration table, an OAuth2
 * client-credentials token, then a JSON POST to Graph sendMail, and any failure there is only
 * logged.
 */
package org.talvedor.process;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Scanner;

import org.compiere.model.MRequisition;
import org.compiere.model.MUser;
import org.compiere.util.DB;
import org.compiere.util.Env;

public class GLPA_ProcessReversedRqs extends GLPA_ProcessReversedRqsAbstract 
{
    @Override
    protected void prepare()
    {
        // Reading the requisition ID and reason parameters happens in the parent's prepare, so
        // this call must stay.
        super.prepare();
    }

    @Override
    protected String doIt() throws Exception
    {
        int requisitionId = getRequisitionId();      
        // Zero or negative means the parameter was missing or not an integer.
        if (requisitionId <= 0) {
            return "@Error@ Se requiere el ID de la Requisicion";
        }
        
        MRequisition requisition = new MRequisition(getCtx(), requisitionId, get_TrxName());
        // A requisition that cannot be loaded comes back with ID 0, which is caught here.
        if (requisition.get_ID() <= 0) {
            return "@Error@ No se encontr\u00c3\u00b3 la Requisicion";
        }
        
        String sql = "SELECT GLPA_status_gestion FROM M_Requisition WHERE M_Requisition_ID = ?";
        // The status is read straight from the database rather than from the loaded model object.
        String currentStatus = DB.getSQLValueString(get_TrxName(), sql, requisitionId);
		
        // A missing row and a null column both end up here as null, so either one is rejected
        // along with any value other than "PE".
        if (currentStatus == null || !currentStatus.equals("PE")) {
            return "@Error@ La requisicion debe estar en estado 'Pendiente' (PE) para poder ser revertida";
        }
        
        // If any line already feeds a purchase order, nothing is changed.
        if (tieneLineasConOrdenCompra(requisitionId)) {
            return "@Error@ No se puede revertir la requisicion: Algunas lineas ya estan relacionadas con Ordenes de Compra";
        }
        
        // Combined with the PE check above, a requisition passes only when its management status
        // is PE and its DocStatus is CO.
        if (!esRequisicionValidaParaReversion(requisitionId)) {
            return "@Error@ La requisicion no cumple con los criterios para la reversion";
        }
		
		String reason = getReason();

		// A null or blank reason leaves GLPA_Reason untouched.
		if (reason != null && !reason.trim().isEmpty()) {
		    int userId = Env.getAD_User_ID(getCtx());
		    String userName = MUser.get(getCtx(), userId).getName();
		    
		    Timestamp ahora = new Timestamp(System.currentTimeMillis());
		    
		    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		    String fechaStr = formato.format(ahora);
		    // The entry reads "name (dd/MM/yyyy HH:mm:ss): reason".
		    String mensaje = userName + " (" + fechaStr + "): " + reason;
		    
		    String reasonActual = requisition.get_ValueAsString("GLPA_Reason");
		    // New entries are appended after earlier ones: an existing "A" and a new entry "M"
		    // give "A | M".
		    String reasonNuevo = (reasonActual != null && !reasonActual.isEmpty()) 
		        ? reasonActual + " | " + mensaje
		        : mensaje;
		    
		    requisition.set_ValueOfColumn("GLPA_Reason", reasonNuevo);
		}
		
        String newStatus = "PE";
        
        // The header returns to draft with Prepare as the next action, and approval, processed and
        // posted are all cleared.
        requisition.setDocStatus(MRequisition.DOCSTATUS_Drafted); 
        requisition.setDocAction(MRequisition.DOCACTION_Prepare);
		requisition.setIsApproved(false);
        requisition.setProcessed(false);        // Marcar como no procesado
        requisition.setPosted(false);           // Marcar como no contabilizado
        // The buyer is cleared, and the management status is written back as "PE".
        requisition.set_ValueOfColumn("glpa_buyer", null);
		requisition.set_ValueOfColumn("GLPA_status_gestion", newStatus);
        
        // The header is saved before the lines are touched, so a failed save returns before any
        // line is changed.
        if (!requisition.save()) {
            return "@Error@ No se pudo actualizar la requisicion";
        }
        
        // Every line of the requisition loses its approval data, and the solicited quantity is
        // reset to the line's Qty.
        String sql2 = "UPDATE M_RequisitionLine " +
                     "SET GLPA_Approved_Date = NULL, " +
                     "    GLPA_Approved_Quantity = 0, " +
                     "    GLPA_Approved_By = NULL, " +
                     "    GLPA_Denied_Quantity = 0, " +
                     "    GLPA_Solicited_Quantity = Qty, " +
                     "    ReferenceNo = NULL " +
                     "WHERE M_Requisition_ID = ?";
        
        // The count of updated rows appears in the success message.
        int lineasAfectadas = DB.executeUpdateEx(sql2, new Object[]{requisitionId}, get_TrxName());
        
        // All of the mail work sits inside this try, so a failure there is logged as a warning and
        // the reversal is still reported as a success.
        try {
            MUser requester = MUser.get(getCtx(), requisition.getAD_User_ID());
            String correoPara = requester.getEMail();
            
            if (correoPara != null && !correoPara.isEmpty()) {
                
                String[] configEmail = getMailConfig();
                
                if (configEmail != null) {
                    // The configuration array is ordered clientId, secret, tenant, while
                    // getAccessToken takes tenant first.
                    String token = getAccessToken(configEmail[2], configEmail[0], configEmail[1]);
                    
                    if (token != null) {
                        // Only a null reason becomes "No especificado"; a blank reason is sent as
                        // it stands.
                        String razon = getReason() != null ? getReason() : "No especificado";
                        String asunto = "Su Requisicion " + requisition.getDocumentNo() + " ha sido rechazada";
                        String mensaje = "Estimado/a " + requester.getName() + ",\n\n" +
                                       "Su requisicion " + requisition.getDocumentNo() + " ha sido rechazada.\n" +
                                       "Motivo: " + razon + "\n\n" +
                                       "Saludos.";
                        
                        sendEmail(token, correoPara, asunto, mensaje);
                    }
                }
            }
        } catch (Exception e) {
            log.warning("No se pudo enviar el correo: " + e.getMessage());
        }
        
        return "@Success@ Requisicion revertida exitosamente. " + 
               "Lineas actualizadas: " + lineasAfectadas;
    }
    
    /**
     * Counts lines linked through C_OrderLine to an order with IsSOTrx = 'N', which is a purchase
     * order.
     */
    private boolean tieneLineasConOrdenCompra(int requisitionId)
    {
        String sql = "SELECT COUNT(*) FROM M_RequisitionLine rl " +
                     "INNER JOIN C_OrderLine ol ON (rl.C_OrderLine_ID = ol.C_OrderLine_ID) " +
                     "INNER JOIN C_Order o ON (ol.C_Order_ID = o.C_Order_ID AND o.IsSOTrx = 'N') " +
                     "WHERE rl.M_Requisition_ID = ?";
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            pstmt = DB.prepareStatement(sql, get_TrxName());
            pstmt.setInt(1, requisitionId);
            rs = pstmt.executeQuery();
            
            // COUNT(*) always returns one row, so the result depends only on whether the count
            // exceeds zero.
            if (rs.next()) {
                int count = rs.getInt(1);
                return count > 0;
            }
            
        } catch (SQLException e) {
            log.severe("Error al verificar v\u00c3\u00adnculos con OC: " + e.getMessage());
            // On an SQL error this returns false, and the reversal goes ahead as though no lines
            // were linked.
            return false;
        } finally {
            DB.close(rs, pstmt);
        }
        
        return false;
    }
    
    private boolean esRequisicionValidaParaReversion(int requisitionId)
    {
        // At least one line must have a product or charge, Qty > 0 and an approved quantity > 0.
        // The header must also belong to client 1000000, be active and approved, and have
        // DocStatus CO.
        String sql = "SELECT 1 FROM M_Requisition " +
                     "WHERE M_Requisition_ID = ? " +
                     "AND EXISTS ( " +
                     "    SELECT 1  " +
                     "    FROM M_RequisitionLine  " +
                     "    WHERE M_Requisition_ID = M_Requisition.M_Requisition_ID " +
                     "    AND (M_Product_ID > 0 OR C_Charge_ID > 0) " +
                     "    AND Qty > 0 " +
                     "    AND glpa_approved_quantity > 0 " +
                     ") " +
                     "AND AD_Client_ID = 1000000 " +                 
                     "AND IsActive = 'Y' " +                       
                     "AND IsApproved = 'Y'  " +                    
                     "AND DocStatus IN ('CO')"; 
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            pstmt = DB.prepareStatement(sql, get_TrxName());
            pstmt.setInt(1, requisitionId);
            rs = pstmt.executeQuery();
            
            // Any row returned means the criteria are met; on an SQL error the check returns
            // false.
            return rs.next();
            
        } catch (SQLException e) {
            log.severe("Error al validar la requisici\u00c3\u00b3n: " + e.getMessage());
            return false;
        } finally {
            DB.close(rs, pstmt);
        }
    }
    
    /**
     * Takes the first active configuration row. When no row exists or the query fails, the result
     * is null and no mail is sent.
     */
    private String[] getMailConfig() {
        String sql = "SELECT glpa_clientId, glpa_clientSecret, glpa_tenantId " +
                     "FROM glpa_configuracion_email WHERE isActive = 'Y'";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String[] config = null;
        
        try {
            pstmt = DB.prepareStatement(sql, get_TrxName());
            rs = pstmt.executeQuery();
            
            if (rs.next()) {
                config = new String[3];
                config[0] = rs.getString("glpa_clientId");
                config[1] = rs.getString("glpa_clientSecret");
                config[2] = rs.getString("glpa_tenantId");
            }
            
        } catch (SQLException e) {
			log.severe("Error: " + e.getMessage());
        } finally {
            DB.close(rs, pstmt);
        }
        return config;
    }
    
    /**
     * Requests an app-only token for the Graph .default scope using the client-credentials grant,
     * and returns null on any non-200 response or exception.
     */
    private String getAccessToken(String tenantId, String clientId, String clientSecret) {
        HttpURLConnection connection = null;
        
        try {
            String tokenUrl = "https://login.microsoftonline.com/" + tenantId + "/oauth2/v2.0/token";
            URL url = new URL(tokenUrl);
            connection = (HttpURLConnection) url.openConnection();
            
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            
            // The client ID and secret are URL-encoded, while the tenant is put into the URL path
            // without encoding.
            String postData = "client_id=" + URLEncoder.encode(clientId, "UTF-8") +
                            "&scope=https://graph.microsoft.com/.default" +
                            "&client_secret=" + URLEncoder.encode(clientSecret, "UTF-8") +
                            "&grant_type=client_credentials";
            
            OutputStream os = connection.getOutputStream();
            os.write(postData.getBytes(StandardCharsets.UTF_8));
            os.close();
            
            if (connection.getResponseCode() == 200) {
                Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8");
                // The "\\A" delimiter makes next() return the whole response body as a single
                // token.
                String json = scanner.useDelimiter("\\A").next();
                scanner.close();
                
                // The value starts 16 characters after the position of the "access_token":" key
                // and runs to the next quote; for "access_token":"abc" this yields abc.
                int start = json.indexOf("\"access_token\":\"") + 16;
                int end = json.indexOf("\"", start);
                return json.substring(start, end);
            }
            
        } catch (Exception e) {
            log.severe("Error token: " + e.getMessage());
        } finally {
            if (connection != null) connection.disconnect();
        }
        return null;
    }
    
    /**
     * Sends a plain-text message to one recipient through Graph sendMail, posting from a fixed
     * mailbox in the URL; every error is logged and none is thrown.
     */
    private void sendEmail(String token, String para, String asunto, String mensaje) {
        HttpURLConnection connection = null;
        
        try {        
            String url = "https://graph.microsoft.com/v1.0/users/" + "mailer@company.example" + "/sendMail";
            URL sendUrl = new URL(url);
            connection = (HttpURLConnection) sendUrl.openConnection();
            
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Authorization", "Bearer " + token);
            connection.setRequestProperty("Content-Type", "application/json");
            
            // JSON
            String json = "{" +
                         "\"message\":{" +
                         "\"subject\":\"" + escaparJson(asunto) + "\"," +
                         "\"body\":{" +
                         "\"contentType\":\"Text\"," +
                         "\"content\":\"" + escaparJson(mensaje) + "\"" +
                         "}," +
                         "\"toRecipients\":[{" +
                         "\"emailAddress\":{" +
                         "\"address\":\"" + escaparJson(para) + "\"" +
                         "}" +
                         "}]" +
                         "}" +
                         "}";
            
            // The JSON is built by concatenating strings, so every value placed in it goes through
            // escaparJson first.
            OutputStream os = connection.getOutputStream();
            os.write(json.getBytes(StandardCharsets.UTF_8));
            os.close();
            
            // Graph answers an accepted sendMail with 202, so any other code is logged as a
            // failure.
            if (connection.getResponseCode() == 202) {
                log.info("Correo enviado a: " + para);
            } else {
                log.severe("Error enviando correo. C\u00c3\u00b3digo: " + connection.getResponseCode());
            }
            
        } catch (Exception e) {
            log.severe("Error correo: " + e.getMessage());
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
    
    /**
     * Escapes backslash, quote, newline, carriage return and tab so the text fits inside a JSON
     * string; null becomes the empty string.
     */
    private String escaparJson(String s) {
        if (s == null) return "";
        // Backslashes are doubled first so that the backslashes added by later replacements are
        // not doubled again; for example, a"b becomes a\"b.
        return s.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }
}
