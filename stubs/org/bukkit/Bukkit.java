// Stand-in for the Bukkit API's Bukkit: holds the running server.
package org.bukkit;

import lombok.Getter;
import lombok.Setter;

public final class Bukkit {
    @Getter
    @Setter
    private static Server server;
}
