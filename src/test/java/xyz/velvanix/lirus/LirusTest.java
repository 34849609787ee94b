/*
 * Drives the Lirus plug-in through org.bukkit.Server: each test gets a fresh server in a temporary
 * folder, with Steve as its only operator, types lines through run, and checks the UTF-8 text
 * printed so far.
 */
package xyz.velvanix.lirus;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LirusTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Output builds up across run calls within a test, so later checks mostly look at how it ends.
     */
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Server server;

    @Before
    public void start() throws Exception {
        server = new Server(folder.getRoot(), new PrintStream(bytes, true, "UTF-8"), "Steve");
    }

    /**
     * A line that starts with a name acts as that player, and one that starts with / runs from the
     * console.
     */
    String run(String... lines) throws Exception {
        for (String line : lines) {
            server.type(line);
        }
        return bytes.toString("UTF-8");
    }

    @Test
    public void enableSavesConfig() throws Exception {
        assertTrue(run().startsWith("§aLirus is now enabled!"));
        assertTrue(new File(folder.getRoot(), "plugins/Lirus/config.yml").exists());
    }

    @Test
    public void gameModes() throws Exception {
        assertTrue(run("Steve /gmc", "Steve /gma", "Steve /gmsp", "Steve /gms").matches("(?s).*CREATIVE.*ADVENTURE.*SPECTATOR.*SURVIVAL.*"));
    }

    @Test
    public void fly() throws Exception {
        // Two toggles must print flight true, a disabled message, then flight false, in that
        // order.
        assertTrue(run("Steve /fly", "Steve /fly").matches("(?s).*flight true.*disabled §cfly§e.\n.*flight false.*"));
    }

    @Test
    public void suicideAndHeal() throws Exception {
        assertTrue(run("Steve /suicide").contains("health 0.0"));
        // Food is lowered first so that /heal setting it back to 20 can be seen.
        server.players.get("Steve").foodLevel = 3;
        assertTrue(run("Steve /heal").endsWith("health 20.0, food 20\n"));
    }

    @Test
    public void kick() throws Exception {
        // The bare name joins Alex, and the kick removes him from the player map.
        assertTrue(run("Alex", "/kick Alex griefing").endsWith("kicked: You have been kicked from this server! Reason: griefing\n"));
        assertNull(server.getPlayer("Alex"));
    }

    @Test
    public void banKeepsPlayerOut() throws Exception {
        // Alex's later line is refused because the ban's expiry is still in the future.
        assertTrue(run("Alex", "/ban Alex spam", "Alex /gms").endsWith("Reason: spam\nAlex is banned.\n"));
        assertEquals("spam", server.banList.reasons.get("Alex"));
        assertTrue(server.banList.expiries.get("Alex").after(DateUtils.addYears(new Date(), 49)));
    }

    @Test
    public void broadcast() throws Exception {
        // A bare /broadcast must print nothing, so Alex's join line is followed at once by the
        // message, with its trailing space, sent to Alex and then to the console.
        assertTrue(run("Alex", "/broadcast", "/broadcast hi").endsWith("food 20\n[Alex] hi \nhi \n"));
    }

    @Test
    public void refusals() throws Exception {
        assertTrue(run("/gmc").endsWith("You must be a player to use this command!\n"));
        // Alex is not an operator, so /gmc is refused and his status stays SURVIVAL.
        assertTrue(run("Alex /gmc").contains("permission to perform this command!\nAlex: SURVIVAL"));
        // A missing reason prints the usage, and the absent Bob gets the not-online message.
        assertTrue(run("/kick Alex", "/ban Alex", "/kick Bob x", "/ban Bob x").endsWith("§cUsage: /kick [player] [reason]\n"
                + "§cUsage: /ban [player] [reason]\n§cThat player is not online!\n§cThat player is not online!\n"));
    }
}
