// Stand-in for the maker's installer utilities (instutil): the Mac admin prompt, which here grants.
package com.mathworks.instutil;

public final class MacSecurityOverrideImpl implements SecurityOverride {
    /**
     * The real override asks for admin rights through a helper in binArchDir; this stand-in has
     * no helper to run and always grants.
     */
    public MacSecurityOverrideImpl(final String binArchDir) {
    }

    @Override
    public boolean adminPrompt() {
        return true;
    }
}
