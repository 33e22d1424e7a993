/*
 * Prints a Swing component through the platform print dialog, spread over as many portrait pages
 * as its height needs. print builds a page format with a widened imageable area and hands the
 * component to a Printable adapter. Any PrinterException goes to the injected handler with the
 * print error title and message. For each page, the adapter translates the graphics to that page's
 * slice and paints the component with double buffering turned off.
 */
package com.mathworks.wizard.ui;

import com.google.inject.Inject;
import com.mathworks.wizard.ExceptionHandler;
import com.mathworks.wizard.resources.WizardResourceKeys;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

final class PrinterImpl implements Printer {

    private ExceptionHandler exHandler;

    @Inject
    PrinterImpl(final ExceptionHandler exHandler) {
        this.exHandler = exHandler;
    }

    @Override
    public void print(final Component comp) {
        final PrinterJob printJob = PrinterJob.getPrinterJob();

        // Nothing is printed when the user cancels the print dialog.
        if (printJob.printDialog()) {
            try {
                final PageFormat format = new PageFormat();
                final Paper paper = new Paper();
                // The imageable area starts 75 points above the default origin and is 130 points
                // taller, so it reaches past the default margins.
                paper.setImageableArea(format.getImageableX(), format.getImageableY() - 75, format
                        .getImageableWidth(), format.getImageableHeight() + 130);
                format.setPaper(paper);
                format.setOrientation(PageFormat.PORTRAIT);

                printJob.setPrintable(new ComponentPrintableAdapter(comp), format);
                printJob.print();

            } catch (final PrinterException e) {
                exHandler.handleException(e, WizardResourceKeys.PRINT_ERROR_TITLE.getString(),
                        WizardResourceKeys.PRINT_ERROR_MESSAGE.getString());
            }
        }
    }

    private static final class ComponentPrintableAdapter implements Printable {
        private final Component comp;

        /**
         * Holds the repaint manager's double-buffering flag between disable and restore, so each
         * paint puts it back as it found it.
         */
        private boolean currentDoubleBufferingState;

        ComponentPrintableAdapter(final Component comp) {
            this.comp = comp;
        }

        @Override
        public int print(final Graphics graphics, final PageFormat pageFormat, final int pageIndex) throws PrinterException {
            final Graphics2D g2d = (Graphics2D) graphics;

            final int compHeight = comp.getSize().height;
            final int paintHeight = (int) pageFormat.getImageableHeight();

            // Ceiling division: a component 1000 high on a page 700 high gives 1000/700 = 1, plus
            // 1 for the remainder of 300, so 2 pages.
            int pagesNeeded = compHeight / paintHeight;
            if ((compHeight % paintHeight) > 0) {
                pagesNeeded++;
            }

            // The print system keeps requesting pages until NO_SUCH_PAGE, so this ends the job.
            if (pageIndex >= pagesNeeded) {
                return NO_SUCH_PAGE;
            }

            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            // Shifting up by pageIndex page heights brings this page's slice to the imageable
            // origin; page 1 of the example above shows rows 700 to 999.
            g2d.translate(0f, -pageIndex * paintHeight);

            disableDoubleBufferingForFasterPrinting();
            comp.paint(g2d);
            restoreDoubleBuffering();

            return PAGE_EXISTS;
        }

        private void restoreDoubleBuffering() {
            getCurrentRepaintManager().setDoubleBufferingEnabled(currentDoubleBufferingState);
        }

        private void disableDoubleBufferingForFasterPrinting() {
            final RepaintManager currentManager = getCurrentRepaintManager();
            currentDoubleBufferingState = currentManager.isDoubleBufferingEnabled();
            currentManager.setDoubleBufferingEnabled(false);
        }

        private RepaintManager getCurrentRepaintManager() {
            return RepaintManager.currentManager(comp);
        }
    }
}
