/*
 * Part of the stand-in for the school's API server (see StubApiServer): the error a handler throws
 * to answer 401/403/404/422 in the app's ApiResponse shape.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;

/** An error answer: the HTTP status, a message and, for 422, the fields at fault. */
final class ApiError extends RuntimeException {
    final int status;
    final List<String[]> fieldErrors = new ArrayList<>();

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }

    static ApiError unauthorized(String message) {
        return new ApiError(401, message);
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    /** Collects field errors; check() throws them as one 422 answer. */
    static final class Fields {
        private final ApiError error = new ApiError(422, "The given data was invalid.");

        Fields add(String field, String message) {
            error.fieldErrors.add(new String[]{field, message});
            return this;
        }

        boolean has(String field) {
            for (String[] e : error.fieldErrors) if (e[0].equals(field)) return true;
            return false;
        }

        void check() {
            if (!error.fieldErrors.isEmpty()) throw error;
        }
    }
}
