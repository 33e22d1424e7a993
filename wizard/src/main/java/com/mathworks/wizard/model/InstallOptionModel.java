/*
 * A mutable pair of a selection flag and a string, each with its own getter and setter.
 */
package com.mathworks.wizard.model;

/**
 * One installation option: whether it is selected, and a context string (a label, a folder or a
 * user name, depending on the page).
 */
public interface InstallOptionModel {
    boolean isSelected();

    void setSelected(boolean selected);

    String getContext();

    void setContext(String context);
}
