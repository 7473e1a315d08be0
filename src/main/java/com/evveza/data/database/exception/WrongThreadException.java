/*
 * Unchecked exception that carries only a message, raised for a database call made on a forbidden
 * thread.
 */
package com.evveza.data.database.exception;

/**
 * Thrown when the database is asked for on a thread where it must not be used (the main thread).
 */
public class WrongThreadException extends RuntimeException {

    public WrongThreadException(String message) {
        super(message);
    }
}
