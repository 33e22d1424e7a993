// Stand-in for the maker's installer utilities (instutil): asks for the rights an install needs.
package com.mathworks.instutil;

public interface SecurityOverride {
    /**
     * @return true when the run may go on with the rights it has or was granted.
     */
    boolean adminPrompt();
}
