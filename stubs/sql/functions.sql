-- STAND-IN: the ADempiere database functions that the jobs call, which come with the ADempiere
-- database and cannot be had here. Each computes its result from the tables.

-- TRUNC(date): the day, or the start of the year, quarter, month, week, hour or minute.
CREATE OR REPLACE FUNCTION trunc(v timestamp) RETURNS timestamp AS $$
	SELECT date_trunc('day', v)
$$ LANGUAGE sql IMMUTABLE;

CREATE OR REPLACE FUNCTION trunc(v timestamp, fmt text) RETURNS timestamp AS $$
	SELECT date_trunc(CASE upper(fmt)
		WHEN 'Y' THEN 'year' WHEN 'YY' THEN 'year' WHEN 'YYYY' THEN 'year' WHEN 'YEAR' THEN 'year'
		WHEN 'Q' THEN 'quarter'
		WHEN 'MM' THEN 'month' WHEN 'MON' THEN 'month' WHEN 'MONTH' THEN 'month'
		WHEN 'D' THEN 'week' WHEN 'DY' THEN 'week' WHEN 'DAY' THEN 'week'
		WHEN 'HH' THEN 'hour' WHEN 'HH24' THEN 'hour'
		WHEN 'MI' THEN 'minute'
		ELSE 'day' END, v)
$$ LANGUAGE sql IMMUTABLE;

-- BOM prices: the product's price in the price list version; a product without one that has a
-- bill of materials is priced as the sum of its components.
CREATE OR REPLACE FUNCTION bomprice(p_product_id numeric, p_version_id numeric, p_kind text) RETURNS numeric AS $$
DECLARE
	v_price numeric;
BEGIN
	SELECT CASE p_kind WHEN 'S' THEN pp.PriceStd WHEN 'L' THEN pp.PriceList ELSE pp.PriceLimit END INTO v_price
	FROM M_ProductPrice pp
	WHERE pp.M_Product_ID = p_product_id AND pp.M_PriceList_Version_ID = p_version_id AND pp.IsActive = 'Y';
	IF COALESCE(v_price, 0) = 0 THEN
		SELECT SUM(bomprice(bl.M_Product_ID, p_version_id, p_kind) * COALESCE(bl.QtyBOM, 1)) INTO v_price
		FROM PP_Product_BOM b JOIN PP_Product_BOMLine bl ON bl.PP_Product_BOM_ID = b.PP_Product_BOM_ID
		WHERE b.M_Product_ID = p_product_id AND b.IsActive = 'Y' AND bl.IsActive = 'Y' AND bl.M_Product_ID <> p_product_id;
	END IF;
	RETURN COALESCE(v_price, 0);
END
$$ LANGUAGE plpgsql STABLE;

CREATE OR REPLACE FUNCTION bompricestd(p_product_id numeric, p_version_id numeric) RETURNS numeric AS $$
	SELECT bomprice(p_product_id, p_version_id, 'S')
$$ LANGUAGE sql STABLE;
CREATE OR REPLACE FUNCTION bompricelist(p_product_id numeric, p_version_id numeric) RETURNS numeric AS $$
	SELECT bomprice(p_product_id, p_version_id, 'L')
$$ LANGUAGE sql STABLE;
CREATE OR REPLACE FUNCTION bompricelimit(p_product_id numeric, p_version_id numeric) RETURNS numeric AS $$
	SELECT bomprice(p_product_id, p_version_id, 'X')
$$ LANGUAGE sql STABLE;
