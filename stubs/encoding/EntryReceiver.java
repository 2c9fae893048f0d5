// Stand-in for a receiver of map entries (library not identified): keeps what it is handed.
package encoding;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntryReceiver {
    public final Map<Object, Object> entries = new LinkedHashMap<>();
}
