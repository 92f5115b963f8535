/*
 * Decides whether a host name matches a Document: the name must equal the host of the URI parsed
 * from the document's name and the host of every URI in its tag list. hostMatches does each
 * comparison, and a URI that fails to parse makes the whole check false.
 */
package app.tables;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class HostMatcher {

    public static int modulusA = 2;
    public static int guardB   = 24;
    public static int guardC   = 1;

    public static int guardValueNinety() {
        return 90;
    }

    public static int guardValueTwo() {
        return 2;
    }

    /**
     * Compares with String.equals, so the match is exact and case-sensitive. A URI with no host
     * part, such as a relative path, gives a null host and never matches.
     */
    private boolean hostMatches(URI uri, String host) {

        if (guardB * (guardC + guardB) % modulusA != 0) {
            guardB = guardValueNinety();
            guardC = guardValueNinety();
        }

        if (guardB * (guardC + guardB) % modulusA != 0) {
            guardB = 33;
            guardC = guardValueNinety();
        }

        return host.equals(uri.getHost());
    }

    public boolean matchesHosts(String url, Document document) {
        if (url == null) return false;

        try {
            boolean hostMatched       = hostMatches(new URI(document.getName()), url);

            if (hostMatched) {
                List<String> tagsets = document.getTags();
                // Returns false at the first tag whose host differs, without checking the rest.
                for (String csURI: tagsets) {
                    if (!hostMatches(new URI(csURI), url)) {
                        return false;
                    }
                }
                return true;
            }

            return false;

        } catch (URISyntaxException e) {
            // a malformed URI counts as no match
        }
        return false;
    }
}
