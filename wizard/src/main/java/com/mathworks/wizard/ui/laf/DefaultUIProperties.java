/*
 * Derives one UI font from the table's current option-pane font, passing it through the
 * FontProvider strategies. initialize writes that font into many Swing defaults keys through the
 * UIDefaultsTable. It also sets a black titled-border colour, a focus border for table cells and
 * the file chooser's cancel text from the resource bundle. undo delegates to the table's own undo,
 * so reverting depends on the table tracking what initialize set.
 */
package com.mathworks.wizard.ui.laf;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.FontUIResource;

final class DefaultUIProperties
implements UIProperties {
    private final UIDefaultsTable table;
    private final ResourceBundle bundle;
    private final Font font;

    DefaultUIProperties(UIDefaultsTable table, ResourceBundle bundle, FontProvider fontProvider) {
        this.table = table;
        this.bundle = bundle;
        // The base font is read once here in the constructor, not in initialize, so later changes
        // to this key do not affect the font. A value that is not a Font raises
        // ClassCastException.
        Font uiFont = (Font)this.table.getProperty("OptionPane.font");
        // Wrapping in FontUIResource marks the value as a look-and-feel default, which Swing
        // replaces on a look-and-feel change, unlike a font set explicitly by application code.
        this.font = new FontUIResource(fontProvider.getFont(uiFont));
    }

    @Override
    public void initialize() {
        this.table.setProperty("EditorPane.font", this.font);
        this.table.setProperty("OptionPane.font", this.font);
        this.table.setProperty("OptionPane.messageFont", this.font);
        this.table.setProperty("OptionPane.buttonFont", this.font);
        this.table.setProperty("Panel.font", this.font);
        this.table.setProperty("RadioButton.font", this.font);
        this.table.setProperty("CheckBox.font", this.font);
        this.table.setProperty("TextField.font", this.font);
        this.table.setProperty("TableHeader.font", this.font);
        this.table.setProperty("Table.font", this.font);
        this.table.setProperty("ScrollPane.font", this.font);
        this.table.setProperty("Label.font", this.font);
        this.table.setProperty("TextArea.font", this.font);
        this.table.setProperty("Button.font", this.font);
        this.table.setProperty("TitledBorder.font", this.font);
        this.table.setProperty("PasswordField.font", this.font);
        this.table.setProperty("ComboBox.font", this.font);
        this.table.setProperty("Menu.font", this.font);
        this.table.setProperty("ListBox.font", this.font);
        this.table.setProperty("MenuItem.font", this.font);
        this.table.setProperty("TitledBorder.titleColor", Color.BLACK);
        // A line border in whatever selection background the table holds at this moment; later
        // changes to that key are not followed.
        this.table.setProperty("Table.focusCellHighlightBorder",
                new BorderUIResource.LineBorderUIResource((Color) this.table.getProperty("Table.selectionBackground")));
        // ResourceBundle.getString throws MissingResourceException if button.cancel is absent,
        // leaving the keys before it already set.
        this.table.setProperty("FileChooser.cancelButtonText", this.bundle.getString("button.cancel"));
    }

    @Override
    public void undo() {
        this.table.undo();
    }
}
