/*
 * Groups generic callbacks; CompletionListener hands back one result of type T.
 */
package letest.ncertbooks.listener;

public interface Listeners {

    interface CompletionListener<T> {
        void complete(T result);
    }
}
