package org.talvedor.process;

import java.sql.Timestamp;
import java.util.List;

import org.compiere.model.MBPartner;
import org.compiere.model.MBPartnerLocation;
import org.compiere.model.MLocation;
import org.compiere.model.MUser;
import org.compiere.model.Query;
import org.compiere.util.DB;
import org.talvedor.model.I_c_bpartner_prospect;
import org.talvedor.model.X_c_bpartner_prospect;
import org.talvedor.model.X_c_location_prospect;

/**
 * Turns one prospect record into a customer Business Partner with its locations, then marks the
 * prospect as processed. Every read and write passes the process transaction name, so all steps
 * share one transaction.
 */
public class GLPA_ProcessProspect extends GLPA_ProcessProspectAbstract {
	
	@Override
	protected void prepare() {
		super.prepare();
	}
	
	@Override
	protected String doIt() throws Exception {
		int bpartnerprospect_ID = getbpartnerprospect();
		
		// Obtener el registro de la tabla Prospect
		I_c_bpartner_prospect prospect = new X_c_bpartner_prospect(getCtx(),
				bpartnerprospect_ID, get_TrxName());
		
		// A process started with ID 0 loads a record with ID 0. That case is reported as a message
		// rather than an exception.
		if (prospect.getc_bpartner_prospect_ID() <= 0) {
			return "@NotFound@: @c_bpartner_prospect_ID@";
		}
		
		// Validar si ya fue procesado
		if (prospect.isProcessed()) {
			// Once processed, a prospect is rejected. Running it again would otherwise try to
			// create a second partner.
			throw new Exception("El prospecto ya ha sido procesado.");
		}
		
		log.info("Processing prospect: " + prospect.getName());
		
		// Validar duplicidad (Value o TaxID)
		validateUniqueBusinessPartner(prospect);
		
		// Crear Business Partner
		MBPartner bp = createBPartner(prospect);
		
		// Crear Business Partner Location
		createBPartnerLocation(bp, prospect);
			
        // This must run after createBPartner, because it copies the saved partner's ID and
        // SalesRep_ID into the prospect.
        updateProspectStatus(prospect, bp);

		// Actualizar campos adicionales en el BPartner
		updateBPartnerAdditionalFields(bp, prospect);
		
		return "@Success@: @C_BPartner_ID@ " + bp.getValue()
				+ " - " + bp.getName();
	}
	
	/**
	 * Value and TaxID both come from glpa_value_socio. Any lookup that returns 0 or less leaves
	 * that field at the partner's default. The partner is saved under organization 0.
	 */
	private MBPartner createBPartner(I_c_bpartner_prospect prospect) {
		MBPartner bp = new MBPartner(getCtx(), 0, get_TrxName());

		// Información básica
		bp.setValue(prospect.getglpa_value_socio());
		bp.setName(prospect.getName());
		// TaxID uses the same source field as Value, which is why validateUniqueBusinessPartner
		// checks one string against both columns.
		bp.setTaxID(prospect.getglpa_value_socio());

		bp.setIsCustomer(true);
		bp.setIsVendor(false);
		bp.setIsEmployee(false);
		bp.setIsSalesRep(false);
		bp.setIsProspect(false);

		// Obtener IDs desde las tablas lookup
		String paymentTermName = prospect.getglpa_namepayterm();
		String priceListName = prospect.getglpa_namelistprice();

		// A blank name returns 0 without running a query. A name with no matching row returns a
		// non-positive value, and the checks below skip it.
		int paymentTermId = findPaymentTermIDByName(paymentTermName);
		int priceListId = findPriceListIDByName(priceListName);

		// Asignar datos comerciales con validación
		if (prospect.getC_BP_Group_ID() > 0) {
			bp.setC_BP_Group_ID(prospect.getC_BP_Group_ID());
		}

		if (paymentTermId > 0) {
			bp.setC_PaymentTerm_ID(paymentTermId);
		}

		if (priceListId > 0) {
			bp.setM_PriceList_ID(priceListId);
		}

		if (prospect.getC_BP_Segment_ID() > 0) {
			bp.setC_BP_Segment_ID(prospect.getC_BP_Segment_ID());
		}

		// Asignar vendedor (SalesRep) si está disponible
		int salesRepId = getSalesRepFromProspect(prospect);
		if (salesRepId > 0) {
			bp.setSalesRep_ID(salesRepId);
		}

		// Ajustes finales
		bp.setAD_Org_ID(0);
		// saveEx throws on failure, which stops the process before any location is created.
		bp.saveEx();

		log.info("Created Business Partner: " + bp.getName() + " (ID: " +
				bp.getC_BPartner_ID() + ")");

		// Guardar el prospecto (o recargarlo si no es un modelo persistente)
		if (prospect instanceof X_c_bpartner_prospect) {
			((X_c_bpartner_prospect) prospect).saveEx();
		} else {
				// Used for non-model implementations: the prospect is reloaded by ID, and only the
				// payment term and price list are copied onto it before saving.
				X_c_bpartner_prospect pt = new X_c_bpartner_prospect(getCtx(), prospect.getc_bpartner_prospect_ID(), get_TrxName());
				pt.setC_PaymentTerm_ID(prospect.getC_PaymentTerm_ID());
				pt.setM_PriceList_ID(prospect.getM_PriceList_ID());
				pt.saveEx();
		}

		return bp;
	}
	
