/*
 * Builds URL query strings from maps and percent-encodes or decodes text as UTF-8. toQueryString
 * joins encoded key=value pairs with '&', and appendQueryParams attaches the result after '?' or
 * '&', depending on whether the URL already has a query. encodeStrict turns URLEncoder's form
 * encoding into stricter percent-encoding through a fixed set of string replacements.
 */
package solvato;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UrlCodec {

    private static final String EMPTY = "";
    private static final String ENCODING = "UTF-8";
    private static final String NAME_VALUE_SEPARATOR = "=";
    private static final String PARAM_SEPARATOR = "&";
    private static final char QUERY_START = '?';
    private static final String ENCODING_ERROR_MESSAGE = String.format("Cannot find specified encoding: %s",
            ENCODING);
    private static final Set REPLACEMENTS;

    static {
        // The HashSet gives no order, but the result does not depend on order because no
        // replacement output contains another search text.
        Set replacements = new HashSet();
        replacements.add(new StringReplacement("*", "%2A"));
        replacements.add(new StringReplacement("+", "%20"));
        replacements.add(new StringReplacement("%7E", "~"));
        REPLACEMENTS = Collections.unmodifiableSet(replacements);
    }

    public static String toQueryString(Map params) {
        // An empty map gives "", which appendQueryParams checks to leave the URL unchanged.
        return params.size() <= 0 ? EMPTY : buildQueryString(params);
    }

    private static String buildQueryString(Map params) {
        StringBuffer sb = new StringBuffer(params.size() * 20);
        Set keys = params.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            sb.append(PARAM_SEPARATOR).append(urlEncode(key));
            if (params.get(key) != null) {
                // A null value gives a bare key with no '='. Values must be Strings, or the cast
                // throws.
                sb.append(NAME_VALUE_SEPARATOR).append(urlEncode((String) params.get(key)));
            }
        }
        // Every pair was prefixed with '&', and substring(1) drops the first one, so {a=1, b=null}
        // gives "a=1&b" in the map's own iteration order.
        return sb.toString().substring(1);
    }

    public static String encodeStrict(String val) {
        // "a b*~" becomes "a+b*%7E" from URLEncoder and then "a%20b%2A~". Query strings use plain
        // urlEncode instead, so spaces there appear as '+'.
        String enc = urlEncode(val);
        Iterator it = REPLACEMENTS.iterator();
        while (it.hasNext()) {
            StringReplacement r = (StringReplacement) it.next();
            enc = r.replaceIn(enc);
        }
        return enc;

    }

    public static String urlEncode(String target) {
        try {
            return URLEncoder.encode(target, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(ENCODING_ERROR_MESSAGE, e);
        }
    }

    public static String urlDecode(String target) {
        try {
            return URLDecoder.decode(target, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(ENCODING_ERROR_MESSAGE, e);
        }
    }

    public static String appendQueryParams(String url, Map additionalParams) {
        String queryString = toQueryString(additionalParams);
        if (queryString.equals(EMPTY)) {
            return url;
        }
        String urlWithSeparator = url + (url.indexOf(QUERY_START) != -1 ? PARAM_SEPARATOR : Character.valueOf(
                QUERY_START));
        return urlWithSeparator + queryString;
    }

}
