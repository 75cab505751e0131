-- STAND-IN: the ADempiere database functions that the plug-in calls, which come with the ADempiere
-- database and cannot be had here. Each computes its result from the tables.

-- TRUNC(date[, format]): the day; 'DD' is the only format that the plug-in passes.
CREATE OR REPLACE FUNCTION trunc(v timestamp) RETURNS timestamp AS $$
	SELECT date_trunc('day', v)
$$ LANGUAGE sql IMMUTABLE;

CREATE OR REPLACE FUNCTION trunc(v timestamp, fmt text) RETURNS timestamp AS $$
	SELECT date_trunc('day', v)
$$ LANGUAGE sql IMMUTABLE;

-- BOM prices: the product's price in the price list version, 0 without one (the plug-in prices no
-- bill of materials).
CREATE OR REPLACE FUNCTION bomprice(p_product_id numeric, p_version_id numeric, p_kind text) RETURNS numeric AS $$
	SELECT COALESCE((SELECT CASE p_kind WHEN 'S' THEN pp.PriceStd WHEN 'L' THEN pp.PriceList ELSE pp.PriceLimit END
		FROM M_ProductPrice pp
		WHERE pp.M_Product_ID = p_product_id AND pp.M_PriceList_Version_ID = p_version_id AND pp.IsActive = 'Y'), 0)
$$ LANGUAGE sql STABLE;

CREATE OR REPLACE FUNCTION bompricestd(p_product_id numeric, p_version_id numeric) RETURNS numeric AS $$
	SELECT bomprice(p_product_id, p_version_id, 'S')
$$ LANGUAGE sql STABLE;
CREATE OR REPLACE FUNCTION bompricelist(p_product_id numeric, p_version_id numeric) RETURNS numeric AS $$
	SELECT bomprice(p_product_id, p_version_id, 'L')
$$ LANGUAGE sql STABLE;
CREATE OR REPLACE FUNCTION bompricelimit(p_product_id numeric, p_version_id numeric) RETURNS numeric AS $$
	SELECT bomprice(p_product_id, p_version_id, 'X')
$$ LANGUAGE sql STABLE;

-- CURRENCYCONVERT: the amount at the valid rate of the conversion type (the client's default when
-- 0 or null) on that date, rounded to the target currency; the same currency gives the amount,
-- no rate gives null.
CREATE OR REPLACE FUNCTION currencyconvert(p_amount numeric, p_from numeric, p_to numeric, p_date timestamp with time zone,
	p_type numeric, p_client numeric, p_org numeric) RETURNS numeric AS $$
DECLARE
	v_type numeric := p_type;
	v_rate numeric;
BEGIN
	IF p_amount IS NULL OR p_from = p_to THEN
		RETURN p_amount;
	END IF;
	IF v_type IS NULL OR v_type = 0 THEN
		SELECT C_ConversionType_ID INTO v_type FROM C_ConversionType
		WHERE IsDefault = 'Y' AND IsActive = 'Y' AND AD_Client_ID IN (0, p_client) ORDER BY AD_Client_ID DESC LIMIT 1;
	END IF;
	SELECT MultiplyRate INTO v_rate FROM C_Conversion_Rate
	WHERE C_Currency_ID = p_from AND C_Currency_ID_To = p_to AND C_ConversionType_ID = v_type AND IsActive = 'Y'
		AND AD_Client_ID IN (0, p_client) AND AD_Org_ID IN (0, p_org)
		AND ValidFrom <= date_trunc('day', COALESCE(p_date, now())) AND COALESCE(ValidTo, 'infinity') >= date_trunc('day', COALESCE(p_date, now()))
	ORDER BY AD_Client_ID DESC, AD_Org_ID DESC, ValidFrom DESC LIMIT 1;
	IF v_rate IS NULL THEN
		RETURN NULL;
	END IF;
	RETURN round(p_amount * v_rate, (SELECT StdPrecision::int FROM C_Currency WHERE C_Currency_ID = p_to));
END
$$ LANGUAGE plpgsql STABLE;

-- CURRENCYBASE: the amount in the client's accounting currency (that of its first accounting
-- schema) on that date, through currencyconvert with the default conversion type.
CREATE OR REPLACE FUNCTION currencybase(p_amount numeric, p_from numeric, p_date timestamp with time zone,
	p_client numeric, p_org numeric) RETURNS numeric AS $$
	SELECT currencyconvert(p_amount, p_from, a.C_Currency_ID, p_date, 0, p_client, p_org)
	FROM AD_ClientInfo ci JOIN C_AcctSchema a ON a.C_AcctSchema_ID = ci.C_AcctSchema1_ID
	WHERE ci.AD_Client_ID = p_client
$$ LANGUAGE sql STABLE;

-- INVOICEOPEN: what is still open on an invoice: its total less what completed allocations paid,
-- in the invoice's currency, negative for credit memos (the plug-in passes no pay schedule).
CREATE OR REPLACE FUNCTION invoiceopen(p_invoice_id numeric, p_payschedule_id numeric) RETURNS numeric AS $$
DECLARE
	v_total numeric;
	v_currency numeric;
	v_type numeric;
	v_client numeric;
	v_org numeric;
	v_ap numeric;
	v_cm numeric;
	v_paid numeric;
BEGIN
	SELECT i.GrandTotal, i.C_Currency_ID, i.C_ConversionType_ID, i.AD_Client_ID, i.AD_Org_ID,
		CASE WHEN i.IsSOTrx = 'N' THEN -1 ELSE 1 END, CASE WHEN dt.DocBaseType IN ('ARC', 'APC') THEN -1 ELSE 1 END
	INTO v_total, v_currency, v_type, v_client, v_org, v_ap, v_cm
	FROM C_Invoice i LEFT JOIN C_DocType dt ON dt.C_DocType_ID = i.C_DocType_ID
	WHERE i.C_Invoice_ID = p_invoice_id;
	IF NOT FOUND THEN
		RETURN NULL;
	END IF;
	SELECT COALESCE(SUM(currencyconvert(al.Amount + COALESCE(al.DiscountAmt, 0) + COALESCE(al.WriteOffAmt, 0),
		ah.C_Currency_ID, v_currency, ah.DateTrx, v_type, v_client, v_org)), 0)
	INTO v_paid
	FROM C_AllocationLine al JOIN C_AllocationHdr ah ON ah.C_AllocationHdr_ID = al.C_AllocationHdr_ID
	WHERE al.C_Invoice_ID = p_invoice_id AND ah.IsActive = 'Y' AND ah.DocStatus IN ('CO', 'CL');
	RETURN (COALESCE(v_total, 0) - v_paid * v_ap * v_cm) * v_cm;
END
$$ LANGUAGE plpgsql STABLE;
