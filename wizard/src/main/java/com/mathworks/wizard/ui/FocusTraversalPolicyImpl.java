package com.mathworks.wizard.ui;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * The wizard frame's focus order: by position on screen, over the components that can take focus.
 */
final class FocusTraversalPolicyImpl extends LayoutFocusTraversalPolicy {
}
