/*
 * Wraps a name string as a ComponentName whose toString returns that string unchanged.
 */
package com.mathworks.wizard.ui;

public class ComponentNameImpl implements ComponentName {

    private final String myName;

    public ComponentNameImpl(final String name) {
        this.myName = name;
    }

    @Override
    public String toString() {
        return myName;
    }
}
