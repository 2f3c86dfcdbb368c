// Stand-in for the game: a short host that loads the mod as Fabric Loader would, gives it a server world, a client
// world and a player, places a research machine and lets the player use it through commands read from standard input.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.OptionalInt;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1278;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2477;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3908;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the mod outside the game. The constructor loads the mod's entrypoints and language,
 * registers paper and the sixteen dyes, loads recipes into a server manager and a client manager,
 * places a machine in both worlds and has the player use it. run parses one command, carries it
 * out on the server side, then copies the server handler's slots and properties to the client
 * handler; main feeds it lines from standard input.
 */
public class Host {
    private static final String[] DYE_COLOURS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
        "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = new class_3218(server);
    public final class_638 clientWorld = new class_638();
    public final class_3222 player = new class_3222();
    public final class_310 client = class_310.method_1551();
    public final class_2338 pos = new class_2338(0, 64, 0);
    private final class_2680 state;

    public Host() throws Exception {
        String modId = loadMod();
        registerGameItems();
        loadRecipes();
        client.field_1687 = clientWorld;
        client.field_1724 = new class_746();
        client.serverConnection = new class_3244(server, player);

        state = class_2378.field_11146.method_10223(new class_2960(modId, "research_machine")).method_9564();
        world.method_8501(pos, state);
        clientWorld.method_8501(pos, state);
        clientWorld.method_8321(pos).method_11014(world.method_8321(pos).method_16887());
        // Unlike the game, which sends block entity updates over the network, each update packet
        // here is applied straight to the client world's entity.
        world.method_14178().watchers.add(packet -> clientWorld.method_8321(packet.method_11293()).method_11014(packet.method_11290()));
        use();
    }

