/*
 * Finds the business partner of the user from getAD_User_ID(), then writes the DocStatus parameter
 * and that partner onto the given R_Request row in the process transaction, returning a message
 * instead of throwing when a step finds nothing.
 */
package org.talvedor.process;

import org.compiere.util.DB;

public class GLPA_ProcessRequest extends GLPA_ProcessRequestAbstract {

  @Override
  protected void prepare() {
    super.prepare();
  }

  @Override
  protected String doIt() throws Exception {
    // Obtener parámetros
    int requestId = getRequestId();
    String docStatus = getDocStatus();
    int ad_User_ID = getAD_User_ID();

    // Buscar C_BPartner_ID basado en AD_User_ID
    int cBPartnerId = 0;
    try (var ps = DB.prepareStatement(
        "SELECT C_BPartner_ID FROM AD_User WHERE AD_User_ID = ?", get_TrxName())) {
      ps.setInt(1, ad_User_ID);
      var rs = ps.executeQuery();
      if (rs.next()) {
        // getInt yields 0 for a NULL column, so a user without a partner is treated like a missing
        // user.
        cBPartnerId = rs.getInt("C_BPartner_ID");
      }
    }

    if (cBPartnerId <= 0) {
      return "Error: No se encontró un C_BPartner asociado al usuario AD_User_ID: " + ad_User_ID;
    }

    // Validar y actualizar el registro
    String sql = "UPDATE R_Request SET DocStatus = ? , GLPA_C_BPartner_ID = ?" +
                 " WHERE R_Request_ID = ?";

    // rows is 0 when no R_Request has requestId, which leads to the failure message.
    int rows = DB.executeUpdate(sql, new Object[] {docStatus, cBPartnerId, requestId}, false, get_TrxName());

    if (rows > 0) {
      return "Request " + requestId + " procesado exitosamente. ";
    } else {
      return "No se pudo procesar el Request " + requestId;
    }
  }
}
