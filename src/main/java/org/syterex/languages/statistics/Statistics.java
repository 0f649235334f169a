package org.syterex.languages.statistics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.languages.Language;

/**
 * Statistics are used for gathering lines of code and lines of comments
 */
public class Statistics {

    /**
     * A line holding both code and a comment increments loc and locom, so loc + locom can exceed
     * total.
     */
    private int loc = 0;
    private int locom = 0;
    private int total = 0;
    private Language lang;

    /**
     * Class describing a group
     */
    class Group {

        private int start;
        private int end;

        /**
         * Constructor
         *
         * @param start
         * @param end
         */
        public Group(int start, int end) {
            this.start = start;
            this.end = end;
        }

        /**
         * @param start
         * @param len
         * @return true if it is inside
         */
        public boolean isInsideGroup(int start, int len) {
            // A group spans from its opening quote index to its closing one. A marker is inside
            // only if it starts after the opening quote and ends before the closing one. For `s =
            // "//";` the quotes are at 4 and 7, and the marker at 5 with length 2 gives 5 > 4 and
            // 6 < 7, so it is inside.
            return (start > this.start) && (start + len - 1 < end);
        }
    }

    /**
     * Constructor
     *
     * @param lang
     */
    public Statistics(final InputStream inputStream, final Language lang) {
        this.lang = lang;

        // but, how we find literals ?
        CommentMarker[] markers = lang.getCommentMarkers();

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            CommentMarker active = null; // used to store the once started marker
            int pos;
            String line;

            // parse all lines
            while (reader.ready()) {
                // Trimming makes the pos != 0 checks ignore indentation and turns whitespace-only
                // lines into empty ones, which are not counted in total.
                line = reader.readLine().trim();
                int length = line.length();

                if (length == 0) {
                    // skip empty lines
                    continue;
                }

                //a line is found...
                total++;

                // While a block comment is open every line counts as comment; text after the
                // closing marker on the same line also counts as code.
                if (active != null) {
                    // a comment has been identified in a previous line
                    pos = line.indexOf(active.getEndingMarker());

                    if (pos != -1) {
                        // marker found...
                        if (pos + active.getEndingMarker().length() < length) {
                            // we have more things after comment end
                            loc++;
                        }

                        active = null;
                    }

                    // the whole line is a comment
                    locom++;
                    continue;
                }

                boolean found = false;

                for (CommentMarker marker : markers) {
                    pos = line.indexOf(marker.getStartingMarker());

                    // A marker inside a string literal starts no comment, so the search goes on
                    // after it. When pos is -1, isLiteral returns false.
                    while (isLiteral(line, pos, marker.getStartingMarker().length())) {
                        pos = line.indexOf(marker.getStartingMarker(), pos + 1);
                    }

                    if (pos != -1) {
                        // the marker found 

                        // do we have comment markers?
                        if (marker.isSingleCommentMarker()) {
                            // single comment marker....
                            if (pos != 0) {
                                // if this is not the first char, then it is a code line
                                loc++;
                            }
                            locom++;
                        } else {
                            // multiple comment markers found...
                            int end = line.indexOf(marker.getEndingMarker(),
                                    pos + marker.getStartingMarker().length());

                            if (pos != 0 || (end != -1
                                    && end + marker.getEndingMarker().length() < length)) {
                                // code before the comment, or after its end on this line
                                loc++;
                            }
                            // it is comment line, which stays open unless it ends on this line
                            if (end == -1) {
                                active = marker;
                            }
                            locom++;
                        }

                        // find marker found, let's stop searching
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    // many cases could when come here:
                    // 1. we have nothing to search for
                    // 2. we have comment started, so our code is a a comment
                    // 3. we have just code
                    loc++;
                }
            }

            reader.close();

        } catch (IOException e) {
            CLMTProperties.getInstance().getLogger().warning("Error while calculating statistics "
                    + e.toString());
        }
    }

    /**
     * @return lines of code not counting comments
     */
    public int getLOC() {
        return loc;
    }

    /**
     * @return lines of comments
     */
    public int getLOCOM() {
        return locom;
    }

    /**
     * @return total lines of file
     */
    public int getTotalLines() {
        return total;
    }

    /**
     * @return the language is associated with
     */
    public Language getLanguage() {
        return lang;
    }

    /**
     * Only double quotes delimit literals, and the escape check looks at one preceding character.
     * An unterminated quote leaves its group end at 0, so nothing counts as inside it.
     */
    private boolean isLiteral(String str, int pos, int len) {
        List<Group> literalList = new ArrayList<>();
        boolean open = false;
        Group group = null;
        int length = str.length();

        // calculate all literal groups
        for (int i = 0; i < length; i++) {
            if (str.charAt(i) == '"') { // literal '"'
                try {
                    // At i = 0 this throws, and the catch opens a group at column 0 instead.
                    if (str.charAt(i - 1) == '\\') {
                        // ignoring escaped quote
                        continue;
                    }
                    // not escaped quote
                    if (open) { // close the marker
                        open = false;

                        if (group != null) {
                            group.end = i;
                            group = null;
                        }
                    } else { // open the marker
                        open = true;
                        group = new Group(i, 0);
                        literalList.add(group);
                    }
                } catch (IndexOutOfBoundsException e) {
                    // first char is a quote
                    open = true;
                    group = new Group(0, 0);
                    literalList.add(group);
                }
            }
        }

        for (Group g : literalList) {
            if (g.isInsideGroup(pos, len)) {
                return true;
            }
        }

        return false;
    }
}
