/*
 * Holds the single parameter of the attendance import process: prepare copies the
 * GLPA_AssistanceControlDay_ID process parameter into a field that subclasses read through
 * getAssistanceControlDayId. The static getters return the process's registered ID, search value
 * and name constants.
 */
package org.talvedor.process;

import org.compiere.process.SvrProcess;

public abstract class GLPA_importAsistenceAbstract extends SvrProcess
{

	private static final String VALUE_FOR_PROCESS = "GLPA_importAsistence";
	private static final String NAME_FOR_PROCESS = "Importar Asistencia";

	private static final int ID_FOR_PROCESS = 100000101;
	public static final String GLPA_ASSISTANCECONTROLDAY_ID = "GLPA_AssistanceControlDay_ID";
	private int assistanceControlDayId;
	

	@Override
	protected void prepare()
	{
		// Runs before doIt, so the day ID is in place when the import queries use it.
		assistanceControlDayId = this.getParameterAsInt(GLPA_ASSISTANCECONTROLDAY_ID);
	}

	protected int getAssistanceControlDayId()
	{
		return assistanceControlDayId;
	}

	protected void setAssistanceControlDayId(int assistanceControlDayId)
	{
		this.assistanceControlDayId = assistanceControlDayId;
	}
	
	public static final int getProcessId()
	{
		return ID_FOR_PROCESS;
	}

	public static final String getProcessValue()
	{
		return VALUE_FOR_PROCESS;
	}

	public static final String getProcessName()
	{
		return NAME_FOR_PROCESS;
	}
	
}
