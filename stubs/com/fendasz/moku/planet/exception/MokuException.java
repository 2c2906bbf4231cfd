// Stand-in for the Moku "planet" SDK's MokuException (vendor aar, not served).
package com.fendasz.moku.planet.exception;

public class MokuException extends Exception {
    public MokuException(String message) {
        super(message);
    }
}