	/**
	 * Locations are matched by glpa_value_socio, not by prospect ID. Each match yields one
	 * MLocation and one partner location. If nothing matches, the partner is left with no
	 * locations and no error is raised.
	 */
	private void createBPartnerLocation(MBPartner bp, I_c_bpartner_prospect prospect) {
		// Obtener ubicaciones del prospect    
		List<X_c_location_prospect> locations = new Query(getCtx(),
				"c_location_prospect", "glpa_value_socio=?", get_TrxName())
				.setParameters(prospect.getglpa_value_socio()).setClient_ID().list();	

		if (locations.isEmpty()) {
			log.info("No locations found for prospect: " + prospect.getName());
			return;
		}

		for (X_c_location_prospect prospectLoc : locations) {
			// Asignar C_BPartner_ID a la ubicación del prospecto
			prospectLoc.setC_BPartner_ID(bp.getC_BPartner_ID());
			// The prospect location is linked to the new partner before the address copy is
			// created.
			prospectLoc.saveEx();

			MLocation location = new MLocation(getCtx(), 0, get_TrxName());

			// Transferir atributos de la ubicación
			location.setAddress1(prospectLoc.getAddress1());		
			location.setPostal(prospectLoc.getPostal());	
			// Only positive IDs are copied, so an unset country, region or city keeps the
			// MLocation default.
			if (prospectLoc.getC_Country_ID() > 0) {
				location.setC_Country_ID(prospectLoc.getC_Country_ID());
			}
			if (prospectLoc.getC_Region_ID() > 0) {
				location.setC_Region_ID(prospectLoc.getC_Region_ID());
			}
			if (prospectLoc.getC_City_ID() > 0) {
				location.setC_City_ID(prospectLoc.getC_City_ID());
			}
			location.setAD_Org_ID(prospectLoc.getAD_Org_ID());
			location.saveEx();

			// Crear la ubicación del socio de negocio
			MBPartnerLocation bpLoc = new MBPartnerLocation(bp);

			bpLoc.setC_Location_ID(location.getC_Location_ID());
			// Every location takes the partner's name and the prospect's single phone, so several
			// locations share both values.
			bpLoc.setName(bp.getName()); 

			// COPIAR TELÉFONOS DESDE EL PROSPECTO
			bpLoc.setPhone(prospect.getPhone());

			// Configurar el resto
			bpLoc.setIsBillTo(true);
			// Each location is flagged for bill-to, ship-to, pay-from and remit-to alike.
			bpLoc.setIsShipTo(true);
			bpLoc.setIsPayFrom(true);
			bpLoc.setIsRemitTo(true);
			bpLoc.setAD_Org_ID(prospectLoc.getAD_Org_ID());
			bpLoc.saveEx();

			log.info("Created location for Business Partner: " + location.getAddress1());
		}
	}

