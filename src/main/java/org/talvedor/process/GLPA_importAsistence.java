/*
 * Imports one day's raw attendance punches into per-employee attendance records. doIt reads the
 * unprocessed i_AssistanceControl rows whose date falls on the day named by the
 * AssistanceControlDay parameter and groups their times by employee. For each employee it sets the
 * start time on that employee's existing GLPA_AssistanceControl record, and also the end time when
 * the punch count is even. It then adds one GLPA_AssistanceControlEx row for each inner pair of
 * punches. A final update marks the rows it read as imported and processed, except those of
 * employees whose writes threw; the day ID comes from prepare, which runs first.
 */
package org.talvedor.process;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.util.DB;
import org.talvedor.model.X_GLPA_AssistanceControlEx;

/**
 * Concrete process: the parameter handling lives in the abstract parent, so only doIt holds logic
 * here.
 */
public class GLPA_importAsistence extends GLPA_importAsistenceAbstract
{
	@Override
	protected void prepare()
	{
		super.prepare();
	}

	@SuppressWarnings({ "null", "unused" })
	@Override
	protected String doIt() throws Exception
	{
		
		
		// Both statements and the result set are closed in the finally block at the end, whichever
		// path doIt takes.
		PreparedStatement ps = null;
		PreparedStatement updateStatement = null;
		ResultSet rs = null;
		// LinkedHashMap keeps employees in the order their first punch was read. Each list holds
		// that employee's punches in time order, as the query returns them, and get(0) and the last
		// element are taken as the day's start and end.
		Map<Integer, List<String>> punchesByEmployee = new LinkedHashMap<>();
		// HR_Employee_ID values, as strings, of employees whose record or break writes threw; the
		// final UPDATE binds them as one comma-joined list so that their punch rows stay
		// unprocessed.
		List<String> failed = new ArrayList<>();
		
		try
		{	
			StringBuilder punchSql = new StringBuilder();
			// Times are formatted to the minute as dd/MM/yyyy HH24:MI, so they can be compared as
			// strings and parsed back with the matching SimpleDateFormat below. The join takes any
			// employee whose national code starts with the row's code, so one row can be read
			// under more than one employee. The day filter compares only the calendar date of
			// date1 with that of the chosen AssistanceControlDay record.
			punchSql.append(" SELECT ")
        		.append(" he.HR_Employee_ID ")
				.append(" ,to_char(date1, 'dd/MM/yyyy HH24:MI') ")
				.append(" FROM i_AssistanceControl a ")
				.append(" JOIN hr_employee he on upper(he.nationalcode) like upper (concat(a.nationalcode,'%')) ")
				.append(" WHERE Processed = 'N' ")
				.append(" AND I_IsImported ='N' ")
				.append(" AND a.nationalcode is not null ")
				.append(" AND to_char(date1, 'yyyy-MM-dd') = (SELECT to_char(date1, 'yyyy-MM-dd') FROM GLPA_AssistanceControlDay WHERE GLPA_AssistanceControlDay_ID=")
				.append(getAssistanceControlDayId())
				.append(") ORDER BY a.date1");
			ps = DB.prepareStatement(punchSql.toString());
			rs = ps.executeQuery();
			
	    	while (rs.next()) 
	    	{	
	    		int key = rs.getInt(1); // HR_Employee_ID
	            String value = rs.getString(2); // fecha Obtenida
	            // Insertar los valores en el HashMap
	            punchesByEmployee.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	            }
			
			
			
			for (Map.Entry<Integer, List<String>> entry : punchesByEmployee.entrySet()) 
			{
	            Integer key = entry.getKey();
	            List<String> values = entry.getValue();
	            
	            System.out.println(key);//codigo de empleado
		   	     System.out.println("registros " + values.size());
		   	    System.out.println(values.size()%2);
		   	 
		   	 // With an even count, the first punch is the entry, the last is the exit, and the
		   	 // inner ones are taken in pairs as breaks. Example with six punches 08:00, 12:00,
		   	 // 13:00, 15:00, 15:15, 17:00: start 08:00, end 17:00, breaks (12:00, 13:00) and
		   	 // (15:00, 15:15).
		   	 if(values.size()%2 == 0)	
		   	 {
		   		 
		   	  
		   	   
		   	     //buscamos el glpa_Assistance_control_id
			   	    	StringBuilder assistanceSql = new StringBuilder();
							assistanceSql.append(" select glpa_assistancecontrol_id ")		    		
								  .append(" from glpa_assistancecontrol ga  ")
								  .append(" where glpa_assistancecontrolday_id = ")
								  .append(getAssistanceControlDayId())
								  .append(" and hr_employee_id = ")
								  .append(key);
							// Looks up the attendance record that must already exist for this
							// employee on this day; the process creates none.
							int assistanceId = DB.getSQLValue(get_TrxName(), assistanceSql.toString());

				   	     //obtengo el registro de control de asistencia
				   	     PO glpa_assistance = MTable.get(getCtx(), "GLPA_AssistanceControl").getPO("glpa_assistancecontrol_id = "+assistanceId, null);
				   	     // This pattern mirrors the to_char format in the SQL; HH is 24-hour,
				   	     // matching HH24.
				   	     SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				   	    
				   	     try
						{
				   	     	 Date firstDate = format.parse(values.get(0));
							 Date lastDate = format.parse(values.get(values.size() - 1));
							 
							 Timestamp tm1 = new Timestamp(firstDate.getTime());
							 Timestamp tm2 = new Timestamp(lastDate.getTime());
							 
							 // If no record was found, glpa_assistance is null, and this call
							 // throws inside the try, so the employee is added to failed.
							 glpa_assistance.set_ValueOfColumn("TimeSlotStart",tm1);
							 glpa_assistance.set_ValueOfColumn("TimeTo",tm2);
							 
							 glpa_assistance.saveEx();
							 
							 

							
							 
									 // Steps over the inner punches two at a time; j stops before
									 // size-1, so with an even count the pairs never touch index 0
									 // or the last index. With only two punches the loop does not
									 // run.
									 for (int j = 1; j < values.size() - 1; j+=2) 
				            		 {
				                         
				            			 //almacena la posicion en fechaDeseada
				            			 String fechaDeseada = values.get(j);
					            		 String fechaSiguiente = values.get(j+1);
					            		 
					            		 //validacion para saltar el primer y ultimo registro
					            		 Date date2 = null;
					            		 Date date3 = null;
					            		// The pair is also skipped when its first string equals
					            		// the first punch, or its second equals the first or the
					            		// last punch. This happens with repeated punches in the
					            		// same minute as the start or the end.
					            		if(!fechaDeseada.equals(values.get(0)) && !(fechaSiguiente.equals(values.get(values.size() - 1)))&&
												!(fechaSiguiente.equals(values.get(0))) && !(fechaSiguiente.equals(values.get(values.size() - 1)))) 
					            		{
					            			X_GLPA_AssistanceControlEx glpa_breaks = new X_GLPA_AssistanceControlEx(getCtx(),0,get_TrxName());
											 
											 glpa_breaks.setGLPA_AssistanceControl_ID(assistanceId);
						            		 
						            		  date2 = format.parse(fechaDeseada);
						            		  date3 = format.parse(fechaSiguiente);
						            		  Timestamp tm_1 = new Timestamp(date2.getTime());
						                      Timestamp tm_2 = new Timestamp(date3.getTime());
	
						            		  // TimeTo receives the pair's earlier punch and
						            		  // TimeFrom the later one.
						            		  glpa_breaks.setTimeTo(tm_1);
						            		  glpa_breaks.setTimeFrom(tm_2);
						            		  glpa_breaks.saveEx();						            			
						            		 System.out.println(fechaDeseada + " | " + fechaSiguiente );
						            		 
					            		}
					                     
				            		 }							 
							
						}
						catch (Exception e) 
						{
				        	// A parse or save error is printed, the employee's punches are left
				        	// unimported, and the loop goes on with the next employee.
				        	System.out.println("PANICO !!!!! "+e);
				        	failed.add(key.toString());
						}
				   	     
		   	 }
		   	else
		   	 	{
		   		 
					   	    	// With an odd count only the start time is set; TimeTo on the
					   	    	// record is left as it was.
					   	    	StringBuilder assistanceSql = new StringBuilder();
							assistanceSql.append(" select glpa_assistancecontrol_id ")		    		
								  .append(" from glpa_assistancecontrol ga  ")
								  .append(" where glpa_assistancecontrolday_id = ")
								  .append(getAssistanceControlDayId())
								  .append(" and hr_employee_id = ")
								  .append(key);
							int assistanceId = DB.getSQLValue(get_TrxName(), assistanceSql.toString());

				   	     //obtengo el registro de control de asistencia
				   	     PO glpa_assistance = MTable.get(getCtx(), "GLPA_AssistanceControl").getPO("glpa_assistancecontrol_id = "+assistanceId, null);
				   	     SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				   	    
				   	     try
						{
				   	     	 Date firstDate = format.parse(values.get(0));
							 
							 Timestamp tm1 = new Timestamp(firstDate.getTime());
							 
							 
							 glpa_assistance.set_ValueOfColumn("TimeSlotStart",tm1);
							 glpa_assistance.saveEx();
							 
								 // Here j+1 can reach the last index: with five punches the pairs
								 // are (1,2) and (3,4), so the final punch becomes the second half
								 // of a break. With one punch the loop does not run and only the
								 // start is written.
								 for (int j = 1; j < values.size() - 1; j+=2) 
			            		 {
		                         
		            			 //almacena la posicion en fechaDeseada
		            			 String fechaDeseada = values.get(j);
			            		 String fechaSiguiente = values.get(j+1);
			            		 
			            		 //validacion para saltar el primer registro
			            		 Date date2 = null;
			            		 Date date3 = null;
			            		// Only the first-punch check applies in this branch; a pair whose
			            		// earlier string equals the first punch is skipped.
			            		if(!fechaDeseada.equals(values.get(0))) 
			            		{
			            			X_GLPA_AssistanceControlEx glpa_breaks = new X_GLPA_AssistanceControlEx(getCtx(),0,get_TrxName());
									 
									 glpa_breaks.setGLPA_AssistanceControl_ID(assistanceId);
			            		 
		            		 
			            		 date2 = format.parse(fechaDeseada);
			            		 date3 = format.parse(fechaSiguiente);
			            		 Timestamp tm_1 = new Timestamp(date2.getTime());
			                     Timestamp tm_2 = new Timestamp(date3.getTime());
	
			            		 glpa_breaks.setTimeTo(tm_1);
			            		 glpa_breaks.setTimeFrom(tm_2);
			            		 glpa_breaks.saveEx();						            			
			            		 System.out.println(fechaDeseada + " | " + fechaSiguiente );
			            		}
			            		 
			                     
			            		 }
							
						}
						catch (Exception e) 
						{
				        	System.out.println("PANICO !!!!! "+e);
				        	failed.add(key.toString());
						}  
		   	 	}
		   	
			}
			
			//ACTUALIZA LA TABLA DE REGISTRO DE ASISTENCIA IMPORTADAS
			try 
			{	
				// Repeats the select's filter so that exactly the rows read above are marked
				// imported. Rows on other days, without a matching employee or of an employee that
				// failed above stay 'N'.
				StringBuilder updateSql = new StringBuilder();
				updateSql.append("UPDATE i_AssistanceControl ")
			        .append("SET I_IsImported = 'Y', Processed = 'Y' ")
			        .append("WHERE i_AssistanceControl_ID IN ")
			        .append("(SELECT i_AssistanceControl_ID ")
			        .append("FROM i_AssistanceControl ")
			        .append("JOIN hr_employee he ON upper(he.nationalcode) LIKE upper(concat(i_AssistanceControl.nationalcode,'%')) ")
			        .append("WHERE Processed = 'N' ")
			        .append("AND I_IsImported = 'N' ")
			        .append("AND i_AssistanceControl.nationalcode IS NOT NULL ")
			        .append("AND to_char(date1, 'yyyy-MM-dd') = (SELECT to_char(date1, 'yyyy-MM-dd') FROM GLPA_AssistanceControlDay WHERE GLPA_AssistanceControlDay_ID=")
			        .append(getAssistanceControlDayId())
			        .append(") AND he.HR_Employee_ID <> ALL (string_to_array(?, ',')::numeric[]))");
				System.out.println(updateSql);
				updateStatement = DB.prepareStatement(updateSql.toString());
				// Failed employee IDs are comma-joined and bound as the single parameter, which
				// string_to_array splits into the numeric array that <> ALL tests against.
				updateStatement.setString(1, String.join(",", failed));
				updateStatement.executeUpdate();
				
			} catch (Exception e) 
			{
				
			}
			
			
			
		} 
		catch (SQLException e)
		{
			// A SQLException from reading the punches is printed, and doIt still returns normally;
			// exceptions thrown outside the inner try blocks propagate to the caller.
			e.printStackTrace();
		} 
		finally 
		{
			try 
			{
				if(rs!=null)
					rs.close();
				if(ps!=null)
					ps.close();
				if(updateStatement!=null)
					updateStatement.close();
			} 
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		return "";
	}
	
}
