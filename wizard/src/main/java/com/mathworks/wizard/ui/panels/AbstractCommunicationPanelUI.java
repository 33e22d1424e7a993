/*
 * Template for text pages. createDisplayPanel asks the subclass for the label text, the document
 * and both component names. It stacks the label over a scrollable, printable editor pane that
 * takes the remaining height, and keeps the built panel for getPanel.
 */
package com.mathworks.wizard.ui.panels;

import com.mathworks.wizard.ui.ComponentName;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Page that shows a label above a scrolling text. Subclasses supply the texts and component names
 * and call createDisplayPanel once the text to display is set.
 */
abstract class AbstractCommunicationPanelUI extends AbstractPanelUI {
    private final PanelBuilder builder;
    private final boolean withImage;
    /**
     * Null until createDisplayPanel runs, so getPanel returns null if a subclass has not called it
     * yet.
     */
    private JPanel panel;

    AbstractCommunicationPanelUI(ResourceBundle bundle, SwingComponentFactory factory, String titleKey, PanelBuilder builder, boolean withImage) {
        super(bundle, factory, titleKey);
        this.builder = builder;
        this.withImage = withImage;
    }

    void createDisplayPanel() {
        JComponent topLabel = factory.createLabel(getTopLabel(), getTopLabelName());
        JComponent textPane = factory.createPrintableEditorPane(getTextToDisplay(), getScrollPaneName());
        builder.addRow(topLabel);
        builder.addVerticalFillRow(factory.createScrollPane(textPane));
        // withImage chooses between the builder's panel with its image and the imageless panel.
        panel = withImage ? builder.buildPanel() : builder.buildImagelessPanel();
    }

    abstract String getTopLabel();

    abstract ComponentName getTopLabelName();

    abstract String getTextToDisplay();

    /**
     * Name of the text pane inside the scroll pane.
     */
    abstract ComponentName getScrollPaneName();

    public JPanel getPanel() {
        return panel;
    }

    /**
     * The argument is returned as is, so the page never puts the focus on its own components
     * first.
     */
    public JComponent getInitialFocus(JComponent nextButton) {
        return nextButton;
    }
}
