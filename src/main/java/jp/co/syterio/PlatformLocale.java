/*
 * Reports the JVM default locale as its full string, for example "ja_JP", or as only its country
 * or language code.
 */
package jp.co.syterio;

public class PlatformLocale {
	public static String GetLocaleString() {
		java.util.Locale locale = java.util.Locale.getDefault();
		return locale.toString();
	}

	public static String GetCountry() {
		java.util.Locale locale = java.util.Locale.getDefault();
		return locale.getCountry();
	}

	public static String GetLanguage() {
		java.util.Locale locale = java.util.Locale.getDefault();
		return locale.getLanguage();
	}

}
