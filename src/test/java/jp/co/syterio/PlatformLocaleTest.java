package jp.co.syterio;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class PlatformLocaleTest {
    @Test
    public void localeIsReadAtEachCall() {
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.JAPAN);
            assertEquals("ja_JP", PlatformLocale.GetLocaleString());
            Locale.setDefault(Locale.US);
            assertEquals("US", PlatformLocale.GetCountry());
            assertEquals("en", PlatformLocale.GetLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }
}
