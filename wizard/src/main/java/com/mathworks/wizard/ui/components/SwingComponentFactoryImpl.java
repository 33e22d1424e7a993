/*
 * Builds the Swing components used by the wizard's pages and gives them a shared look: many
 * containers and controls are made non-opaque so that backgrounds painted through the injected
 * PaintStrategy show through them. The text fields, labels and editor panes it builds itself are
 * each handed to the TextComponentConfigurator together with one shared context menu and its
 * listener. Composite helpers reuse the simpler factory methods. For example, the progress dialog
 * is assembled from createBackgroundPanel, createPanel, createNonWrappingLabel and
 * createProgressBar, and string option panes wrap the output of createLabel. Tables are wrapped by
 * createTableScrollPane and returned in a TableProviderImpl. Several methods also wire up state:
 * buttons to install options, selectable controls to the enabled state of their dependants, and
 * documents to observers.
 */
package com.mathworks.wizard.ui.components;

import com.google.inject.Inject;
import com.mathworks.instutil.wizard.ContextMenu;
import com.mathworks.instutil.wizard.ContextMenuListener;
import com.mathworks.instutil.wizard.FormattedTextFieldFactory;
import com.mathworks.instutil.wizard.TextComponentConfigurator;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.AccessibleTableFormat;
import com.mathworks.wizard.model.InstallOptionModel;
import com.mathworks.wizard.model.Model;
import com.mathworks.wizard.model.ProductModel;
import com.mathworks.wizard.model.ProductTableFormat;
import com.mathworks.wizard.resources.WizardComponentName;
import com.mathworks.wizard.ui.AllButtonProperties;
import com.mathworks.wizard.ui.ButtonProperties;
import com.mathworks.wizard.ui.ComponentName;
import com.mathworks.wizard.ui.MessageType;
import com.mathworks.wizard.ui.OptionType;
import com.mathworks.wizard.ui.Printer;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.help.Help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicOptionPaneUI;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

final class SwingComponentFactoryImpl implements SwingComponentFactory {

    /**
     * Fixed preferred width, in pixels, that createOptionPane reports for the message area of
     * every option pane.
     */
    static final int MAX_OPTION_PANE_MESSAGE_WIDTH = 475;

    /**
     * Used here only to look up the title of the folder browse dialog.
     */
    private final ResourceBundle resourceBundle;
    /**
     * One context menu built per factory and shared by all text components this factory
     * configures, along with the listener on the next field that opens it.
     */
    private final JPopupMenu menu;
    private final ContextMenuListener listener;
    private final ButtonStrategy buttonStrategy;
    private final ExceptionHandler handler;
    private final Help help;
    private final PaintStrategy paintStrategy;
    private final HyperlinkHandlerFactory linkHandlerFactory;
    private final Printer printer;
    private final MWTransportClientProperties proxySettings;
    private final FileBrowseStrategy fileBrowseStrategy;
    private final FormattedTextFieldFactory formattedTextFieldFactory;
    private final TextComponentConfigurator textComponentConfigurator;

    @Inject
    SwingComponentFactoryImpl(ResourceBundle resourceBundle,
                              ButtonStrategy buttonStrategy,
                              ExceptionHandler handler,
                              Help help,
                              PaintStrategy paintStrategy,
                              HyperlinkHandlerFactory linkHandlerFactory,
                              Printer printer,
                              MWTransportClientProperties proxySettings,
                              FileBrowseStrategy fileBrowseStrategy,
                              FormattedTextFieldFactory formattedTextFieldFactory,
                              TextComponentConfigurator textComponentConfigurator) {
        this.resourceBundle = resourceBundle;
        this.buttonStrategy = buttonStrategy;
        this.handler = handler;
        this.help = help;
        this.paintStrategy = paintStrategy;
        this.linkHandlerFactory = linkHandlerFactory;
        this.printer = printer;
        this.proxySettings = proxySettings;
        this.fileBrowseStrategy = fileBrowseStrategy;
        this.formattedTextFieldFactory = formattedTextFieldFactory;
        this.textComponentConfigurator = textComponentConfigurator;

        this.menu = new ContextMenu();
        this.listener = new ContextMenuListener(menu);
    }

