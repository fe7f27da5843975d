/*
 * Enums fulfil this contract through their built-in name() method, with no extra code.
 */
package com.obtaren.operationsManager.operations;

public interface OperationType {
    String name();
}
