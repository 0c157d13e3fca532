package ro.prinezo.utils.noarch;

public final class Validators {

	/**
	 * @return true when the text is a whole number that fits an int
	 */
	public static boolean correctInteger(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
