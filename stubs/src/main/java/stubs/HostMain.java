/*
 * Starts the app in its host (see Host.java) from the command line, through Robolectric's runner:
 * the stand-in servers first, then the app from its launcher, its log on the console. With the
 * system property host.actions it plays a file of user actions (see README); without one it saves
 * a picture of the first screen as target/start.png. With host.main it runs that class's main
 * method inside the host instead, with the speed-test stand-in's UDP on host.udpPort (9999).
 */
package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostMain {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(HostMain.class, "run"));
        result.getFailures().forEach(failure -> System.out.println("host: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Throwable {
        ShadowLog.stream = System.out;
        String mainClass = System.getProperty("host.main");
        if (mainClass != null && !mainClass.isEmpty()) {
            try (SpeedTestServer ignored = new SpeedTestServer(0, 0, Integer.getInteger("host.udpPort", 9999))) {
                // host.args is split on whitespace only, so unlike the arguments a shell passes to
                // main, a quoted argument that contains spaces arrives as several arguments.
                String[] args = System.getProperty("host.args", "").trim().isEmpty() ? new String[0] : System.getProperty("host.args").trim().split("\\s+");
                Class.forName(mainClass).getMethod("main", String[].class).invoke(null, (Object) args);
            }
            return;
        }
        Host host = new Host();
        try (LocalServers servers = new LocalServers(0, 8082, 0, host.app.getString(host.app.getResources()
                .getIdentifier("api_secret", "string", host.app.getPackageName()))).pointApp()) {
            host.start();
            host.run(1000);
            String actions = System.getProperty("host.actions");
            if (actions == null || actions.isEmpty()) {
                host.shot("start");
                return;
            }
            for (String line : Files.readAllLines(Paths.get(actions))) {
                play(host, servers, line.trim());
            }
        }
    }

    private static void play(Host host, LocalServers servers, String line) throws IOException {
        if (line.isEmpty() || line.startsWith("#")) return;
        System.out.println("host: > " + line);
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap": host.tap(line.substring(4).trim()); break;
            case "type": host.type(words[1], words.length > 2 ? words[2] : ""); break;
            case "back": host.back(); break;
            case "wait": host.run(Long.parseLong(words[1])); break;
            case "advance": host.advance(Long.parseLong(words[1])); break;
            case "set":
                if (words[1].equals("link")) servers.speedTest.setLinkBytesPerSecond(Long.parseLong(words[2]));
                else host.set(words[1], words[2]);
                break;
            case "shot": host.shot(words[1]); break;
            default: throw new IllegalArgumentException("unknown action: " + line);
        }
    }
}
