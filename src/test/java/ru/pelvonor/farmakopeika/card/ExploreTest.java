package ru.pelvonor.farmakopeika.card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() {
        Host host = new Host(ShopServer.start());
        host.pointAppAtServer();
        host.launch();
        try {
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                System.out.println("== " + step);
                if (step.startsWith("tap ")) host.tap(step.substring(4));
                else if (step.startsWith("type ")) { String[] p = step.split(" ", 3); host.type(p[1], p[2]); }
                else if (step.equals("back")) host.back();
                else if (step.startsWith("wait ")) host.waitFor(Long.parseLong(step.substring(5)));
                else if (step.equals("code")) {
                    String code = null;
                    for (String l : host.server.log()) { int i = l.indexOf(": code "); if (i > 0) code = l.substring(i + 7, i + 11); }
                    System.out.println("code " + code);
                }
                System.out.println(host.describe());
            }
        } finally {
            System.out.println("== server log");
            for (String l : host.server.log()) System.out.println(l);
            host.close();
        }
    }
}
