/*
 * Prints the source's class name, then the exception's stack trace, both to standard error.
 */
package ro.prinezo.utils.noarch;

public final class Logger {

	public static void logException(Object source, Exception e) {
		System.err.println("Eroare in " + source.getClass().getName() + ":");
		e.printStackTrace();
	}
}
