package com.mathworks.wizard.ui.components;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * This class processes tab/shift-tab and return keystrokes used in a
 * <code>JEditorPane</code> with content type "text/html".
 */
final class JEditorPaneHyperlinkHandler implements HyperlinkHandler {

    /**
     * FORWARD or BACKWARD is recorded by the key dispatcher just before a traversal key moves
     * focus into the pane, and focusGained uses it to jump to the first or last link. IGNORE means
     * focus arrived some other way, so the caret is left where it is.
     */
    private enum FocusState {
        FORWARD, BACKWARD, IGNORE
    }

    private final JEditorPane editorPane;
    private KeyboardFocusManager keyboardFocusManager = KeyboardFocusManager
            .getCurrentKeyboardFocusManager();
    private KeyEventDispatcher keyEventDispatcher = null;
    private KeyStroke navigationKeyStroke;
    private FocusState focusState = FocusState.IGNORE;
    /**
     * True only while a link action runs. This stops the caret listener from collapsing the
     * highlight that the action itself just made.
     */
    private boolean navigating;
    /**
     * Every key stroke that start binds in the pane's input map.
     */
    private List<KeyStroke> keyStrokes = new ArrayList<KeyStroke>();
    private HierarchyListener hierarchyListener;
    private CaretListener caretListener;
    private FocusListener focusListener;

    private static final String NEXT_LINK_KEY = "next-link-action";
    private static final String PREVIOUS_LINK_KEY = "previous-link-action";

    JEditorPaneHyperlinkHandler(final JEditorPane editorPane) {
        this.editorPane = editorPane;
    }

    /**
     * Starts the HyperlinkHandler so that it installs key bindings, focus and
     * caret listeners on the <code>JEditorPane</code>.
     * 
     * Note: If the <code>JEditorPane</code> has <code>null</code> as its
     * current border, a thin empty border is set on it.
     * 
     * @throws IllegalArgumentException
     *             if comp is null, editable, not focusable, or does not use
     *             an <code>HTMLEditorKit</code> as its editor kit.
     */
    public void start() {
        // Validation runs before anything is bound, so an invalid pane throws with nothing
        // installed.
        checkForExceptions();

        // Add actions for the next link action and the previous
        // link action.
        try {
            // The traversal and Enter bindings below depend on these actions, so they are created
            // first.
            createLinkActions();
        } catch (Exception e1) {
            // If the action class cannot be loaded or built, start returns without bindings or
            // listeners, and the pane keeps its default keys.
            return;
        }

        editorPane.setFocusCycleRoot(false);

        // The default traversal keys are read once here. Bindings and the dispatcher use these
        // sets, so later changes to the defaults are not picked up.
        Set<AWTKeyStroke> forwardTraversalKeys = keyboardFocusManager
                .getDefaultFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);

