package org.talvedor.process;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.logging.Level;

import org.adempiere.exceptions.AdempiereException;
import org.adempiere.core.domains.models.I_M_AttributeSetInstance;
import org.compiere.model.MBPartner;
import org.compiere.model.MOrder;
import org.compiere.model.MOrderLine;
import org.compiere.model.MPriceList;
import org.compiere.model.MProduct;
import org.compiere.model.MProductPricing;
import org.compiere.model.MUser;
import org.compiere.model.Query;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.talvedor.model.I_glpa_request;
import org.talvedor.model.X_glpa_request;
import org.talvedor.model.X_glpa_requestline;

/**
 * Turns one glpa_request and its lines into a draft sales order, splits lot-tracked lines across
 * lots by earliest guarantee date, then marks the request processed. Every read and write uses the
 * process transaction from get_TrxName().
 */
public class GLPA_ProcessRequestGeo extends GLPA_ProcessRequestGeoAbstract {

    private int p_glpa_request_ID = 0;

    @Override
    protected void prepare() {
        super.prepare();
    }

    @Override
    protected String doIt() throws Exception {
        
        int requestId = getrequestId();
        
        // Si no viene por getrequestId, intentar usar el parÃ¡metro p_glpa_request_ID
        if (requestId <= 0 && p_glpa_request_ID > 0) {
            requestId = p_glpa_request_ID;
        }
        
        // Validar que tengamos un ID vÃ¡lido
        if (requestId <= 0) {
            throw new IllegalArgumentException("No Request selected");
        }

        I_glpa_request request = new X_glpa_request(getCtx(), requestId, get_TrxName());
        // A missing ID yields a record with ID 0. This ends with a message rather than an
        // exception.
        if (request.getglpa_request_ID() <= 0) {
            return "@NotFound@: @glpa_request_ID@";
        }
        
        // Verificar si ya estÃ¡ procesado
        if (request.isProcessed()) {
            // Rejecting processed requests keeps a second order from being created for the same
            // request.
            throw new Exception("El pedido ya ha sido procesado.");
        }

        log.info("Processing request: " + request.getValue());

        // Validar que el pedido tenga valor de Socio de Negocio
        if (request.getglpa_value_socio() == null || request.getglpa_value_socio().isEmpty()) {
            // An empty partner value is rejected before any order is created.
            throw new Exception("La solicitud no tiene un Socio de Negocio asociado");
        }

        // Validar vigencia del pedido
        if (!validarVigenciaPedido(request)) {
            throw new Exception("El pedido ha expirado. Han transcurrido mas dias de los permitidos por la configuracion de vigencia de pedidos GeoPlumas.");
        }

        // Create Sales Order
        MOrder order = createSalesOrder(request);
        
        // Create Order Lines
        createOrderLines(order, request);
        
        // Update Request
        updateRequest(request, order);

        return "@Success@: Orden de Venta Creada: " + order.getDocumentNo();
    }

