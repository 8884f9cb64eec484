package p0;

import android.os.LocaleList;

import java.util.Locale;

/** Wraps a platform LocaleList. */
public final class m_2 {
    public final LocaleList locales;

    public m_2(LocaleList locales) {
        this.locales = locales;
    }

    public Locale get(int index) {
        return locales.get(index);
    }

    public int size() {
        return locales.size();
    }
}
