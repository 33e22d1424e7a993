/*
 * Ignores hover enter and exit events and acts only on a click, passing the target to help to
 * open. A target that cannot be turned into a URI goes to the exception handler, and nothing is
 * opened.
 */
package com.mathworks.wizard.ui.components;

import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.ui.help.Help;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens an activated link through help. An href that is not a URL arrives as the event's
 * description instead.
 */
final class LinkListener implements HyperlinkListener {
    private final Help help;
    private final ExceptionHandler handler;

    LinkListener(Help help, ExceptionHandler handler) {
        this.help = help;
        this.handler = handler;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            URL url = event.getURL();
            try {
                // Either branch can throw URISyntaxException. For example, a URL containing a
                // space is accepted as a URL but fails toURI.
                help.displayURI(url == null ? new URI(event.getDescription()) : url.toURI());
            } catch (URISyntaxException e) {
                handler.handleException(e);
            }
        }
    }
}
