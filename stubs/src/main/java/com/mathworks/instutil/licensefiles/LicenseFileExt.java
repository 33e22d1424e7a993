// Stand-in for the maker's installer utilities (instutil): the extensions a license file may have.
package com.mathworks.instutil.licensefiles;

public enum LicenseFileExt {
    LIC(".lic"),
    DAT(".dat");

    private final String ext;

    LicenseFileExt(final String ext) {
        this.ext = ext;
    }

    /**
     * @return the lower-case extension with its dot, e.g. ".lic".
     */
    public String getExt() {
        return ext;
    }

    @Override
    public String toString() {
        return ext;
    }
}
