/*
 * Supplies Java support: the key, the source file suffix, the comment markers, conversion of a
 * file to IXR, and the code unit that wraps the result. Conversion parses the file with JavaParser
 * for the language's IXR version and passes the tree through Optimizer.
 */
package org.syterex.languages.java;

import org.syterex.configuration.Properties;
import org.syterex.configuration.Source;
import org.syterex.io.CLMTFile;
import org.syterex.languages.Language;
import org.syterex.languages.LanguageException;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.languages.ixr.Optimizer;
import org.syterex.languages.statistics.CommentMarker;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.java.JavaCodeUnit;
import org.w3c.dom.Document;

/**
 * Java language support
 */
public class LangJava extends Language {

    public LangJava() {
        key = "Java";
        postfixes.add(".java");
        commentMarkers.add(new CommentMarker("//"));
        commentMarkers.add(new CommentMarker("/*", "*/"));
        commentMarkers.add(new CommentMarker("/**", "*/"));
    }

    @Override
    public Document toIXR(CLMTFile file, Properties props) throws LanguageException {
        try {
            JavaParser parser = new JavaParser(file, getIXRVersion().getVersion());

            // if everything is ok, parse it!
            if (!parser.parse()) {
                throw new LanguageException(this, file);
            }

            return new Optimizer(parser.getXML()).getXML();
        } catch (Throwable ex) {
            throw new LanguageException(this, file, ex.getMessage());
        }
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }

    @Override
    public CodeUnit getNewCodeUnit(Document xml, Source src) {
        return new JavaCodeUnit(xml, src);
    }
}
