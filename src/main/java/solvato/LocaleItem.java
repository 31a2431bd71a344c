/*
 * Wraps a Locale for display and comparison. equals and hashCode look only at the language code,
 * so en_US and en_GB count as the same entry.
 */
package solvato;

import java.util.Locale;

/**
 * An entry of the language combo box: a locale shown by its display name in its own language.
 * Two entries are equal when their languages are.
 */
public class LocaleItem {

    private final Locale locale;

    public LocaleItem(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof LocaleItem)) {
            return false;
        }
        Locale other = ((LocaleItem) obj).locale;
        if (locale == null || other == null) {
            // A null locale equals only another null locale.
            return locale == other;
        }
        return locale.getLanguage().equals(other.getLanguage());
    }

    public int hashCode() {
        return locale == null ? 0 : locale.getLanguage().hashCode();
    }

    public String toString() {
        if (locale == null) {
            return "";
        }
        // The name is given in the locale's own language; for example, Locale.FRENCH gives
        // "français", which becomes "Français". An empty name is returned as it is.
        String name = locale.getDisplayLanguage(locale);
        if (name.length() > 0) {
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        return name;
    }
}