    /** Calls the main, then the client, entrypoints named in fabric.mod.json, and loads the mod's en_us language. */
    private static String loadMod() throws Exception {
        JsonObject mod = readJson(Host.class.getResource("/fabric.mod.json"));
        for (String side : new String[]{"main", "client"}) {
            for (JsonElement className : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                Object entrypoint = Class.forName(className.getAsString()).getConstructor().newInstance();
                if (entrypoint instanceof ModInitializer initializer) {
                    initializer.onInitialize();
                } else {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        String modId = mod.get("id").getAsString();
        URL language = Host.class.getResource("/assets/" + modId + "/lang/en_us.json");
        if (language != null) {
            readJson(language).entrySet().forEach(entry -> class_2477.TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
        }
        return modId;
    }

    private static JsonObject readJson(URL url) throws Exception {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The game's own items that the mod's recipes name. */
    private static void registerGameItems() {
        class_2378.method_10230(class_2378.field_11142, new class_2960("paper"), new class_1792(new class_1792.class_1793()));
        for (String colour : DYE_COLOURS) {
            class_2378.method_10230(class_2378.field_11142, new class_2960(colour + "_dye"), new class_1792(new class_1792.class_1793()));
        }
    }

    /** Reads data/NAMESPACE/recipes/NAME.json into the server, and syncs a copy of each to the client through a packet. */
    private void loadRecipes() throws Exception {
        List<class_1860<?>> recipes = new ArrayList<>();
        for (URL root : Collections.list(Host.class.getClassLoader().getResources("data"))) {
            Path data = Path.of(root.toURI());
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.map(data::relativize).toList()) {
                    String name = file.getFileName().toString();
                    if (file.getNameCount() == 3 && file.getName(1).toString().equals("recipes") && name.endsWith(".json")) {
                        JsonObject json = readJson(data.resolve(file).toUri().toURL());
                        class_1865<?> serializer = class_2378.field_17598.method_10223(new class_2960(json.get("type").getAsString()));
                        recipes.add(serializer.method_8121(new class_2960(file.getName(0).toString(), name.substring(0, name.length() - 5)), json));
                    }
                }
            }
        }
        server.method_3772().method_20702(recipes);
        clientWorld.method_8433().method_20702(recipes.stream().<class_1860<?>>map(Host::copyThroughPacket).toList());
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_1860<?>> T copyThroughPacket(class_1860<?> recipe) {
        class_1865<T> serializer = (class_1865<T>) recipe.method_8119();
        class_2540 buf = new class_2540();
        serializer.method_8124(buf, (T) recipe);
        return serializer.method_8122(recipe.method_8114(), buf);
    }

    /** The player uses the machine: the server opens its handler, and the client its own handler and screen. */
    private void use() {
        // The block's use method is called directly with an empty hit result, not one from aiming
        // at the block.
        state.method_26204().method_9534(state, world, pos, player, class_1268.field_5808, new class_3965());
        class_1703 handler = player.field_7512;
        class_3929.method_17541(handler.method_17358(), client, handler.field_7763, ((class_3908) world.method_8321(pos)).method_5476());
        sync();
    }

    /** Copies the server handler's slots and properties to the client's, as the game syncs an open screen. */
    private void sync() {
        class_1703 serverHandler = player.field_7512;
        class_1703 clientHandler = client.field_1724.field_7512;
        for (int i = 0; i < serverHandler.field_7761.size(); i++) {
            clientHandler.field_7761.get(i).method_7673(serverHandler.field_7761.get(i).method_7677().method_7972());
        }
        for (int d = 0; d < serverHandler.field_17285.size(); d++) {
            for (int i = 0; i < serverHandler.field_17285.get(d).method_17389(); i++) {
                clientHandler.field_17285.get(d).method_17391(i, serverHandler.field_17285.get(d).method_17390(i));
            }
        }
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "give" -> player.method_31548().method_7394(new class_1799(item(words[1]), Integer.parseInt(words[2])));
                case "shift" -> shift(Integer.parseInt(words[1]));
                case "click" -> client.field_1755.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                case "tick" -> tick(Integer.parseInt(words[1]));
                case "render" -> client.field_1755.method_25394(new class_4587(), Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                case "hopper" -> hopper(item(words[1]), Integer.parseInt(words[2]));
                case "drain" -> drain();
                case "reload" -> reload();
                case "" -> {
                    return;
                }
                default -> {
                    System.out.println("unknown command: " + words[0]);
                    return;
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("bad argument in: " + line);
            return;
        }
        sync();
    }

    private static class_1792 item(String id) {
        class_1792 item = class_2378.field_11142.method_10223(new class_2960(id));
        if (item == null) {
            throw new IllegalArgumentException("no item " + id);
        }
        return item;
    }

    /** A shift-click, repeated while a stack moved and the slot still holds that item. */
    private void shift(int index) {
        class_1703 handler = player.field_7512;
        class_1735 slot = handler.field_7761.get(index);
        class_1799 moved = handler.method_7601(player, index);
        while (!moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved)) {
            moved = handler.method_7601(player, index);
        }
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // One tick runs the server world and then the client world, with no network delay
            // between them.
            world.method_18471();
            clientWorld.method_18471();
        }
    }

    private class_1278 machine() {
        return (class_1278) world.method_8321(pos);
    }

    /** A hopper above pushes the items one at a time, until one finds no slot. */
    private void hopper(class_1792 item, int count) {
        // Unlike a real hopper, which moves one item and then waits an 8-tick cooldown, this
        // inserts the whole count at once.
        class_1278 machine = machine();
        int inserted = 0;
        for (; inserted < count; inserted++) {
            class_1799 one = new class_1799(item);
            OptionalInt target = Arrays.stream(machine.method_5494(class_2350.field_11036)).filter(slot -> {
                class_1799 held = machine.method_5438(slot);
                return machine.method_5492(slot, one, class_2350.field_11036) && (held.method_7960()
                    || class_1799.method_31577(held, one) && held.method_7947() < held.method_7914());
            }).findFirst();
            if (target.isEmpty()) {
                break;
            }
            class_1799 held = machine.method_5438(target.getAsInt());
            if (held.method_7960()) {
                machine.method_5447(target.getAsInt(), one);
            } else {
                held.method_7933(1);
            }
            machine.method_5431();
        }
        System.out.println("hopper put in " + inserted + " of " + count);
    }

    /** A hopper below takes one item from the first slot that it may take from. */
    private void drain() {
        class_1278 machine = machine();
        for (int slot : machine.method_5494(class_2350.field_11033)) {
            class_1799 held = machine.method_5438(slot);
            if (!held.method_7960() && machine.method_5493(slot, held, class_2350.field_11033)) {
                class_1799 taken = machine.method_5434(slot, 1);
                machine.method_5431();
                System.out.println("drained " + taken);
                return;
            }
        }
        System.out.println("drained nothing");
    }

    /** Saves the machine, puts a new one made by the block in its place that reads the save, and uses it again. */
    private void reload() {
        // The save is read back from memory; nothing is written to disk.
        class_2487 saved = world.method_8321(pos).method_38244();
        world.method_8501(pos, state);
        world.method_8321(pos).method_11014(saved);
        use();
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println("> " + line);
            host.run(line);
        }
    }
}
