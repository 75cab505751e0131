package org.talvedor.util;

/**
 * Small helpers shared by the customization processes.
 */
public class UtilCstm {

	/**
	 * Is the text empty
	 * @param text text to check
	 * @param trimWhitespaces when true, a text of only blanks also counts as empty
	 * @return true when null or empty (or blank, with trimWhitespaces)
	 */
	public static boolean isEmpty(String text, boolean trimWhitespaces) {
		if (text == null)
			return true;
		return trimWhitespaces ? text.trim().isEmpty() : text.isEmpty();
	}
}