    @Override
    public JButton createButton(ButtonProperties properties,
                                Action action,
                                ComponentName name) {
        JButton button = new JButton(action);
        setButtonProperties(button, properties);
        button.setName(name.toString());
        return button;
    }

    @Override
    public void setButtonProperties(AbstractButton button, ButtonProperties properties) {
        String text = properties.getText();
        // The mnemonic object is turned into an int through hashCode; for a Character that is its
        // char value, which is what the button strategy receives.
        int mnemonic = properties.getMnemonic().hashCode();
        String accessibleName = properties.getAccessibleName();

        button.setText(text);
        buttonStrategy.configureButton(button, mnemonic);
        button.getAccessibleContext().setAccessibleName(accessibleName);
    }

    @Override
    public JPanel createTitledBorderPanel(String title,
                                          ComponentName name) {
        // Uses GridBagLayout so callers add children with GridBagConstraints.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setName(name.toString());
        panel.setBorder(BorderFactory.createTitledBorder(title));
        return handleOpacity(panel);
    }

    @Override
    public JComponent createBrowsableFileTextField(JTextComponent fileTextField,
                                                   ComponentName name,
                                                   String title,
                                                   FileFilter... fileFilters) {
        return createBrowsableComponent(fileTextField,
                                        name,
                                        fileBrowseStrategy.createFileBrowseAction(fileTextField,
                                                                                  title,
                                                                                  fileFilters));
    }

    @Override
    public JComponent createBrowsableFolderTextField(JTextComponent folderTextField,
                                                     ComponentName name) {
        return createBrowsableComponent(folderTextField,
                                        name,
                                        fileBrowseStrategy.createFolderBrowseAction(folderTextField,
                                                                                    resourceBundle.getString("folder.browse.title")));
    }

    /**
     * Lays the text field and a Browse button out on one row; the given name goes on the button,
     * and the panel itself stays unnamed.
     */
    private JComponent createBrowsableComponent(JTextComponent textField,
                                                ComponentName name,
                                                Action browseAction) {
        JPanel panel = new JPanel(new GridBagLayout());
        JButton browseButton = this.createButton(AllButtonProperties.BROWSE, browseAction, name);
        GridBagConstraints c = new GridBagConstraints();
        // The text field takes all extra width (weight 1, horizontal fill), while the button keeps
        // its preferred size in column 1 with a 10 pixel gap on its left.
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        panel.add(textField, c);
        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        c.insets = new Insets(0, 10, 0, 0);
        c.weightx = 0.0;
        panel.add(browseButton, c);
        return handleOpacity(panel);
    }

    @Override
    public <T> TableProvider createProductTable(ProductModel<T> model,
                                                ProductTableFormat<T> tableFormat,
                                                TableModelListener... listeners) {
        ProductTableImpl<T> table = new ProductTableImpl<>(model,
                                                        tableFormat,
                                                        WizardComponentName.PRODUCTS_TABLE.toString());
        // Each given listener is registered on the table before it is wrapped, so it is in place
        // before the table is shown.
        for (TableModelListener listener : listeners) {
            table.addTableModelListener(listener);
        }
        JScrollPane tableComponent = createTableScrollPane(table);
        return new TableProviderImpl(table, tableComponent);
    }

