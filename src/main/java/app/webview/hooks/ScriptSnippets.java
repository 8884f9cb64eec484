/*
 * Holds two constant strings, each built once from a fixed byte table with new String(byte[]).
 * That constructor uses the platform default charset.
 */
package app.webview.hooks;

public abstract class ScriptSnippets {

    public static final String scriptOne = new String(new byte[]{
            106, 97, 118, 97,
            115, 99, 114, 105, 112, 116, 58, 112, 114,
            111, 99, 101, 115, 115,
            80, 97, 103, 101, 84, 111, 70, 105, 110, 100,
            80, 108, 97, 121, 76, 105, 115, 116, 115,
            79, 110, 72, 105, 103, 104, 76, 101, 118, 101, 108, 84, 114, 105, 103, 103, 101, 114,
            40
    });


    public static final String scriptTwo = new String(new byte[]{
            106, 97, 118, 97,
            115, 99, 114, 105, 112, 116, 58, 112, 114,
            111, 99, 101, 115, 115,
            80, 97, 103, 101, 84, 111, 70, 105, 110, 100,
            83, 117, 112, 112, 111, 114, 116, 101, 100,
            77, 101, 100, 105, 97,
            70, 105, 108, 101,
            65, 116, 116, 97, 99, 104, 101, 100,
            68, 97, 116, 97,
            40
    });

}
