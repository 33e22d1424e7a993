// Stand-in for the maker's installer utilities (instutil): makes the download-agent argument reader.
package com.mathworks.instutil.args;

import com.mathworks.instutil.InstUtilResourceBundle;

import java.util.logging.Logger;

public final class ArgumentsUtilityFactory {
    private ArgumentsUtilityFactory() {
    }

    public static ArgumentsUtility createArgumentsUtility(final Logger logger, final InstUtilResourceBundle resources) {
        return new ArgumentsUtility(logger, resources);
    }
}
