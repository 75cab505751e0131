/*
 * Copies every client, warehouse and locator that has no copy yet into three GLPA tables, storing
 * the source ID in My_ID. The three passes must run in this order: the warehouse query joins the
 * client copies to get each copy's key, and the locator query joins the warehouse copies the same
 * way. All reads and saves use the process transaction, so rows saved by an earlier pass are
 * visible to the next one, and a failure in any pass rolls back all three.
 */
package org.talvedor.process;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.adempiere.model.GenericPO;
import org.compiere.process.SvrProcess;
import org.compiere.util.DB;

public class GetAllClients extends SvrProcess
{
    /**
     * No parameters are read; what gets copied depends only on the NOT IN filters in the queries
     * below.
     */
    @Override
    protected void prepare()
    {

    }

    @Override
    protected String doIt() throws Exception
    {
        final String TABLE = "GLPA_AllClients";
        final String TABLE_ID = TABLE + "_ID";
        final String TABLEWAREHOUSE = "GLPA_AllWarehouses";
        final String TABLEWAREHOUSE_ID = TABLEWAREHOUSE + "_ID";
        final String TABLELOCATOR = "GLPA_AllLocators";
        PreparedStatement psClient = null;
        PreparedStatement psWarehouse = null;
        PreparedStatement psLocator = null;
        ResultSet rsClient = null;
        ResultSet rsWarehouse = null;
        ResultSet rsLocator = null;

        // The NOT IN filter skips clients whose ID is already stored in My_ID, so a second run
        // adds only clients created since the first.
        String clientSQL = "SELECT Name, AD_Client_ID FROM ad_client WHERE AD_Client_ID NOT IN (SELECT My_ID FROM " + TABLE + ")";
        // The inner join swaps the source AD_Client_ID for the client copy's own key, and a
        // warehouse whose client has no copy is left out. Example: client 11 copied as row 1000005
        // gives each of its warehouses clientid 1000005.
        String warehouseSQL =
                "SELECT w.Name as name, c." + TABLE_ID + " as clientid, w.M_Warehouse_ID as warehouseid FROM M_Warehouse w INNER JOIN " + TABLE
                        + " c ON c.My_ID = w.AD_Client_ID WHERE w.M_Warehouse_ID NOT IN (SELECT My_ID FROM " + TABLEWAREHOUSE + ")";
        // Same pattern one level down: locators are matched to warehouse copies through My_ID, and
        // the locator's Value is carried over instead of a name.
        String locatorSQL = "SELECT l.Value as value, w." + TABLEWAREHOUSE_ID + " as warehouseid, l.M_Locator_ID as locatorid FROM M_Locator l INNER JOIN " + TABLEWAREHOUSE
                + " w ON w.My_ID = l.M_Warehouse_ID WHERE M_Locator_ID NOT IN (SELECT My_ID FROM " + TABLELOCATOR + ")";

        try
        {
            psClient = DB.prepareStatement(clientSQL, get_TrxName());
            rsClient = psClient.executeQuery();

            while (rsClient.next())
            {
                // ID 0 creates a new record in the process's transaction. saveEx throws on failure,
                // which ends the process before the later steps and rolls back what was saved.
                GenericPO all = new GenericPO(TABLE, getCtx(), 0, get_TrxName());
                all.set_CustomColumn("Name", rsClient.getObject("Name"));
                all.set_CustomColumn("My_ID", rsClient.getObject("AD_Client_ID"));
                all.saveEx();
            }

        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            // Closes the client cursor before the warehouse pass opens its own.
            DB.close(rsClient, psClient);
            psClient = null;
            rsClient = null;
        }

        try
        {
            psWarehouse = DB.prepareStatement(warehouseSQL, get_TrxName());
            rsWarehouse = psWarehouse.executeQuery();

            while (rsWarehouse.next())
            {
                GenericPO all = new GenericPO(TABLEWAREHOUSE, getCtx(), 0, get_TrxName());
                all.set_CustomColumn("Name", rsWarehouse.getObject("name"));
                all.set_CustomColumn("My_ID", rsWarehouse.getObject("warehouseid"));
                // This is the copy's key from GLPA_AllClients, which links the two copy tables.
                all.set_CustomColumn(TABLE_ID, rsWarehouse.getObject("clientid"));
                all.saveEx();
            }

        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            DB.close(rsWarehouse, psWarehouse);
            psWarehouse = null;
            rsWarehouse = null;
        }

        try
        {
            psLocator = DB.prepareStatement(locatorSQL, get_TrxName());
            rsLocator = psLocator.executeQuery();

            while (rsLocator.next())
            {
                GenericPO all = new GenericPO(TABLELOCATOR, getCtx(), 0, get_TrxName());
                all.set_CustomColumn("Name", rsLocator.getObject("value"));
                all.set_CustomColumn("My_ID", rsLocator.getObject("locatorid"));
                all.set_CustomColumn(TABLEWAREHOUSE_ID, rsLocator.getObject("warehouseid"));
                all.saveEx();
            }

        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            DB.close(rsLocator, psLocator);
            psLocator = null;
            rsLocator = null;
        }
        // No result message is returned.
        return null;
    }

}
