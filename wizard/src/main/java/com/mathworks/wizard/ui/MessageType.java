/*
 * Maps each kind of message onto the matching JOptionPane integer constant. Callers work with a
 * closed set of values, while the option pane still receives the int it expects.
 */
package com.mathworks.wizard.ui;

import javax.swing.JOptionPane;

/**
 * The kind of a message or question, which picks the option pane's icon.
 */
public enum MessageType {
    INFORMATION(JOptionPane.INFORMATION_MESSAGE),
    WARNING(JOptionPane.WARNING_MESSAGE),
    ERROR(JOptionPane.ERROR_MESSAGE),
    QUESTION(JOptionPane.QUESTION_MESSAGE),
    PLAIN(JOptionPane.PLAIN_MESSAGE);

    private final int messageType;

    MessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * The matching JOptionPane message type constant.
     */
    public int getMessageType() {
        return messageType;
    }
}
