package com.mathworks.wizard.ui;

/**
 * Names a wizard UI component; toString gives the name set on the component. Being an installer
 * utilities component name too, it also names the fields made by the formatted text field factory.
 */
public interface ComponentName extends com.mathworks.instutil.wizard.ComponentName {
}