		/**
	 * Actualiza el estado del Prospecto después del procesamiento.
	 */
	private void updateProspectStatus(I_c_bpartner_prospect prospect, MBPartner bp) {
		// Recargar el modelo para asegurar la versión más reciente
		X_c_bpartner_prospect prospectModel = new X_c_bpartner_prospect(getCtx(),
				prospect.getc_bpartner_prospect_ID(), get_TrxName());

		// 1. Campos específicos:

		// ENABLED (Y)
		prospectModel.setglpa_isprospect("Y");

		// ENABLEDDATE (DateTime)
		prospectModel.setglpa_isprospect_updated(new Timestamp(System.currentTimeMillis()));

		// BPARTNERID (C_BPartner_ID)
		prospectModel.setC_BPartner_ID(bp.getC_BPartner_ID());

		// VENDEDOR - Obtenido durante createBPartner
		prospectModel.setSalesRep_ID(bp.getSalesRep_ID());

		// 2. Marcas de procesamiento del prospecto
		prospectModel.setProcessingDate(new Timestamp(System.currentTimeMillis()));
		// Setting Processed makes the guard in doIt reject any later run on this prospect.
		prospectModel.setProcessed(true);
		prospectModel.setProcessing(false);

		// 3. Guardar y actualizar
		prospectModel.saveEx();
		log.info("Updated prospect status for: " + prospectModel.getName());
	}

	/**
	 * Busca el Business Partner vendedor (glpa_value_salesrep) y obtiene el AD_User_ID asociado.
	 */
		private int getSalesRepFromProspect(I_c_bpartner_prospect prospect) {
			// Returns 0 when no partner has that Value or when none of its users can be found. If
			// several rows match, first() takes one of them.
			int salesRepId = 0;
			
			// 1. Buscar el BPartner vendedor usando el campo 'glpa_value_salesrep' ('Value' en C_BPartner)
			MBPartner salesRepBP = (MBPartner) new Query(getCtx(), MBPartner.Table_Name, MBPartner.COLUMNNAME_Value + " = ?", get_TrxName())
					.setParameters(prospect.getglpa_value_salesrep()) 
					.setClient_ID()
					.first();
					
			if (salesRepBP != null) {
				// 2. Buscar el usuario (AD_User) asociado a este Business Partner
				MUser salesRepUser = (MUser) new Query(getCtx(), MUser.Table_Name, MUser.COLUMNNAME_C_BPartner_ID + " = ?", get_TrxName())
						.setParameters(salesRepBP.getC_BPartner_ID()) 
						.first();
						
				if (salesRepUser != null && salesRepUser.getAD_User_ID() > 0) {
					salesRepId = salesRepUser.getAD_User_ID();
				}
			}
			return salesRepId;
		}

	/**
 * Actualiza SOLO los 3 campos adicionales en C_BPartner.
 */
    private void updateBPartnerAdditionalFields(MBPartner bp, I_c_bpartner_prospect prospect) {
        // These columns are written with a direct UPDATE after the partner is saved. The in-memory
        // bp object therefore does not hold the new values.
        if (bp == null)
            return;

        // SQL UPDATE para los 3 campos añadidos o modificados
        String sql = "UPDATE C_BPartner SET " + "PersonType=?, " + "EMail=?, " + "AD_OrgTrx_ID=? " +
                "WHERE C_BPartner_ID=?";

        // Pasamos el trxName al llamar a DB.executeUpdateEx para asegurar la
        // visibilidad.
        DB.executeUpdateEx(
                sql,
                new Object[] {
                        prospect.getPersonType(),
                        prospect.getEMail(),
                        prospect.getAD_OrgTrx_ID(),
                        bp.getC_BPartner_ID()
                },
                get_TrxName()
        );

    }

