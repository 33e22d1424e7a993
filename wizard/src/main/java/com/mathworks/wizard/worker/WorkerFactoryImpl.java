/*
 * A final implementation of WorkerFactory with no members beyond the default constructor.
 */
package com.mathworks.wizard.worker;

public final class WorkerFactoryImpl implements WorkerFactory {
}