        Set<AWTKeyStroke> backwardTraversalKeys = keyboardFocusManager
                .getDefaultFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);

        // Traversal keys reach these input-map bindings only while the pane's focus traversal keys
        // are disabled, which focusGained does.
        addKeyStrokesForTab(forwardTraversalKeys);

        addKeyStrokesForShiftTab(backwardTraversalKeys);

        KeyStroke keyStrokeForEnter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                0);
        // The previous Enter binding is read before it is overwritten so the new Enter action can
        // fall back to it.
        Object oldInputMapKeyForEnter = editorPane.getInputMap().get(
                keyStrokeForEnter);
        addKeyStrokesForEnter(keyStrokeForEnter, oldInputMapKeyForEnter);

        setUpCaretListener();

        // The hierarchy listener reacts only to later showing changes, so a pane that is already
        // showing needs the dispatcher now.
        if (editorPane.isShowing()) {
            installKeyEventDispatcher(forwardTraversalKeys, backwardTraversalKeys);
        }
        setUpFocusListener();

        setUpHierarchyListener(forwardTraversalKeys, backwardTraversalKeys,
                keyStrokeForEnter, oldInputMapKeyForEnter);

        // If the editor pane does not have a border then set a very thin one.
        if (editorPane.getBorder() == null)
            editorPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
    }

    private void setUpFocusListener() {
        focusListener = new FocusAdapter() {
            public void focusGained(FocusEvent e) {

                // Tab and Shift-Tab must reach the link bindings instead of moving focus. The
                // navigate methods re-enable traversal keys only to leave the pane.
                editorPane.setFocusTraversalKeysEnabled(false);
                if (focusState.equals(FocusState.FORWARD))
                    navigateToFirstLink(navigationKeyStroke, null);
                else if (focusState.equals(FocusState.BACKWARD))
                    navigateToLastLink(navigationKeyStroke, null);
            }

            public void focusLost(FocusEvent e) {
                // Clearing the state means a later focus gain by mouse or by program does not jump
                // to a link.
                focusState = FocusState.IGNORE;
                navigationKeyStroke = null;
                // A temporary loss keeps the highlights, so the current link is still marked when
                // focus returns.
                if (!e.isTemporary())
                    resetHighlights(null);
            }
        };
        editorPane.addFocusListener(focusListener);
    }

    // Create the link actions from HTMLEditorKit's non-public
    // NavigateLinkAction class using reflection.
    private void createLinkActions() throws ClassNotFoundException,
            NoSuchMethodException, InstantiationException,
            IllegalAccessException, InvocationTargetException {
        Class<?> cls = Class
                .forName("javax.swing.text.html.HTMLEditorKit$NavigateLinkAction");
        Constructor<?> ctr = cls.getConstructor(new Class<?>[] { String.class });
        // The class is not public, so its constructor must be made accessible before newInstance
        // can be called.
        ctr.setAccessible(true);
        // The same string is the action-map key that navigateToNextLink and navigateToPreviousLink
        // look up.
        Object nextLinkAction = ctr.newInstance(new Object[] { NEXT_LINK_KEY });
        editorPane.getActionMap().put(NEXT_LINK_KEY, (Action) nextLinkAction);
        Object previousLinkAction = ctr.newInstance(new Object[] { PREVIOUS_LINK_KEY });
        editorPane.getActionMap().put(PREVIOUS_LINK_KEY,
                (Action) previousLinkAction);
    }

    // Check for illegal values.
    private void checkForExceptions() {
        // Null is checked first so the later checks can call methods on the pane.
        if (editorPane == null)
            throw new IllegalArgumentException("comp cannot be null");
        else if (editorPane.isEditable())
            throw new IllegalArgumentException(
                    "JEditorPaneHyperlinkHandler does not support editable JEditorPanes");
        else if (!(editorPane.getEditorKit() instanceof HTMLEditorKit))
            throw new IllegalArgumentException(
                    "JEditorPaneHyperlinkHandler only supports JEditorPanes with an HTMLEditorKit");
        else if (!editorPane.isFocusable())
            throw new IllegalArgumentException(
                    "JEditorPaneHyperlinkHandler only supports focusable JEditorPanes");
    }

    /*
     * This method adds a HierarchyListener to the editor pane. This
     * HierarchyListener installs the key event dispatcher when the editor
     * pane becomes showing and removes it when the editor pane is no longer
     * showing.
     */
    private void setUpHierarchyListener(
            final Set<AWTKeyStroke> forwardTraversalKeys,
            final Set<AWTKeyStroke> backwardTraversalKeys,
            final KeyStroke keyStrokeForReturn,
            final Object oldInputMapKeyForEnter) {

        hierarchyListener = new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                // Only SHOWING_CHANGED matters. The dispatcher is global to the focus manager, so
                // it is removed while the pane is hidden.
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                    if (editorPane.isShowing()) {
                        installKeyEventDispatcher(forwardTraversalKeys,
                                backwardTraversalKeys);
                    } else {
                        deinstallKeyEventDispatcher();
                    }
                }
            }
        };

        editorPane.addHierarchyListener(hierarchyListener);
    }

    // Set up the caret listener. Unless a link navigation is in progress,
    // highlights are reset whenever the caret moves.
    private void setUpCaretListener() {
        caretListener = new CaretListener() {
            public void caretUpdate(CaretEvent ce) {
                // During navigation the link action moves the caret on purpose, so its highlight
                // is kept.
                if (!navigating) {
                    resetHighlights(ce);
                }
            }
        };
        editorPane.addCaretListener(caretListener);
    }

    // Add a key binding for the return/enter key that activates the
    // hyperlink at the caret, falling back to the previously bound action.
    private void addKeyStrokesForEnter(
            final KeyStroke keyStrokeForReturn,
            final Object oldInputMapKeyForEnter) {

        final Action oldAction;
        // With no earlier Enter binding there is nothing to fall back on.
        if (oldInputMapKeyForEnter == null)
            oldAction = null;
        else
            oldAction = editorPane.getActionMap().get(oldInputMapKeyForEnter);

        editorPane.getInputMap().put(keyStrokeForReturn, new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                // Enter at the start of a link fires ACTIVATED and stops. Otherwise the old Enter
                // action runs.
                if (activateHyperlink(e)) {
                    return;
                }

                // No hyperlink at the caret: run the previous action.
                if (oldAction != null)
                    oldAction.actionPerformed(e);
            }
        });
        keyStrokes.add(keyStrokeForReturn);
    }

    // Add key strokes for the shift-tab key (used for navigation to the
    // previous hyperlink or component).
    private void addKeyStrokesForShiftTab(final Set<AWTKeyStroke> backTraversalKeys) {

        for (AWTKeyStroke awtk : backTraversalKeys) {
            final KeyStroke keyStrokeForShiftTab = KeyStroke.getKeyStroke(
                    awtk.getKeyCode(), awtk.getModifiers());
            editorPane.getInputMap().put(keyStrokeForShiftTab,
                    new AbstractAction() {
                        public void actionPerformed(ActionEvent e) {
                            // Each binding captures its own key stroke, so a re-dispatched event
                            // repeats the exact key that was pressed.
                            navigateToPreviousLink(keyStrokeForShiftTab, e);
                        }
                    });
            keyStrokes.add(keyStrokeForShiftTab);
        }
    }

    // Add key strokes for the tab key (used for navigation to the
    // next hyperlink or component).
    private void addKeyStrokesForTab(final Set<AWTKeyStroke> forwTraversalKeys) {

        for (AWTKeyStroke ks : forwTraversalKeys) {
            final KeyStroke keyStrokeForTab = KeyStroke.getKeyStroke(ks
                    .getKeyCode(), ks.getModifiers());
            editorPane.getInputMap().put(keyStrokeForTab, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    navigateToNextLink(keyStrokeForTab, e);
                }
            });
            keyStrokes.add(keyStrokeForTab);
        }
    }

    // When focus comes into the editor pane, force the caret to the beginning
    // and navigate to the first link.
    // This method is called when the focus is moved (by pressing the tab key)
    // from a component outside the editor pane to the editor pane itself.
    private void navigateToFirstLink(KeyStroke key, ActionEvent e) {

        // Set the caret at the beginning.
        editorPane.select(0, 0);

        // The caret is at offset 0, so the next-link action finds the first link in the document.
        navigateToNextLink(key, e);
    }

    // Installs a KeyEventDispatcher that records whether a traversal key
    // is about to move focus into the editor pane, so that the focus
    // listener can navigate to the first or last link.
    private void installKeyEventDispatcher(
            final Set<AWTKeyStroke> forwTraversalKeys,
            final Set<AWTKeyStroke> backTraversalKeys) {
        // See if the dispatcher is already installed
        if (keyEventDispatcher == null) {
            // The dispatcher sees every key press in the application before focus traversal
            // handles it.
            keyEventDispatcher = new KeyEventDispatcher() {
                public boolean dispatchKeyEvent(KeyEvent ke) {

                    // The event is never consumed here; only the focus
                    // state is recorded.
                    // Only process KeyEvent.KEY_PRESSED events.
                    if (ke.getID() != KeyEvent.KEY_PRESSED)
                        return false;

                    KeyboardFocusManager kfm = keyboardFocusManager;
                    Container focusCycleRoot = kfm.getCurrentFocusCycleRoot();
                    Component focusOwner = kfm.getFocusOwner();
                    // Built from code and modifiers so it can be compared with the traversal key
                    // sets.
                    KeyStroke ks = KeyStroke.getKeyStroke(ke.getKeyCode(), ke
                            .getModifiers());

                    // Only handle the case where the editor pane and the
                    // focus owner share the current focus cycle root.
                    if (focusCycleRoot != null && focusOwner != null
                            && editorPane.isFocusCycleRoot(focusCycleRoot)
                            && focusOwner.isFocusCycleRoot(focusCycleRoot)) {
                        FocusTraversalPolicy ftp = focusCycleRoot
                                .getFocusTraversalPolicy();
                        if (ftp != null) {
                            // Check whether the editor pane is about to get
                            // focus forward or backward.
                            Component nextFocusComp = ftp.getComponentAfter(
                                    focusCycleRoot, focusOwner);
                            // The pane counts as entered forward only when it follows the owner
                            // and a forward key was pressed. The key is kept so it can be
                            // re-dispatched if the pane has no further link.
                            if (editorPane.equals(nextFocusComp)
                                    && forwTraversalKeys.contains(ks)) {
                                focusState = FocusState.FORWARD;
                                navigationKeyStroke = ks;
                                // The event is not consumed, so the focus manager still moves
                                // focus into the pane.
                                return false;
                            } else {
                                nextFocusComp = ftp.getComponentBefore(
                                        focusCycleRoot, focusOwner);
                                if (editorPane.equals(nextFocusComp)
                                        && backTraversalKeys.contains(ks)) {
                                    focusState = FocusState.BACKWARD;
                                    navigationKeyStroke = ks;
                                    return false;
                                }
                            }
                        }
                    }
                    return false;
                }
            };
            // The null check above keeps repeated showing changes from adding a second dispatcher.
            keyboardFocusManager.addKeyEventDispatcher(keyEventDispatcher);
        }
    }

    private void deinstallKeyEventDispatcher() {
        if (keyEventDispatcher != null) {
            keyboardFocusManager.removeKeyEventDispatcher(keyEventDispatcher);
            // Reset to null so a later show installs a new dispatcher.
            keyEventDispatcher = null;
        }
    }

    // Navigate to next link (called by tab key action)
    private void navigateToNextLink(final KeyStroke keyStrokeForTab,
            final ActionEvent e) {
        resetHighlights(null);
        // Set before the action runs so the caret listener ignores the caret moves it makes.
        navigating = true;
        // Remember the caret offsets.
        int selStart = editorPane.getSelectionStart();
        // If the selection is unchanged after the action, there is no later link.
        int selEnd = editorPane.getSelectionEnd();

        // Now execute the next link action.
        Action nextLinkAction = editorPane.getActionMap().get(
                NEXT_LINK_KEY);
        if (nextLinkAction != null)
            nextLinkAction.actionPerformed(e);

        navigating = false;
        // If the caret is still at the same position, then at this point we are
        // past the end of the last link in the doc. (no more next link)
        if (selStart == editorPane.getSelectionStart()
                && selEnd == editorPane.getSelectionEnd()) {

            // Find the current focus cycle root
            Container focusCycleRoot = keyboardFocusManager
                    .getCurrentFocusCycleRoot();

            FocusTraversalPolicy ftp = focusCycleRoot.getFocusTraversalPolicy();
            // The policy returns to the pane itself only when the pane is alone in its cycle. In
            // that case navigation wraps inside the pane.
            if (ftp != null
                    && editorPane.equals(ftp.getComponentAfter(focusCycleRoot,
                            editorPane))) {
                // The next focus component is the editor pane itself, so
                // wrap around to the first link if there is one.
                HTMLDocument doc = (HTMLDocument) editorPane.getDocument();
                HTMLDocument.Iterator hyperIt = doc.getIterator(HTML.Tag.A);
                // With no links at all, Tab does nothing.
                if (hyperIt.isValid())
                    navigateToFirstLink(keyStrokeForTab, e);
                return;
            } else {
                // Set the caret at the very end of the doc and re-dispatch
                // the key so that focus moves to the next component.
                int endPoint = (editorPane.getDocument().getLength());
                // The caret is parked at the end so the pane is re-entered from a known position.
                editorPane.select(endPoint, endPoint);

                // Enable traversal keys before firing event.
                editorPane.setFocusTraversalKeysEnabled(true);
                // Traversal keys are enabled and the same key is sent again, so the focus manager
                // moves focus to the next component.
                keyboardFocusManager.dispatchEvent(new KeyEvent(editorPane,
                        KeyEvent.KEY_PRESSED, (new Date()).getTime(),
                        keyStrokeForTab.getModifiers(), keyStrokeForTab
                                .getKeyCode(), keyStrokeForTab.getKeyChar()));
            }
        }
    }

    // Set the caret at the very end of the doc.
    // This method is called when the focus is moved (by pressing shift-tab)
    // from a component outside the editor pane to the editor pane itself.
    private void navigateToLastLink(final KeyStroke key, final ActionEvent e) {
        // Set caret offset at the very end
        int endPoint = (editorPane.getDocument().getLength());
        // With the caret at the document length, the previous-link action finds the last link.
        editorPane.select(endPoint, endPoint);

        navigateToPreviousLink(key, e);
    }

    // Navigate to previous link (called by shift-tab)
    private void navigateToPreviousLink(final KeyStroke keyStrokeForShiftTab,
            final ActionEvent e) {
        resetHighlights(null);
        navigating = true;
        // Remember caret offsets..
        int selStart = editorPane.getSelectionStart();
        int selEnd = editorPane.getSelectionEnd();

        // Before calling the previous link action, check whether selStart
        // lies before the start of the first hyperlink. In that case the
        // previous link action is skipped so that focus leaves the component.
        boolean atBeginningOfFirstLink = false;
        HTMLDocument doc = (HTMLDocument) editorPane.getDocument();
        HTMLDocument.Iterator hyperIt = doc.getIterator(HTML.Tag.A);
        // The iterator's first position is the first link. For example, with a first link at
        // offset 10 and the caret at 0, there is no earlier link, so the action is skipped and
        // focus leaves backward.
        if (hyperIt.isValid() && (selStart < hyperIt.getStartOffset()))
            atBeginningOfFirstLink = true;

        // Now execute the previous link action.
        Action prevLinkAction = editorPane.getActionMap().get(
                PREVIOUS_LINK_KEY);
        if ((!atBeginningOfFirstLink) && (prevLinkAction != null))
            prevLinkAction.actionPerformed(e);

        navigating = false;
        if ((selStart == editorPane.getSelectionStart())
                && (selEnd == editorPane.getSelectionEnd())) {

            // Find the current focus cycle root
            Container focusCycleRoot = keyboardFocusManager
                    .getCurrentFocusCycleRoot();

            // If the policy would return to the pane itself, navigation wraps to the last link.
            FocusTraversalPolicy ftp = focusCycleRoot.getFocusTraversalPolicy();
            if (ftp != null
                    && editorPane.equals(ftp.getComponentBefore(focusCycleRoot,
                            editorPane))) {
                // The previous focus component is the editor pane itself, so
                // wrap around to the last link if there is one.
                if ((doc.getIterator(HTML.Tag.A).isValid()))
                    navigateToLastLink(keyStrokeForShiftTab, e);
                return;
            } else {
                // Set the caret at the very beginning of the doc and
                // re-dispatch the key so that focus moves to the previous
                // component.
                editorPane.select(0, 0);

                // Enable traversal keys before firing event.
                editorPane.setFocusTraversalKeysEnabled(true);
                // Traversal keys are enabled and the same key is sent again, so focus moves to the
                // previous component.
                keyboardFocusManager.dispatchEvent(new KeyEvent(editorPane,
                        KeyEvent.KEY_PRESSED, (new Date()).getTime(),
                        keyStrokeForShiftTab.getModifiers(),
                        keyStrokeForShiftTab.getKeyCode(),
                        keyStrokeForShiftTab.getKeyChar()));
            }
        }
    }

    // Fires a HyperlinkEvent of type ACTIVATED for the hyperlink that starts
    // at the caret position. Returns true if such a hyperlink was found.
    // If the href is not a valid URL, it is passed as the description.
    private boolean activateHyperlink(final ActionEvent actionEvent) {
        HTMLDocument document = (HTMLDocument) editorPane.getDocument();
        HTMLDocument.Iterator hyperlinkIterator = document
                .getIterator(HTML.Tag.A);
        boolean done = false;
        int currentPosition = editorPane.getSelectionStart();
        // Only a link whose start equals the selection start counts. The next and previous link
        // actions leave the caret there.
        while (hyperlinkIterator.isValid() && !done) {
            AttributeSet tagAttributes = hyperlinkIterator.getAttributes();

            int start = hyperlinkIterator.getStartOffset();
            if (currentPosition == start) {
                Object urlObject = tagAttributes
                        .getAttribute(HTML.Attribute.HREF);
                // A link without href still counts as found, so the old Enter action does not run,
                // but no event is fired.
                if (urlObject != null) {
                    URL url = null;
                    String str = null;
                    try {
                        // Exactly one of url and str is non-null when the event is fired.
                        url = new URL(urlObject.toString());
                    } catch (MalformedURLException me) {
                        // Not an URL
                        str = urlObject.toString();
                    }
                    editorPane
                            .fireHyperlinkUpdate(new HyperlinkEvent(
                                    actionEvent,
                                    HyperlinkEvent.EventType.ACTIVATED, url, str));
                }
                done = true;
            }
            hyperlinkIterator.next();
        }
        return done;
    }

    // Reset highlights and repaint the editor pane.
    // Highlights that do not belong to the current caret position are
    // collapsed so that hyperlinks already traversed are unhighlighted.
    private void resetHighlights(CaretEvent cEvent) {

        Highlighter.Highlight[] hl = editorPane.getHighlighter()
                .getHighlights();

        // Loop through the list of highlights and change them.
        for (Highlighter.Highlight element : hl) {
            try {
                // A null event collapses every highlight. With a caret event, a highlight is kept
                // only if both dot and mark sit on its ends. For example, highlight 5–12 with dot
                // 12 and mark 5 is kept, while dot 7 collapses it.
                if (cEvent == null
                        || !((element.getStartOffset() == cEvent.getDot() || element
                                .getEndOffset() == cEvent.getDot()) && (element
                                .getStartOffset() == cEvent.getMark() || element
                                .getEndOffset() == cEvent.getMark()))) {
                    // The highlight is collapsed to an empty range at offset 1, not removed.
                    editorPane.getHighlighter().changeHighlight(element, 1, 1);
                }
            } catch (BadLocationException ble) {
                // Ignore it
            }
        }
        // A repaint is needed so the collapsed highlights disappear from the screen.
        editorPane.repaint();
    }
}
