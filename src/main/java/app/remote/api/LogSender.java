/*
 * Declares sending a log, either as any typed object or as a string.
 */
package app.remote.api;

public interface LogSender {
    <T> void send(T log);
    void send(String data);
}
