/*
 * Checks partner rules that run on save: a sales rep may belong to only one commission group, and
 * tax ids are zero-padded with the search key made to match. E-mails and phone numbers must be
 * well formed, and may not be shared with another partner unless a glpa_parentbpartner row relates
 * the two. Each test inserts its own rows in the database that start() opens once for the class.
 */
package org.talvedor.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.join;
import static org.talvedor.Harness.refusal;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.compiere.model.PO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

/** Commission groups, tax ids, e-mails and phones of partners */
class PartnerRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	@Test
	void salesRepBelongsToOneCommissionGroup() throws Exception {
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, AD_Org_ID, Value, Name) VALUES (900611, 1000000, 0, 'A611', 'Agente Seis')");
		sql("INSERT INTO C_BP_SalesGroup (C_BP_SalesGroup_ID, AD_Client_ID, AD_Org_ID, Value, Name)"
			+ " VALUES (900611, 1000000, 0, 'G1', 'Grupo Uno'), (900612, 1000000, 0, 'G2', 'Grupo Dos')");
		sql("INSERT INTO C_Commission (C_Commission_ID, AD_Client_ID, AD_Org_ID, Name) VALUES (900611, 1000000, 0, 'Comision')");
		Host.save("C_CommissionSalesRep", 0, "C_Commission_ID=900611", "C_BPartner_ID=900611", "C_BP_SalesGroup_ID=900611");

		// Saving the same rep and commission with a second group is refused, and the message names
		// the group the rep is already in.
		String message = refusal("C_CommissionSalesRep", 0, "C_Commission_ID=900611", "C_BPartner_ID=900611",
			"C_BP_SalesGroup_ID=900612");

		assertTrue(message.contains("Este agente comercial Agente Seis ya est") && message.contains("(G1 - Grupo Uno)"), message);
	}

	@Test
	void taxIdIsPaddedUnlessItHasV() throws Exception {
		PO padded = Host.save("C_BPartner", 0, "Value=J12345", "Name=Padded", "TaxID=J12345");
		// J12345 becomes J000012345: the digits after the letter are left-padded with zeros to
		// nine, and Value ends up equal to TaxID.
		assertEquals("J000012345", padded.get_ValueAsString("Value"));
		assertEquals("J000012345", padded.get_ValueAsString("TaxID"));
		// Changing only TaxID later pads it the same way and rewrites Value to match.
		PO edited = Host.save("C_BPartner", padded.get_ID(), "TaxID=J54321");
		assertEquals("J000054321|J000054321", edited.get_ValueAsString("Value") + "|" + edited.get_ValueAsString("TaxID"));
		// A tax id starting with V is kept as entered, unpadded.
		PO kept = Host.save("C_BPartner", 0, "Value=V777", "Name=Kept", "TaxID=V777");
		assertEquals("V777", kept.get_ValueAsString("Value"));
		assertEquals("V777", kept.get_ValueAsString("TaxID"));
	}

	@Test
	void emailNeedsAtAndIsUniqueOutsideRelatedPartners() throws Exception {
		assertTrue(refusal("C_BPartner", 0, "Value=E1", "Name=Sin arroba", "EMail=sinarroba.com")
			.contains("El correo electronico no tiene un formato valido. Debe contener @"));
		PO first = Host.save("C_BPartner", 0, "Value=E2", "Name=Primero", "EMail=compartido@correo.com");
		// A second, unrelated partner with the same address is refused.
		assertTrue(refusal("C_BPartner", 0, "Value=E3", "Name=Segundo", "EMail=compartido@correo.com")
			.contains("Ya existe otro Socio de Negocio con el correo: compartido@correo.com"));

		PO related = Host.save("C_BPartner", 0, "Value=E4", "Name=Filial");
		// Relating the first partner to the new one through glpa_parentbpartner is what lets the
		// new one reuse the address.
		sql("INSERT INTO glpa_parentbpartner (glpa_parentbpartner_ID, AD_Client_ID, AD_Org_ID, C_BPartner_ID, C_BPartnerRelation_ID)"
			+ " VALUES (900613, 1000000, 0, ?, ?)", first.get_ID(), related.get_ID());
		Host.save("C_BPartner", related.get_ID(), "EMail=compartido@correo.com");
		assertEquals("compartido@correo.com", text("SELECT EMail FROM C_BPartner WHERE C_BPartner_ID = ?", related.get_ID()));
	}

	@Test
	void phoneHasOnlyDigitsAndIsUniqueOutsideRelatedPartners() throws Exception {
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, AD_Org_ID, Value, Name) VALUES (900614, 1000000, 0, 'T614', 'Uno'),"
			+ " (900615, 1000000, 0, 'T615', 'Dos'), (900616, 1000000, 0, 'T616', 'Tres')");
		sql("INSERT INTO C_Location (C_Location_ID, AD_Client_ID, AD_Org_ID, C_Country_ID, Address1)"
			+ " VALUES (900614, 1000000, 0, 339, 'A')");
		sql("INSERT INTO glpa_parentbpartner (glpa_parentbpartner_ID, AD_Client_ID, AD_Org_ID, C_BPartner_ID, C_BPartnerRelation_ID)"
			+ " VALUES (900614, 1000000, 0, 900614, 900616)");
		String[] location = {"C_Location_ID=900614", "Name=Sede"};

		// The space makes this number invalid; only digits and hyphens pass.
		assertTrue(refusal("C_BPartner_Location", 0, join(location, "C_BPartner_ID=900614", "Phone=0212 555"))
			.contains("El numero de telefono solo puede contener numeros y guiones (-)"));
		Host.save("C_BPartner_Location", 0, join(location, "C_BPartner_ID=900614", "Phone=0212-5550614"));
		// Partner 900615 has no relation to 900614, so the same number is refused. 900616 is the
		// C_BPartnerRelation_ID of 900614 and may use it.
		assertTrue(refusal("C_BPartner_Location", 0, join(location, "C_BPartner_ID=900615", "Phone=0212-5550614"))
			.contains("Ya existe otro Socio de Negocio con el telefono: 0212-5550614"));
		Host.save("C_BPartner_Location", 0, join(location, "C_BPartner_ID=900616", "Phone=0212-5550614"));
	}
}
