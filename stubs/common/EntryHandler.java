// Stand-in for a handler that delivers one map entry to a receiver (library not identified).
package common;

import encoding.EntryReceiver;

import java.util.Map;

public class EntryHandler {
    public void handleEntry(EntryReceiver receiver, Map.Entry<?, ?> entry) {
        receiver.entries.put(entry.getKey(), entry.getValue());
    }
}
