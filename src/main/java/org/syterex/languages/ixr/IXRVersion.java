/*
 * Lists the known IXR versions, each paired with its printable version string.
 */
package org.syterex.languages.ixr;

public enum IXRVersion {

    V0_1("0.1");
    private String version;

    IXRVersion(String v) {
        this.version = v;
    }

    public String getVersion() {
        return version;
    }
}
