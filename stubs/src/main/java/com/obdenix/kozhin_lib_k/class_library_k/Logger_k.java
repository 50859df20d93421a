// Stand-in for the maker's library logger: prints debug lines for a mod while its debug flag is on.
package com.obdenix.kozhin_lib_k.class_library_k;

import net.minecraft.ChatFormatting;

public class Logger_k {
    private boolean debug;
    private String modId = "";

    public void setFlags(boolean debug, boolean info, String modId) {
        this.debug = debug;
        this.modId = modId;
    }

    public void SendToLoggerDebug(String message, ChatFormatting color) {
        if (debug) System.out.println("[" + modId + "/DEBUG] " + message);
    }
}
