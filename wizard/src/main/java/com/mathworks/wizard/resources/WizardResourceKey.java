/*
 * Two views of one text: the raw bundle key and its formatted value.
 */
package com.mathworks.wizard.resources;

/**
 * A text of the wizard: getKey names its bundle entry, getString gives the text filled with
 * params.
 */
public interface WizardResourceKey {
    String getString(Object... params);

    String getKey();
}
