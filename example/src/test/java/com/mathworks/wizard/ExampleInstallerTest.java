/*
 * Runs the example installer in silent mode into a temporary folder and checks both the exit
 * status and the files the task wrote.
 */
package com.mathworks.wizard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExampleInstallerTest {
    /**
     * Bounds the run at 60 s, so a wizard that never finishes fails the test instead of hanging
     * it.
     */
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void silentRunInstallsTheProductsOfTheInputFile() {
        final File folder = new File(temp.getRoot(), "install");
        // Uses ExampleInstaller.module() and waitFor directly, so the result can be checked
        // without System.exit ending the test JVM.
        final ExitStatus status = WizardLauncher.start(new String[]{"-mode", "silent", "-inputFile", "silent.txt",
                "-destinationFolder", folder.getPath()}, ExampleInstaller.module()).waitFor();

        assertEquals(ExitStatus.SUCCESS, status);
        // The checks expect the input file to pick Core and Viewer and leave out Toolbox. Each
        // product becomes <name>.txt through ExampleTask.productFile.
        assertTrue(new File(folder, "Core.txt").isFile());
        assertTrue(new File(folder, "Viewer.txt").isFile());
        assertFalse(new File(folder, "Toolbox.txt").exists());
    }
}