    @Override
    public <T> TableProvider createEntitlementTable(Model<T[]> tableModel,
                                                    Model<T> entitlementModel,
                                                    AccessibleTableFormat<T> tableColumns,
                                                    ListSelectionListener... listeners) {
        EntitlementTableImpl<T> table = new EntitlementTableImpl<>(tableModel,
                                                                   entitlementModel,
                                                                   tableColumns,
                                                                   WizardComponentName.ENTITLEMENTS_TABLE.toString());
        // These listeners watch row selection, not model changes, unlike the product table.
        for (ListSelectionListener listener : listeners) {
            table.getSelectionModel().addListSelectionListener(listener);
        }
        JScrollPane tableComponent = createTableScrollPane(table);
        return new TableProviderImpl(table, tableComponent);
    }

    private JScrollPane createTableScrollPane(JTable table) {
        JScrollPane scrollPane = createScrollPane(table);
        // A zero preferred viewport size keeps the scroll pane from asking for the table's full
        // height; the enclosing layout decides how large it is.
        scrollPane.getViewport().setPreferredSize(new Dimension(0, 0));

        // Replace the default mouse wheel listeners with one that scrolls by a fixed step
        MouseWheelListener[] wheelListeners = scrollPane.getMouseWheelListeners();
        for (MouseWheelListener wheelListener : wheelListeners) {
            scrollPane.removeMouseWheelListener(wheelListener);
        }
        scrollPane.addMouseWheelListener(new ProductTableMouseWheelListener());

        return scrollPane;
    }

    @Override
    public JTextComponent createPasswordField(ComponentName name) {
        // Like createTextField, the field gets the shared context menu and select-all on focus; it
        // is left opaque.
        JTextComponent passwordField = new JPasswordField();
        passwordField.setName(name.toString());
        textComponentConfigurator.configureTextComponent(passwordField, listener, menu);
        textComponentConfigurator.setupSelectAllOnFocusListener(passwordField);
        return passwordField;
    }

    @Override
    public JDialog createProgressDialog(Frame parent,
                                        String title,
                                        String message,
                                        ComponentName name) {
        // The dialog is only built and packed, not shown; the caller decides when to display and
        // dispose of it.
        JDialog dialog = new JDialog(parent, title);
        JPanel panel = createBackgroundPanel();
        JButton button = new JButton();
        button.setVisible(false);
        panel.add(button);
        JPanel labelPanel = createPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.insets = new Insets(10, 10, 10, 10);
        JComponent label = createNonWrappingLabel(message, name);
        labelPanel.add(label, c);
        // Moves the progress bar to row 1, directly below the label in row 0, with the same 10
        // pixel insets and horizontal fill.
        c.gridx = 0;
        c.gridy = 1;
        JProgressBar bar = createProgressBar();
        // createProgressBar turns the percentage text on; here it is turned off and the bar
        // animates without an end, because no progress amount is known.
        bar.setStringPainted(false);
        bar.setIndeterminate(true);
        labelPanel.add(bar, c);
        panel.add(labelPanel);
        dialog.add(panel);
        dialog.pack();
        return dialog;
    }

    @Override
    public ProxyContainer createProxyPanel(WizardUI ui) {
        // The panel starts out filled with the host, port, user and password currently held in the
        // injected proxy settings.
        return handleOpacity(new ProxyPanel(this,
                                            proxySettings.getProxyHost(),
                                            proxySettings.getProxyPort(),
                                            proxySettings.getProxyUser(),
                                            proxySettings.getProxyPassword()));
    }

