/*
 * Tests the GLPA_ProcessProspect process, which turns a prospect row into a customer business
 * partner with its locations. The shared setup adds a sales rep partner 'VEND601' with a linked
 * user. Each prospect names that rep, a payment term and a price list as text, so the process must
 * resolve those names to IDs in the prospect's client. The tests check the new partner, its
 * locations and the data written back onto the prospect rows. They also check the refusals that
 * leave a prospect unprocessed.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

class GLPA_ProcessProspectTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_BP_Group_ID, IsSalesRep)"
			+ " VALUES (900601, 1000000, 0, 'VEND601', 'Vendedor', 1000000, 'Y')");
		sql("INSERT INTO AD_User (AD_User_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_BPartner_ID)"
			+ " VALUES (900601, 1000000, 0, 'vend601', 'Vendedor', 900601)");
	}

	/**
	 * Name, email and value come from the id, and the phone given here is expected later on every
	 * location the process creates.
	 */
	static void prospect(int id, String value) {
		sql("INSERT INTO c_bpartner_prospect (c_bpartner_prospect_ID, AD_Client_ID, AD_Org_ID, AD_OrgTrx_ID, C_BP_Group_ID, Name,"
			+ " glpa_value_socio, glpa_value_salesrep, glpa_namepayterm, glpa_namelistprice, PersonType, EMail, Phone)"
			+ " VALUES (?, 1000000, 1000001, 1000001, 1000000, ?, ?, 'VEND601', '30 Dias', 'Ventas', 'PJ', ?, '0212-555060')",
			id, "Cliente " + id, value, id + "@correo.com");
	}

	@Test
	void turnsProspectIntoCustomerWithLocations() {
		prospect(900602, "J602");
		String location = "INSERT INTO c_location_prospect (c_location_prospect_ID, AD_Client_ID, AD_Org_ID, Address1, C_Country_ID,"
			+ " glpa_value_socio) VALUES (?, 1000000, 1000001, ?, 339, 'J602')";
		sql(location, 900602, "Calle 1");
		sql(location, 900603, "Calle 2");

		// The prospect value 'J602' comes back as 'J000000602': the digits after the letter are
		// left-padded with zeros to nine, and this padded form becomes the partner's Value and
		// TaxID.
		assertEquals("Success: C_BPartner_ID J000000602 - Cliente 900602",
			Host.run("GLPA_ProcessProspect", "c_bpartner_prospect_ID=900602").summary());

		int partner = intValue("SELECT C_BPartner_ID FROM C_BPartner WHERE Value = 'J000000602'");
		// SalesRep_ID is expected to be 900601, the user linked to the 'VEND601' partner, and not
		// the partner itself.
		assertEquals("J000000602|Y|1000001|1000000|900601|PJ|900602@correo.com|1000001", text("SELECT TaxID || '|' || IsCustomer"
			+ " || '|' || C_PaymentTerm_ID || '|' || M_PriceList_ID || '|' || SalesRep_ID || '|' || PersonType || '|' || EMail"
			+ " || '|' || AD_OrgTrx_ID FROM C_BPartner WHERE C_BPartner_ID = ?", partner));
		assertEquals(2, intValue("SELECT count(*) FROM C_BPartner_Location WHERE C_BPartner_ID = ? AND Phone = '0212-555060'"
			+ " AND IsBillTo = 'Y' AND IsShipTo = 'Y' AND IsPayFrom = 'Y' AND IsRemitTo = 'Y'", partner));
		// Both location prospect rows must point back at the new partner, and the prospect itself
		// must record the partner, the sales rep, Processed and a processing date.
		assertEquals(2, intValue("SELECT count(*) FROM c_location_prospect WHERE C_BPartner_ID = ?", partner));
		assertEquals(partner + "|900601|Y|Y", text("SELECT C_BPartner_ID || '|' || SalesRep_ID || '|' || glpa_isprospect || '|'"
			+ " || Processed FROM c_bpartner_prospect WHERE c_bpartner_prospect_ID = 900602 AND ProcessingDate IS NOT NULL"));

		// A second run on the same prospect must fail instead of creating another partner.
		Host.Result again = Host.run("GLPA_ProcessProspect", "c_bpartner_prospect_ID=900602");
		assertTrue(again.error());
		assertEquals("El prospecto ya ha sido procesado.", again.summary());
	}

	@Test
	void refusesValueOfAnActivePartner() {
		prospect(900604, "V900604");
		// An active partner that already holds the prospect's value blocks the run, and the
		// prospect keeps Processed = 'N'.
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, AD_Org_ID, Value, Name) VALUES (900604, 1000000, 0, 'V900604', 'Otro')");

		Host.Result result = Host.run("GLPA_ProcessProspect", "c_bpartner_prospect_ID=900604");

		assertTrue(result.summary().startsWith("Ya existe un Socio de Negocio activo con el valor (Value): V900604"), result.summary());
		assertEquals("N", text("SELECT Processed FROM c_bpartner_prospect WHERE c_bpartner_prospect_ID = 900604"));
	}

	@Test
	void looksOnlyInItsOwnClient() {
		// the system client holds a payment term and a price list of the same names
		for (int client : new int[] {0, 1000000}) {
			// IDs are 900605 plus the client, so the system client's rows get 900605 and this
			// client's rows get 1900605. Expecting 1900605 for both fields proves the name lookup
			// stays inside the prospect's client.
			sql("INSERT INTO C_PaymentTerm (C_PaymentTerm_ID, AD_Client_ID, AD_Org_ID, Value, Name, NetDays, GraceDays, DiscountDays, Discount,"
				+ " DiscountDays2, Discount2, IsDueFixed, IsNextBusinessDay, IsValid, IsDefault, AfterDelivery) VALUES (?, ?, 0, 'C15',"
				+ " 'Credito 15', 15, 0, 0, 0, 0, 0, 'N', 'N', 'Y', 'N', 'N')", 900605 + client, client);
			sql("INSERT INTO M_PriceList (M_PriceList_ID, AD_Client_ID, AD_Org_ID, Name, C_Currency_ID, IsSOPriceList, IsTaxIncluded,"
				+ " EnforcePriceLimit, PricePrecision, IsDefault) VALUES (?, ?, 0, 'Mayor', 100, 'Y', 'N', 'N', 2, 'N')", 900605 + client, client);
		}
		prospect(900605, "J605");
		sql("UPDATE c_bpartner_prospect SET glpa_namepayterm = 'Credito 15', glpa_namelistprice = 'Mayor' WHERE c_bpartner_prospect_ID = 900605");

		assertEquals("Success: C_BPartner_ID J000000605 - Cliente 900605",
			Host.run("GLPA_ProcessProspect", "c_bpartner_prospect_ID=900605").summary());
		assertEquals("1900605|1900605", text("SELECT C_PaymentTerm_ID || '|' || M_PriceList_ID FROM C_BPartner WHERE Value = 'J000000605'"));
	}
}
