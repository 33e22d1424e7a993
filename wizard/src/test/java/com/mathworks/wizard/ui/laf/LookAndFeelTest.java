/*
 * Tests the wizard's look-and-feel settings by running a one-page wizard with a fixed Platform and
 * a DisplayProperties whose high-contrast answer the test picks. look reads the Next button's font
 * and paints the navigation bar into an image to see how it is drawn, then finishes the run. The
 * Mac test takes a snapshot of four UIManager keys, checks the values set while the wizard shows,
 * and checks that exit restores the snapshot. The base OptionPane.font a test sets is cleared
 * after each test.
 */
package com.mathworks.wizard.ui.laf;

import static com.mathworks.wizard.WizardTestSupport.click;
import static com.mathworks.wizard.WizardTestSupport.find;
import static com.mathworks.wizard.WizardTestSupport.onEdt;
import static com.mathworks.wizard.WizardTestSupport.platform;
import static com.mathworks.wizard.WizardTestSupport.start;
import static com.mathworks.wizard.resources.WizardComponentName.NEXT_BUTTON;
import static org.junit.Assert.assertEquals;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.mathworks.instutil.DisplayProperties;
import com.mathworks.wizard.ExitStatus;
import com.mathworks.wizard.WizardTestSupport.Run;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class LookAndFeelTest {
    /**
     * The first three keys are checked for their Mac values during the run; all four must be back
     * to their earlier values after exit.
     */
    private static final String[] MAC_KEYS = {"Button.defaultButtonFollowsFocus", "OptionPane.buttonOrientation",
            "OptionPane.isYesLast", "Button.font"};

    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @After
    public void forgetTheBaseFont() {
        // Putting null removes the key from the UIManager defaults, so the next test starts
        // without this font.
        UIManager.put("OptionPane.font", null);
    }

    @Test
    public void fontAndPaintingFollowTheLanguageAndHighContrast() throws Exception {
        // A 9-point plain Serif base font shows which results come from the base font and which
        // the Japanese settings replace.
        UIManager.put("OptionPane.font", new FontUIResource("Serif", Font.PLAIN, 9));
        // Japanese with high contrast gives a 12-point bold font of its own and a flat bar; the
        // other case keeps Serif 9 plain and draws the line.
        assertEquals(List.of("MS UI Gothic", 12, Font.BOLD, true), look(platform(false, false, true), highContrast(true)));
        assertEquals(List.of("Serif", 9, Font.PLAIN, false), look(platform(false, false, false), highContrast(false)));
    }

    @Test
    public void macButtonsAndOptionPanesAreSetWhileRunningAndUndoneOnExit() throws Exception {
        final List<Object> before = Arrays.asList(Arrays.stream(MAC_KEYS).map(UIManager::get).toArray());
        final Run run = start(b -> List.of(b.buildConfirmationStep("/opt/product")), new String[0],
                platform(false, true, false), highContrast(false));
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        // On Mac the Next button has no mnemonic (0), and its JButton.buttonType client property
        // is "text".
        assertEquals(List.of(0, "text"), onEdt(() -> List.of(next.getMnemonic(), next.getClientProperty("JButton.buttonType"))));
        // limit(3) leaves out Button.font, whose value during the run is not checked.
        assertEquals(List.of(false, SwingConstants.RIGHT, true), Arrays.stream(MAC_KEYS).limit(3).map(UIManager::get).toList());
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        // Compared after SUCCESS, which shows the Mac settings are undone when the run exits.
        assertEquals(before, Arrays.asList(Arrays.stream(MAC_KEYS).map(UIManager::get).toArray()));
    }

    /**
     * Runs a page and gives the Next button's font name, size and style, and whether the navigation
     * bar is painted flat (no darker line along its top).
     */
    private static List<Object> look(final Module... modules) throws Exception {
        final Run run = start(b -> List.of(b.buildConfirmationStep("/opt/product")), new String[0], modules);
        final AbstractButton next = find(NEXT_BUTTON, AbstractButton.class);
        final List<Object> look = onEdt(() -> {
            // The Next button's grandparent is taken as the navigation bar.
            final Component bar = next.getParent().getParent();
            // The image takes the bar's current size; a zero width or height would make the
            // BufferedImage constructor throw.
            final BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
            final Graphics g = image.getGraphics();
            bar.paint(g);
            g.dispose();
            final Font font = next.getFont();
            // Pixel (1, 0) is on the top row; if it matches the background colour, no line was
            // drawn along the top.
            return List.of(font.getName(), font.getSize(), font.getStyle(), image.getRGB(1, 0) == bar.getBackground().getRGB());
        });
        // Each call ends its run with Next, so no wizard stays open for the next call.
        click(NEXT_BUTTON);
        assertEquals(ExitStatus.SUCCESS, run.exitHandler.waitFor());
        return look;
    }

    private static Module highContrast(final boolean on) {
        return new AbstractModule() {
            @Override
            protected void configure() {
                // DisplayProperties is given as a lambda whose only answer is on.
                bind(DisplayProperties.class).toInstance(() -> on);
            }
        };
    }
}
