package com.fendeto.wallpapers.network.bean;

/**
 * A JSON list answer: an error flag and the results.
 */
public class GanIORespond<T> {
    private boolean error;
    private T results;

    public boolean isError() {
        return error;
    }

    public T getResults() {
        return results;
    }
}
