package util;

import app.bridge.ArFlutterException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Pigeon's reply lists: [result] for success, [code, message, details] for an error. */
public final class VertexArrayFactory {
    private VertexArrayFactory() {
    }

    public static List<Object> wrapResult(Object result) {
        return Collections.singletonList(result);
    }

    /** An ArFlutterException gives its code and details; any other exception its class name and message. */
    public static List<Object> wrapError(Throwable exception) {
        if (exception instanceof ArFlutterException) {
            ArFlutterException error = (ArFlutterException) exception;
            return Arrays.asList(error.code, error.getMessage(), error.details);
        }
        return Arrays.asList(exception.getClass().getSimpleName(), exception.getMessage(), null);
    }
}
