package stubserver;

import java.util.HashMap;
import java.util.Map;

/** Saved charts ("my data"): dcsystem.php. */
class MyDataHandlers {

    static void register(DataServer s) {
        s.register("dcsystem.php", "GetSearchList", params -> {
            Map<String, Object> result = new HashMap<>();
            result.put("success", 1);
            result.put("message", "");
            result.put("data", "[]");
            return result;
        });
    }
}
