/*
 * Argument and null checks that throw with a message; the argument check builds its message only
 * on failure, by filling each %s in the template with the next argument in order.
 */
package app.util;

public class MessageChecks {

    public static void checkArgumentWithMessage(
            boolean expression,
            String errorMessageTemplate,
            Object[] errorMessageArgs) {
        if (!expression) {
            int templateStart = 0;

            StringBuilder builder = new StringBuilder(errorMessageTemplate.length() + 16 * errorMessageArgs.length);
            int i = 0;
            while (i < errorMessageArgs.length) {
                int placeholderStart = errorMessageTemplate.indexOf("%s", templateStart);
                // With fewer placeholders than arguments the loop ends early; any %s left over
                // with no argument stays in the text as written.
                if (placeholderStart == -1) {
                    break;
                }
                builder.append(errorMessageTemplate.substring(templateStart, placeholderStart));
                builder.append(errorMessageArgs[i++]);
                templateStart = placeholderStart + 2;
            }
            builder.append(errorMessageTemplate.substring(templateStart));

            // if we run out of placeholders, append the extra args in square braces
            if (i < errorMessageArgs.length) {
                // Example: the template "x=%s" with arguments 1 and 2 gives "x=1 [2]".
                builder.append(" [");
                builder.append(errorMessageArgs[i++]);
                while (i < errorMessageArgs.length) {
                    builder.append(", ");
                    builder.append(errorMessageArgs[i++]);
                }
                builder.append(']');
            }
            String errorMessage = builder.toString();
            throw new IllegalArgumentException(errorMessage);
        }
    }


    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
