package jp.co.syterio;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the game's Unity objects were sent in this test, each as "object.method(message)".
 */
public class UnityMessages {
    public static List<String> sent() {
        List<String> sent = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UnitySendMessage: ")) {
                sent.add(item.msg.substring("UnitySendMessage: ".length()));
            }
        }
        return sent;
    }
}
