/*
 * Returns a new random UUID in its 36-character text form.
 */
package jp.co.syterio;

import java.util.UUID;

public class AndroidUUID {
    public static String GetRandomUUID(){
        return UUID.randomUUID().toString();
    }
}
