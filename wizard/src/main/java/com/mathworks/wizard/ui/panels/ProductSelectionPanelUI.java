/*
 * Builds the product selection page from a ProductModel. It holds a product table, optional
 * buttons that select all latest or all local products, and labels for free space, required space
 * and download size. The space labels are filled by three background updaters, each computing one
 * megabyte figure in doInBackground for its own label. They are started once during construction,
 * whenever the model notifies its observer, and each time the next button is configured. The next
 * button is enabled only while the model reports at least one selected product, and this is
 * rechecked on every table model change.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.FileSystem;
import com.mathworks.wizard.model.ProductModel;
import com.mathworks.wizard.model.ProductTableFormat;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.components.SwingComponentFactory;
import com.mathworks.wizard.ui.components.TableProvider;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.JTextComponent;

/**
 * The panel where user selects products to install
 */
public class ProductSelectionPanelUI<T> extends AbstractPanelUI {

  private final JPanel panel;
  private final JTextComponent spaceAvailableLabel;
  private final JTextComponent spaceRequiredLabel;
  private final JTextComponent downloadSizeLabel;
  private final FileSystem fs;
  private final ExceptionHandler exHandler;
  /**
   * Assigned only in the constructor; the two button actions reach it through the outer instance.
   */
  private ProductModel<T> prodModel;
  /**
   * Supplies both the table component placed on the panel and the table model whose change events
   * drive the next button.
   */
  private TableProvider productTableProvider;


