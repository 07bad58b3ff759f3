package jp.co.syterio;

import java.util.UUID;

public class AndroidUUID {
    /**
     * Random UUID in the 36-character hyphenated form.
     */
    public static String GetRandomUUID(){
        UUID uuid = UUID.randomUUID();
        String id = uuid.toString();
        return id;
    }
}
