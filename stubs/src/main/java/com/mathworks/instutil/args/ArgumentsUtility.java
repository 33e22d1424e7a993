// Stand-in for the maker's installer utilities (instutil): reads the arguments a download agent left.
package com.mathworks.instutil.args;

import com.mathworks.instutil.InstUtilResourceBundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public final class ArgumentsUtility {
    private static final String ARGUMENTS_FILE_KEY = "downloadagent.arguments.file";
    private final Logger logger;
    private final InstUtilResourceBundle resources;

    ArgumentsUtility(final Logger logger, final InstUtilResourceBundle resources) {
        this.logger = logger;
        this.resources = resources;
    }

    /**
     * Reads the arguments file named in the bundle from folder. Each whitespace-separated token is
     * one argument, so "-mode silent" gives ["-mode", "silent"]. No file gives an empty list.
     */
    public List<String> read(final String folder) throws IOException {
        final File file = new File(folder, resources.getString(ARGUMENTS_FILE_KEY));
        final List<String> args = new ArrayList<>();
        if (file.isFile()) {
            logger.info("Reading download agent arguments from " + file.getAbsolutePath());
            final String contents = Files.readString(file.toPath()).trim();
            if (!contents.isEmpty()) {
                args.addAll(Arrays.asList(contents.split("\\s+")));
            }
        }
        return args;
    }
}