  /**
     * Encuentra el ID de la Condición de Pago (PaymentTerm) por nombre.
     */
    private int findPaymentTermIDByName(String name) {
        // The name is trimmed and must match C_PaymentTerm.Name exactly, in the process's client.
        if (name == null || name.trim().isEmpty()) {
            return 0;
        }
        // Asumiendo que PaymentTerm tiene una columna 'Name'
        return DB.getSQLValue(
                get_TrxName(),
                "SELECT C_PaymentTerm_ID FROM C_PaymentTerm WHERE Name = ? AND AD_Client_ID = ?",
                name.trim(), getAD_Client_ID());
    }

    /**
     * Encuentra el ID de la Lista de Precios (PriceList) por nombre.
     */
    private int findPriceListIDByName(String name) {
        // The name is trimmed and must match M_PriceList.Name exactly, in the process's client.
        if (name == null || name.trim().isEmpty()) {
            return 0;
        }
        // Asumiendo que M_PriceList tiene una columna 'Name'
        return DB.getSQLValue(
                get_TrxName(),
                "SELECT M_PriceList_ID FROM M_PriceList WHERE Name = ? AND AD_Client_ID = ?",
                name.trim(), getAD_Client_ID());
    }

	/**
	 * Verifica que no exista otro Socio de Negocio con el mismo Value o TaxID.
	 * @param prospect Registro del Prospecto a procesar.
	 * @throws Exception Si se encuentra una duplicidad.
	 */
	private void validateUniqueBusinessPartner(I_c_bpartner_prospect prospect) throws Exception {
        // Obtener los valores a validar (el TaxID del socio se toma del mismo campo que el Value).
        String valueToFind = prospect.getglpa_value_socio();
        // This is the same field as the Value, so both checks search for one string in different
        // columns.
        String taxIDToFind = prospect.getglpa_value_socio();

        // --- 1. Validar Duplicidad por VALUE ---
        if (valueToFind != null && !valueToFind.trim().isEmpty()) {
            
            // Buscamos socios de negocio ACTIVOS con el mismo Value.
            String sqlValue = "SELECT COUNT(*) FROM C_BPartner WHERE Value = ? AND IsActive = 'Y' AND AD_Client_ID = ?";
            
            int count = DB.getSQLValue(get_TrxName(), sqlValue, valueToFind.trim(), getAD_Client_ID());

            // Only active partners count. An inactive partner with the same Value does not block
            // creation.
            if (count > 0) {
                // Lanzamos una excepción que detiene la ejecución.
                throw new Exception("Ya existe un Socio de Negocio activo con el valor (Value): " + valueToFind 
                                    + ". No se puede crear un duplicado.");
            }
        }

        // --- 2. Validar Duplicidad por TAXID ---
        if (taxIDToFind != null && !taxIDToFind.trim().isEmpty()) {
            
            // Buscamos socios de negocio ACTIVOS con el mismo TaxID.
            String sqlTaxID = "SELECT COUNT(*) FROM C_BPartner WHERE TaxID = ? AND IsActive = 'Y' AND AD_Client_ID = ?";
            
            int count = DB.getSQLValue(get_TrxName(), sqlTaxID, taxIDToFind.trim(), getAD_Client_ID());

            // This throws before anything is saved, so a duplicate leaves no partial records.
            if (count > 0) {
                throw new Exception("Ya existe un Socio de Negocio activo con el TaxID: " + taxIDToFind 
                                    + ". No se puede crear un duplicado.");
            }
        }

        // Si pasó ambas validaciones, el flujo continúa y el BPartner es creado.
        log.info("Validación de duplicidad exitosa para Value/TaxID: " + valueToFind);
    }

	}
