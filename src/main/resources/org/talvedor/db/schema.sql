-- The plug-in's own schema: its tables, its columns on ADempiere tables and its SQL function.
-- Applied after the ADempiere core; the dictionary rows of what it creates follow from it.

-- GetAllClients: copies of the clients, warehouses and locators
CREATE TABLE GLPA_AllClients (
	GLPA_AllClients_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Name varchar(60), My_ID numeric(10)
);
CREATE TABLE GLPA_AllWarehouses (
	GLPA_AllWarehouses_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Name varchar(60), My_ID numeric(10), GLPA_AllClients_ID numeric(10)
);
CREATE TABLE GLPA_AllLocators (
	GLPA_AllLocators_ID numeric(10) PRIMARY KEY,
	AD_Client_ID numeric(10), AD_Org_ID numeric(10), IsActive char(1) DEFAULT 'Y' NOT NULL,
	Created timestamp DEFAULT now() NOT NULL, CreatedBy numeric(10),
	Updated timestamp DEFAULT now() NOT NULL, UpdatedBy numeric(10), UUID varchar(36),
	Name varchar(60), My_ID numeric(10), GLPA_AllWarehouses_ID numeric(10)
);
