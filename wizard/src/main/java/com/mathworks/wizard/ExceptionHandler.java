package com.mathworks.wizard;

/**
 * A more specific exception handler interface for the wizard.
 */
public interface ExceptionHandler extends com.mathworks.instutil.wizard.ExceptionHandler { }