    private MOrder createSalesOrder(I_glpa_request request) throws Exception {
        
        // A second instance of the request is loaded so that partner, price list, payment term and
        // sales rep can be written back. It is saved after the order.
        X_glpa_request request2 = new X_glpa_request(getCtx(), request.getglpa_request_ID(), get_TrxName());	
        
        MOrder order = new MOrder(getCtx(), 0, get_TrxName());
        order.setIsSOTrx(true);
        // Draft status with Prepare as the next action. This process does not complete the order.
        order.setDocAction("PR");
        order.setDocStatus("DR");
        
        // Determinar el tipo de documento basado en la sucursal (warehouse)
        int docTypeID = getDocTypeForWarehouse(request.getM_Warehouse_ID());
        if (docTypeID <= 0) {
            throw new Exception("No se encontrÃ³ un Tipo de Documento 'Orden de Venta' para la sucursal seleccionada");
        }
        // Only the target document type is set here.
        order.setC_DocTypeTarget_ID(docTypeID);
        
        // Buscar Business Partner especÃ­fico por Value si se proporciona
        String partnerValue = request.getglpa_value_socio();
        
        if (partnerValue != null && !partnerValue.isEmpty()) {
            // Looks the partner up by Value. A value with no match aborts the process.
            MBPartner partner = MBPartner.get(getCtx(), partnerValue);
            
            if (partner != null && partner.getC_BPartner_ID() > 0) {
                order.setC_BPartner_ID(partner.getC_BPartner_ID());
                // Actualizar tambiÃ©n es_solicitud 
                request2.setC_BPartner_ID(partner.getC_BPartner_ID());
            } else {
                throw new Exception("No se encontrÃ³ un Socio de Negocio con el valor: " + partnerValue + ". AsegÃºrese de que el valor sea correcto y exista en el sistema como cliente(Valide la ventana de prospectos).");
            }
        } else {
            // Fallback al Business Partner de la solicitud
            if (request.getC_BPartner_ID() > 0) {
                order.setC_BPartner_ID(request.getC_BPartner_ID());
            } else {
                throw new Exception("No se encontrÃ³ un Socio de Negocio vÃ¡lido en la solicitud");
            }
        }
        
        if (request.getC_BPartner_Location_ID() > 0) {
            order.setC_BPartner_Location_ID(request.getC_BPartner_Location_ID());
        }
        //Date o Promised
        order.setDateOrdered(request.getCreated());
        order.setDatePromised(request.getCreated());
        // Alamcen
        if (request.getM_Warehouse_ID() > 0) {
            order.setM_Warehouse_ID(request.getM_Warehouse_ID());
        }
        
        // Buscar condiciones de pago y lista de precios por nombre
        String paymentTermName = request.getglpa_namepayterm();  
        String priceListName = request.getglpa_namelistprice();
        
        // A blank name gives 0 without a query. A name with no matching row gives a value of 0 or
        // less.
        int paymentTermID = findPaymentTermIDByName(paymentTermName);
        int priceListID = findPriceListIDByName(priceListName);
        
        // Lista de precio
        if (priceListID > 0) {
            order.setM_PriceList_ID(priceListID);
            request2.setM_PriceList_ID(priceListID);
        } else if (priceListName != null && !priceListName.isEmpty()) {
            throw new Exception("No se encontrÃ³ la lista de precios: " + priceListName);
        }
        // Condicion de pago
        if (paymentTermID > 0) {
            order.setC_PaymentTerm_ID(paymentTermID);
        	request2.setC_PaymentTerm_ID(paymentTermID);
        } else if (paymentTermName != null && !paymentTermName.isEmpty()) {
            throw new Exception("No se encontrÃ³ el tÃ©rmino de pago: " + paymentTermName);
        }
        
        // Vendedor Responsable
        String value_salesrep = request.getglpa_value_salesrep();
        
        //Primero si se proporciona el valor del socio de negocio
        if (value_salesrep != null && !value_salesrep.isEmpty()) {
            // Buscar el Business Partner por su valor
            MBPartner partnerResponsable = (MBPartner) new Query(getCtx(), MBPartner.Table_Name, 
                "Value = ?", get_TrxName())
                .setParameters(value_salesrep)
                .setClient_ID()
                .first();
            
            if (partnerResponsable != null) {
                // Buscar el usuario asociado al Business Partner
                MUser user = (MUser) new Query(getCtx(), MUser.Table_Name, 
                    "C_BPartner_ID = ?", get_TrxName())
                    .setParameters(partnerResponsable.getC_BPartner_ID())
                    .first();
                
                if (user != null && user.getAD_User_ID() > 0) {
                    order.setSalesRep_ID(user.getAD_User_ID());
                    request2.setSalesRep_ID(user.getAD_User_ID());
                    
                    // Obtener User1_ID del empleado asociado al usuario
                    int employeeID = DB.getSQLValue(get_TrxName(), 
                        "SELECT e.User1_ID " +
                        "FROM HR_Employee e " +
                        "INNER JOIN AD_User u ON (e.C_BPartner_ID = u.C_BPartner_ID) " +
                        "WHERE u.AD_User_ID = ?", 
                        user.getAD_User_ID());
                    
                    if (employeeID > 0) {
                        order.setUser1_ID(employeeID);
                    }
                    
                    // Campaign por defecto
                    order.setC_Campaign_ID(1000000);
                    
                    // Obtener Region de Ventas de la ubicaciÃ³n del socio
                    int salesRegionID = DB.getSQLValue(get_TrxName(), 
                        "SELECT cbl.C_SalesRegion_ID " +
                        "FROM C_BPartner_Location cbl " +
                        "WHERE cbl.C_BPartner_ID = ? " +
                        "AND cbl.C_SalesRegion_ID IS NOT NULL " +
                        "AND cbl.IsActive = 'Y' " +
                        "ORDER BY cbl.C_SalesRegion_ID " +
                        "FETCH FIRST 1 ROWS ONLY",
                        partnerResponsable.getC_BPartner_ID());

                    if (salesRegionID > 0) {
                        order.setC_SalesRegion_ID(salesRegionID);
                    }
                }
            }
        } else if (request.getSalesRep_ID() > 0) {
            // Si no hay valor para buscar, pero hay un SalesRep_ID establecido, usarlo
            order.setSalesRep_ID(request.getSalesRep_ID());
        }
        
        // Organization
        order.setAD_Org_ID(request.getAD_Org_ID());
        
        // Description
        order.setDescription("Creado desde el Pedido de GeoPlumas: " + request.getValue());
        
        // The order must exist before request2 stores values and before lines are added.
        order.saveEx();
        // Guardar los cambios en el request2
        request2.saveEx();
        log.info("Created Sales Order: " + order.getDocumentNo() + " (ID: " + order.getC_Order_ID() + ")");
        
        return order;
    }

