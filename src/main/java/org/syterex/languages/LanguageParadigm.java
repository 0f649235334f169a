package org.syterex.languages;

/**
 * Languages are divided by Paradigm, "ALL" is included to note that the metrics
 * apply to all paradigms. 
 * 
 *
 */
public enum LanguageParadigm {

    NOT_DEFINED("Not defined"),
    OO("Object Oriented"),
    IMPERATIVE("Imperative (Procedural)"),
    ALL("All Paradigms");
    private String description;

    /**
     * Each constant's description is fixed here and returned unchanged by getDescription.
     */
    LanguageParadigm(String description) {
        this.description = description;
    }

    /**
     * 
     * @return the human readable description of the paradigm
     */
    public String getDescription() {
        return description;
    }
}