  ProductSelectionPanelUI(final ResourceBundle resources, final SwingComponentFactory componentFactory, final PanelBuilder panelBuilder,
                          final ProductModel<T> prodModel, final ProductTableFormat<T> productTableFormat, final FileSystem fs, final ExceptionHandler exHandler) {
    super(resources, componentFactory, "product.title");
    this.prodModel = prodModel;
    this.fs = fs;
    this.exHandler = exHandler;

    final JComponent label = componentFactory.createLabel(resources.getString("product.enum4"), WizardComponentName.PRODUCTSELECTION_LABEL_TOP);
    spaceAvailableLabel = componentFactory.createEditableLabel(WizardComponentName.DIRECTORY_SPACE_AVAIL);
    spaceRequiredLabel = componentFactory.createEditableLabel(WizardComponentName.DIRECTORY_SPACE_REQD);
    downloadSizeLabel = componentFactory.createEditableLabel(WizardComponentName.DOWNLOAD_SIZE_LABEL);
    SpaceLabelUpdaterWizardObserver spaceLabelUpdaterWizardObserver = new SpaceLabelUpdaterWizardObserver();
    productTableProvider = componentFactory.createProductTable(prodModel, productTableFormat);

    // The observer is registered before the first manual refresh, so later model changes refresh
    // the labels too.
    prodModel.addObserver(spaceLabelUpdaterWizardObserver);
    // Update the labels for the first time.
    spaceLabelUpdaterWizardObserver.update();

    panelBuilder.addRow(label).addVerticalFillRow(productTableProvider.getComponent());

    final AbstractButton latestButton = componentFactory.createButton(AllButtonProperties.LATEST, new AbstractAction() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        ProductSelectionPanelUI.this.prodModel.selectAllLatest();
      }
    }, WizardComponentName.LATEST_BUTTON);

    final AbstractButton localButton = componentFactory.createButton(AllButtonProperties.LOCAL, new AbstractAction() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        ProductSelectionPanelUI.this.prodModel.selectAllLocal();
      }
    }, WizardComponentName.LOCAL_BUTTON);
    // The Latest button is shown if and only if there are at least two different versions
    latestButton.setVisible(prodModel.multipleProductVersionsAvailable());
    // The local button is visible if and only if there are both local and downloadable products.
    localButton.setVisible(prodModel.isAnyLocalProductAvailable() && prodModel.isAnyDownloadableProductAvailable());

    // The button row is added only if at least one button is visible. For example, a model holding
    // only local products of a single version hides both buttons and adds no row.
    if (latestButton.isVisible() || localButton.isVisible()) {
      final JPanel buttonPanel = componentFactory.createPanel();
      buttonPanel.add(latestButton, BorderLayout.WEST);
      buttonPanel.add(componentFactory.createPanel());
      buttonPanel.add(localButton, BorderLayout.EAST);
      panelBuilder.addRow(buttonPanel);
    }

    // Two or three labels share one equal-weighted row. The download label is left out when
    // nothing can be downloaded, although its updater still runs.
    final JComponent space[];
    // Don't show the download size label if there are no downloadable products
    if (prodModel.isAnyDownloadableProductAvailable()) {
      space = new JComponent[]{spaceAvailableLabel, spaceRequiredLabel, downloadSizeLabel};
    } else {
      space = new JComponent[]{spaceAvailableLabel, spaceRequiredLabel};
    }
    panelBuilder.addEqualWeightedRow(space);
    // Built only after every row has been added.
    panel = panelBuilder.buildPanel();
  }

  @Override
  public JComponent getInitialFocus(final JComponent currentComponent) {
    // Leaves focus on the component that already has it.
    return currentComponent;
  }

  @Override
  public String getAccessibleName() {
    return WizardResourceKeys.PRODUCTSELECTION_ACCESSIBLE.getString();
  }

  @Override
  public JPanel getPanel() {
    return panel;
  }

  @Override
  public void configureNextButton(final AbstractButton nextButton) {
    // Sets the state for the current selection, since the listener below reacts only to later
    // changes.
    nextButton.setEnabled(prodModel.anySelected());
    // The listener keeps this button and re-reads the model's selection on each table event. For
    // example, unticking the only selected product disables Next.
    this.productTableProvider.getTableModel().addTableModelListener(new TableModelListener() {
      @Override
      public void tableChanged(TableModelEvent e) {
        nextButton.setEnabled(prodModel.anySelected());
      }
    });
    // Refreshes the space figures on top of the refreshes that model notifications trigger.
    updateSpaceLabels();
  }

  private class SpaceAvailableUpdater extends AbstractSpaceLabelUpdater {
    SpaceAvailableUpdater() {
      super(spaceAvailableLabel, WizardResourceKeys.PRODUCT_SPACEAVAIL_LABEL);
    }

    @Override
    protected Long doInBackground() throws Exception {
      // A failure to read the free space is logged and reported as 0 MB instead of failing the
      // update.
      try {
        return fs.getMegabytesAvailable();
      } catch (IOException e) {
        exHandler.logException(e);
        return 0L;
      }
    }
  }

  private class SpaceRequiredUpdater extends AbstractSpaceLabelUpdater {
    SpaceRequiredUpdater() {
      super(spaceRequiredLabel, WizardResourceKeys.PRODUCT_SPACEREQD_LABEL);
    }

    @Override
    protected Long doInBackground() throws Exception {
      return fs.getMegabytesRequired();
    }
  }

  private class DownloadSizeUpdater extends AbstractSpaceLabelUpdater {
    DownloadSizeUpdater() {
      super(downloadSizeLabel, WizardResourceKeys.DOWNLOAD_SIZE_LABEL);
    }

    @Override
    protected Long doInBackground() throws Exception {
      return fs.getMegabytesToDownload();
    }
  }

  /**
   * Starts three independent background jobs whose completion order is not fixed. Each one is
   * bound to its own label, so the order does not matter.
   */
  private void updateSpaceLabels() {
    new SpaceAvailableUpdater().execute();
    new SpaceRequiredUpdater().execute();
    new DownloadSizeUpdater().execute();
  }

  /**
   * Adapts the model's observer callback to updateSpaceLabels.
   */
  private class SpaceLabelUpdaterWizardObserver implements WizardObserver {
    @Override
    public void update() {
      updateSpaceLabels();
    }

  }
}
