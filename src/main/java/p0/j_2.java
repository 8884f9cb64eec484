package p0;

import android.os.LocaleList;

import java.util.Locale;

/** A list of locales, first the preferred one. */
public final class j_2 {
    public final m_2 localeList;

    public j_2(m_2 localeList) {
        this.localeList = localeList;
    }

    public static j_2 a(Locale... locales) {
        return new j_2(new m_2(new LocaleList(locales)));
    }
}
