/*
 * Lists the widget-building calls the wizard's screens use, so that a screen gets labels, fields,
 * buttons, panels, dialogs and tables without building Swing components itself. Most calls take a
 * ComponentName that gives the new component its name. The proxy form uses createLabel,
 * createTextField and createPasswordField from this interface, and its port field call,
 * createPortNumberField, which is not declared here and so comes from one of the two extended
 * interfaces.
 */
package com.mathworks.wizard.ui.components;

import com.mathworks.instutil.wizard.FormattedTextFieldFactory;
import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.AccessibleTableFormat;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.model.ProductModel;
import com.mathworks.wizard.model.ProductTableFormat;
import com.mathworks.wizard.ui.ButtonProperties;
import com.mathworks.wizard.ui.ComponentName;
import com.mathworks.wizard.ui.MessageType;
import com.mathworks.wizard.ui.OptionType;
import com.mathworks.wizard.ui.WizardUI;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Factory Interface to produce various Components
 *
 */
public interface SwingComponentFactory extends ButtonFactory, FormattedTextFieldFactory
{
    JComponent createLabel(String text, ComponentName label);

    /**
     * Returns a JTextComponent instead of a plain JComponent, so callers can set the label's text
     * after it is created.
     */
    JTextComponent createEditableLabel(ComponentName label);

    AbstractButton createRadioButton(String text, ComponentName radioButtonName);

    ButtonFactory createButtonFactory(ButtonProperties ... buttonProperties);

    JComponent createImageComponent(String imageUri);

    Image createImage(String imageUri);

    /**
     * One overload takes the message text and the other takes a parent Component; both take the
     * same message type, option type and name.
     */
    JOptionPane createOptionPane(String message, MessageType messageType, OptionType optionType, ComponentName componentName);
    
    JOptionPane createOptionPane(Component parent, MessageType messageType, OptionType optionType, ComponentName componentName);

    JPanel createPanel();

    JPanel createPanel(LayoutManager layout);

    JPanel createBackgroundPanel();

    JPanel createNavigationBackgroundPanel();

    JComponent createPrintableEditorPane(String url, ComponentName editorPaneName);

    /**
     * ProxyPanel passes each field's visible label text as labelFor, so the field is tied to the
     * text of the label beside it.
     */
    JTextComponent createTextField(ComponentName textFieldName, String labelFor);

    JScrollPane createScrollPane(JComponent component);

    JProgressBar createProgressBar();

    JComponent createNonWrappingLabel(String labelText, ComponentName labelName);

    JTextComponent createNonWrappingEditableLabel(ComponentName textFieldName);

    /**
     * Unlike createNonWrappingEditableLabel, the name here is the only argument that identifies
     * the component.
     */
    JTextComponent createNonWrappingNonAccessibleEditableLabel(ComponentName name);

    void createButtonGroup(AbstractButton... buttons);
    
    /**
     * Links one selectable control to any number of other components.
     */
    void createRelationship(ItemSelectable control, Component ... components);

    /**
     * Connects a text document to a WizardObserver.
     */
    void addDocumentObserver(Document document, WizardObserver observer);

    AbstractButton createCheckBox(String text, ComponentName name);

    void setButtonProperties(AbstractButton button, ButtonProperties buttonProperties);

    JPanel createTitledBorderPanel(String title, ComponentName description);

    /**
     * Both browsable calls take an existing text field rather than building one; the file version
     * also takes a description and zero or more file filters.
     */
    JComponent createBrowsableFolderTextField(JTextComponent textField, ComponentName folderDialogName);

    JComponent createBrowsableFileTextField(JTextComponent textField, ComponentName fileDialogName, String description, FileFilter... filters);

    <T> TableProvider createProductTable(ProductModel<T> productModel, ProductTableFormat<T> tableFormat, TableModelListener ... tableModelListeners);

    <T> TableProvider createEntitlementTable(Model<T[]> productModel, Model<T> entitlementIdModel, AccessibleTableFormat<T> accessibleFormat, ListSelectionListener ... listSelectionListeners);

    /**
     * ProxyPanel takes this field as a JTextComponent and reads it with getText like its other
     * fields.
     */
    JTextComponent createPasswordField(ComponentName proxyPasswordText);

    JDialog createProgressDialog(Frame wizard, String message, String title, ComponentName progressBar);

    /**
     * Returns the proxy form as a ProxyContainer; ProxyPanel's getComponent returns the panel
     * itself, so the caller can add it to a layout.
     */
    ProxyContainer createProxyPanel(final WizardUI ui);

    void createAssociation(AbstractButton button, InstallOptionModel model);
}
