/*
 * Pairs each set of option pane answers with the answer taken by default. configure turns the
 * answers into buttons made by the given factory, each carrying its Response's properties and
 * component name. A click stores that Response as the pane's value, so the caller reads back a
 * Response rather than an index or a button.
 */
package com.mathworks.wizard.ui;

import com.mathworks.wizard.ui.components.ButtonFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * The answers an option pane offers. Silent and automated runs take the default response without
 * asking.
 */
public enum OptionType {
    /**
     * In every constant the default response is also the first answer. So the initially focused
     * button gives the same answer that a silent run takes.
     */
    DEFAULT(Response.OK, Response.OK),
    YES_NO(Response.YES, Response.YES, Response.NO),
    OK_CANCEL(Response.OK, Response.OK, Response.CANCEL);

    private final Response defaultResponse;
    private final Response[] responses;

    OptionType(Response defaultResponse, Response... responses) {
        this.defaultResponse = defaultResponse;
        this.responses = responses;
    }

    public Response getDefaultResponse() {
        return defaultResponse;
    }

    /**
     * Gives the pane one button per response, the first one focused. A click sets the pane's value
     * to that response, which closes a dialog made by the pane.
     */
    public void configure(ButtonFactory factory, final JOptionPane pane) {
        final JButton[] buttons = new JButton[responses.length];
        for (int i = 0; i < responses.length; i++) {
            final Response response = responses[i];
            buttons[i] = factory.createButton(response.buttonProperties, new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    pane.setValue(response);
                }
            }, response.buttonName);
        }
        pane.setOptions(buttons);
        pane.setInitialValue(buttons[0]);
    }
}
