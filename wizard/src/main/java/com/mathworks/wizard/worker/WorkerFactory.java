/*
 * An empty public interface that declares no methods and only names a type.
 */
package com.mathworks.wizard.worker;

public interface WorkerFactory {
}
