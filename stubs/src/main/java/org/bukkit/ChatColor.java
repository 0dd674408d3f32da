// Stand-in for Bukkit's ChatColor: as text, the section sign and the colour's code character.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), RED('c'), LIGHT_PURPLE('d'), DARK_GRAY('8');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