    private void createOrderLines(MOrder order, I_glpa_request request) throws Exception {
        // Get request lines
    	List<X_glpa_requestline> lines = new Query(getCtx(), "glpa_requestline", "glpa_request_ID=?", get_TrxName())
            .setParameters(request.getglpa_request_ID())
            .setOrderBy("glpa_requestline_ID")
            .list();
        
        // With no lines, the order stays empty but the process still succeeds and the request is
        // marked processed.
        if (lines.isEmpty()) {
            log.warning("No lines found for request: " + request.getValue());
            return;
        }
        
        // Line numbers go 10, 20, 30. Skipped request lines use no number.
        int lineNo = 10;
        for (X_glpa_requestline lineReq : lines) {
            int productID = lineReq.getM_Product_ID();
            //  Si la línea no tiene producto asociado, omitirla
            if (productID  <= 0) 
            {
                log.warning("Request line without product, skipping: " + lineReq.getglpa_requestline_ID());
                continue; // Saltar a la siguiente iteración
            }

            // Omitir lÃ­neas inactivas de la solicitud
            if (!lineReq.isActive()) 
            {
                continue; // Saltar esta lÃ­nea
            }
            
            // The order was saved in createSalesOrder, so the line can take the header's ID and
            // defaults.
            MOrderLine soline = new MOrderLine(order);
            soline.setLine(lineNo);
            soline.setM_Product_ID(lineReq.getM_Product_ID());
            BigDecimal cantidad = lineReq.getQty();
                // A null quantity, or one below a unit, becomes 1.
                if (cantidad == null || cantidad.compareTo(BigDecimal.ONE) < 0) {
                    cantidad = Env.ONE; // Asigna 1 si es nulo o menor a uno
                }
               
                // Truncar la parte decimal de la cantidad obtenida
                cantidad = new BigDecimal(cantidad.intValue());

                soline.setQty(cantidad); // Establece la cantidad truncada
            
            setProductPricing(soline, lineReq, order);
            
            // Set description
            soline.setDescription("Desde solicitud");
            
            // The line is saved before FEFO so the split works on a stored line. The split may
            // then change its quantity and ASI.
            soline.saveEx();  
            // Ahora distribuimos la cantidad por FEFO
        	distributeOrderQtyByFEFO(soline);
            // Lines split over lots took the numbers after this one.
            lineNo = DB.getSQLValue(get_TrxName(), "SELECT MAX(Line) FROM C_OrderLine WHERE C_Order_ID = ?", order.getC_Order_ID());
            lineNo += 10;
        }
        
        // Calculate taxes
        order.calculateTaxTotal();
        order.saveEx();
    }
    
    /**
     * Reloads the request so the values request2 already saved are kept. It then marks the request
     * processed with the order link. That Processed flag is what blocks a second run in doIt.
     */
    private void updateRequest(I_glpa_request request, MOrder order) {
        
    	X_glpa_request requestback = new X_glpa_request(getCtx(), request.getglpa_request_ID(), get_TrxName());	

    	requestback.setProcessing(false);
    	requestback.setProcessingDate(new Timestamp(System.currentTimeMillis()));
    	requestback.setProcessed(true);
      	System.out.println(requestback);
      	// Set the order reference if possible
        try {
        	// A failure to link the order is logged only, and the request is still saved as
        	// processed.
        	requestback.setC_Order_ID(order.getC_Order_ID());
        } catch (Exception e) {
            log.warning("Could not set order reference: " + e.getMessage());
        }
        
        requestback.saveEx();
        
        log.info("Updated request: " + requestback.getValue());
    }

    // Método auxiliar para buscar ID de Término de Pago por Nombre
    private int findPaymentTermIDByName(String name) {
        // The name must match exactly after trimming, in the process's client. With duplicate names,
        // the first row returned is used.
        if (name == null || name.trim().isEmpty()) {
            return 0;
        }
        String sql = "SELECT C_PaymentTerm_ID FROM C_PaymentTerm WHERE Name = ? AND AD_Client_ID = ?";
        return DB.getSQLValue(get_TrxName(), sql, name.trim(), getAD_Client_ID());
    }

