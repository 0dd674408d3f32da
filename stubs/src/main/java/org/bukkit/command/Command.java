// Stand-in for Bukkit's Command: the command that an executor is asked to run.
package org.bukkit.command;

public abstract class Command {
}
