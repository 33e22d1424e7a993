/*
 * A single parameterless action, run by calling execute.
 */
package com.mathworks.wizard.command;

public interface Command {
    void execute();
}
