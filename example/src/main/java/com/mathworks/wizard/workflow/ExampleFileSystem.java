/*
 * Backs the folder and product pages with figures that follow the current folder and selection.
 * Both models are shared with ExampleWorkflow and read on every call, so nothing here is cached.
 */
package com.mathworks.wizard.workflow;

import com.mathworks.wizard.model.FileSystem;
import com.mathworks.wizard.model.Model;

import java.io.File;

/**
 * Space in the chosen folder (or its nearest existing parent) and the selected products' size.
 * Nothing is downloaded.
 */
final class ExampleFileSystem implements FileSystem {
    /**
     * A binary megabyte; the division below rounds down, so 1.9 MB of usable space counts as 1.
     */
    private static final long MEGABYTE = 1024 * 1024;
    private final Model<String> folder;
    private final ExampleProductModel products;

    ExampleFileSystem(final Model<String> folder, final ExampleProductModel products) {
        this.folder = folder;
        this.products = products;
    }

    public String getExistingParentPath(final String path) {
        File file = new File(path).getAbsoluteFile();
        // Climbs to the nearest existing ancestor. For example, with only /opt existing,
        // /opt/Ex/new ends at /opt; the result is null only when no ancestor exists at all.
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file == null ? null : file.getPath();
    }

    public long getMegabytesRequired() {
        long megabytes = 0;
        for (String product : products.getSelected()) {
            // Sizes are whole MB from the model. With Core and Viewer selected this gives 250 + 40
            // = 290.
            megabytes += products.getSize(product);
        }
        return megabytes;
    }

    public long getMegabytesAvailable() {
        return new File(getExistingParentPath(folder.get())).getUsableSpace() / MEGABYTE;
    }

    public long getMegabytesToDownload() {
        return 0;
    }
}
