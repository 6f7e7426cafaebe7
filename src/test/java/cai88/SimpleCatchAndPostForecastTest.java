/*
 * Checks the forecast program end to end. The JVM's HTTP proxy is pointed at a local backend, its
 * main is run with standard output captured, and the printed lines are compared with the rows
 * expected from that backend.
 */
package cai88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.LocalBackend;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** Job P1: the forecast program fetches the page through the JVM's proxy setting and prints each row. */
public class SimpleCatchAndPostForecastTest {

    @Test
    public void printsOneLinePerParsedRow() throws Exception {
        LocalBackend backend = LocalBackend.start();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The http.proxyHost and http.proxyPort properties send the program's plain-http
        // connections to the local backend. The finally block clears them and restores System.out,
        // so later tests connect directly and print normally.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        try {
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            SimpleCatchAndPostForecast.main(new String[0]);
        } finally {
            System.setOut(out);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        String[] lines = new String(printed.toByteArray(), StandardCharsets.UTF_8).trim().split("\n");
        assertEquals(8, lines.length);
        assertEquals("Product{name=红球双胆, value=07,19}", lines[0]);
        assertEquals("Product{name=蓝球定五码, value=04,06,09,12,15}", lines[6]);
        assertTrue(lines[4].startsWith("Product{name=红球10码, value=02,03,07,09,12,16,19,22,27,31}"));
    }
}