    @Override
    public void createAssociation(AbstractButton button,
                                  final InstallOptionModel option) {
        // The button starts with the option's current state, and from then on each toggle writes
        // SELECTED or DESELECTED back into the option; later changes made directly to the option
        // are not pushed to the button.
        button.setSelected(option.isSelected());
        button.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                option.setSelected(e.getStateChange() == ItemEvent.SELECTED);
            }
        });
    }

    @Override
    public ButtonFactory createButtonFactory(ButtonProperties... buttonProperties) {
        return new MinimumSizeButtonFactory(this, buttonProperties);
    }

    @Override
    public JComponent createLabel(String text, ComponentName name) {
        // Unlike createPrintableEditorPane, the label is non-opaque, has no border and gets a
        // started hyperlink handler, so it reads as plain text with live links.
        PrintableEditorPane label = handleOpacity(createEditorPane(text, name));
        label.setBorder(null);
        linkHandlerFactory.createHyperlinkHandler(label).start();
        return handleOpacity(label);
    }

    @Override
    public JTextComponent createEditableLabel(ComponentName name) {
        return createEditableLabel(name, true, true);
    }

    @Override
    public JComponent createNonWrappingLabel(String text, ComponentName name) {
        JTextComponent label = createNonWrappingEditableLabel(name);
        label.setText(text);
        return label;
    }

    @Override
    public JTextComponent createNonWrappingEditableLabel(ComponentName name) {
        return createEditableLabel(name, false, true);
    }

    @Override
    public JTextComponent createNonWrappingNonAccessibleEditableLabel(ComponentName name) {
        return createEditableLabel(name, false, false);
    }

    /**
     * Shared by the three public editable-label methods, which differ only in the wrapping and
     * accessible flags passed to EditableLabel.
     */
    private JTextComponent createEditableLabel(ComponentName name, boolean wrapping, boolean accessible) {
        EditableLabel label = new EditableLabel(wrapping, accessible);
        label.setName(name.toString());
        textComponentConfigurator.configureTextComponent(label, listener, menu);
        return handleOpacity(label);
    }

    @Override
    public JComponent createPrintableEditorPane(String text, ComponentName name) {
        // Keeps the pane opaque with its border and shows a text cursor, so it appears as a
        // readable, selectable text area rather than a label.
        PrintableEditorPane pane = createEditorPane(text, name);
        pane.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        pane.addFocusListener(new TextAreaFocusListener(pane));
        return pane;
    }

    private PrintableEditorPane createEditorPane(String text, ComponentName name) {
        // The 5 pixel margin on each side keeps text off the pane's edges; hyperlinks are routed
        // through LinkListener with the help and exception handler.
        PrintableEditorPane pane = new PrintableEditorPane(text, handler, printer);
        pane.setMargin(new Insets(5, 5, 5, 5));
        pane.setName(name.toString());
        textComponentConfigurator.configureTextComponent(pane, listener, menu);
        pane.addHyperlinkListener(new LinkListener(help, handler));
        return pane;
    }

    @Override
    public AbstractButton createRadioButton(String text, ComponentName name) {
        JRadioButton radioButton = new JRadioButton(text);
        radioButton.setName(name.toString());
        return handleOpacity(radioButton);
    }

    @Override
    public JComponent createImageComponent(String resourceName) {
        return handleOpacity(new JLabel(createImageIcon(resourceName)));
    }

    @Override
    public Image createImage(String resourceName) {
        return createImageIcon(resourceName).getImage();
    }

    @Override
    public JOptionPane createOptionPane(String messageText,
                                        MessageType messageType,
                                        OptionType optionType,
                                        ComponentName name) {
        // The text becomes a non-opaque, link-aware label, which the overload below wraps in a
        // fixed-width pane.
        JComponent textComponent = createLabel(messageText, name);
        return createOptionPane(textComponent, messageType, optionType, name);
    }

    @Override
    public JOptionPane createOptionPane(Component message,
                                        MessageType messageType,
                                        OptionType optionType,
                                        ComponentName name) {
        // Keeps the height computed by the layout but forces the width; a message that prefers 800
        // by 60 pixels is reported as 475 by 60.
        JPanel contentPane = new JPanel(new BorderLayout()) {
            @Override
            public Dimension getPreferredSize() {
                Dimension maximumDimension = super.getPreferredSize();
                maximumDimension.width = MAX_OPTION_PANE_MESSAGE_WIDTH;
                return maximumDimension;
            }
        };
        contentPane.add(message, BorderLayout.CENTER);
        // Paints the shared background first, then the normal option pane content on top of it.
        JOptionPane pane = new JOptionPane(contentPane, messageType.getMessageType()) {
            @Override
            protected void paintComponent(Graphics g) {
                paintStrategy.paintBackground(g, this);
                super.paintComponent(g);
            }
        };
        // The option type configures the pane's buttons or options and receives this factory to do
        // so.
        optionType.configure(this, pane);
        // The default button and message areas are opaque and would hide the painted background,
        // so both are made non-opaque as they are created.
        pane.setUI(new BasicOptionPaneUI() {
            @Override
            protected Container createButtonArea() {
                Container buttonArea = super.createButtonArea();
                if (buttonArea instanceof JComponent) {
                    handleOpacity((JComponent) buttonArea);
                }
                return buttonArea;
            }

            @Override
            protected Container createMessageArea() {
                Container messageArea = super.createMessageArea();
                // Children are cleared first, recursively, with text fields left as they are; the
                // message area itself is cleared on the next lines.
                handleChildrenOpacity(messageArea);
                if (messageArea instanceof JComponent) {
                    handleOpacity((JComponent) messageArea);
                }
                return messageArea;
            }
        });
        return handleOpacity(pane);
    }

    @Override
    public JPanel createPanel() {
        return createPanel(new BorderLayout());
    }

    @Override
    public JPanel createPanel(LayoutManager layoutManager) {
        return handleOpacity(new JPanel(layoutManager));
    }

    @Override
    public JPanel createNavigationBackgroundPanel() {
        // Same as createBackgroundPanel except that it paints the navigation background.
        return handleOpacity(new JPanel(new BorderLayout()) {
            @Override
            protected void paintComponent(Graphics g) {
                paintStrategy.paintNavigationBackground(g, this);
                super.paintComponent(g);
            }
        });
    }

    @Override
    public JTextComponent createTextField(ComponentName name, String accessibleName) {
        // An ArrayIndexOutOfBoundsException while processing mouse motion is logged instead of propagated
        JTextField textField = new JTextField() {
            @Override
            protected void processMouseMotionEvent(MouseEvent e) {
                try {
                    super.processMouseMotionEvent(e);
                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    handler.logException(aioobe);
                }
            }
        };
        textComponentConfigurator.configureTextComponent(textField, listener, menu);
        textComponentConfigurator.setupSelectAllOnFocusListener(textField);
        textField.setName(name.toString());
        textField.getAccessibleContext().setAccessibleName(accessibleName);
        return textField;
    }

    @Override
    public JPanel createBackgroundPanel() {
        return handleOpacity(new JPanel(new BorderLayout()) {
            @Override
            protected void paintComponent(Graphics g) {
                paintStrategy.paintBackground(g, this);
                super.paintComponent(g);
            }
        });
    }

    @Override
    public JProgressBar createProgressBar() {
        JProgressBar bar = new JProgressBar();
        // Shows the percentage text by default; createProgressDialog turns it off again for its
        // indeterminate bar.
        bar.setStringPainted(true);
        return bar;
    }

    @Override
    public void createButtonGroup(AbstractButton... buttons) {
        // The group is not returned: ButtonGroup.add registers the group on each button's model,
        // which keeps it reachable and makes selecting one button deselect the others.
        ButtonGroup group = new ButtonGroup();
        for (AbstractButton button : buttons) {
            group.add(button);
        }
    }

    @Override
    public void createRelationship(ItemSelectable primaryComponent,
                                   final Component... dependants) {
        // ItemSelectable returns null when nothing is selected, so an unchecked check box starts
        // with all dependants disabled; afterwards each select or deselect event toggles them.
        setComponentsEnabled(primaryComponent.getSelectedObjects() != null, dependants);
        primaryComponent.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent event) {
                setComponentsEnabled(event.getStateChange() == ItemEvent.SELECTED, dependants);
            }
        });
    }

    @Override
    public void addDocumentObserver(Document document, final WizardObserver observer) {
        // Insertions, removals and attribute changes all trigger the same observer update with no
        // detail about the change.
        document.addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                observer.update();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                observer.update();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                observer.update();
            }
        });
    }

    @Override
    public AbstractButton createCheckBox(String text, ComponentName name) {
        JCheckBox checkBox = new JCheckBox(text);
        checkBox.setName(name.toString());
        return handleOpacity(checkBox);
    }

    @Override
    public JScrollPane createScrollPane(JComponent view) {
        // JScrollPane.setEnabled does not reach its view, so the override passes the flag on;
        // disabling the pane through createRelationship also disables the table or text inside it.
        JScrollPane scrollPane = new JScrollPane(view) {
            @Override
            public void setEnabled(boolean enabled) {
                super.setEnabled(enabled);
                view.setEnabled(enabled);
            }
        };
        // A zero preferred viewport size lets the layout, not the view's full size, decide how
        // large the scroll pane is.
        scrollPane.getViewport().setPreferredSize(new Dimension(0, 0));
        return scrollPane;
    }

    private static void setComponentsEnabled(boolean enabled, Component... components) {
        for (Component component : components) {
            component.setEnabled(enabled);
        }
    }

    /**
     * Non-opaque components leave their background unpainted, so whatever the parent paints shows
     * through; the same component is returned so calls can be chained.
     */
    private static <T extends JComponent> T handleOpacity(T component) {
        component.setOpaque(false);
        return component;
    }

    /**
     * Walks the whole tree depth first, clearing opacity on every JComponent below the container
     * except JTextFields, which keep their own background.
     */
    private static void handleChildrenOpacity(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof Container) {
                handleChildrenOpacity((Container) child);
            }
            if (child instanceof JComponent) {
                // Text fields keep their opacity
                if (!(child instanceof JTextField)) {
                    handleOpacity((JComponent) child);
                }
            }
        }
    }

    private ImageIcon createImageIcon(String resourceName) {
        // The name is resolved through the class loader, so it is a path from the class path root;
        // a missing resource yields an empty icon instead of an exception.
        URL resource = this.getClass().getClassLoader().getResource(resourceName);
        if (resource == null) {
            return new ImageIcon();
        }
        // For a missing resource the empty icon has no image, so createImage then returns null and
        // createImageComponent shows an empty label.
        return new ImageIcon(resource);
    }

    /**
     * The three formatted-field methods pass straight through to the injected factory and take the
     * instutil ComponentName type rather than the wizard one.
     */
    @Override
    public JTextComponent createActivationKeyField(com.mathworks.instutil.wizard.ComponentName name, String accessibleName) {
        return formattedTextFieldFactory.createActivationKeyField(name, accessibleName);
    }

    @Override
    public JTextComponent createPortNumberField(com.mathworks.instutil.wizard.ComponentName name, String accessibleName) {
        return formattedTextFieldFactory.createPortNumberField(name, accessibleName);
    }

    @Override
    public JTextComponent createSerialNumberField(com.mathworks.instutil.wizard.ComponentName name, String accessibleName) {
        return formattedTextFieldFactory.createSerialNumberField(name, accessibleName);
    }

    /**
     * Installed by createTableScrollPane in place of the default wheel listeners.
     */
    private static final class ProductTableMouseWheelListener implements MouseWheelListener {

        @Override
        public void mouseWheelMoved(MouseWheelEvent event) {
            // Only unit-scroll events move the view; block-scroll events are ignored. Each notch
            // moves the vertical bar 16 units, so a rotation of -2 scrolls up by 32, and the
            // scroll bar keeps the value within its range.
            if (event.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                int scrollAmount = event.getWheelRotation() * 16;
                JScrollBar scrollBar = ((JScrollPane) event.getSource()).getVerticalScrollBar();
                scrollBar.setValue(scrollBar.getValue() + scrollAmount);
            }
        }
    }
}
