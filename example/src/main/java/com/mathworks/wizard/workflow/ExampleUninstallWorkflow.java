/*
 * Builds the uninstaller's three pages: product selection, status and finish. Product selection
 * and the task share one ExampleProductModel and one folder model, so the products chosen are the
 * ones the task deletes.
 */
package com.mathworks.wizard.workflow;

import com.google.inject.Inject;
import com.mathworks.wizard.SourcePathProvider;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.ui.panels.PanelStepBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The example uninstaller's pages. It offers the example products installed in the source folder
 * (rootdir), all of them selected.
 */
public final class ExampleUninstallWorkflow extends AbstractWorkflow {
    private final SourcePathProvider sourcePathProvider;

    @Inject
    public ExampleUninstallWorkflow(final SourcePathProvider sourcePathProvider) {
        this.sourcePathProvider = sourcePathProvider;
    }

    @Override
    protected void construct(final PanelStepBuilder builder) {
        // The folder is the source path at build time, and no page here changes it.
        final Model<String> folder = new ValueModel<>(sourcePathProvider.getSourcePath());
        final Map<String, Long> installed = new LinkedHashMap<>();
        // Goes through the catalogue, not the folder, so the order stays Core, Toolbox, Viewer and
        // other files are ignored.
        for (Map.Entry<String, Long> product : ExampleProductModel.PRODUCTS.entrySet()) {
            if (ExampleTask.productFile(folder.get(), product.getKey()).isFile()) {
                installed.put(product.getKey(), product.getValue());
            }
        }
        // Offers and selects exactly the installed products. With only Core.txt and Viewer.txt
        // present, both are offered and checked.
        final ExampleProductModel products = new ExampleProductModel(installed, installed.keySet());
        // true makes the task delete each selected product's file instead of writing it.
        final ExampleTask task = new ExampleTask(folder, products, true);

        addStep(builder.buildUninstallerProductSelectionStep(products, new ExampleProductTableFormat(products), new ExampleInstallOption(false, "")));
        addStep(new TaskStep(builder.buildStatusStep(task, true), task));
        addStep(builder.buildUninstallerFinishStep());
    }
}