    // Método auxiliar para buscar ID de Lista de Precios por Nombre
    private int findPriceListIDByName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return 0;
        }
        String sql = "SELECT M_PriceList_ID FROM M_PriceList WHERE Name = ? AND AD_Client_ID = ?";
        return DB.getSQLValue(get_TrxName(), sql, name.trim(), getAD_Client_ID());
    }
    
    // Método para determinar el Tipo de Documento según la organización del almacén
    private int getDocTypeForWarehouse(int M_Warehouse_ID) {
        // Obtener el nombre de la sucursal del almacen
        String sql = "SELECT org.Name " +
                     "FROM M_Warehouse who " +
                     "JOIN ad_org org ON who.AD_Org_ID=org.AD_Org_ID " +
                     "WHERE who.M_Warehouse_ID = ?";
        
        // The organization name of the warehouse is what matches a document type.
        String ubicacionAlmacen = DB.getSQLValueString(get_TrxName(), sql, M_Warehouse_ID);
        
        if (ubicacionAlmacen == null || ubicacionAlmacen.trim().isEmpty()) {
        	log.warning("No se encontrÃ³ el nombre del almacÃ©n con ID: " + M_Warehouse_ID);
            return 0;
        }
        
        log.info("Buscando Tipo de Documento para sucursal: " + ubicacionAlmacen);
        
        // Buscar el Tipo de Documento que contenga el nombre de la sucursal y sea Orden de Venta
        String sqlDocType = "SELECT C_DocType_ID FROM C_DocType " +
                   "WHERE DocBaseType = 'SOO' " +
                   "AND IsSOTrx = 'Y' " +
                   "AND IsActive = 'Y' " +
                   "AND UPPER(Name) LIKE ? AND AD_Client_ID = ? " +
                   "ORDER BY C_DocType_ID " +
                   "FETCH FIRST 1 ROWS ONLY";
        
        // Case-insensitive substring match: an organization named Centro matches any type whose
        // name contains CENTRO.
        String searchPattern = "%" + ubicacionAlmacen.toUpperCase() + "%";
        
        // When several types match, the lowest ID wins.
        int docTypeID = DB.getSQLValue(get_TrxName(), sqlDocType, searchPattern, getAD_Client_ID());
        
        // Si encontramos un Tipo de Documento especÃ­fico para la sucursal, lo retornamos
        if (docTypeID > 0) {
            log.info("Tipo de Documento encontrado: " + docTypeID + " para sucursal: " + ubicacionAlmacen);
            return docTypeID;
        }
        
        // Si no se encuentra uno especÃ­fico para la sucursal, buscar Orden de Venta genÃ©rica
        log.warning("No se encontrÃ³ Tipo de Documento especÃ­fico para: " + ubicacionAlmacen + 
                   ", buscando Orden de Venta genÃ©rica...");
        
        // The fallback prefers IsDefault = 'Y', then the lowest ID. With no row, the caller gets a
        // value of 0 or less and aborts.
        String sqlGenerico = "SELECT C_DocType_ID FROM C_DocType " +
                            "WHERE DocBaseType = 'SOO' " +
                            "AND IsSOTrx = 'Y' " +
                            "AND IsActive = 'Y' AND AD_Client_ID = ? " +
                            "ORDER BY IsDefault DESC, C_DocType_ID " +
                            "FETCH FIRST 1 ROWS ONLY";
        
        int defaultDocTypeID = DB.getSQLValue(get_TrxName(), sqlGenerico, getAD_Client_ID());
        
        if (defaultDocTypeID <= 0) {
            log.severe("No se encontrÃ³ ningÃºn Tipo de Documento 'Orden de Venta' en el sistema");
        }
        
        return defaultDocTypeID;
    }
    
    //  MÃ©todo para validar la vigencia del pedido
    
    private boolean validarVigenciaPedido(I_glpa_request request) throws Exception {
    	//obtener fecha de la tabla de configuracion de pedidos
        String sql = "SELECT vigencia_pedidos_geo " +
                    "FROM glpa_configuracion_order " +
                    "WHERE isActive = 'Y' " +
                    "ORDER BY created DESC ";
                    
        // Only the first row is used, so the most recently created active configuration wins. No
        // row, or a value of zero or less, falls back to 7 days.
        int vigenciaDias = DB.getSQLValue(get_TrxName(), sql);
        
        // Si no hay configuración, usar valor por defecto (7 días)
        if (vigenciaDias <= 0) {
            vigenciaDias = 7;
        }
        
        Timestamp fechaCreacionPedido = request.getCreated();
        
        if (fechaCreacionPedido == null) {
            log.warning("La solicitud no tiene fecha de creaciÃ³n");
            // A request with no creation date is treated as still valid.
            return true; // Si no hay fecha, permitir procesar
        }
        
        // calcular diferencia de días entre fecha de creación y la fecha actual
        Timestamp fechaActual = new Timestamp(System.currentTimeMillis());
        long diffInMillis = fechaActual.getTime() - fechaCreacionPedido.getTime();
        // Whole days, truncated by integer division. A request created 7 days 23 hours ago counts
        // as 7 days, so with a limit of 7 it is still valid. After 8 full days it counts as 8 and
        // expires.
        long diasTranscurridos = diffInMillis / (1000 * 60 * 60 * 24);
        
        log.info("Fecha creaciÃ³n solicitud: " + fechaCreacionPedido);
        log.info("Fecha actual: " + fechaActual);
        log.info("DÃ­as transcurridos: " + diasTranscurridos + " - Vigencia mÃ¡xima permitida: " + vigenciaDias + " dÃ­as");
        
        // Si han transcurrido mÃ¡s dÃ­as que la vigencia, el pedido estÃ¡ expirado
        if (diasTranscurridos > vigenciaDias) {
        	log.warning("Solicitud expirada - DÃ­as transcurridos: " + diasTranscurridos + " > Vigencia: " + vigenciaDias);
            return false;
        }
        
        log.info("Solicitud dentro de vigencia - DÃ­as transcurridos: " + diasTranscurridos + " <= Vigencia: " + vigenciaDias);
        return true;    	
    }
    
    
    /**
     * Configura ASI, precios e impuesto en la línea de orden
     * @param orderLine Línea de orden a configurar
     * @param requestLine Línea de solicitud con datos del producto
     * @param order Orden de venta del sistema
     */
    private void setProductPricing(MOrderLine orderLine, X_glpa_requestline requestLine, MOrder order) {
        
        int M_Product_ID = orderLine.getM_Product_ID();
        int C_BPartner_ID = order.getC_BPartner_ID();
        BigDecimal Qty = orderLine.getQtyOrdered();
        boolean isSOTrx = order.isSOTrx();
        
        MProduct product = MProduct.get(getCtx(), M_Product_ID);
        
        // ====================================================================
        // PASO 1: VALIDAR SI EL PRODUCTO MANEJA LOTE
        // ====================================================================
        boolean manejaLote = false;
        
        // Verificar si el producto maneja lote a través de su AttributeSet
        String sqlLote = "SELECT mas.Name FROM M_Product p " +
                        "INNER JOIN M_AttributeSet mas ON p.M_AttributeSet_ID = mas.M_AttributeSet_ID " +
                        "WHERE p.M_Product_ID = ? AND mas.IsLot = ?";
        
        String attributeSetName = DB.getSQLValueString(
            get_TrxName(), 
            sqlLote, 
            M_Product_ID,
            "Y"
        );
        
        if (attributeSetName != null) {
            manejaLote = true;
            log.info("Producto " + product.getValue() + " maneja LOTE - AttributeSet: " + attributeSetName);
        } else {
            log.info("Producto " + product.getValue() + " NO maneja LOTE - AttributeSet: " + 
                    (product.getM_AttributeSet_ID() > 0 ? "ID: " + product.getM_AttributeSet_ID() : "Sin AttributeSet"));
        }
        
        // ====================================================================
        // PASO 2: ASIGNAR ASI
        // ====================================================================
        if (manejaLote) {
            // Producto maneja lote - usar la ASI por defecto del producto, si tiene
            I_M_AttributeSetInstance asi = product.getM_AttributeSetInstance();
            // A lot product with no default ASI keeps the line's ASI at 0, so FEFO assigns the
            // first lot to this line.
            if (asi != null && asi.getM_AttributeSetInstance_ID() > 0) {
                orderLine.setM_AttributeSetInstance_ID(asi.getM_AttributeSetInstance_ID());
                log.info("ASI asignada: " + asi.getM_AttributeSetInstance_ID());
            } else {
                // Si no tiene ASI por defecto, NO lanzar excepción, permitir continuar
                log.warning("Producto maneja LOTE pero no tiene ASI por defecto");
            }
            
        } else {
            // Producto NO maneja lote - sin ASI
            orderLine.setM_AttributeSetInstance_ID(0);
            log.info("No se asigna ASI - Producto no maneja LOTE");
        }
        
        // ====================================================================
        // PASO 3: OBTENER PRECIOS DEL PRODUCTO Y CONFIGURAR LÃNEA
        // ====================================================================
        MProductPricing pp = new MProductPricing(M_Product_ID, C_BPartner_ID, Qty, isSOTrx, null);
        pp.setM_PriceList_ID(order.getM_PriceList_ID());
        
        // Uses the version with the latest ValidFrom on or before DateOrdered, which is the
        // request's creation date.
        int M_PriceList_Version_ID = getPriceListVersion(order.getM_PriceList_ID(), order.getDateOrdered());
        pp.setM_PriceList_Version_ID(M_PriceList_Version_ID);
        pp.setPriceDate(order.getDateOrdered());
        
        // ====================================================================
        // PASO 4: OBTENER PRECIOS CALCULADOS DEL PRODUCTO
        // ====================================================================
        BigDecimal[] prices = getProductPrices(M_Product_ID, M_PriceList_Version_ID, C_BPartner_ID, order.getAD_Org_ID());
                BigDecimal priceList = prices[0];
            BigDecimal priceActual = prices[1];  // Precio standard calculado
                BigDecimal priceLimit = prices[2];
        
        // ====================================================================
        // PASO 5: ASIGNAR PRECIOS CALCULADOS
        // ====================================================================
        
        // Precio de lista original
        orderLine.setPriceList(priceList);
        orderLine.setPriceLimit(priceLimit);
        
        // PrecioStandard como PrecioActual
        orderLine.setPriceActual(priceActual);
        orderLine.setPriceEntered(priceActual);
        
        // Configurar otros valores del Pricing
        orderLine.setC_Currency_ID(pp.getC_Currency_ID());
        orderLine.setDiscount(pp.getDiscount());
        orderLine.setC_UOM_ID(pp.getC_UOM_ID());
        
        // ====================================================================
        // PASO 5.1: OBTENER Y ASIGNAR IMPUESTO DEL PRODUCTO
        // ====================================================================
        // Obtener el impuesto configurado en el Info del Producto
        String sqlTax = "SELECT C_Tax_ID FROM M_Product WHERE M_Product_ID = ?";
        // Tax is read straight from the product's C_Tax_ID column. With none, the line's tax is
        // left as it is.
        int C_Tax_ID = DB.getSQLValue(get_TrxName(), sqlTax, M_Product_ID);
        
        if (C_Tax_ID > 0) {
            orderLine.setC_Tax_ID(C_Tax_ID);
            log.info("Impuesto asignado al producto " + product.getValue() + ": C_Tax_ID=" + C_Tax_ID);
        } else {
            // No lanzar exception, solo advertencia
            log.warning("El producto " + product.getValue() + " no tiene impuesto configurado");
        }
        
        // ====================================================================
        // PASO 6: ALMACENAR PRECIO DE FABRICA EN CAMPO PERSONALIZADO
        // ====================================================================
        orderLine.set_ValueOfColumn("GLPA_PrecioFabrica", priceActual);
        
        // Recalcular el monto de la línea
        calculateLineAmount(orderLine, order);
    }


    /**
     * Obtiene los precios unitarios de un producto para una lista de precios y organizaciÃ³n
     *
     * @param M_Product_ID ID del producto
     * @param M_PriceList_Version_ID ID de versiÃ³n de lista de precios
     * @param C_BPartner_ID ID del socio de negocios
     * @param AD_Org_ID ID de OrganizaciÃ³n
     * @return Array de BigDecimal [priceList, priceActual, priceLimit]
     */
    private BigDecimal[] getProductPrices(int M_Product_ID, int M_PriceList_Version_ID, int C_BPartner_ID, 
            										int AD_Org_ID) {

		BigDecimal priceList = BigDecimal.ZERO;		
		BigDecimal priceActual = BigDecimal.ZERO;
		BigDecimal priceLimit = BigDecimal.ZERO;
		// Three sources are joined by UNION. The first is vendor-break prices for this org, the
		// second is vendor-break prices for any org, and the third is plain M_ProductPrice rows,
		// reported as BreakValue 0 and C_BPartner_ID 0. Break rows qualify when their partner is
		// this customer or null. Rows sort by lowest BreakValue, then higher C_BPartner_ID, and
		// only the first row is read.
		String sqbp = " SELECT  COALESCE(PriceStd, 0 ) AS SCEPriceStd,  COALESCE(PriceList, 0 ) AS PriceList,  COALESCE(PriceLimit, 0 ) AS PriceLimit,  BreakValue,  C_BPartner_ID  FROM  (  SELECT pp.PriceStd,  pp.PriceList,  pp.PriceLimit,  pp.BreakValue,  pp.C_BPartner_ID  FROM M_Product p  INNER JOIN M_ProductPriceVendorBreak pp ON (p.M_Product_ID=pp.M_Product_ID)  INNER JOIN M_PriceList_Version pv ON (pp.M_PriceList_Version_ID=pv.M_PriceList_Version_ID)  INNER JOIN M_PriceList pl ON (pv.M_PriceList_ID=pl.M_PriceList_ID)  WHERE pv.IsActive='Y'  AND pp.IsActive='Y'  AND p.M_Product_ID = ?  AND pv.M_PriceList_Version_ID = ?  AND ( pp.C_BPartner_ID =      (SELECT max(c_bpartner_id) FROM M_ProductPriceVendorBreak      WHERE M_Product_ID = ?      AND M_PriceList_Version_ID = ?      AND C_BPartner_ID = ?)  OR pp.C_BPartner_ID is null)  AND pp.AD_Org_ID = ?   UNION   SELECT pp.PriceStd,  pp.PriceList,  pp.PriceLimit,  pp.BreakValue,  pp.C_BPartner_ID  FROM M_Product p  INNER JOIN M_ProductPriceVendorBreak pp ON (p.M_Product_ID=pp.M_Product_ID)  INNER JOIN M_PriceList_Version pv ON (pp.M_PriceList_Version_ID=pv.M_PriceList_Version_ID)  INNER JOIN M_PriceList pl ON (pv.M_PriceList_ID=pl.M_PriceList_ID)  WHERE pv.IsActive='Y'  AND pp.IsActive='Y'  AND p.M_Product_ID = ?  AND pv.M_PriceList_Version_ID = ?  AND ( pp.C_BPartner_ID =      (SELECT max(c_bpartner_id) FROM M_ProductPriceVendorBreak      WHERE M_Product_ID = ?      AND M_PriceList_Version_ID = ?      AND C_BPartner_ID = ?)  OR pp.C_BPartner_ID is null)   UNION   SELECT  pp.PriceStd,  pp.PriceList,  pp.PriceLimit,  0 as BreakValue,  0 as C_BPartner_ID  FROM M_ProductPrice pp  JOIN M_PriceList_Version pv on pv.M_PriceList_Version_ID = pp.M_PriceList_Version_ID  WHERE pp.IsActive='Y'  AND pv.IsActive='Y'  AND pp.M_Product_ID = ?  AND pp.M_PriceList_Version_ID = ?  ) AS TABLA  ORDER BY BreakValue, C_BPartner_ID desc ";
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			pstmt = DB.prepareStatement (sqbp, get_TrxName());
			// Thirteen placeholders in SQL order: product, version, product, version, partner, org
			// for the first branch; product, version, product, version, partner for the second;
			// product, version for the third. Any change to the SQL needs this numbering redone.
			pstmt.setInt (1, M_Product_ID);
			pstmt.setInt (2, M_PriceList_Version_ID);
			pstmt.setInt (3, M_Product_ID);
			pstmt.setInt (4, M_PriceList_Version_ID);
			pstmt.setInt (5, C_BPartner_ID);
			pstmt.setInt (6, AD_Org_ID);
			pstmt.setInt (7, M_Product_ID);
			pstmt.setInt (8, M_PriceList_Version_ID);
			pstmt.setInt (9, M_Product_ID);
			pstmt.setInt (10, M_PriceList_Version_ID);
			pstmt.setInt (11, C_BPartner_ID);			
			pstmt.setInt (12, M_Product_ID);
			pstmt.setInt (13, M_PriceList_Version_ID);

			rs = pstmt.executeQuery ();
			// With no matching row, all three prices stay zero.
			if (rs.next()){
				//  Standard Price is the Orginal Price
				priceActual = rs.getBigDecimal(1); 	
				// the Special Price (List in DB) is Pricelist
				priceList =	rs.getBigDecimal(2); 	
				//	Low Price (Limit in DB) is Pricelimit
				priceLimit = rs.getBigDecimal(3); 
				}
			} catch (SQLException ex) {
			// The SQL error is logged and not rethrown, so the caller gets zero prices and the
			// line is priced at zero.
			log.log(Level.SEVERE, sqbp, ex);
			} finally {
			DB.close(rs, pstmt);
			}
		// Index 0 is the PriceList column, index 1 is PriceStd and index 2 is PriceLimit. This is
		// not the SELECT column order, and callers rely on the array order.
		return new BigDecimal[] {priceList, priceActual, priceLimit};

	}
    
    /**
     * Calcula el monto de la línea siguiendo la lógica estándar
     */
    private void calculateLineAmount(MOrderLine line, MOrder order) {
        
        int M_PriceList_ID = order.getM_PriceList_ID();
        
        // Rounding precision comes from the order's price list.
        int precision = MPriceList.getStandardPrecision(getCtx(), M_PriceList_ID);
        
        BigDecimal Qty = line.getQtyOrdered();
        BigDecimal priceStd = line.getPriceActual();
        BigDecimal priceEntered = line.getPriceEntered();
        BigDecimal priceLimit = line.getPriceLimit();
        BigDecimal priceList = line.getPriceList();
        BigDecimal discount = line.getDiscount();
        
        //  Check Price Limit
        if (MPriceList.isCheckPriceLimit(M_PriceList_ID) && 
            priceLimit.doubleValue() != 0.0 && 
            priceStd.compareTo(priceLimit) < 0)
        {
            priceStd = priceLimit;
            priceEntered = priceLimit;
            line.setPriceActual(priceStd);
            line.setPriceEntered(priceEntered);
            
            if (priceList.intValue() != 0) {
                // Discount is the percentage below list. A list of 100 with a limit of 90 gives
                // (100 - 90) / 100 * 100 = 10.
                discount = new BigDecimal((priceList.doubleValue() - priceStd.doubleValue()) / priceList.doubleValue() * 100.0);
                // A BigDecimal built from a double carries a long scale, so it is rounded to 2
                // places: one third becomes 33.33.
                if (discount.scale() > 2) {
                    discount = discount.setScale(2, RoundingMode.HALF_UP);
                }
                line.setDiscount(discount);
            }
        }
        
        // Quantity 3 at 12.345 with precision 2 gives 37.035, which rounds to 37.04. Values
        // already within the precision are kept as they are.
        BigDecimal lineAmount = Qty.multiply(priceStd);
        
        if (lineAmount.scale() > precision) {
            lineAmount = lineAmount.setScale(precision, RoundingMode.HALF_UP);
        }
        
        line.setLineNetAmt(lineAmount);
    }

    /**
     * Obtiene el ID del ASI con fecha de vencimiento más próxima para un producto
     */
    private int getNearestExpiryASI(int M_Product_ID, int M_Warehouse_ID) {
        
        String sql = "SELECT asi.M_AttributeSetInstance_ID " +
                    "FROM M_AttributeSetInstance asi " +
                    "INNER JOIN M_Storage s ON (asi.M_AttributeSetInstance_ID = s.M_AttributeSetInstance_ID) " +
                    "WHERE s.M_Product_ID = ? " +
                    "AND s.M_Warehouse_ID = ? " +
                    "AND s.QtyOnHand > 0 " +
                    "AND asi.IsActive = 'Y' " +
                    "ORDER BY COALESCE(asi.GuaranteeDate, TO_DATE('2099-12-31','YYYY-MM-DD')) ASC " +
                    "FETCH FIRST 1 ROWS ONLY";
        
        return DB.getSQLValue(get_TrxName(), sql, M_Product_ID, M_Warehouse_ID);
    }

    /**
     * Obtiene la versiÃ³n de lista de precios vÃ¡lida
     */
    private int getPriceListVersion(int M_PriceList_ID, Timestamp datePromised) {
        
        String sql = "SELECT plv.M_PriceList_Version_ID " +
                    "FROM M_PriceList_Version plv " +
                    "WHERE plv.M_PriceList_ID = ? " +
                    "AND plv.ValidFrom <= ? " +
                    "ORDER BY plv.ValidFrom DESC";
        
        return DB.getSQLValue(get_TrxName(), sql, new Object[]{M_PriceList_ID, datePromised});
    }

    /**
     * Distribuye la cantidad de una lÃ­nea de orden de venta por FEFO.
     * Si el stock de un lote no es suficiente, crea una nueva lÃ­nea.
     */
    private void distributeOrderQtyByFEFO(MOrderLine originalLine) throws Exception {
        
        MProduct product = MProduct.get(getCtx(), originalLine.getM_Product_ID());

        // Solo aplica para productos de venta y que manejen inventario.
        if (!originalLine.isSOTrx() || !product.isStocked()) {
            return;
        }

        // ====================================================================
        // Verificar si el producto maneja lote
        // ====================================================================
        boolean manejaLote = false;
        
        String sqlLote = "SELECT mas.Name FROM M_Product p " +
                        "INNER JOIN M_AttributeSet mas ON p.M_AttributeSet_ID = mas.M_AttributeSet_ID " +
                        "WHERE p.M_Product_ID = ? AND mas.IsLot = ?";
        
        String attributeSetName = DB.getSQLValueString(
            get_TrxName(), 
            sqlLote, 
            originalLine.getM_Product_ID(),
            "Y"
        );
        
        // A product counts as lot-tracked only when its attribute set has IsLot = 'Y'.
        if (attributeSetName != null) {
            manejaLote = true;
        }
        
        // Si NO maneja lote, NO aplicar distribuciÃ³n FEFO
        if (!manejaLote) {
            log.info("Producto " + product.getValue() + " no maneja LOTE - No se aplica distribuciÃ³n FEFO");
            return;
        }
        
        // Si maneja lote, continuar con la lÃ³gica FEFO
        
        int M_Product_ID = originalLine.getM_Product_ID();
        // Obtenemos el Warehouse y el Locator directamente de la lÃ­nea de venta.
        int M_Warehouse_ID = originalLine.getM_Warehouse_ID();
        int M_Locator_ID = originalLine.getM_Locator_ID();
        
        // Si el pedido de venta no especifica un locator, usamos uno por defecto del almacÃ©n.
        if (M_Locator_ID <= 0) {
            // With no locator on the line, the warehouse default is used. The stock query then
            // looks only at that locator.
            M_Locator_ID = getDefaultLocatorId(M_Warehouse_ID);
        }
        
        BigDecimal qtyOrdered = originalLine.getQtyOrdered();

        // Buscamos en la tabla de almacenamiento (M_Storage) el stock disponible no reservado
        String sql = "SELECT s.M_AttributeSetInstance_ID, s.QtyOnHand - s.QtyReserved AS AvailableQty, asi.GuaranteeDate, asi.Description " +
                     "FROM M_Storage s " +
                     "INNER JOIN M_AttributeSetInstance asi ON s.M_AttributeSetInstance_ID = asi.M_AttributeSetInstance_ID " +
                     "WHERE s.M_Product_ID = ? AND s.M_Locator_ID IN (SELECT M_Locator_ID FROM M_Locator WHERE M_Warehouse_ID = ?) " +
                     "AND s.M_Locator_ID = ? AND s.IsActive = 'Y' AND s.QtyOnHand - s.QtyReserved > 0 " +
                     "ORDER BY COALESCE(asi.GuaranteeDate, TO_DATE('2099-12-31','YYYY-MM-DD')) ASC";
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal remainingQty = qtyOrdered;
        int currentLineNo = originalLine.getLine();
        boolean isOriginalLineUpdated = false;

        try {
            pstmt = DB.prepareStatement(sql, get_TrxName());
            pstmt.setInt(1, M_Product_ID);
            pstmt.setInt(2, M_Warehouse_ID);
            pstmt.setInt(3, M_Locator_ID);
            rs = pstmt.executeQuery();
            
            // Iteramos sobre los lotes disponibles para satisfacer la cantidad pedida
            while (rs.next() && remainingQty.compareTo(Env.ZERO) > 0) {
                int M_AttributeSetInstance_ID = rs.getInt("M_AttributeSetInstance_ID");
                BigDecimal availableQty = rs.getBigDecimal("AvailableQty");
                
                if (availableQty == null || availableQty.compareTo(Env.ZERO) <= 0) {
                    continue;
                }
                
                // Each lot gives at most what is still missing. With 10 ordered and lots of 4, 3
                // and 5: the original line takes 4, a new line takes 3, another new line takes 3,
                // and nothing remains.
                BigDecimal qtyToAllocate = availableQty.min(remainingQty);
                
                // La lÃ­nea original toma el primer lote con stock, aunque su ASI por defecto no tenga; otros lotes van a lÃ­neas nuevas
                if (!isOriginalLineUpdated) {
                	
                    log.info("Actualizando lÃ­nea original con ASI: " + M_AttributeSetInstance_ID);

                    originalLine.setM_AttributeSetInstance_ID(M_AttributeSetInstance_ID);
                    originalLine.setM_Locator_ID(M_Locator_ID);
                    
                    // Si la cantidad a asignar es menor a la pedida, se actualiza la lÃ­nea original y se crean nuevas.
                    if (qtyToAllocate.compareTo(qtyOrdered) < 0) {
                        originalLine.setQty(qtyToAllocate);
                        // The quantity has just changed, so the net amount is recomputed from it.
                        calculateLineAmount(originalLine, (MOrder) originalLine.getParent());
                    }
                    
                    isOriginalLineUpdated = true;

                } else {
                    MOrderLine newLine = new MOrderLine((MOrder) originalLine.getParent());
                    
                    newLine.setM_Product_ID(M_Product_ID);
                    newLine.setM_Warehouse_ID(M_Warehouse_ID);
                    newLine.setM_Locator_ID(M_Locator_ID);
                    newLine.setC_UOM_ID(originalLine.getC_UOM_ID());
                    newLine.setPriceActual(originalLine.getPriceActual());
                    newLine.setPriceEntered(originalLine.getPriceEntered());
                    newLine.setPriceList(originalLine.getPriceList());
                    newLine.setPriceLimit(originalLine.getPriceLimit());
                    newLine.setDiscount(originalLine.getDiscount());
                    newLine.setC_Tax_ID(originalLine.getC_Tax_ID());
                    newLine.setDescription("LÃ­nea generada por redistribuciÃ³n FEFO. ASI: " + M_AttributeSetInstance_ID);
                    newLine.setM_AttributeSetInstance_ID(M_AttributeSetInstance_ID);
                    newLine.setQty(qtyToAllocate);
                    
                    // Split lines are numbered after the original line, in steps of 10.
                    currentLineNo += 10;
                    newLine.setLine(currentLineNo);
                    newLine.saveEx();
                    log.info("Nueva lÃ­nea creada con Qty=" + qtyToAllocate + " para ASI=" + M_AttributeSetInstance_ID);
                }
                remainingQty = remainingQty.subtract(qtyToAllocate);
            }
        } catch (SQLException e) {
            log.log(Level.SEVERE, "Error al consultar stock FEFO", e);
            throw new Exception("Error al redistribuir la cantidad por FEFO: " + e.getMessage());
        } finally {
            DB.close(rs, pstmt);
        }

        // Si despuÃ©s del bucle aÃºn queda cantidad pendiente, se lanza una excepciÃ³n.
        if (remainingQty.compareTo(Env.ZERO) > 0) {
            throw new AdempiereException(
                "Stock insuficiente para el producto " + product.getValue() +
                ". Faltante: " + remainingQty +
                ". La cantidad total solicitada fue " + qtyOrdered
            );
        }
        // Guardar la lÃ­nea original si fue actualizada
        if (isOriginalLineUpdated) {
            originalLine.saveEx();
        }
    }
    
    private int getDefaultLocatorId(int warehouseId) { 
        // Intentar obtener locator por defecto
        int locatorId = DB.getSQLValue(get_TrxName(),
            "SELECT M_Locator_ID FROM M_Locator WHERE M_Warehouse_ID = ? AND IsActive = 'Y' ORDER BY IsDefault DESC, PriorityNo FETCH FIRST 1 ROWS ONLY",
            warehouseId);
            
        if (locatorId <= 0) {
            // Si no hay default, obtener el primero disponible
            locatorId = DB.getSQLValue(get_TrxName(),
                "SELECT M_Locator_ID FROM M_Locator WHERE M_Warehouse_ID = ? AND IsActive = 'Y' FETCH FIRST 1 ROWS ONLY",
                warehouseId);
        }
        
        return locatorId;
    }
}
