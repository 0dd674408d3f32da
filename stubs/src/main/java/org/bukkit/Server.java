// Stand-in for Bukkit's Server and for the Minecraft server that hosts a plug-in: see README.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;

    private final PrintStream out;

    private final CommandSender console;

    private final BukkitScheduler scheduler = new BukkitScheduler();

    private final Map<String, Player> players = new LinkedHashMap<>();

    private final Map<String, PluginCommand> commands = new HashMap<>();

    private int ticks = 0;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        console = out::println;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine()) {
                lines.add(in.nextLine());
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            Thread.sleep(50);
            server.tick();
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.trim().equals("stop")) {
                    return;
                }
                server.run(line);
            }
        }
    }

    /** Enables the plug-in that plugin.yml names, with plugins/NAME as its data folder. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
            commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public void tick() {
        ticks++;
        scheduler.tick();
    }

    /** Runs a typed line as the console or, after "@NAME", as player NAME, brought online. */
    public void run(String line) {
        CommandSender sender = console;
        if (line.startsWith("@")) {
            String[] nameAndCommand = line.substring(1).split(" ", 2);
            sender = players.computeIfAbsent(nameAndCommand[0], OnlinePlayer::new);
            if (nameAndCommand.length == 1) {
                return;
            }
            line = nameAndCommand[1];
        }
        String[] words = line.trim().split(" +");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    private class OnlinePlayer implements Player {

        private final String name;

        OnlinePlayer(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public Location getLocation() {
            // Each call gives a new, empty Location with no world or position, unlike Bukkit,
            // where a player's location holds where that player stands.
            return new Location();
        }

        @Override
        public void playNote(Location location, Instrument instrument, Note note) {
            // Prints a line with the player, the tick count and the note id instead of playing a
            // sound, unlike Bukkit, which sends the note to that player's client.
            out.println("[" + name + "] tick " + ticks + ": " + instrument + " " + note.getId());
        }
    }
}
