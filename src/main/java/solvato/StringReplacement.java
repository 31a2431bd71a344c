/*
 * Holds one literal search and replacement pair and replaces every occurrence in a string, without
 * regular expressions.
 */
package solvato;

final class StringReplacement {
    private final String search;
    private final String replacement;

    StringReplacement(String search,
                      String replacement) {
        this.search = search;
        this.replacement = replacement;
    }

    String replaceIn(String val) {
        return val.replace(search, replacement);
    }
}
