// Stand-in for the maker's installer utilities (instutil): the override that needs no prompt.
package com.mathworks.instutil;

public final class DefaultSecurityOverrideImpl implements SecurityOverride {
    @Override
    public boolean adminPrompt() {
        return true;
    }
}
