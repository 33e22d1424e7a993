/*
 * Collects buttons into two lists until a build. The build puts the left list in a left-aligned
 * flow panel at the centre of the factory's navigation background panel and the right list in a
 * right-aligned flow panel on its east side. It then empties both lists.
 */
package com.mathworks.wizard.ui.navigation;

import com.google.inject.Inject;
import com.mathworks.wizard.ui.components.SwingComponentFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

final class NavigationPanelBuilderImpl implements NavigationPanelBuilder {
    private final SwingComponentFactory scf;
    /**
     * These lists are mutable per instance, which is why one builder is not shared between pages.
     */
    private final List<AbstractButton> leftButtons = new ArrayList<>();
    private final List<AbstractButton> rightButtons = new ArrayList<>();

    @Inject
    NavigationPanelBuilderImpl(SwingComponentFactory scf) {
        this.scf = scf;
    }

    @Override
    public void addLeftAnchoredButtons(AbstractButton... buttons) {
        leftButtons.addAll(Arrays.asList(buttons));
    }

    @Override
    public void addRightAnchoredButtons(AbstractButton... buttons) {
        rightButtons.addAll(Arrays.asList(buttons));
    }

    /**
     * The left group takes the centre of the bar, so it keeps the width the right group leaves.
     */
    @Override
    public JPanel buildNavigationPanel() {
        JPanel panel = scf.createNavigationBackgroundPanel();
        // The CENTER and EAST constraints assume the navigation background panel uses a
        // BorderLayout.
        panel.add(createButtonPanel(leftButtons, FlowLayout.LEFT), BorderLayout.CENTER);
        panel.add(createButtonPanel(rightButtons, FlowLayout.RIGHT), BorderLayout.EAST);
        // Because the lists are cleared here, a second build with no new adds gives an empty bar
        // instead of reusing buttons already placed in the first bar.
        leftButtons.clear();
        rightButtons.clear();
        return panel;
    }

    private JPanel createButtonPanel(List<AbstractButton> buttons, int alignment) {
        JPanel buttonPanel = scf.createPanel(new FlowLayout(alignment));
        for (AbstractButton button : buttons) {
            buttonPanel.add(button);
        }
        return buttonPanel;
    }
}
