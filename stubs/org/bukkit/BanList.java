// Stand-in for the Bukkit API's BanList: the names banned, with reason and expiry.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {

    public enum Type { NAME }

    public final Map<String, String> reasons = new HashMap<>();
    public final Map<String, Date> expiries = new HashMap<>();

    public void addBan(String name, String reason, Date expires, String source) {
        reasons.put(name, reason);
        expiries.put(name, expires);
    }

    public boolean isBanned(String name) {
        Date expires = expiries.get(name);
        // A null expiry means not banned here, while in Bukkit it means permanent.
        return expires != null && expires.after(new Date());
    }
}
