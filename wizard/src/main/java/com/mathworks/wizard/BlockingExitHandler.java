/*
 * Ends the wizard. exit logs the status and tears down the logger and window, then on a new thread
 * shuts down the executors, releases the latch and hands the status to the exit strategy. waitFor
 * blocks callers on that latch until the executors have stopped, then returns the stored status.
 */
package com.mathworks.wizard;

import com.google.inject.Inject;
import com.mathworks.instutil.ExecutorServiceManager;
import com.mathworks.instutil.logging.AppLogger;
import com.mathworks.wizard.ui.WizardUI;

import java.util.concurrent.CountDownLatch;

final class BlockingExitHandler implements ExitHandler
{
    private final CountDownLatch exitLatch;
    private ExitStatus exitStatus;
    private final ExecutorServiceManager executorServiceManager;
    private final WizardUI ui;
    private final ExitStrategy exitStrategy;
    private final AppLogger appLogger;


    @Inject
    BlockingExitHandler(final ExecutorServiceManager executorServiceManager,
                        final WizardUI ui, final AppLogger appLogger,
                        final ExitStrategy exitStrategy)
    {
        this.executorServiceManager = executorServiceManager;
        this.ui = ui;
        this.exitStrategy = exitStrategy;
        this.exitLatch = new CountDownLatch(1);
        this.appLogger = appLogger;
    }

    public void exit(final ExitStatus exitStatus)
    {
        // Once the latch has been released, further exit calls are ignored.
        if (exitLatch.getCount() == 0)
        {
            return;
        }

        // Written before the worker thread starts, so that thread sees it; waitFor reads it after
        // the latch opens, which also makes it visible there.
        this.exitStatus = exitStatus;
        appLogger.logMsg("Exiting with status " +
                         Integer.toString(this.exitStatus.getExitCode()));
        
        if (this.exitStatus == ExitStatus.SUCCESS)
        {
            appLogger.logMsg("End - Successful.");
        }
        else
        {
            appLogger.logMsg("End - Unsuccessful");
        }
        
        appLogger.destroyAndResetLogger();
        
        ui.closeAndDispose();

        // Shut down the executors on a separate thread, then release
        // waiters and hand the stored status to the exit strategy.
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                executorServiceManager.shutdownAndAwaitTermination();

                // Released before the strategy runs, so waitFor can return while exitStrategy.exit
                // is still in progress.
                exitLatch.countDown();
                exitStrategy.exit(BlockingExitHandler.this.exitStatus);
            }
        }).start();
    }
    
    public ExitStatus waitFor() {
        try
        {
            exitLatch.await();
            return exitStatus;
        }
        catch (final InterruptedException e)
        {
            // An interrupted wait reports CANCELLED rather than the stored status.
            return ExitStatus.CANCELLED;
        }
    }
}
