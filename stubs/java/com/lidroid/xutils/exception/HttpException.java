package com.lidroid.xutils.exception;

/** Stand-in for xUtils 2's HttpException: a failed HTTP request. */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
