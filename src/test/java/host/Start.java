/*
 * Drives the app from a script of steps and prints what each step leaves behind. `run` starts the
 * stub server and a `Host`, prepares the device, launches, and prints the starting state. For each
 * line from `steps()`, it dispatches to the matching `Host` call in `run(host, step)`, waits a
 * second and prints the result. A step that throws a runtime exception is reported, and the
 * remaining steps still run. The `finally` block always prints the server's full log and closes
 * the host.
 */
package host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ShopServer;

/**
 * The start (see README): the stub server, then the manifest's launcher activity under Robolectric,
 * then the steps of -Dsteps (a file, one step a line, or steps separated by ';'):
 * tap ID-OR-TEXT-OR-DESCRIPTION, type ID TEXT, back, wait MS, screen NAME, enter ID (the keyboard's
 * action key), sms ID PHONE (types the last code the server sent to PHONE), date YEAR MONTH DAY (the
 * date picker shown, then its OK), allow / deny (the permission prompt open); the dialog on top
 * first. The app runs on a device's 16 ms frames. After each step it prints a crash, the toasts and
 * the server's new log lines, the current activity, the fragments shown, the visible views, the
 * dialog on top and the permission prompt open; at the end, the server's log.
 * The device's own parts and what reaches it from outside: location LAT LON, scan CODE, pick FILE,
 * placemark LAT LON, scroll ID, link URL, push TITLE|TEXT|PAYLOAD, server unavailable on|off,
 * server version X (the server's switches).
 * Run: mvn -B -o -q test -Dtest=Start -Dsteps=steps.txt
 * Its name ends in no *Test, so the build's test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws IOException {
        // The server comes first because the host is built around it and later steps reach it as
        // `host.server`.
        ShopServer server = ShopServer.start();
        Host host = new Host(server);
        try {
            // These setup calls all come before `launch`, so the app starts with the server
            // address, its services and the frame timing already in place.
            host.pointAppAtServer();
            host.bindOwnServices();
            Host.deviceFrames();
            host.drawFrames();
            host.launch();
            print("start", host);
            for (String step : steps()) {
                String said;
                // Only runtime exceptions are caught here; an `AssertionError` ends the loop,
                // though `finally` still prints the log.
                try {
                    said = run(host, step);
                    // A person's steps are a moment apart: animations (a drawer sliding) end first.
                    host.waitFor(1_000);
                } catch (RuntimeException e) {
                    said = "step failed: " + e;
                    e.printStackTrace(System.out);
                }
                // When the step returned null, only the heading and the host's state are printed.
                print(step, host, said);
            }
        } finally {
            System.out.println("== server log");
            for (String line : server.log()) {
                System.out.println(line);
            }
            try {
                // An `AssertionError` from `close` is caught so the run ends with its message
                // printed instead of a second failure.
                host.close();
            } catch (AssertionError crashed) {
                // printed at its step already; a failed start would only be run a second time
                System.out.println("== " + crashed.getMessage());
            }
        }
    }

    private static String run(Host host, String step) {
        // The limit of 2 keeps the argument whole: "type etName John Smith" gives the verb "type"
        // and the argument "etName John Smith". The `type` case then splits that into the id
        // "etName" and the text "John Smith".
        String[] w = step.split("\\s+", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        switch (w[0]) {
            case "tap":
                host.tap(arg);
                return null;
            case "type": {
                String[] a = arg.split("\\s+", 2);
                host.type(a[0], a.length > 1 ? a[1] : "");
                return null;
            }
            case "back":
                host.back();
                return null;
            case "wait":
                host.waitFor(Long.parseLong(arg));
                return null;
            case "screen":
                // An empty name falls back to "screen".
                return "png: " + host.screen(arg.isEmpty() ? "screen" : arg);
            case "enter":
                host.enter(arg);
                return null;
            case "sms": {
                String[] a = arg.split("\\s+", 2);
                // Without a phone, an empty string is passed to `smsCode`. The code returned is
                // typed and also echoed in the output.
                String code = host.smsCode(a.length > 1 ? a[1] : "");
                host.type(a[0], code);
                return "code: " + code;
            }
            case "date": {
                // Fewer than three numbers throws an `ArrayIndexOutOfBoundsException`, which the
                // loop reports as a failed step.
                String[] a = arg.split("\\s+");
                host.date(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                return null;
            }
            case "allow":
            case "deny":
                // Both answers share this call, and a false result means there was no prompt to
                // answer.
                return host.answerPermissions(w[0].equals("allow")) ? null : "(no permission prompt is open)";
            case "location": {
                String[] a = arg.split("\\s+");
                return host.location(Double.parseDouble(a[0]), Double.parseDouble(a[1]));
            }
            case "scan":
                host.scan(arg);
                return null;
            case "pick":
                // The local file is first copied into `PickedDocuments`, and its content URI is
                // what `pick` receives; the output shows the action of what `pick` returns.
                return "picked: " + host.pick(PickedDocuments.file(new java.io.File(arg))).getAction();
            case "placemark": {
                String[] a = arg.split("\\s+");
                host.placemark(Double.parseDouble(a[0]), Double.parseDouble(a[1]));
                return null;
            }
            case "scroll":
                host.scroll(arg);
                return null;
            case "link":
                return host.link(arg);
            case "push": {
                // The limit of -1 keeps empty trailing fields, so "Sale||" gives three parts.
                // Missing parts become empty strings.
                String[] a = arg.split("\\|", -1);
                return host.push(a[0].trim(), a.length > 1 ? a[1].trim() : "", a.length > 2 ? a[2].trim() : "");
            }
            case "server": {
                String[] a = arg.split("\\s+", 2);
                String value = a.length > 1 ? a[1].trim() : "";
                // Only "on"/"off" for `unavailable`, or a non-empty value for `version`, is
                // accepted; anything else fails the step.
                if (a[0].equals("unavailable") && (value.equals("on") || value.equals("off"))) {
                    host.server.setUnavailable(value.equals("on"));
                } else if (a[0].equals("version") && !value.isEmpty()) {
                    host.server.setAppVersion(value);
                } else {
                    throw new IllegalArgumentException("server unavailable on|off, or server version X");
                }
                return "server " + a[0] + ": " + value;
            }
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private static List<String> steps() throws IOException {
        // Without the property there are no steps, so only the start state and the server log are
        // printed.
        String spec = System.getProperty("steps", "").trim();
        List<String> lines = new ArrayList<>();
        if (spec.isEmpty()) {
            return lines;
        }
        Path file = Paths.get(spec);
        // When the value names an existing regular file, its lines are the steps. Otherwise the
        // value itself is split on ';', so "tap btnA; back" gives "tap btnA" and "back" once
        // trimmed.
        List<String> raw = Files.isRegularFile(file)
                ? Files.readAllLines(file, StandardCharsets.UTF_8) : Arrays.asList(spec.split(";"));
        for (String line : raw) {
            line = line.trim();
            // Blank lines and lines starting with '#' are skipped.
            if (!line.isEmpty() && !line.startsWith("#")) lines.add(line);
        }
        return lines;
    }

    private static void print(String step, Host host) {
        print(step, host, null);
    }

    private static void print(String step, Host host, String extra) {
        System.out.println("== " + step);
        if (extra != null) System.out.println(extra);
        System.out.print(host.news());
        System.out.print(host.describe());
    }
}
