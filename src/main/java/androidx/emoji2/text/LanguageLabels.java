package androidx.emoji2.text;

import android.content.Context;

import java.util.Locale;

/**
 * Names the languages of tracks; a language is given by its index in the ISO 639 language list.
 */
public final class LanguageLabels {

    public final Context context;

    public LanguageLabels(Context context, byte unused) {
        this.context = context;
    }

    /** The language's name in the user's language, "" for -1 or an unknown index. */
    public String i(int languageId) {
        String[] codes = Locale.getISOLanguages();
        if (languageId < 0 || languageId >= codes.length) {
            return "";
        }
        return new Locale(codes[languageId]).getDisplayLanguage();
    }

    /** The name of a language given by its code ("en", "pt-BR"), "" for none or "und". */
    public String i(String languageCode) {
        if (languageCode == null || languageCode.isEmpty() || languageCode.equals("und")) {
            return "";
        }
        return Locale.forLanguageTag(languageCode).getDisplayName();
    }
}
